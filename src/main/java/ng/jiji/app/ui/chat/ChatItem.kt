package ng.jiji.app.ui.chat

import java.util.TimeZone
import kotlin.math.abs
import ng.jiji.app.R
import ng.jiji.app.api.model.response.ChatAlertMessage
import ng.jiji.app.api.model.response.ChatContactViewedNotification
import ng.jiji.app.api.model.response.ChatMessageResponse
import ng.jiji.app.api.model.response.ChatSuggest
import ng.jiji.app.ui.base.adapter.Item

sealed interface ChatItem : Item {

    /**
     * Content equality is data-class equality, so it compares every constructor property,
     * including the mutable position of grouped messages. Properties declared in a class body,
     * such as the audio waveForm, are left out.
     */
    override fun contentSameAs(other: Item) = this == other

    /**
     * Each chronological item exposes an id and a time in the same units as the message dateRaw.
     * Items with no date fall back to time 0.
     */
    sealed interface ChronologicalItem : ChatItem {
        val id: Long
        val time: Long
    }

    /**
     * This interface is not a ChatItem itself. Because position is a constructor var in each
     * implementing data class, reassigning it changes equals and hashCode of that instance.
     */
    interface GroupedMessageItem {
        val message: ChatMessageResponse
        var position: GroupPosition
    }

    /**
     * A date item always has id 0, so its identity rests only on time. Two dates with equal time
     * but different time zones count as the same entry yet differ in content.
     */
    data class Date(override val time: Long, val timeZone: TimeZone) : ChronologicalItem {
        override val type = R.layout.item_chat_date
        override val id: Long = 0

        override fun idSameAs(other: Item) = when (other) {
            is Date -> time == other.time
            else -> false
        }
    }

    data class TextMessage(
        override val message: ChatMessageResponse,
        val timeZone: TimeZone,
        val my: Boolean,
        val status: MessageStatus = MessageStatus.Seen,
        override var position: GroupPosition = GroupPosition.Single
    ) : ChronologicalItem, GroupedMessageItem {

        /**
         * The layout id doubles as the item type, chosen by whether the message is the user's own.
         */
        override val type = if (my)
            R.layout.item_chat_my_message
        else
            R.layout.item_chat_his_message

        /**
         * A message without dateRaw sorts as time 0.
         */
        override val time = message.dateRaw ?: 0L
        override val id: Long = message.id

        /**
         * Identity needs the same side first. When both ids are positive, only the ids decide.
         * Otherwise text and image count decide: a local copy with id 0 and text "hi" matches a
         * server copy with id 42, text "hi" and the same image count.
         */
        override fun idSameAs(other: Item) = when (other) {
            is TextMessage -> {
                if (other.my == my) {
                    if (message.id > 0 && other.message.id > 0) {
                        message.id == other.message.id
                    } else {
                        if (message.text != other.message.text)
                            false
                        else {
                            // The size is null when images is null, so a null list and an empty
                            // list do not match.
                            val size = message.images?.size
                            val otherSize = other.message.images?.size

                            size == otherSize
                        }
                    }
                } else {
                    false
                }
            }

            else -> false
        }
    }

    /**
     * Unlike text, image and audio messages, stickers carry no group position.
     */
    data class StickerMessage(
        val message: ChatMessageResponse,
        val timeZone: TimeZone,
        val my: Boolean,
        val status: MessageStatus = MessageStatus.Seen
    ) : ChronologicalItem {

        override val type = if (my)
            R.layout.item_chat_my_sticker
        else
            R.layout.item_chat_his_sticker

        override val time = message.dateRaw ?: 0L
        override val id = message.id

        override fun idSameAs(other: Item) = when (other) {
            is StickerMessage -> {
                if (other.my == my) {
                    if (message.id > 0 && other.message.id > 0) {
                        message.id == other.message.id
                    } else {
                        // Without positive ids on both sides, equal stickerId alone makes two
                        // sticker messages the same entry.
                        message.stickerId == other.message.stickerId
                    }
                } else
                    false
            }

            else -> false
        }
    }

    data class ImagesOnlyMessage(
        override val message: ChatMessageResponse,
        val timeZone: TimeZone,
        val my: Boolean,
        val status: MessageStatus = MessageStatus.Seen,
        override var position: GroupPosition = GroupPosition.Single
    ) : ChronologicalItem, GroupedMessageItem {

        override val type = if (my)
            R.layout.item_chat_my_images
        else
            R.layout.item_chat_his_images

        override val time = message.dateRaw ?: 0L
        override val id = message.id

        override fun idSameAs(other: Item) = when (other) {
            is ImagesOnlyMessage -> {
                if (other.my == my) {
                    if (message.id > 0 && other.message.id > 0) {
                        message.id == other.message.id
                    } else {
                        // Without server ids, messages match when sent less than 2 seconds apart with the same image count
                        val farApart =
                                if (message.dateRaw != null && other.message.dateRaw != null) {
                                    // Worked example: times 10000 and 11500 differ by 1500, so
                                    // they are not far apart; 10000 and 12000 differ by 2000, so
                                    // they are. If either time is missing, farApart stays false
                                    // and only the image counts decide.
                                    abs(message.dateRaw!! - other.message.dateRaw!!) >= 2000L
                                } else
                                    false

                        val size = message.images?.size
                        val otherSize = other.message.images?.size
                        size == otherSize && !farApart
                    }
                } else
                    false
            }

            else -> false
        }
    }

    data class AudioMessage(
        override val message: ChatMessageResponse,
        val duration: Long,
        val timeZone: TimeZone,
        val my: Boolean,
        val status: MessageStatus = MessageStatus.Seen,
        override var position: GroupPosition = GroupPosition.Single
    ) : ChronologicalItem, GroupedMessageItem {

        override val type = if (my)
            R.layout.item_chat_my_audio
        else
            R.layout.item_chat_his_audio

        override val time = message.dateRaw ?: 0L
        override val id = message.id

        /**
         * Because waveForm sits in the body, it is excluded from equals, hashCode and copy; a
         * copied item starts with a null waveForm.
         */
        var waveForm: IntArray? = null

        /**
         * Without positive ids on both sides, two messages match on an equal non-null audioFile.
         * They also match on equal audioUrl, a comparison that holds as well when both URLs are
         * null.
         */
        override fun idSameAs(other: Item) = when (other) {
            is AudioMessage -> {
                if (other.my == my) {
                    if (message.id > 0 && other.message.id > 0) {
                        message.id == other.message.id
                    } else {
                        (message.audioFile != null && message.audioFile == other.message.audioFile)
                                || (message.audioUrl == other.message.audioUrl)
                    }
                } else
                    false
            }

            else -> false
        }
    }

    /**
     * The id is fixed at 0, so identity compares the whole notification object by its equality.
     */
    data class ViewedPhone(val phoneView: ChatContactViewedNotification) : ChronologicalItem {
        override val id = 0L
        override val type = R.layout.item_chat_phone_view
        override val time = phoneView.dateRaw ?: 0L

        override fun idSameAs(other: Item) = when (other) {
            is ViewedPhone -> phoneView == other.phoneView
            else -> false
        }
    }

    /**
     * As with viewed-phone items, identity rests on equality of the whole alert object, since id
     * is always 0.
     */
    data class Alert(val alert: ChatAlertMessage) : ChronologicalItem {
        override val id = 0L
        override val type = R.layout.item_chat_alert
        override val time = alert.dateRaw ?: 0L

        override fun idSameAs(other: Item) = when (other) {
            is Alert -> alert == other.alert
            else -> false
        }
    }

    /**
     * Sticker picker cells are not chronological; identity is the stickerId string.
     */
    data class StickerItem(val stickerId: String) : ChatItem {
        override val type = R.layout.cell_sticker

        override fun idSameAs(other: Item) = when (other) {
            is StickerItem -> other.stickerId == stickerId
            else -> false
        }
    }

    /**
     * Identity uses the local path only, so gaining a remoteImageId keeps the same entry but
     * changes its content.
     */
    data class DraftImageItem(val path: String, val remoteImageId: Long?) : ChatItem {
        override val type = R.layout.item_chat_draft_image

        override fun idSameAs(other: Item) = when (other) {
            is DraftImageItem -> path == other.path
            else -> false
        }
    }

    /**
     * Two suggestions are the same entry whenever their labels are equal, whatever else differs.
     */
    data class SuggestItem(val suggest: ChatSuggest) : ChatItem {
        override val type = R.layout.item_chat_suggest

        override fun idSameAs(other: Item) = when (other) {
            is SuggestItem -> other.suggest.label == suggest.label
            else -> false
        }
    }

    /**
     * Any two buyer alerts are the same entry regardless of time. Time defaults to -1 and is
     * mutable; since it is a constructor property, changing it alters equality.
     */
    data class BuyerAlert(override var time: Long = -1) : ChronologicalItem {
        override val id: Long = -1
        override val type = R.layout.item_chat_buyer_alert

        override fun idSameAs(other: Item) = when(other) {
            is BuyerAlert -> true
            else -> false
        }
    }

    /**
     * Like the buyer alert, every instance shares identity with every other, and the mutable time
     * defaults to -1.
     */
    data class SellerSlowInReplyAlert(override var time: Long = -1) : ChronologicalItem {
        override val id: Long = -1
        override val type = R.layout.item_chat_slow_seller_alert

        override fun idSameAs(other: Item) = when(other) {
            is SellerSlowInReplyAlert -> true
            else -> false
        }
    }
}
