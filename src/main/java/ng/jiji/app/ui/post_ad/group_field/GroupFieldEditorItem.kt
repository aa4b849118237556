/*
 * Describes the save/delete button row of a group field editor as a list item whose layout
 * resource serves as its view type.
 */
package ng.jiji.app.ui.post_ad.group_field

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

interface GroupFieldEditorItem : Item {

    data class ActionButtons(
        val saveButtonEnabled: Boolean
    ) : GroupFieldEditorItem {

        override val type: Int
            get() = R.layout.item_post_ad_group_action_buttons

        override fun idSameAs(other: Item): Boolean {
            // Any two button rows match by identity, so a change in saveButtonEnabled shows as a
            // content change.
            return other is ActionButtons
        }

        override fun contentSameAs(other: Item): Boolean {
            return this == other
        }
    }
}
