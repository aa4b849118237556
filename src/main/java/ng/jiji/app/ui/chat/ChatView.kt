/*
 * ChatView drives a chat screen's layout. It looks up its views once, wires their listeners so
 * that each user gesture becomes an Action passed to onAction, renders ChatViewModel.UiState in
 * updateUiState, and handles one-off events in onEvent: voice playback, the sticker or keyboard
 * panel, scrolling and popups. Voice playback shares one lazily built MediaPlayer and one Timer.
 * At most one AudioPlayTimerTask is scheduled at a time, and it pushes progress to the adapter's
 * current audio view holder through updateAudioPlayTime. Holding the record button is handed to a
 * RecordTouchListener that receives this instance. onDeinitView must be called last, because it
 * cancels the Timer (a cancelled Timer cannot schedule again) and releases the player.
 */
package ng.jiji.app.ui.chat

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import ng.jiji.app.R
import ng.jiji.app.databinding.DialogBottomSoldSuggestionBinding
import ng.jiji.app.helper.AudioRecorder
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.LoadMoreScrollListener
import ng.jiji.app.pages.base.ScrolledToTopListener
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.submitList
import ng.jiji.app.ui.chat.stickers.StickerLoader
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.showKeyboard
import ng.jiji.app.ui.view.AudioChronometerView
import ng.jiji.app.ui.view.PopupDialog
import ng.jiji.app.ui.view.RecordingAnimationView
import ng.jiji.app.utils.loadImage
import ng.jiji.app.views.StateView
import ng.jiji.app.views.swipe_refresh.SwipeRefreshLayoutBottom
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.imageloader.ImageLoadConfig
import ng.jiji.utils.ext.dpToPx
import ng.jiji.utils.ext.setExactPosition
import ng.jiji.utils.ext.setSmoothPosition
import ng.jiji.utils.images.FileCache
import timber.log.Timber

/**
 * The constructor only binds views and registers listeners. The coroutineScope and audioRecorder
 * properties are not used inside this class; they are public so other code can read them from the
 * instance.
 */
class ChatView(
    val view: View,
    val coroutineScope: CoroutineScope,
    val audioRecorder: AudioRecorder,
    val stickerLoader: StickerLoader,
    val onAction: (Action) -> Unit,
) {

    /**
     * Typed nullable, like ivMore, ivCall and the advert views below, so every use goes through ?.
     * and a layout without this id still works.
     */
    private val vStateView = view.findViewById<StateView?>(R.id.state_view)
    private val vSwipe: SwipeRefreshLayoutBottom = view.findViewById(R.id.vSwipe)
    private val vList: RecyclerView = view.findViewById(R.id.vList)
    private val vScrollToNewest: View = view.findViewById(R.id.vScrollToNewest)
    private val bScrollBottom: View = view.findViewById(R.id.bScrollBottom)
    private val tvNewMessagesCount: TextView = view.findViewById(R.id.tvNewMessagesCount)
    private val vNewMessagesCount: View = view.findViewById(R.id.vNewMessagesCount)
    private val vHideKeyboardOnTouch = view.findViewById<View>(R.id.vHideKeyboardOnTouch)
    private val vStickers: View = view.findViewById(R.id.vStickers)
    private val rvStickers: RecyclerView = view.findViewById(R.id.rvStickers)
    /**
     * Internal, like the recording views below, so module code outside this class can reach them.
     * updateUiState shows them only while recordButtonState is Idle.
     */
    internal val rvSuggests: RecyclerView = view.findViewById(R.id.rvSuggests)
    internal val rvAttachments: RecyclerView = view.findViewById(R.id.rvAttachments)
    private val tvDeletedUser = view.findViewById<TextView>(R.id.tvDeletedUser)

    private val vChatBar = view.findViewById<View>(R.id.vChatBar)
    internal val etChat: EditText = view.findViewById(R.id.etChat)
    internal val gChat: Group = view.findViewById(R.id.gChat)
    internal val ivSend: View = view.findViewById(R.id.ivSend)
    private val ivSticker: AppCompatImageView = view.findViewById(R.id.ivSticker)
    private val ivAttach: View = view.findViewById(R.id.ivAttach)
    internal val vRecord: AppCompatImageView = view.findViewById(R.id.vRecord)

    private val ivAvatar: AppCompatImageView = view.findViewById(R.id.ivAvatar)
    private val ivUserOnline: AppCompatImageView = view.findViewById(R.id.ivUserOnline)
    private val vUserPanel: View = view.findViewById(R.id.vUserPanel)
    private val tvUserName: TextView = view.findViewById(R.id.tvUserName)
    private val tvUserStatus: TextView = view.findViewById(R.id.tvUserStatus)
    private val ivMore = view.findViewById<View?>(R.id.ivMore)
    private val ivCall = view.findViewById<View?>(R.id.ivCall)
    private val ivUnreadNotification = view.findViewById<View?>(R.id.ivUnreadNotification)
    private val vAdvert = view.findViewById<View?>(R.id.vAdvert)
    private val ivAdvert = view.findViewById<ImageView?>(R.id.ivAdvert)
    private val tvAdvertTitle = view.findViewById<TextView?>(R.id.tvAdvertTitle)
    private val tvAdvertPrice = view.findViewById<TextView?>(R.id.tvAdvertPrice)
    private val tvAdvertClosed = view.findViewById<TextView?>(R.id.tvAdvertClosed)
    private val vSoldSuggest = view.findViewById<View?>(R.id.vSoldSuggest)

    internal val ivDeleteRecording: View = view.findViewById(R.id.ivDeleteRecording)
    internal val tvCancelRecording: View = view.findViewById(R.id.tvCancelRecording)
    internal val ivRecording: View = view.findViewById(R.id.ivRecording)
    internal val vRecordAnimation: RecordingAnimationView = view.findViewById(R.id.vRecordAnimation)
    internal val gRecording: Group = view.findViewById(R.id.gRecording)
    internal val vRecordingChronometer: AudioChronometerView = view.findViewById(R.id.vRecordingChronometer)

    /**
     * Not read or assigned anywhere in this class.
     */
    internal var audioFile: File? = null
    /**
     * Read by updateUiState: any value other than Idle hides the suggestion and attachment strips
     * on the next state update.
     */
    internal var recordButtonState: TouchState = TouchState.Idle

    /**
     * Built on first access, so onDeinitView creates a player just to release it if no audio was
     * ever played. The speech content type and the music stream type are set again in PlayNewAudio
     * after each reset.
     */
    private val mediaPlayer by lazy {
        MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            // Stops the progress updates so a failed player is no longer polled.
            setOnErrorListener { _, what, extra ->
                audioPlayTimerTask?.cancel()
                Timber.e("mediaPlayer: %d, %d".format(Locale.US, what, extra))
                // if returns false the onCompletion listener is called, otherwise it's not
                return@setOnErrorListener false
            }
        }
    }
    /**
     * Its background thread runs AudioPlayTimerTask. That is why updateAudioPlayTime posts its
     * view work to vList instead of touching views directly.
     */
    private val audioPlayTimer by lazy { Timer() }
    /**
     * Every scheduling site cancels the previous task before it assigns a new one, so progress
     * never comes from two tasks at once.
     */
    private var audioPlayTimerTask: TimerTask? = null
    /**
     * Inner so that run can reach updateAudioPlayTime. It keeps the duration given by the event,
     * so the progress bar can use it instead of the player's own value.
     */
    private inner class AudioPlayTimerTask(
        private val player: MediaPlayer,
        private val knownAudioDuration: Int?
    ) : TimerTask() {
        /**
         * Runs on the Timer thread: first at once, then every AUDIO_TIMER_REFRESH_PERIOD ms until
         * it is cancelled.
         */
        override fun run() {
            updateAudioPlayTime(player, knownAudioDuration)
        }
    }

    /**
     * Every listener below only forwards an Action. Any state change comes back later through
     * updateUiState or onEvent.
     */
    init {
        bScrollBottom.setOnClick { onAction(ChatAction.ScrollToNewestClick) }
        vAdvert?.setOnClick { onAction(ChatAction.ToolbarAdvertClick) }
        vList.apply {
            // reverseLayout true places adapter position 0 at the bottom next to the input bar.
            // Scrolling upward moves toward higher positions, which is the direction where
            // LoadMore is requested.
            layoutManager = LinearLayoutManager(
                vList.context, RecyclerView.VERTICAL, true
            )
            adapter = ChatItemsAdapter(stickerLoader, onAction)
            // Besides requesting more items, it dims the scroll-to-newest button to 0.5 while the
            // list moves and restores it to 0.8 once the list is idle.
            addOnScrollListener(object : LoadMoreScrollListener() {
                override fun onLoadMore() = onAction(ChatAction.LoadMore)
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        vScrollToNewest.alpha = 0.8f
                    } else {
                        vScrollToNewest.alpha = 0.5f
                    }
                }
            })
            // Forwards the listener's callback value unchanged as ScrollPositionChanged.
            addOnScrollListener(ScrolledToTopListener(false) { onAction(ChatAction.ScrollPositionChanged(it)) })
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        // The overlay is shown only while the sticker or keyboard panel is open (see
        // ShowKeyboardMode). A tap on it asks the view model to close that panel.
        vHideKeyboardOnTouch?.setOnClick { onAction(ChatAction.ChatBackgroundClick) }
        ivSticker.setOnClick { onAction(ChatAction.StickerMenuClick) }

        rvStickers.apply {
            // The span count is the screen width divided by the cell size, rounded down. For
            // example, 1080 px / 120 px gives 9 columns, and 1000 px / 120 px gives 8.
            layoutManager = GridLayoutManager(
                /* context = */ view.context,
                /* spanCount = */ view.resources.displayMetrics.widthPixels / view.resources.getDimensionPixelSize(
                    R.dimen.sticker_cell_size
                ),
                /* orientation = */ RecyclerView.VERTICAL,
                /* reverseLayout = */ false
            )
            adapter = ChatStickerItemsAdapter(stickerLoader) { onAction(ChatAction.StickerClick(it)) }
        }

        // The spinner is cleared as soon as Refresh is dispatched. This view does not wait for the
        // reload to finish; loading is shown through updateViewState instead.
        vSwipe.setOnRefreshListener {
            onAction(ChatAction.Refresh)
            vSwipe.isRefreshing = false
        }
        vSwipe.setColorSchemeColors(view.context.getColorCompat(R.color.primary50))

        // Only layouts that contain vSoldSuggest offer this dialog. updateUiState shows the view
        // when state.showSoldSuggest is true.
        vSoldSuggest?.setOnClick { showSoldSuggestionDialog() }

        rvSuggests.layoutManager = LinearLayoutManager(
            /* context = */ view.context,
            /* orientation = */ RecyclerView.HORIZONTAL,
            /* reverseLayout = */ false
        )
        rvSuggests.adapter = ChatSuggestsItemsAdapter(onAction)
        rvAttachments.layoutManager = LinearLayoutManager(
            /* context = */ view.context,
            /* orientation = */ RecyclerView.HORIZONTAL,
            /* reverseLayout = */ false
        )
        rvAttachments.adapter = ChatDraftImagesAdapter(onAction)
        vUserPanel.setOnClick { onAction(ChatAction.ToolbarUserAdsClick) }
        ivAvatar.setOnClick { onAction(ChatAction.ToolbarUserAdsClick) }
        ivMore?.setOnClick { onAction(ChatAction.ToolbarMoreClick) }
        ivCall?.setOnClick { onAction(ChatAction.CallClick) }
        // The raw text is sent even if it is null or blank, so the view model decides what to do
        // with empty input. Clearing the field then runs the TextWatcher, which hides send and
        // shows record again.
        ivSend.setOnClick {
            onAction(ChatAction.SendMessageClick(etChat.text?.toString()))
            etChat.setText("")
        }
        ivAttach.setOnClick { onAction(ChatAction.AttachImageClick) }
        // Every handled IME action sends the text and returns true to consume the event. Any other
        // action returns false and keeps the keyboard's default behavior.
        etChat.setOnEditorActionListener { _, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE -> {
                    onAction(ChatAction.SendMessageClick(etChat.text?.toString()))
                    etChat.setText("")
                    true
                }

                EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND -> {
                    onAction(ChatAction.SendMessageClick(etChat.text?.toString()))
                    etChat.setText("")
                    true
                }

                else -> {
                    false
                }
            }
        }

        // Keeps send and record mutually exclusive for typed text. For example, typing "hi" shows
        // send and hides record. Whitespace only counts as blank, so record shows, and send stays
        // visible only if the attachment strip is shown.
        etChat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ivSend.isVisible = !s.isNullOrBlank() || !rvAttachments.isGone
                vRecord.isVisible = s.isNullOrBlank()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Registered last, once the chat input views are set up.
        initRecordingViews()
    }

    /**
     * Pushes the new items through the submitList extension. The callback then tells the view
     * model that the list it sent has been handed to the adapter.
     */
    fun updateUiState(state: ChatViewModel.UiState) {
        vList.submitList(state.items) {
            onAction(ChatAction.ItemListDisplayed)
        }
        // Maps the response-time color state to a tint. For example, "medium" gives neutral30. A
        // missing or unknown state gives null, which hides the online dot.
        val color = state.userResponseTime?.colorState?.let {
            when (it) {
                "active" -> R.color.primary50
                "medium" -> R.color.neutral30
                "default" -> R.color.secondary50
                else -> null
            }
        }
        if (color != null) {
            ivUserOnline.imageTintList = view.context.getColorStateListCompat(color)
            ivUserOnline.isVisible = true
        } else {
            ivUserOnline.isVisible = false
        }
        // A null name leaves the previous text in place instead of clearing it.
        state.userName?.let { tvUserName.text = it }
        state.userAvatarUrl?.let {
            // The tag holds the last URL loaded into the avatar, so repeated state updates with
            // the same URL do not reload the image. A null URL keeps the old picture.
            if (ivAvatar.tag != it) {
                ivAvatar.loadImage(
                    url = it,
                    config = ImageLoadConfig.avatar()
                )
                ivAvatar.tag = it
            }
        }
        // A non-blank last-seen value wins and is wrapped in the last_seen string, then
        // lowercased. Otherwise a non-blank response-time message is used. If neither exists, the
        // text becomes null and the status line is hidden.
        tvUserStatus.text = (state.userLastSeen?.takeIf { it.isNotBlank() }?.let {
            view.context.getString(R.string.last_seen, it).lowercase()
        } ?: state.userResponseTime?.message?.takeIf { it.isNotBlank() })
        tvUserStatus.isVisible = !tvUserStatus.text.isNullOrBlank()
        // When there is no advert, the title and price are set to null and the closed label is
        // hidden.
        tvAdvertTitle?.text = state.advert?.title
        tvAdvertPrice?.text = state.advert?.priceFormatted
        tvAdvertClosed?.isVisible = state.advert?.closed == true
        // Uses the same URL-in-tag check as the avatar, so an unchanged advert image is not
        // reloaded.
        ivAdvert?.let {
            state.advert?.imgUrl?.let { url ->
                if (ivAdvert.tag != url) {
                    ivAdvert.loadImage(url)
                    ivAdvert.tag = url
                }
            }
        }
        vSoldSuggest?.isVisible = state.showSoldSuggest
        // The call button appears only for a non-null, non-empty phone.
        ivCall?.isVisible = !state.userPhone.isNullOrEmpty()
        // Both strips stay hidden while a recording gesture is in progress, even if the state has
        // items. Their lists are still submitted so they are current when recording ends.
        rvSuggests.isVisible = recordButtonState == TouchState.Idle && state.suggests.isNotEmpty()
        rvSuggests.submitList(
            state.suggests
        )
        rvAttachments.isVisible = recordButtonState == TouchState.Idle && state.draftImages.isNotEmpty()
        rvAttachments.submitList(
            state.draftImages
        )
        // Recomputed here because the TextWatcher reacts only to text edits. Adding or removing
        // draft images changes whether the attachment strip is gone.
        ivSend.isVisible = !etChat.text.isNullOrBlank() || !rvAttachments.isGone
        ivUnreadNotification?.isVisible = state.toolbarUnreadNotification

        // There is no else branch, so once a deleted user is shown the chat bar stays hidden for
        // the life of this view.
        if (state.userStatus == "deleted") {
            vChatBar?.isGone = true
            tvDeletedUser?.isVisible = true
        }
    }

    /**
     * One-shot events from the view model. Each branch acts on views or the player directly and
     * keeps no state beyond the player, the timer task and the view tags.
     */
    fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is ChatViewModel.PlayPauseCurrentAudio -> {
                // play-pause current audio
                if (mediaPlayer.isPlaying) {
                    // Pausing cancels the progress task, so the holder keeps showing the position
                    // reached when playback stopped.
                    audioPlayTimerTask?.cancel()
                    mediaPlayer.pause()
                } else {
                    audioPlayTimerTask?.cancel()
                    // Resuming schedules a new task with zero delay, so progress refreshes at once
                    // and then every 200 ms.
                    mediaPlayer.start()
                    audioPlayTimerTask = AudioPlayTimerTask(mediaPlayer, event.duration?.toInt())
                    audioPlayTimer.schedule(audioPlayTimerTask!!, 0, AUDIO_TIMER_REFRESH_PERIOD)
                }
                (vList.adapter as? ChatItemsAdapter)?.apply {
                    // The view holder is held through a weak reference and may already be gone. In
                    // that case the play or pause state is simply not shown.
                    currentAudioViewHolder?.get()?.setAudioPlayingState(mediaPlayer.isPlaying)
                }
            }

            is ChatViewModel.PlayAudioAtPosition -> {
                // The old task is cancelled before seeking, so no stale position is drawn between
                // the seek and the new task.
                audioPlayTimerTask?.cancel()
                // progress is treated as a fraction of the duration. For example, a known duration
                // of 60000 ms with progress 0.25 seeks to 15000 ms. Without a known duration, the
                // player's own duration is used.
                mediaPlayer.seekTo(((event.duration?.toInt() ?: mediaPlayer.duration) * event.progress).roundToInt())
                if (!mediaPlayer.isPlaying) {
                    mediaPlayer.start()
                }
                audioPlayTimerTask = AudioPlayTimerTask(mediaPlayer, event.duration?.toInt())
                audioPlayTimer.schedule(audioPlayTimerTask!!, 0, AUDIO_TIMER_REFRESH_PERIOD)
            }

            is ChatViewModel.PlayNewAudio -> {
                // reset returns the player to the idle state that setDataSource requires, whatever
                // it was doing before. The listeners are then attached again for this clip.
                mediaPlayer.reset()
                audioPlayTimerTask?.cancel()

                // Captured once, so the prepared listener and the progress task both use the
                // event's duration rather than the player's.
                val audioDuration = event.duration?.toInt()
                mediaPlayer.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build()
                )
                mediaPlayer.setOnErrorListener { _, what, extra ->
                    audioPlayTimerTask?.cancel()
                    Timber.e("mediaPlayer: %d, %d".format(Locale.US, what, extra))
                    // if returns false the onCompletion listener is called, otherwise it's not
                    return@setOnErrorListener false
                }

                // Runs after prepareAsync finishes. Playback starts first and then seeks when
                // seekProgress is given, using the same fraction-of-duration rule as
                // PlayAudioAtPosition.
                mediaPlayer.setOnPreparedListener { player ->
                    audioPlayTimerTask?.cancel()
                    if (!player.isPlaying) {
                        player.start()
                    }

                    event.seekProgress?.let { position ->
                        player.seekTo(((audioDuration ?: player.duration) * position).roundToInt())
                    }
                    audioPlayTimerTask = AudioPlayTimerTask(player, audioDuration)
                    audioPlayTimer.schedule(audioPlayTimerTask!!, 0, AUDIO_TIMER_REFRESH_PERIOD)
                    (vList.adapter as? ChatItemsAdapter)?.apply {
                        currentAudioViewHolder?.get()?.apply {
                            setAudioPlayingState(true)
                            setAudioCurrentPosition(null, null)
                        }
                    }
                }
                // At the end of a clip, progress stops, the view model is told, the holder shows
                // the stopped state, and the player is reset to idle.
                mediaPlayer.setOnCompletionListener {
                    audioPlayTimerTask?.cancel()
                    onAction(ChatAction.AudioFinishedPlaying)
                    (vList.adapter as? ChatItemsAdapter)?.apply {
                        currentAudioViewHolder?.get()?.apply {
                            setAudioPlayingState(false)
                            setAudioCurrentPosition(null, null)
                        }
                    }
                    mediaPlayer.reset()
                }
                // The data source can be set only here, after the reset above. prepareAsync
                // returns immediately and triggers the prepared listener later.
                mediaPlayer.setDataSource(event.url)
                mediaPlayer.prepareAsync()
            }

            is ChatViewModel.PrefillChatMessage -> {
                etChat.setText(event.message)
            }

            is ChatViewModel.ShowKeyboardMode -> {
                when (event.mode) {
                    // STICKER replaces the soft keyboard with the sticker panel. Focus moves to
                    // the input's parent before hiding, so the field does not pull the keyboard
                    // back.
                    ChatKeyboardMode.STICKER -> {
                        vHideKeyboardOnTouch?.isVisible = true
                        (etChat.parent as? View)?.let { audioBarView ->
                            // move focus away from the input field before hiding the keyboard
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                audioBarView.focusable = View.FOCUSABLE
                                audioBarView.isFocusableInTouchMode = true
                            }
                            audioBarView.requestFocus()
                        }
                        etChat.hideKeyboard()
                        // A missing or non-positive keyboard height falls back to
                        // FALLBACK_KEYBOARD_HEIGHT, so the panel always gets a positive height.
                        val lp = vStickers.layoutParams
                        lp.height = event.keyboardHeight
                            ?.takeIf { it > 0 }
                            ?: FALLBACK_KEYBOARD_HEIGHT
                        vStickers.layoutParams = lp
                        vStickers.isVisible = true

                        // Sticker ids are fetched only while the adapter is empty. A failed load
                        // submits nothing, so the next time the panel opens it tries again.
                        if (rvStickers.adapter?.itemCount == 0) {
                            stickerLoader.loadAllStickerIds {
                                if (it.isSuccess) {
                                    rvStickers.submitList(
                                        it.result.map { ChatItem.StickerItem(it) }
                                    )
                                }
                            }
                        }
                        ivSticker.setImageResource(R.drawable.ic_keyboard)
                    }

                    // The sticker panel is sized to the keyboard and left visible in this mode
                    // too; only NONE hides it.
                    ChatKeyboardMode.KEYBOARD -> {
                        vHideKeyboardOnTouch?.isVisible = true
                        ivSticker.setImageResource(R.drawable.ic_chat_sticker)
                        val lp = vStickers.layoutParams
                        lp.height = event.keyboardHeight
                            ?.takeIf { it > 0 }
                            ?: FALLBACK_KEYBOARD_HEIGHT
                        vStickers.layoutParams = lp
                        // The check reads vStickers before it is set visible below. When the panel
                        // was already open, or on Android versions below 11, the keyboard is shown
                        // on the next frame. Otherwise it waits 500 ms.
                        if (vStickers.isVisible ||
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                        ) {
                            // coming from STICKER mode or running below Android 11
                            etChat.post { etChat.showKeyboard() }
                        } else {
                            // coming from NONE mode
                            etChat.postDelayed(500) { etChat.showKeyboard() }
                        }
                        vStickers.isVisible = true
                    }

                    // Closes both panels and the tap-to-hide overlay, and restores the sticker
                    // icon.
                    ChatKeyboardMode.NONE -> {
                        vHideKeyboardOnTouch?.isVisible = false
                        ivSticker.setImageResource(R.drawable.ic_chat_sticker)
                        vStickers.isVisible = false
                        etChat.hideKeyboard()
                    }
                }
            }

            is BaseViewModel.ScrollToPosition -> {
                // Posted so the scroll runs after work already queued on the list, such as a
                // layout following a list update.
                vList.post {
                    if (event.smooth) {
                        vList.setSmoothPosition(event.position)
                    } else {
                        vList.setExactPosition(event.position to event.offset)
                    }
                }
            }

            is ChatViewModel.ShowScrollToNewestButton -> {
                // A null or zero countNew sets the text to null, which hides the badge. For
                // example, 3 shows "3".
                vScrollToNewest.isVisible = event.show
                tvNewMessagesCount.text = event.countNew?.takeIf { it > 0 }?.toString()
                vNewMessagesCount.isVisible = !tvNewMessagesCount.text.isNullOrBlank()
            }

            is ChatViewModel.ShowMoreActionsPopup -> {
                showMoreActionsPopup(event.items, event.userName, event.userAvatarUrl)
            }
        }
    }

    /**
     * Called from the Timer thread by AudioPlayTimerTask. It reads the player there and then posts
     * the view update to the main thread.
     */
    fun updateAudioPlayTime(player: MediaPlayer, knownAudioDuration: Int?) {
        // The player can throw when it is not in a playable state, for example after a reset. In
        // that case no progress is sent for this tick.
        val (position, duration) = try {
            player.currentPosition to (knownAudioDuration?.toInt() ?: player.duration)
        } catch (e: Exception) {
            // can't get a proper progress, don't send it
            return
        }

        // The weak reference is read here but resolved only inside the post. If the holder is
        // collected in between, the update is skipped.
        val vh = (vList.adapter as? ChatItemsAdapter)?.currentAudioViewHolder
        vList.post {
            vh?.get()?.setAudioCurrentPosition(position, duration)
        }
    }

    /**
     * Cancelling the task and then the Timer stops further progress posts before the player is
     * released. After this call, this ChatView cannot play audio again.
     */
    fun onDeinitView() {
        audioPlayTimerTask?.cancel()
        audioPlayTimer.cancel()
        mediaPlayer.release()
        stickerLoader.shutdown()
    }

    /**
     * Without an ivMore anchor in the layout, no popup is shown. Each chosen item either sends its
     * Action directly or first opens a confirmation dialog.
     */
    private fun showMoreActionsPopup(items: List<ChatToolbarItem>, userName: String?, userAvatarUrl: String?) {
        val vAnchor = ivMore ?: return
        PopupDialog(view.context, items) {
            when (it) {
                ChatToolbarItem.ShowSellerAds -> {
                    onAction(ChatAction.ToolbarUserAdsClick)
                }

                ChatToolbarItem.MoveToSpam -> {
                    // The spam confirmation names the user and, when an avatar URL is known, shows
                    // it in the dialog's ivProfilePhoto if the layout has one.
                    val msg = view.context.getString(R.string.confirm_spam_tmpl, userName)
                    val dialogView = SmallDialogs.confirmUserDialog(
                        view.context,
                        msg,
                        R.string.confirm_spam_ok,
                    ) {
                        onAction(ChatAction.ConfirmMarkAsSpamClick)
                    }
                    userAvatarUrl?.let {
                        dialogView.findViewById<ImageView?>(R.id.ivProfilePhoto)?.loadImage(it, ImageLoadConfig.avatar())
                    }
                }

                ChatToolbarItem.ReportAbuse -> {
                    onAction(ChatAction.ReportSellerClick)
                }

                ChatToolbarItem.HideSellerAds -> {
                    onAction(ChatAction.ReportAbuseHideSellerClick)
                }

                ChatToolbarItem.RestoreFromSpam -> {
                    onAction(ChatAction.RestoreFromSpamClick)
                }

                // Deleting is sent only after the user confirms with OK.
                ChatToolbarItem.DeleteChat -> {
                    SmallDialogs.confirm(
                        view.context,
                        null,
                        view.context.getString(R.string.chat_delete_chat_message),
                        view.context.getString(R.string.ok_upper)
                    ) { _, _ ->
                        onAction(ChatAction.DeleteChatRoomConfirmClick)
                    }
                }
            }
        }.show(vAnchor)
    }

    /**
     * The close icon only dismisses. Cancel also sends HideSoldSuggestClick, and the close-ad
     * button sends SoldSuggestClick. Each button dismisses the dialog itself.
     */
    private fun showSoldSuggestionDialog() {
        SmallDialogs.Builder(
            view.context,
            R.layout.dialog_bottom_sold_suggestion,
            true
        ).withBinding(DialogBottomSoldSuggestionBinding::bind) { b, d ->
            b.ivClose.setOnClick { d.dismiss() }
            b.bCancel.setOnClick {
                onAction(ChatAction.HideSoldSuggestClick)
                d.dismiss()
            }
            b.bCloseAd.setOnClick {
                onAction(ChatAction.SoldSuggestClick)
                d.dismiss()
            }
        }.show()
    }

    /**
     * The lint check is suppressed because the record button handles raw touch events through
     * RecordTouchListener rather than clicks. That listener receives this instance to reach the
     * recording views and recordButtonState.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun initRecordingViews() {
        // RecordTouchListener drives the recording states (press, slide to cancel, release to send).
        vRecord.setOnTouchListener(RecordTouchListener(this))
    }

    /**
     * Loading and error are applied one after the other. For example, loading NONE with error
     * NO_CONNECTION first hides the state view and then shows the no-internet screen.
     */
    fun updateViewState(state: BaseViewModel.ViewState) {
        when (state.loading) {
            BaseViewModel.Loading.NON_BLOCKING -> vStateView?.showNonBlockingLoading()
            BaseViewModel.Loading.BLOCKING -> vStateView?.showLoading()
            BaseViewModel.Loading.NONE -> vStateView?.hide()
            else -> {}
        }

        when (state.error) {
            BaseViewModel.Error.NO_CONNECTION -> vStateView?.showNoInternet()
            BaseViewModel.Error.BAD_REQUEST -> vStateView?.showBadRequest()
            BaseViewModel.Error.NONE -> {}
        }
    }


    /**
     * A member extension, so it can be called only where a ChatView is in scope. Without a name,
     * the file is called the current epoch milliseconds plus ".aac", inside FileCache.imageDir for
     * the given context.
     */
    fun Context.provideAudioFile(name: String? = null): File =
        File(FileCache.imageDir(this), name ?: "${System.currentTimeMillis()}" + ".aac")

    companion object {
        // Not used inside this class; the value is in milliseconds.
        const val VOICE_MESSAGE_MIN_DURATION = 2000L // ms
        // Interval in milliseconds between progress refreshes while audio plays.
        const val AUDIO_TIMER_REFRESH_PERIOD = 200L // ms
        // Converted with dpToPx once, when the companion is first used. It is used whenever the
        // event's keyboard height is missing or not positive.
        val FALLBACK_KEYBOARD_HEIGHT = 280.dpToPx()
    }

}
