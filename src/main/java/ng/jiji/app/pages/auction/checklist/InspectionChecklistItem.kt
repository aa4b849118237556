/*
 * Defines the two row models the checklist adapter lists: a single header row and one row per
 * checklist document. Each model's type is its layout id, which the adapter uses as the view type.
 */
package ng.jiji.app.pages.auction.checklist

import ng.jiji.app.R
import ng.jiji.app.pages.auction.booking.gateway.InspectionCheckListApiResponse
import ng.jiji.app.ui.base.adapter.Item

class InspectionChecklistItem {

	class Title : Item {
		override val type: Int
			get() = R.layout.item_inspection_title

		override fun idSameAs(other: Item): Boolean {
			// Any Title matches any other Title, and contentSameAs always returns true, so the
			// header is never rebound.
			return other is Title
		}

		override fun contentSameAs(other: Item): Boolean {
			return true
		}
	}

	class Doc(
		val doc: InspectionCheckListApiResponse.Doc
	) : Item {
		override val type: Int
			get() = R.layout.item_inspection_doc

		override fun idSameAs(other: Item): Boolean {
			// Identity and content both compare the whole doc. A changed doc therefore counts as a
			// different item, not as an update to the same one.
			return other is Doc && doc == other.doc
		}

		override fun contentSameAs(other: Item): Boolean {
			return other is Doc && doc == other.doc
		}
	}
}
