/*
 * Builds checklist rows from layout-id view types. Document rows show the document name and
 * format, and an example button passes the name and photo list to the listener.
 */
package ng.jiji.app.pages.auction.checklist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild

class InspectionChecklistItemsAdapter(
	val listener: OnClickListener
) : ItemsListAdapter() {

	interface OnClickListener {
		fun onExampleClick(title: String, photos: List<String>)
	}

	//region Init

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
		val view = parent.inflateAsChild(viewType)
		return when (viewType) {
			R.layout.item_inspection_title -> TitleViewHolder(view)
			// Any other view type falls through to the base adapter.
			R.layout.item_inspection_doc -> DocViewHolder(view)
			else -> super.onCreateViewHolder(parent, viewType)
		}
	}

	//endregion

	inner class TitleViewHolder(itemView: View) : InnerItemViewHolder<InspectionChecklistItem.Title>(itemView)

	inner class DocViewHolder(itemView: View) : InnerItemViewHolder<InspectionChecklistItem.Doc>(itemView) {
		private val vTitle = itemView.findViewById<TextView>(R.id.item_inspection_doc_tv_title)
		private val vValue = itemView.findViewById<TextView>(R.id.item_inspection_doc_tv_value)
		private val vExample = itemView.findViewById<MaterialButton>(R.id.item_inspection_doc_b_example)

		init {
			vExample.setOnClickListener {
				// The item is read when the click happens, so the listener gets the row bound at
				// that moment. A click with no bound item does nothing.
				item?.let { item ->
					listener.onExampleClick(
						title = item.doc.doc,
						photos = item.doc.photos ?: emptyList()
					)
				}
			}
		}

		override fun onBind(item: InspectionChecklistItem.Doc) {
			vTitle.text = item.doc.doc
			vValue.text = item.doc.format
			// The button is hidden when photos is null or empty. The click handler still turns a
			// null list into emptyList().
			vExample.isVisible = !item.doc.photos.isNullOrEmpty()
		}
	}
}
