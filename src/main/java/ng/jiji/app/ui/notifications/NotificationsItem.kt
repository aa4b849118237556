/*
 * Models the rows of the notifications list; each row reports its layout as its type and answers
 * the identity and content checks used when diffing list updates.
 */
package ng.jiji.app.ui.notifications

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item

sealed class NotificationsItem : Item {

    class Notification(
        val id: Int,
        val images: List<String>,
        val logo: String,
        val localType: ng.jiji.bl_entities.notification.Notification.Type?,
        val remoteType: Int?,
        val title: String,
        val text: String,
        val time: Long,
        val clicked: Boolean,
    ) : NotificationsItem() {
        override val type = R.layout.item_notifications_notification

        override fun idSameAs(other: Item) = other is Notification && id == other.id

        /**
         * logo, localType and remoteType are not compared, so a change only in those fields does
         * not count as changed content.
         */
        override fun contentSameAs(other: Item) = (other is Notification) &&
            images == other.images &&
            title == other.title &&
            text == other.text &&
            time == other.time &&
            clicked == other.clicked
    }

}
