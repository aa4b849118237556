/*
 * Turns chat items into list rows: text bubbles, stickers, image grids, voice notes, date
 * separators, phone-view notices and alert cards. onCreateViewHolder picks a holder from the
 * layout id used as the view type, and each holder's onBind draws one item. Every user gesture is
 * passed out through the onAction callback, and long presses on message content all open the same
 * popup menu built by showPopupMenu. The three SimpleDateFormat instances in the companion are
 * shared by every holder, so each bind sets the item's time zone on a format before using it.
 * Audio holders also share currentAudioViewHolder, so only one row at a time shows playback state.
 */
package ng.jiji.app.ui.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.masoudss.lib.SeekBarOnProgressChanged
import com.masoudss.lib.WaveformSeekBar
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import ng.jiji.app.R
import ng.jiji.app.api.model.response.ChatMessageResponse
import ng.jiji.app.databinding.BlockLayoutChat1ImagesBinding
import ng.jiji.app.databinding.BlockLayoutChat2ImagesBinding
import ng.jiji.app.databinding.BlockLayoutChat3ImagesBinding
import ng.jiji.app.databinding.BlockLayoutChat4ImagesBinding
import ng.jiji.app.databinding.BlockLayoutChat5ImagesBinding
import ng.jiji.app.databinding.ItemChatAlertBinding
import ng.jiji.app.databinding.ItemChatBuyerAlertBinding
import ng.jiji.app.databinding.ItemChatDateBinding
import ng.jiji.app.databinding.ItemChatPhoneViewBinding
import ng.jiji.app.databinding.ItemChatSlowSellerAlertBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.getColor
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.chat.stickers.StickerLoader
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.setHtmlWithLinks
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.view.PopupDialog
import ng.jiji.app.ui.view.PopupItem
import ng.jiji.app.utils.loadImage
import ng.jiji.app.views.ClipCornersLayout
import ng.jiji.app.views.extensions_view.setTextColorRes
import ng.jiji.app.views.loaders.LoadingTimeCircle
import ng.jiji.imageloader.ImageLoadConfig
import ng.jiji.utils.ext.dpToPx

/**
 * Holds the sticker loader and the action sink that all inner holders use. The holders are inner
 * classes so they can reach onAction, the popup menu and the shared audio holder reference.
 */
class ChatItemsAdapter(
    val stickerLoader: StickerLoader,
    val onAction: (ChatAction) -> Unit
) : ItemsListAdapter() {

    /**
     * Weak reference to the audio row whose play button or waveform was last used. Starting or
     * seeking in another row resets this row's icon and position first. Being weak, it does not
     * keep a recycled holder alive.
     */
    var currentAudioViewHolder: WeakReference<AudioMessageViewHolder>? = null

    /**
     * The view type is itself a layout resource id, so the row is inflated from viewType before
     * the holder is chosen.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view = parent.inflateAsChild(viewType)
        return when (viewType) {
            // The "my" and "his" variants of each message kind differ only in layout, so both
            // share one holder class.
            R.layout.item_chat_my_message,
            R.layout.item_chat_his_message -> TextMessageViewHolder(view)

            R.layout.item_chat_my_sticker,
            R.layout.item_chat_his_sticker -> StickerMessageViewHolder(view)

            R.layout.item_chat_my_audio,
            R.layout.item_chat_his_audio -> AudioMessageViewHolder(view)

            R.layout.item_chat_my_images,
            R.layout.item_chat_his_images -> ImagesMessageViewHolder(view)

            R.layout.item_chat_date -> DateViewHolder(view)
            R.layout.item_chat_phone_view -> ViewedPhoneViewHolder(view)
            R.layout.item_chat_alert -> AlertViewHolder(view)
            R.layout.item_chat_slow_seller_alert -> SlowSellerAlertViewHolder(view)
            R.layout.item_chat_buyer_alert -> BuyerAlertViewHolder(view)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * The Boolean result is returned from long-click listeners: false when no menu entry applies,
     * so the press is not consumed. For example, someone else's message with no text gets no
     * entries and returns false. Your own sent text message gets Copy and Delete. Your own failed
     * message gets Retry and Delete, plus Copy if it has text.
     */
    fun showPopupMenu(anchorView: View, message: ChatMessageResponse, my: Boolean, status: MessageStatus): Boolean {
        val items = mutableListOf<PopupItem>()
        if (!message.text.isNullOrBlank()) {
            items += ChatPopupItem.Copy
        }
        // Retry is offered only for your own messages that failed to send.
        if (my && status == MessageStatus.Failure) {
            items += ChatPopupItem.Retry
        }
        // Delete is offered for your own messages until they reach Seen.
        if (my && status != MessageStatus.Seen) {
            items += ChatPopupItem.Delete
        }
        if (items.isEmpty()) {
            return false
        }
        PopupDialog(anchorView.context, items) { menu ->
            when (menu) {
                ChatPopupItem.Copy -> onAction(ChatAction.CopyTextClick(message))
                ChatPopupItem.Retry -> onAction(ChatAction.RetrySendMessageClick(message))
                // The status chooses which delete action is sent. Sending or Failure messages are
                // deleted as drafts. Any other status allowed here (Sent) sends a normal delete
                // request.
                ChatPopupItem.Delete -> when (status) {
                    MessageStatus.Sending, MessageStatus.Failure -> onAction(ChatAction.DeleteDraftMessageClick(message, status))
                    else -> onAction(ChatAction.DeleteMessageClick(message, status))
                }
            }
        }.show(anchorView)
        return true
    }

    /**
     * Formats a millisecond count as m:ss, or h:mm:ss once an hour is reached. For 65000 ms: s =
     * 65, giving "1:05". For 3725000 ms: s = 3725, sec = 5, min = 62 % 60 = 2, hour = 1, giving
     * "1:02:05". Dividing by 1000L makes the parts Long, which %d accepts.
     */
    fun Int.formatDuration(): String {
        val s = this / 1000L
        val sec = s % 60
        val min = s / 60 % 60
        val hour = s / 3600
        return if (hour > 0) durationFullFormat.format(hour, min, sec)
            else durationCompactFormat.format(min, sec)
    }

    /**
     * Text bubble row. Besides the text it can also show attached images through fillImages.
     */
    inner class TextMessageViewHolder(view: View) : InnerItemViewHolder<ChatItem.TextMessage>(view) {
        private val vCorners = view.findViewById<ClipCornersLayout>(R.id.vCorners)
        private val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        private val tvTime = view.findViewById<TextView>(R.id.tvTime)
        private val vImages = view.findViewById<ViewGroup>(R.id.vImages)
        /**
         * The status icon, loading circle and background are read as nullable. They are only
         * touched through ?., so a layout without them still binds.
         */
        private val ivStatus = view.findViewById<AppCompatImageView?>(R.id.ivStatus)
        private val vLoading = view.findViewById<LoadingTimeCircle?>(R.id.vLoading)
        private val vBackground = view.findViewById<View?>(R.id.vBackground)

        override fun onBind(item: ChatItem.TextMessage) {
            // The first message of a group, or a lone message, gets 8dp top padding; later
            // messages in a group get 4dp, so messages inside a group sit closer together.
            itemView.setPadding(itemView.paddingLeft,
                if (item.position == GroupPosition.Single || item.position == GroupPosition.First) 8.dpToPx() else 4.dpToPx(),
                itemView.paddingRight,
                itemView.paddingBottom
            )

            vCorners.setGroupPosition(item.position, item.my)
            vCorners.setOnLongClickListener { anchorView ->
                showPopupMenu(anchorView, item.message, item.my, item.status)
            }

            // The text is shown as HTML, where plain newlines would not break lines, so each "\n"
            // becomes "<br>" first. A null text becomes an empty string.
            val messageText = item.message.text.orEmpty().replace("\n", "<br>")
            tvMessage.setHtmlWithLinks(messageText, true) { onAction(ChatAction.MessageLinkClick(it)) }

            // timeFormat is shared, so its zone is set to this item's zone before formatting. The
            // result is HH:mm in that zone, or dateCreated as-is when dateRaw is null.
            timeFormat.timeZone = item.timeZone
            tvTime.text = item.message.dateRaw?.let { time ->
                val calendar = GregorianCalendar.getInstance()
                calendar.timeZone = item.timeZone
                calendar.timeInMillis = time
                val text = timeFormat.format(calendar.time)
                text ?: item.message.dateCreated
            } ?: item.message.dateCreated
            // fillImages clears and rebuilds the image block on every bind, because a recycled row
            // may still hold another message's images.
            vImages.fillImages(item.message, item.my, item.status)

            // A failed send replaces the time with the network-error text and switches the colors
            // to the error palette. The else branch restores the normal time, colors and
            // background, because a recycled row may still carry the error styling.
            if (item.status == MessageStatus.Failure) {
                tvTime.text = getString(R.string.network_error)
                tvTime.setTextColorRes(R.color.error50)
                vBackground?.setBackgroundColor(getColor(R.color.error5))
            } else {
                tvTime.text = item.message.dateRaw?.let { time ->
                    val calendar = GregorianCalendar.getInstance()
                    calendar.timeZone = item.timeZone
                    calendar.timeInMillis = time
                    val text = timeFormat.format(calendar.time)
                    text ?: item.message.dateCreated
                } ?: item.message.dateCreated
                tvTime.setTextColorRes(R.color.text_secondary)
                vBackground?.setBackgroundColor(getColor(if (item.my) R.color.primary10 else R.color.white))
            }

            ivStatus?.apply {
                setMessageStatus(item.status)
            }
            // The loading circle is shown only while sending. setMessageStatus hides the status
            // icon in that state, so the two never show at once.
            vLoading?.apply {
                visibility = if (item.status == MessageStatus.Sending) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Sticker row. The image arrives asynchronously from stickerLoader, at a fixed square size.
     */
    inner class StickerMessageViewHolder(view: View) : InnerItemViewHolder<ChatItem.StickerMessage>(view) {
        private val ivSticker = view.findViewById<ImageView>(R.id.ivSticker)
        private val tvTime = view.findViewById<TextView>(R.id.tvTime)
        private val ivStatus = view.findViewById<AppCompatImageView?>(R.id.ivStatus)
        private val vLoading = view.findViewById<LoadingTimeCircle?>(R.id.vLoading)
        /**
         * Pixel size from a dimension resource, requested as both width and height of the sticker.
         */
        private val stickerSize = view.resources.getDimensionPixelSize(R.dimen.sticker_message_size)

        /**
         * Id of the sticker this holder currently shows or is loading. It is compared on rebind to
         * skip reloading the same sticker, and in the load callback to drop results meant for an
         * earlier item.
         */
        var stickerId: String? = null

        override fun onBind(item: ChatItem.StickerMessage) {
            timeFormat.timeZone = item.timeZone
            tvTime.text = item.message.dateRaw?.let { time ->
                val calendar = GregorianCalendar.getInstance()
                calendar.timeZone = item.timeZone
                calendar.timeInMillis = time
                val text = timeFormat.format(calendar.time)
                text ?: item.message.dateCreated
            } ?: item.message.dateCreated
            ivSticker.setOnLongClickListener { anchorView ->
                showPopupMenu(anchorView, item.message, item.my, item.status)
            }
            ivStatus?.apply {
                setMessageStatus(item.status)
            }
            vLoading?.apply {
                visibility = if (item.status == MessageStatus.Sending) View.VISIBLE else View.GONE
            }

            // Loads only when the sticker changes. The old drawable is cleared first, so a
            // recycled row does not briefly show the previous sticker. stickerId must be non-null
            // here, since !! throws otherwise.
            if (stickerId != item.message.stickerId) {
                stickerId = item.message.stickerId
                ivSticker.setImageDrawable(null)
                val holder = this
                // The callback may run after this holder has been rebound to another message. The
                // id check makes sure only the load that is still current sets the image. A null
                // result resets stickerId, so the next bind tries to load again instead of
                // treating it as already shown.
                stickerLoader.getStickerPicture(item.message.stickerId!!, stickerSize, stickerSize) { response ->
                    if (holder.stickerId == item.message.stickerId) {
                        if (response.result == null) {
                            stickerId = null
                        } else {
                            ivSticker.setImageDrawable(response.result)
                        }
                    }
                }
            }
        }
    }

    /**
     * Row for a message that has only images. The layout matches the text bubble (padding,
     * corners, image block), but the time and status icon are drawn in white.
     */
    inner class ImagesMessageViewHolder(view: View) : InnerItemViewHolder<ChatItem.ImagesOnlyMessage>(view) {
        private val vCorners = view.findViewById<ClipCornersLayout>(R.id.vCorners)
        private val tvTime = view.findViewById<TextView>(R.id.tvTime)
        private val vImages = view.findViewById<ViewGroup>(R.id.vImages)
        private val ivStatus = view.findViewById<AppCompatImageView?>(R.id.ivStatus)
        private val vLoading = view.findViewById<LoadingTimeCircle?>(R.id.vLoading)

        override fun onBind(item: ChatItem.ImagesOnlyMessage) {
            timeFormat.timeZone = item.timeZone
            // Same grouping rule as text bubbles: 8dp above the first or only message of a group,
            // 4dp otherwise.
            itemView.setPadding(itemView.paddingLeft,
                if (item.position == GroupPosition.Single || item.position == GroupPosition.First) 8.dpToPx() else 4.dpToPx(),
                itemView.paddingRight,
                itemView.paddingBottom
            )

            vCorners.setGroupPosition(item.position, item.my)
            vCorners.setOnLongClickListener { anchorView ->
                showPopupMenu(anchorView, item.message, item.my, item.status)
            }

            tvTime.text = item.message.dateRaw?.let { time ->
                val calendar = GregorianCalendar.getInstance()
                calendar.timeZone = item.timeZone
                calendar.timeInMillis = time
                val text = timeFormat.format(calendar.time)
                text ?: item.message.dateCreated
            } ?: item.message.dateCreated
            vImages.fillImages(item.message, item.my, item.status)

            // On failure, the time is replaced by the error text in the error color. Otherwise the
            // formatted time is restored in white, resetting any error styling left on a recycled
            // row.
            if (item.status == MessageStatus.Failure) {
                tvTime.text = getString(R.string.network_error)
                tvTime.setTextColorRes(R.color.error50)
            } else {
                tvTime.text = item.message.dateRaw?.let { time ->
                    val calendar = GregorianCalendar.getInstance()
                    calendar.timeZone = item.timeZone
                    calendar.timeInMillis = time
                    val text = timeFormat.format(calendar.time)
                    text ?: item.message.dateCreated
                } ?: item.message.dateCreated
                tvTime.setTextColorRes(R.color.white)
            }

            ivStatus?.apply {
                // White is passed as the default tint for Seen and Sent; Failure still uses the
                // error color inside setMessageStatus.
                setMessageStatus(item.status, R.color.white)
            }
            vLoading?.apply {
                visibility = if (item.status == MessageStatus.Sending) View.VISIBLE else View.GONE
            }
        }
    }

    // Rounds the bubble corners on the sender's side depending on its place in a group of messages
    private fun ClipCornersLayout.setGroupPosition(position: GroupPosition, my: Boolean) {
        // Both radii are converted from dp to pixels and then to Float for the corner API.
        val bigRadius = 16f.dpToPx().toFloat()
        val smallRadius = 2f.dpToPx().toFloat()
        // Gives top and bottom corners a radius based on the message's place in its group. First
        // and Single give a big top and small bottom; Middle is small on both; Last gives a small
        // top and big bottom.
        val (topRadius, bottomRadius) = when (position) {
            GroupPosition.First -> bigRadius to smallRadius
            GroupPosition.Middle -> smallRadius to smallRadius
            GroupPosition.Last -> smallRadius to bigRadius
            GroupPosition.Single -> bigRadius to smallRadius
        }
        // Own and other messages pass the two radii in different argument positions, with null in
        // the remaining two.
        if (my) setCornerRadius(null, topRadius, null, bottomRadius)
        else setCornerRadius(topRadius, null, bottomRadius, null)
    }

    /**
     * Sets the tick icon and its tint for a status. Seen and Sent use defaultColor, Failure always
     * uses the error color, and Sending hides the icon.
     */
    private fun AppCompatImageView.setMessageStatus(status: MessageStatus, defaultColor: Int = R.color.text_secondary) {
        when (status) {
            MessageStatus.Seen -> {
                isVisible = true
                imageTintList = context.getColorStateListCompat(defaultColor)
                setImageResource(R.drawable.ic_seen)
            }
            MessageStatus.Sent -> {
                isVisible = true
                imageTintList = context.getColorStateListCompat(defaultColor)
                setImageResource(R.drawable.ic_done)
            }
            MessageStatus.Failure -> {
                isVisible = true
                imageTintList = context.getColorStateListCompat(R.color.error50)
                setImageResource(R.drawable.ic_warning)
            }
            MessageStatus.Sending -> {
                isVisible = false
            }
        }
    }

    /**
     * Builds the image block for a message. It holds nothing and is hidden when there are no
     * images. One to four images use the layout of matching size. Five or more use the five-image
     * layout, which still has four image views plus a "+N" label.
     */
    private fun ViewGroup.fillImages(message: ChatMessageResponse, my: Boolean, status: MessageStatus) {
        // Existing children are removed first, because holders are reused and each bind would
        // otherwise stack another block.
        removeAllViews()
        val images = message.images
        val inflater = LayoutInflater.from(context)
        if (images.isNullOrEmpty()) {
            isVisible = false
        } else {
            isVisible = true
            val imageViews = when (images.size) {
                1 -> BlockLayoutChat1ImagesBinding.inflate(inflater, this, false).apply {
                    addView(root, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
                }.run { listOf(image0) }
                2 -> BlockLayoutChat2ImagesBinding.inflate(inflater, this, false).apply {
                    addView(root, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
                }.run { listOf(image0, image1) }
                3 -> BlockLayoutChat3ImagesBinding.inflate(inflater, this, false).apply {
                    addView(root, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
                }.run { listOf(image0, image1, image2) }
                4 -> BlockLayoutChat4ImagesBinding.inflate(inflater, this, false).apply {
                    addView(root, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
                }.run { listOf(image0, image1, image2, image3) }
                else -> BlockLayoutChat5ImagesBinding.inflate(inflater, this, false).apply {
                    addView(root, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
                    // With five or more images, the label counts the images beyond the first
                    // three. For 7 images it shows "+4", so the label is expected to cover the
                    // fourth view.
                    tvMoreImages.text = "+${images.size - 3}"
                }.run { listOf(image0, image1, image2, image3) }
            }

            // Loops over the image views, not the URLs, so with more than four images only the
            // first four URLs are loaded. Tapping any view sends the full list; a long press opens
            // the same menu as the bubble.
            for (index in imageViews.indices) {
                val url = images[index]
                val imageView = imageViews[index]
                imageView.setOnClick { onAction(ChatAction.MessageImageClick(images)) }
                imageView.setOnLongClickListener { view ->
                    showPopupMenu(view, message, my, status)
                }
                imageView.loadImage(url, ImageLoadConfig.noPlaceholder())
            }
        }
    }

    /**
     * Voice-message row with a play button, a waveform seek bar and a time label. Actual playback
     * happens outside this adapter; the adapter reports taps and seeks through onAction, and the
     * caller sends back state through setAudioPlayingState and setAudioCurrentPosition.
     */
    inner class AudioMessageViewHolder(view: View) : InnerItemViewHolder<ChatItem.AudioMessage>(view) {
        private val tvPlayTime = view.findViewById<TextView>(R.id.tvPlayTime)
        private val ivPlay = view.findViewById<AppCompatImageView>(R.id.ivPlay)
        private val vWaveForm = view.findViewById<WaveformSeekBar>(R.id.vWaveForm)
        private val vCorners = view.findViewById<ClipCornersLayout>(R.id.vCorners)
        private val tvTime = view.findViewById<TextView>(R.id.tvTime)
        private val ivStatus = view.findViewById<AppCompatImageView?>(R.id.ivStatus)
        private val vLoading = view.findViewById<LoadingTimeCircle?>(R.id.vLoading)
        private val vBackground = view.findViewById<View?>(R.id.vBackground)

        /**
         * The listeners are set once per holder and read the bound item when they fire, so they
         * always act on the current message. A tap before any bind does nothing.
         */
        init {
            ivPlay.setOnClick {
                val item = item ?: return@setOnClick
                // If another row was the active audio row, it is switched to not playing and its
                // position is cleared before this row becomes active.
                currentAudioViewHolder?.get()?.let { holder ->
                    if (this != holder) {
                        holder.setAudioPlayingState(false)
                        holder.setAudioCurrentPosition(null, null)
                    }
                }
                currentAudioViewHolder = WeakReference(this)
                onAction(ChatAction.PlayAudioClick(item))
            }

            // With maxProgress 100, progress is a percentage. Dividing by it below gives a 0–1
            // fraction, e.g. 25 becomes 0.25.
            vWaveForm.maxProgress = 100.0f
            vWaveForm.onProgressChanged = object : SeekBarOnProgressChanged {
                override fun onProgressChanged(
                    waveformSeekBar: WaveformSeekBar,
                    progress: Float,
                    fromUser: Boolean
                ) {
                    // Only drags by the user count. Progress set in code, for example by
                    // setAudioCurrentPosition, must not start a seek.
                    if (!fromUser) return
                    val item = item ?: return
                    val holder = this@AudioMessageViewHolder
                    currentAudioViewHolder?.get()?.let { current ->
                        if (holder != current) {
                            current.setAudioPlayingState(false)
                            current.setAudioCurrentPosition(null, null)
                        }
                    }
                    currentAudioViewHolder = WeakReference(holder)
                    onAction(ChatAction.AudioWaveformSeekProgress(item, progress / waveformSeekBar.maxProgress))
                }
            }
        }

        /**
         * Updates the play/pause icon and colors. The waveform background for your own messages is
         * primary30 in both states; for other messages it changes between neutral10 and neutral30.
         */
        fun setAudioPlayingState(isPlaying: Boolean) {
            if (isPlaying) {
                ivPlay.setImageResource(R.drawable.ic_pause)
                tvPlayTime.setTextColorRes(R.color.primary50)
                vWaveForm.waveBackgroundColor =
                    getColor(when {
                        item?.my == true -> R.color.primary30
                        else -> R.color.neutral10
                    })
            } else {
                ivPlay.setImageResource(R.drawable.ic_play)
                tvPlayTime.setTextColorRes(R.color.text_secondary)
                vWaveForm.waveBackgroundColor =
                    getColor(when {
                        item?.my == true -> R.color.primary30
                        else -> R.color.neutral30
                    })
            }
        }

        /**
         * With no position, or a total of zero or less, the bar resets and the label shows the
         * item's own duration (hidden if that is null). Otherwise the bar shows the percentage,
         * e.g. 1500 of 6000 ms gives 25f. At the start or end, the label shows the total time; in
         * between, it shows the elapsed time.
         */
        fun setAudioCurrentPosition(currentTime: Int?, totalTime: Int?) {
            if (currentTime == null || totalTime == null || totalTime <= 0) {
                vWaveForm.progress = 0f
                val duration = item?.duration
                // The tag caches the value currently shown to avoid re-formatting it
                if (tvPlayTime.tag != duration) {
                    tvPlayTime.tag = duration
                    if (duration == null) {
                        tvPlayTime.isGone = true
                    } else {
                        tvPlayTime.isGone = false
                        tvPlayTime.text = duration.toInt().formatDuration()
                    }
                }
            } else {
                // 100.0f makes the product a Float, so the division is not truncated to an
                // integer.
                vWaveForm.progress = 100.0f * currentTime / totalTime
                tvPlayTime.isGone = false
                if (currentTime == 0 || currentTime == totalTime) {
                    // Clearing the tag makes sure the next in-between position is redrawn, even if
                    // its value matches the tag from before.
                    tvPlayTime.tag = null
                    tvPlayTime.text = totalTime.formatDuration()
                } else if (tvPlayTime.tag != currentTime) {
                    tvPlayTime.tag = currentTime
                    tvPlayTime.text = currentTime.formatDuration()
                }
            }
        }

        /**
         * Every bind resets the play icon, progress and colors, since a recycled row may still
         * show another message's playback. Only the active holder later gets live updates.
         */
        override fun onBind(item: ChatItem.AudioMessage) {
            timeFormat.timeZone = item.timeZone
            ivPlay.setImageResource(R.drawable.ic_play)
            vWaveForm.progress = 0f
            vWaveForm.waveBackgroundColor = getColor(if (item.my) R.color.primary30 else R.color.neutral30)
            // Without a real waveform, the fixed dummy sample is drawn at 30% opacity as a
            // placeholder.
            if (item.waveForm == null) {
                vWaveForm.alpha = 0.3f
                vWaveForm.setSampleFrom(dummyWaveForm)
            } else {
                vWaveForm.alpha = 1f
                vWaveForm.setSampleFrom(item.waveForm)
            }

            // Same arithmetic as formatDuration, applied to the item's duration. Zero or less
            // hides the label.
            if (item.duration > 0) {
                tvPlayTime.isGone = false
                tvPlayTime.setTextColorRes(R.color.text_secondary)
                val s = item.duration / 1000
                val sec = s % 60
                val min = s / 60 % 60
                val hour = s / 3600
                if (hour > 0) {
                    tvPlayTime.text = durationFullFormat.format(hour, min, sec)
                } else {
                    tvPlayTime.text = durationCompactFormat.format(min, sec)
                }
            } else {
                tvPlayTime.isGone = true
            }

            itemView.setPadding(itemView.paddingLeft,
                if (item.position == GroupPosition.Single || item.position == GroupPosition.First) 8.dpToPx() else 4.dpToPx(),
                itemView.paddingRight,
                itemView.paddingBottom
            )

            vCorners.setGroupPosition(item.position, item.my)
            vCorners.setOnLongClickListener { anchorView ->
                showPopupMenu(anchorView, item.message, item.my, item.status)
            }

            // As in the text row, failure shows the error text and error background; the else
            // branch restores the normal time and colors on a recycled row.
            if (item.status == MessageStatus.Failure) {
                tvTime.text = getString(R.string.network_error)
                tvTime.setTextColorRes(R.color.error50)
                vBackground?.setBackgroundColor(getColor(R.color.error5))
            } else {
                tvTime.text = item.message.dateRaw?.let { time ->
                    val calendar = GregorianCalendar.getInstance()
                    calendar.timeZone = item.timeZone
                    calendar.timeInMillis = time
                    val text = timeFormat.format(calendar.time)
                    text ?: item.message.dateCreated
                } ?: item.message.dateCreated
                tvTime.setTextColorRes(R.color.text_secondary)
                vBackground?.setBackgroundColor(getColor(if (item.my) R.color.primary10 else R.color.white))
            }

            ivStatus?.apply {
                setMessageStatus(item.status)
            }
            vLoading?.apply {
                visibility = if (item.status == MessageStatus.Sending) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Day separator. It shows "today" or "yesterday" when the date is in the current year, the
     * month and day for other dates in this year, and the month, day and year for earlier years.
     */
    inner class DateViewHolder(view: View) : InnerItemViewHolder<ChatItem.Date>(view) {
        val binding = ItemChatDateBinding.bind(view)

        override fun onBind(item: ChatItem.Date) {
            // Both calendars use the item's zone, so year and day-of-year are compared in the same
            // zone.
            val now = GregorianCalendar.getInstance()
            now.timeZone = item.timeZone
            val calendar = GregorianCalendar.getInstance()
            calendar.timeZone = item.timeZone
            calendar.timeInMillis = item.time
            binding.tvDate.text = when {
                calendar.get(GregorianCalendar.YEAR) == now.get(GregorianCalendar.YEAR) -> {
                    val today = now.get(GregorianCalendar.DAY_OF_YEAR)
                    val day = calendar.get(GregorianCalendar.DAY_OF_YEAR)
                    // Day-of-year is compared only within the same year; "yesterday" means exactly
                    // one day before today's number.
                    when (day) {
                        today -> getString(R.string.common_today)
                        today - 1 -> getString(R.string.common_yesterday)
                        else -> {
                            dateFormat.timeZone = item.timeZone
                            dateFormat.format(calendar.time)
                        }
                    }
                }
                else -> {
                    yearDateFormat.timeZone = item.timeZone
                    yearDateFormat.format(calendar.time)
                }
            }
        }
    }

    inner class SlowSellerAlertViewHolder(view: View) : InnerItemViewHolder<ChatItem.SellerSlowInReplyAlert>(view) {
        val binding = ItemChatSlowSellerAlertBinding.bind(view)

        override fun onBind(item: ChatItem.SellerSlowInReplyAlert) {
            // The call button sends only a CallClick action, with no data from the item.
            binding.bCall.setOnClick { onAction(ChatAction.CallClick) }
        }
    }

    inner class BuyerAlertViewHolder(view: View) : InnerItemViewHolder<ChatItem.BuyerAlert>(view) {
        val binding = ItemChatBuyerAlertBinding.bind(view)

        override fun onBind(item: ChatItem.BuyerAlert) {
        }
    }

    inner class AlertViewHolder(view: View) : InnerItemViewHolder<ChatItem.Alert>(view) {
        val binding = ItemChatAlertBinding.bind(view)

        override fun onBind(item: ChatItem.Alert) {
            when {
                // The alert type selects the card colors. "auto" and "alert" each add their own
                // fixed symbol in front of text that starts with a letter. Any other type uses the
                // "alert" colors and shows the text unchanged. Null text leaves the label empty.
                item.alert.type == "auto" -> {
                    binding.vCardView.setCardBackgroundColor(getColor(R.color.tertiary5))
                    binding.vCardView.setStrokeColor(getColor(R.color.tertiary50))
                    binding.tvText.text = item.alert.text?.let { text ->
                        if (text.firstOrNull()?.isLetter() == true) "\uD83D\uDCBC $text" else text
                    }
                }
                item.alert.type == "alert" -> {
                    binding.vCardView.setCardBackgroundColor(getColor(R.color.secondary5))
                    binding.vCardView.setStrokeColor(getColor(R.color.secondary50))
                    binding.tvText.text = item.alert.text?.let { text ->
                        if (text.firstOrNull()?.isLetter() == true) "\uD83D\uDCE3 $text" else text
                    }
                }
                else -> {
                    binding.vCardView.setCardBackgroundColor(getColor(R.color.secondary5))
                    binding.vCardView.setStrokeColor(getColor(R.color.secondary50))
                    binding.tvText.text = item.alert.text
                }
            }
        }
    }

    inner class ViewedPhoneViewHolder(view: View) : InnerItemViewHolder<ChatItem.ViewedPhone>(view) {
        val binding = ItemChatPhoneViewBinding.bind(view)

        override fun onBind(item: ChatItem.ViewedPhone) {
            // Text starting with a letter gets a fixed symbol prefix; empty, null or
            // non-letter-led text is shown as-is.
            var text = item.phoneView.text
            if (text?.isNotEmpty() == true && text.first().isLetter()) {
                text = "\uD83D\uDCDE $text"
            }
            binding.tvText.text = text
        }
    }

    companion object {
        /**
         * %02d pads seconds and minutes to two digits, e.g. 5 becomes "05".
         */
        const val durationCompactFormat = "%d:%02d"
        const val durationFullFormat = "%d:%02d:%02d"

        /**
         * Placeholder samples drawn when an audio item has no waveform of its own.
         */
        val dummyWaveForm = intArrayOf(
            0, 0, 4, 22, 45, 156, 0, 0, 5, 40,
            234, 20, 3, 55, 10, 21, 34, 138, 10, 0
        )
        /**
         * The formats use Locale.US, so month names do not follow the device language. They are
         * shared by all holders, and each caller sets the time zone just before formatting.
         */
        val yearDateFormat = SimpleDateFormat("MMM d yyyy", Locale.US)
        val dateFormat = SimpleDateFormat("MMM d", Locale.US)
        val timeFormat = SimpleDateFormat("HH:mm", Locale.US)
    }
}
