/*
 * Binds chat list rows to views: onCreateViewHolder picks a holder by layout id, each holder's
 * onBind fills its views from the item, and clicks go out through OnClickListener carrying the
 * chat's room id. Chat rows show the name, advert title and message text with the search text
 * highlighted, a date parsed from a string and shown as a time for today or as month and day
 * otherwise, and a long-press popup whose actions depend on the row's sort and blocked state. The
 * three date formats are lazy and shared by every holder of one adapter.
 */
package ng.jiji.app.ui.chats

import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.graphics.Typeface.BOLD
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemChatsAllowNotificationsBinding
import ng.jiji.app.databinding.ItemChatsChatBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.getContext
import ng.jiji.app.ui.base.adapter.getCtx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.setSpans
import ng.jiji.app.ui.util.setWordsSpans
import ng.jiji.app.ui.view.PopupDialog
import ng.jiji.app.ui.view.PopupItem
import ng.jiji.app.utils.loadImage
import ng.jiji.app.views.extensions_view.setTextColorRes
import ng.jiji.imageloader.ImageLoadConfig
import ng.jiji.utils.ext.dpToPx
import ng.jiji.utils.ext.isToday

class ChatsItemsAdapter(
    private val listener: OnClickListener,
) : ItemsListAdapter() {

    /**
     * The Z field reads the zone offset written in the string, and Locale.US keeps day and month
     * names in English whatever the device locale.
     */
    private val inputFormat by lazy {
        SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    /**
     * Unlike inputFormat, no zone is set here or in dayFormat, so times print in the device's
     * zone.
     */
    private val timeFormat by lazy {
        SimpleDateFormat("HH:mm", Locale.US)
    }

    private val dayFormat by lazy {
        SimpleDateFormat("MMM d", Locale.US)
    }

    /**
     * Returns null for null, empty or unmatched strings, since parse throws on those and every
     * exception is caught; onBind then clears the date.
     */
    private fun parseGMT(str: String?): Date? {
        return try {
            inputFormat.parse(str)
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * The view type is the item's layout id, so one id both inflates the view and picks the
     * holder; any other layout goes to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_chats_chat -> ChatViewHolder(view)
            R.layout.item_chats_allow_notifications -> AllowNotificationsViewHolder(view)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class ChatViewHolder(
        itemView: View,
    ) : InnerItemViewHolder<ChatsItem.Chat>(itemView) {

        val binding = ItemChatsChatBinding.bind(itemView)
        val highlightColor = getContext().getColorCompat(R.color.primary50)

        init {
            // Reads the holder's current item at click time, so a recycled holder reports the room
            // it is bound to now; with no item nothing happens.
            binding.cvBackground.setOnClickListener {
                item?.let { listener.onChatClick(it.chat.roomId) }
            }
            // onBind replaces this listener, so it only applies until the first bind.
            binding.cvBackground.setOnLongClickListener {
                item?.let {
                    showPopup(it)
                    true
                } ?: false
            }
        }

        override fun onBind(item: ChatsItem.Chat) {
            // Without a sort there are no popup actions to offer
            if (item.sort == null) {
                binding.cvBackground.setOnLongClickListener(null)
            } else {
                binding.cvBackground.setOnLongClickListener {
                    showPopup(item)
                    true
                }
            }

            // The label shows for blocked chats or any chat in spam; blocked wins for the text, so
            // a blocked chat in spam reads as blocked.
            binding.tvUserStatus.isVisible = item.chat.blocked || item.sort == "spam"
            binding.tvUserStatus.text =
                getString(if (item.chat.blocked) R.string.blocked else R.string.chats_sort_spam)

            // Name, advert title and message text all get the same colour-and-bold spans for the
            // search text, supplied by the lambda.
            binding.tvUserName.text = item.chat.userName.setSpans(item.highlightText) {
                listOf(
                    ForegroundColorSpan(highlightColor),
                    StyleSpan(BOLD)
                )
            }
            binding.tvUserName.setTextColorRes(if(item.chat.blocked) R.color.text_secondary else R.color.text_primary)
            // Set in both branches so a recycled view does not keep a blocked chat's
            // strike-through.
            binding.tvUserName.paintFlags = if(item.chat.blocked) STRIKE_THRU_TEXT_FLAG else 0
            binding.ivSeen.isVisible = item.chat.new

            val date = parseGMT(item.chat.dateCreated)
            if (date != null) {
                val cal = Calendar.getInstance()
                cal.time = date

                // isToday is checked on a Calendar in the device's default zone, the same zone the
                // two output formats print in.
                binding.tvDate.text =
                    if (cal.isToday()) timeFormat.format(date) else dayFormat.format(date)
            } else {
                // Cleared so a recycled view does not show the previous chat's date.
                binding.tvDate.text = null
            }

            item.chat.advert?.imgUrl?.let { binding.ivAdvertImage.loadImage(it) }
            // Closed adverts get a half-transparent image, a status label and a grey
            // struck-through title.
            binding.ivAdvertImage.alpha = if (item.chat.isAdvertClosed) 0.5f else 1.0f
            binding.ivAvatar.loadImage(item.chat.avatarUrl, ImageLoadConfig.avatar().crossFade(false))

            binding.tvAdvertStatus.isVisible = item.chat.isAdvertClosed
            binding.tvAdvertTitle.setTextColorRes(if(item.chat.isAdvertClosed) R.color.text_secondary else R.color.text_primary)
            binding.tvAdvertTitle.paintFlags = if(item.chat.isAdvertClosed) STRIKE_THRU_TEXT_FLAG else 0
            binding.tvAdvertTitle.text = item.chat.advert?.title
                ?.setSpans(item.highlightText) {
                    listOf(
                        ForegroundColorSpan(highlightColor),
                        StyleSpan(BOLD)
                    )
                }

            val lastMessage = item.chat.lastMessage
            // Media win over text in the order voice, sticker, picture, so a message with both an
            // image and text shows only the picture label; with none of these and no text the view
            // is cleared.
            binding.tvMessage.text = if (lastMessage == null) {
                getString(R.string.chats_empty)
            } else {
                when {
                    !lastMessage.audio.isNullOrEmpty() -> getString(R.string.chats_voice_message)
                    !lastMessage.stickerId.isNullOrEmpty() -> getString(R.string.chats_sticker)
                    !lastMessage.imageUrl.isNullOrEmpty() -> getString(R.string.chats_picture)
                    else -> lastMessage.text?.setWordsSpans(item.highlightText) {
                        listOf(
                            ForegroundColorSpan(highlightColor),
                            StyleSpan(BOLD)
                        )
                    }
                }
            }

            // The count is always written but only shown when above zero.
            binding.tvUnreadCount.text = item.chat.unreadCount.toString()
            binding.tvUnreadCount.isVisible = item.chat.unreadCount > 0
        }

        /**
         * Blocked chats offer only delete whatever the sort; an empty sort offers delete and move
         * to spam, unread offers only move to spam, spam offers delete and restore, and any other
         * sort returns before the background changes or a popup opens.
         */
        private fun showPopup(item: ChatsItem.Chat) {
            val popupItems = when {
                item.chat.blocked -> listOf(
                    ChatsPopupItem.DeleteChat,
                )
                item.sort == "" -> listOf(
                    ChatsPopupItem.DeleteChat,
                    ChatsPopupItem.MoveToSpam
                )
                item.sort == "unread" -> listOf(
                    ChatsPopupItem.MoveToSpam
                )
                item.sort == "spam" -> listOf(
                    ChatsPopupItem.DeleteChat,
                    ChatsPopupItem.RestoreFromSpam
                )
                else -> return
            }

            // Tints the row while the popup is open; the dismiss listener below restores the
            // content background.
            binding.root.setBackgroundColor(getCtx().getColorCompat(R.color.neutral5))

            // Each choice passes the room id of the item captured when the popup opened, not of
            // whatever the holder is bound to later.
            PopupDialog(getContext(), popupItems) {
                when (it) {
                    ChatsPopupItem.DeleteChat -> listener.onDeleteClick(item.chat.roomId)
                    ChatsPopupItem.MoveToSpam -> listener.onMoveToSpamClick(item.chat.roomId)
                    ChatsPopupItem.RestoreFromSpam -> listener.onRestoreFromSpamClick(item.chat.roomId)
                }
            }.show(binding.cvBackground, 200.dpToPx()).setOnDismissListener {
                binding.root.setBackgroundColor(getCtx().getColorCompat(R.color.background_content))
            }
        }

    }

    inner class AllowNotificationsViewHolder(
        itemView: View,
    ) : InnerItemViewHolder<ChatsItem.AllowNotifications>(itemView) {

        val binding = ItemChatsAllowNotificationsBinding.bind(itemView)

        init {
            binding.ivClose.setOnClick {
                listener.onCloseAllowNotificationsClick()
            }
            binding.bAllow.setOnClick {
                listener.onAllowNotificationsClick()
            }
        }

        /**
         * Nothing to bind: the prompt carries no data and its buttons were wired in init.
         */
        override fun onBind(item: ChatsItem.AllowNotifications) {

        }
    }

    /**
     * Title, icon and tint are resource ids; delete alone uses the error colour.
     */
    sealed class ChatsPopupItem(
        override val title: Int,
        override val icon: Int,
        override val tint: Int?,
    ) : PopupItem {
        object MoveToSpam :
            ChatsPopupItem(R.string.chat_move_to_spam, R.drawable.ic_report, R.color.text_primary)

        object RestoreFromSpam :
            ChatsPopupItem(R.string.chat_move_to_inbox, R.drawable.ic_inbox, R.color.text_primary)

        object DeleteChat :
            ChatsPopupItem(R.string.chat_delete_chat, R.drawable.ic_delete, R.color.error50)
    }

    /**
     * Only onChatClick must be implemented; the other callbacks default to doing nothing, so a
     * listener may ignore notification and popup actions.
     */
    interface OnClickListener {
        fun onCloseAllowNotificationsClick() {}
        fun onAllowNotificationsClick() {}
        fun onDeleteClick(roomId: Long) {}
        fun onMoveToSpamClick(roomId: Long) {}
        fun onRestoreFromSpamClick(roomId: Long) {}
        fun onChatClick(roomId: Long)
    }

}
