/*
 * Shows each advert awaiting feedback as a row with its photo and title, and reports taps to the
 * supplied listener as actions. The view holder binds an item's advert, and both its advert area
 * and its leave-feedback card send the same action carrying that advert's id.
 */
package ng.jiji.app.ui.feedbacks.adverts_leave_feedbacks

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemAdvertsLeaveFeedbacksBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage

class AdvertsLeaveFeedbacksItemsAdapter(
    private val listener: OnActionListener
) : ItemsListAdapter() {

    /**
     * Sent for a tap on either clickable area of a row; the id lets the receiver find the advert
     * again in its own data.
     */
    data class OnLeaveFeedbackClick(
        val advertId: Long
    ) : Action

    inner class ViewHolder(view: View)
        : ItemsListAdapter.InnerItemViewHolder<AdvertsLeaveFeedbacksItem>(view) {

        private val binding = ItemAdvertsLeaveFeedbacksBinding.bind(view)

        override fun onBind(item: AdvertsLeaveFeedbacksItem) {
            binding.ivPhoto.loadImage(item.advert.imgUrl)
            binding.tvTitle.text = item.advert.title
        }

        init {
            binding.llAdvert.setOnClick {
                // The bound item is nullable here, so a tap that arrives before any bind sends
                // nothing.
                item?.let {
                    listener.onAction(OnLeaveFeedbackClick(
                        it.advert.advertId)
                    )
                }
            }
            binding.cvLeaveFeedback.setOnClick {
                item?.let {
                    listener.onAction(OnLeaveFeedbackClick(
                        it.advert.advertId)
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view = parent.inflateAsChild(viewType)
        // View types are layout ids: only the feedback row layout gets this holder, and any other
        // type is handed to the base adapter.
        return if (viewType == R.layout.item_adverts_leave_feedbacks) {
            ViewHolder(view)
        } else super.onCreateViewHolder(parent, viewType)
    }
}
