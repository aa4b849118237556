/*
 * Defines the fixed set of actions offered in a chat message popup, each a singleton carrying the
 * title string, icon drawable and tint color resources required by PopupItem.
 */
package ng.jiji.app.ui.chat

import ng.jiji.app.R
import ng.jiji.app.ui.view.PopupItem

sealed class ChatPopupItem(
    override val title: Int,
    override val icon: Int,
    override val tint: Int?,
) : PopupItem {

    object Copy : ChatPopupItem(
        title = R.string.copy_text,
        icon = R.drawable.ic_copy,
        tint = R.color.text_primary
    )

    /**
     * Delete is the only entry tinted with the error color, which marks it as the destructive
     * choice.
     */
    object Delete : ChatPopupItem(
        title = R.string.delete_message,
        icon = R.drawable.ic_delete,
        tint = R.color.error50
    )

    object Retry : ChatPopupItem(
        title = R.string.retry,
        icon = R.drawable.ic_reload,
        tint = R.color.text_primary
    )

}
