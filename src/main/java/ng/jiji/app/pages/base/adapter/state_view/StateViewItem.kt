/*
 * Carries the loading and error state as one list row for StateViewViewHolder to draw.
 */
package ng.jiji.app.pages.base.adapter.state_view

import ng.jiji.app.R
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.ui.base.adapter.Item

data class StateViewItem(
	val loading: BaseViewModel.Loading,
	val error: BaseViewModel.Error,
) : Item {
	override val type: Int
		get() = R.layout.item_state_view

	override fun idSameAs(other: Item): Boolean {
		// Any two state rows match, so a state change updates the row in place.
		return other is StateViewItem
	}

	override fun contentSameAs(other: Item): Boolean {
		return this == other
	}
}
