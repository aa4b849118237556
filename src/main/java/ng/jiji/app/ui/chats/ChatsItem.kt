/*
 * Models the chat list's rows, a notifications prompt and a chat entry; each names its layout as
 * its view type and says when two rows count as the same item and when their content is equal.
 */
package ng.jiji.app.ui.chats

import ng.jiji.app.R
import ng.jiji.app.api.model.response.ChatsResponse
import ng.jiji.app.ui.base.adapter.Item

abstract class ChatsItem(): Item {

    class AllowNotifications(): ChatsItem() {
        override val type = R.layout.item_chats_allow_notifications
        override fun idSameAs(other: Item) = other is AllowNotifications
        override fun contentSameAs(other: Item) = other is AllowNotifications
    }

    data class Chat(
        val chat: ChatsResponse.Chat,
        val sort: String? = null,
        val highlightText: String? = null,
    ): ChatsItem() {

        override val type = R.layout.item_chats_chat

        /**
         * With a highlight, the last message id joins the room id in identity; without one, the
         * other row must lack a highlight too, so a search hit and a plain row of one room never
         * match.
         */
        override fun idSameAs(other: Item): Boolean {
            return if (other is Chat) {
                (this.chat.roomId == other.chat.roomId)
                        && (if (!highlightText.isNullOrBlank()) {
                (this.chat.lastMessage?.id == other.chat.lastMessage?.id)
                } else {
                    other.highlightText.isNullOrBlank()
                })
            } else false
        }

        override fun contentSameAs(other: Item): Boolean {
            return this == other
        }

    }

}
