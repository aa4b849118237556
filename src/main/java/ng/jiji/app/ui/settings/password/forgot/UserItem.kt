/*
 * Models one selectable user row; rows match by id and count as changed only when selection
 * differs.
 */
package ng.jiji.app.ui.settings.password.forgot

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

data class UserItem(
    val id: Int,
    val title: String,
    val avatarUrl: String,
    val selected: Boolean
) : Item {
    override val type: Int
        get() = R.layout.item_forgot_password_user

    override fun idSameAs(other: Item): Boolean =
        other is UserItem && id == other.id

    /**
     * Title or avatar edits alone don't mark content changed.
     */
    override fun contentSameAs(other: Item): Boolean =
        other is UserItem && selected == other.selected

}
