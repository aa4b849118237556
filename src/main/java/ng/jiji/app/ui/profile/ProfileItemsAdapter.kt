/*
 * Creates and binds the views for ProfileItem rows, and turns taps into Action objects sent to the
 * listener passed in. onCreateViewHolder picks a holder from the layout id that each item gives as
 * its type. The holders are inner classes, so they all reach the same listener. Click handlers are
 * set once per holder and read the currently bound item at tap time. The sections holder owns six
 * nested lists, each with its own ProfileSectionsAdapter that shares this listener.
 */
package ng.jiji.app.ui.profile

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ng.jiji.app.R
import ng.jiji.app.api.model.response.ProfileAlertsResponse
import ng.jiji.app.databinding.ItemProfileAlertBinding
import ng.jiji.app.databinding.ItemProfileAlertsBinding
import ng.jiji.app.databinding.ItemProfileSectionsBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.TopDividerItemDecoration
import ng.jiji.app.ui.base.adapter.getCtx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.base.adapter.submitList
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.utils.ext.fromHtml

class ProfileItemsAdapter(
        val listener: OnActionListener
) : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        // The view type is a layout resource id, so it can be inflated as it is.
        val view = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_profile_alerts -> AlertsViewHolder(view)
            R.layout.item_profile_alert -> AlertViewHolder(view)
            R.layout.item_profile_sections -> SectionsViewHolder(view)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class AlertViewHolder(
            itemView: View
    ) : InnerItemViewHolder<ProfileItem.Alert>(itemView) {

        private val binding: ItemProfileAlertBinding = ItemProfileAlertBinding.bind(itemView)

        init {
            // Set once in init, so a recycled holder reports the alert it is bound to now; while
            // item is null, a tap sends nothing.
            binding.llBackground.setOnClick {
                item?.let {
                    listener.onAction(OnAlertClick(it.alert))
                }
            }
            binding.ivClose.setOnClick {
                item?.let {
                    listener.onAction(OnAlertCloseClick(it.alert.id))
                }
            }
        }

        override fun onBind(item: ProfileItem.Alert) {
            // One alert color drives both the dot tint and the title text color.
            binding.vDot.backgroundTintList = getCtx().getColorStateListCompat(item.alert.color)
            binding.tvTitle.text = item.alert.title
            binding.tvTitle.setTextColor(getCtx().getColorCompat(item.alert.color))
            binding.tvContent.text = item.alert.content.fromHtml()
            // The content is hidden when the raw string is empty, even though it is parsed as HTML
            // first.
            binding.tvContent.isVisible = item.alert.content.isNotEmpty()
            // Only alerts with canClose show the dismiss button.
            binding.ivClose.isVisible = item.alert.canClose
        }
    }

    data class OnAlertClick(val alert: ProfileAlertsResponse.Alert) : Action
    /**
     * A close action carries just the id, while a tap on the alert carries the whole alert.
     */
    data class OnAlertCloseClick(val alertId: Int) : Action

    inner class AlertsViewHolder(
            itemView: View
    ) : InnerItemViewHolder<ProfileItem.Alerts>(itemView) {

        private val binding: ItemProfileAlertsBinding = ItemProfileAlertsBinding.bind(itemView)

        init {
            binding.tvToggle.setOnClick {
                item?.let {
                    // OnAlertsClick holds no data, so the receiver must work out the new show
                    // state on its own.
                    listener.onAction(OnAlertsClick)
                }
            }
        }

        override fun onBind(item: ProfileItem.Alerts) {
            // A blank title falls back to the R.string.alerts text.
            binding.tvTitle.text = item.title.takeIf { it.isNotEmpty() } ?: getString(R.string.alerts)

            val showHide = getString(if (item.show) R.string.hide else R.string.show)
            // For example, show = true and count = 3 gives the hide text followed by " 3"; a count
            // of 1 or less gives the word alone.
            val text = when {
                (item.count > 1) -> "$showHide ${item.count}"
                else -> showHide
            }
            binding.tvToggle.text = text
        }
    }

    object OnAlertsClick : Action

    inner class SectionsViewHolder(
            itemView: View
    ) : InnerItemViewHolder<ProfileItem.Sections>(itemView) {

        private val binding: ItemProfileSectionsBinding = ItemProfileSectionsBinding.bind(itemView)

        /**
         * The order matches section1Items to section6Items, so item list i goes to the i-th
         * RecyclerView.
         */
        private val sections: List<RecyclerView> = listOf(
                binding.rvSection1,
                binding.rvSection2,
                binding.rvSection3,
                binding.rvSection4,
                binding.rvSection5,
                binding.rvSection6
        )

        init {
            sections.forEach {
                // Each nested list needs its own layout manager and adapter, because a
                // LayoutManager can be attached to only one RecyclerView.
                it.layoutManager = LinearLayoutManager(getCtx())
                it.adapter = ProfileSectionsAdapter(listener)
                // The decoration is added in init rather than in onBind, so dividers do not stack
                // up each time the row is rebound.
                it.addItemDecoration(TopDividerItemDecoration(getCtx(), false))
            }
        }

        override fun onBind(item: ProfileItem.Sections) {

            // getOrNull skips any list past the sixth RecyclerView.
            listOf(
                    item.section1Items,
                    item.section2Items,
                    item.section3Items,
                    item.section4Items,
                    item.section5Items,
                    item.section6Items
            ).forEachIndexed { index, items ->
                sections.getOrNull(index)?.let { rv ->
                    rv.isVisible = items.isNotEmpty()
                    // An empty list is still submitted, so old rows are cleared while the section
                    // is hidden.
                    rv.submitList(items)
                }
            }
        }
    }
}
