/*
 * Adds a holder for the save/delete button row, picked when the view type equals that row's
 * layout; other types go to the base adapter. Clicks reach the listener as GroupAction objects.
 */
package ng.jiji.app.ui.post_ad.group_field

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemPostAdGroupActionButtonsBinding
import ng.jiji.app.ui.base.adapter.FieldsItemsListAdapter
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.setOnClick

class GroupFieldItemsAdapter(
    private val listener: OnActionListener
) : FieldsItemsListAdapter(listener) {

    /**
     * Null until the first button row holder is created, then overwritten by each new one.
     */
    var buttonsViewHolder: ButtonsViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        return if (viewType == R.layout.item_post_ad_group_action_buttons) {
            ButtonsViewHolder(inflateAsChild(parent, viewType), listener)
                .also { buttonsViewHolder = it }
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class ButtonsViewHolder(
        view: View, private val listener: OnActionListener
    ) : ItemsListAdapter.InnerItemViewHolder<GroupFieldEditorItem.ActionButtons>(view) {

        private val binding = ItemPostAdGroupActionButtonsBinding.bind(view).apply {
            // Click handlers are set once when the holder is built, so binding only updates the
            // save button's enabled state.
            bSave.setOnClick { listener.onAction(GroupAction.SaveGroupClicked) }
            bDelete.setOnClick { listener.onAction(GroupAction.DeleteGroupClicked) }
        }

        override fun onBind(item: GroupFieldEditorItem.ActionButtons) {
            binding.bSave.setEnable(item.saveButtonEnabled)
        }
    }
}
