/*
 * Turns CheckConnectionItem rows into views: onCreateViewHolder picks a holder from the view type,
 * which is the item's layout id, and each holder's onBind copies the item's fields into its
 * binding. Presses of the start button are forwarded as OnStartClick to the listener given by the
 * owner.
 */
package ng.jiji.app.ui.settings.check_connection

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemCheckConnectionStartBinding
import ng.jiji.app.databinding.ItemCheckConnectionTestBinding
import ng.jiji.app.databinding.ItemCheckConnectionTitleBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.setOnClick

class CheckConnectionItemsAdapter(
    val listener: OnActionListener,
) : ItemsListAdapter() {

    /**
     * Carries no data; the receiver only learns that the start button was pressed.
     */
    object OnStartClick : Action

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val inflater = parent.inflateAsChild(viewType)
        // viewType equals the layout id each item reports as its type, so these branches line up
        // with CheckConnectionItem; any other type is handed to the base adapter.
        return when (viewType) {
            R.layout.item_check_connection_title -> TitleViewHolder(inflater)
            R.layout.item_check_connection_test -> TestViewHolder(inflater)
            R.layout.item_check_connection_start -> StartViewHolder(inflater)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class TestViewHolder(itemView: View) :
        InnerItemViewHolder<CheckConnectionItem.Test>(itemView) {

        private val binding: ItemCheckConnectionTestBinding =
            ItemCheckConnectionTestBinding.bind(itemView)

        override fun onBind(item: CheckConnectionItem.Test) {
            binding.ivIcon.setImageResource(item.iconResId)
            binding.tvTitle.text = getString(item.titleResId)
            // state: 1 - in progress, 2 - success, 3 - failed
            binding.pbProgress.isVisible = item.state == 1
            binding.ivFail.isVisible = item.state == 3
            binding.ivSuccess.isVisible = item.state == 2
        }
    }

    inner class TitleViewHolder(itemView: View) :
        InnerItemViewHolder<CheckConnectionItem.Title>(itemView) {

        private val binding: ItemCheckConnectionTitleBinding =
            ItemCheckConnectionTitleBinding.bind(itemView)

        override fun onBind(item: CheckConnectionItem.Title) {
        }
    }

    inner class StartViewHolder(itemView: View) :
        InnerItemViewHolder<CheckConnectionItem.Start>(itemView) {

        private val binding: ItemCheckConnectionStartBinding =
            ItemCheckConnectionStartBinding.bind(itemView)

        init {
            // Attached once per holder rather than in onBind, so rebinding a recycled holder does
            // not stack listeners; it sends the same action whatever item is bound.
            binding.bStart.setOnClick {
                listener.onAction(OnStartClick)
            }
        }

        override fun onBind(item: CheckConnectionItem.Start) {
            binding.bStart.text = getString(item.resId)
            binding.bStart.setEnable(item.enable)
        }
    }
}
