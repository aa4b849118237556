/*
 * Draws a StateViewItem in its row's StateView. Loading is checked before error, and when neither
 * applies the view is hidden. Every branch sets the outline and the background as well as the
 * content, because a recycled holder keeps whatever the previous bind left.
 */
package ng.jiji.app.pages.base.adapter.state_view

import android.graphics.Color
import android.view.View
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemStateViewBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.getColor
import ng.jiji.app.views.StateView

class StateViewViewHolder(
	view: View,
	listener: StateView.OnClickListener,
	getItem: (Int) -> Item?
) : ItemViewHolder<StateViewItem>(view, getItem) {

	val binding = ItemStateViewBinding.bind(view)

	init {
		// The click listener is set once, when the holder is created, not on each bind.
		binding.vState.setListener(listener)
	}

	override fun onBind(item: StateViewItem) {
		// Any loading value other than NONE returns early, so an error is shown only when nothing
		// is loading. For example, BLOCKING together with NO_CONNECTION shows the blocking loader.
		when (item.loading) {
			BaseViewModel.Loading.LIST -> {
				binding.vBackground.setOutline(0f, Color.TRANSPARENT)
				binding.vState.setBackgroundResource(android.R.color.transparent)
				binding.vState.showListLoading()
				return
			}
			BaseViewModel.Loading.NON_BLOCKING -> {
				binding.vBackground.setOutline(0f, Color.TRANSPARENT)
				binding.vState.setBackgroundResource(android.R.color.transparent)
				binding.vState.showNonBlockingLoading()
				return
			}
			BaseViewModel.Loading.BLOCKING -> {
				binding.vBackground.setOutline(0f, Color.TRANSPARENT)
				binding.vState.setBackgroundResource(android.R.color.transparent)
				binding.vState.showLoading()
				return
			}
			BaseViewModel.Loading.NONE -> {}
		}

		when (item.error) {
			BaseViewModel.Error.NO_CONNECTION -> {
				// Errors get an outline of width 1 in neutral10 and a solid background, unlike the
				// transparent loading states.
				binding.vBackground.setOutline(1f, getColor(R.color.neutral10))
				binding.vState.setBackgroundResource(R.color.white_or_black)
				binding.vState.showNoInternet(showBackground = false)
				return
			}
			BaseViewModel.Error.BAD_REQUEST -> {
				binding.vBackground.setOutline(1f, getColor(R.color.neutral10))
				binding.vState.setBackgroundResource(R.color.white_or_black)
				binding.vState.showBadRequest(showBackground = false)
				return
			}
			else -> {}
		}

		// This reset clears an outline or background left by an earlier error bind on this holder.
		binding.vBackground.setOutline(0f, Color.TRANSPARENT)
		binding.vState.setBackgroundResource(android.R.color.transparent)
		binding.vState.hide()
	}
}
