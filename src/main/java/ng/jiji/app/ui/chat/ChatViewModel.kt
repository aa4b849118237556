/*
 * Holds the state of one chat room and turns it into a single UiState. Loaded messages, local
 * drafts, viewed-phone notices, alerts and audio data live in mutable fields, and every change
 * ends with showItems. showItems rebuilds the whole list on a background dispatcher: newest first,
 * with date rows and sender grouping. onShow starts collecting the websocket, whose events for
 * this room call loadNewMessages, and onHide stops it. User input comes in through onAction.
 * Dialogs, scrolling, audio playback and navigation go out as one-off events.
 */
package ng.jiji.app.ui.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.app.R
import ng.jiji.app.api.DeepLinkSource
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.ChangeRoomsStatusRequest
import ng.jiji.app.api.model.request.ChatSendMessageRequest
import ng.jiji.app.api.model.request.HideUserContentRequest
import ng.jiji.app.api.model.request.ReportAdvertRequest
import ng.jiji.app.api.model.request.ReportSellerRequest
import ng.jiji.app.api.model.response.AbuseTypesResponse
import ng.jiji.app.api.model.response.ChatAlertMessage
import ng.jiji.app.api.model.response.ChatContactViewedNotification
import ng.jiji.app.api.model.response.ChatFeedResponse
import ng.jiji.app.api.model.response.ChatMessageResponse
import ng.jiji.app.api.model.response.ChatSuggest
import ng.jiji.app.client.AudioWaveFormsClient
import ng.jiji.app.client.ChatWebSocketClient
import ng.jiji.app.client.ChatWebSocketMessage
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.Flags
import ng.jiji.app.helper.FileHelper
import ng.jiji.app.managers.HintManager
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.managers.RateAppManager
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.adapter.fields.FormValues
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.DomainsProvider
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.adverts.AdvertsViewModel
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.seller.SellerViewModel
import ng.jiji.app.ui.util.Linkifier
import ng.jiji.utils.ext.fromHtml
import ng.jiji.utils.texts.TemplateString

/**
 * One chat room: loads its messages page by page (LoadNextPage), follows the chat websocket for
 * new ones, sends text, stickers, quick messages, photos and voice messages, and answers the
 * toolbar and message actions of ChatView.
 */
@HiltViewModel
class ChatViewModel @Inject constructor(
    private val configProvider: ConfigProvider,
    internal val api: JijiApi,
    private val eventsManager: IEventsLogger,
    private val appPreferences: AppPreferences,
    internal val webSocketClient: ChatWebSocketClient,
    internal val waveFormsClient: AudioWaveFormsClient,
    private val rateAppManager: RateAppManager,
    private val domainsProvider: DomainsProvider,
    internal val fileHelper: FileHelper,
    private val hintManager: HintManager,
) : BaseViewModel() {

    companion object {
        /**
         * Compared with roomStatus to choose between the spam and restore menu items, and stored
         * in it after marking as spam.
         */
        const val ROOM_STATUS_SPAM = "spam"
        /**
         * List order sets the priority: checkShowHints shows the first one the hint manager still
         * allows.
         */
        private val CHAT_HINTS = listOf("hint_chat_attach", "hint_chat_audio", "hint_chat_stickers", "hint_chat_call")
    }

    private val _uiState = MutableStateFlow(UiState())
    /**
     * The UI observes this LiveData. Only showItems writes the flow behind it.
     */
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    var advertId: Long = 0L
        internal set
    var otherUserId: Int = 0
        internal set
    internal var roomId: Long = 0L
    /**
     * Used to decide advertIsMine when advertInfo is missing, and as the owner id when advertInfo
     * is built from the arguments.
     */
    private var advertOwnerId: Int? = null
    private var listingId: String? = null
    private var cpcCampaignParams: String? = null
    private var eventParams: String? = null
    private var isDialog = false

    /**
     * Null whenever the flag is inactive, and passed as is to the chat requests.
     */
    internal val isAdult: Boolean?
        get() = ProfileManager.instance.isAdult().takeIf { Flags.isActive("app_19549") }

    // feed state, filled by loadNextPage
    internal var page = 1
    /**
     * Server messages held in any order. showItems sorts them, so merges may simply concatenate
     * lists.
     */
    internal var messages: List<ChatMessageResponse> = emptyList()
    internal var showContacts: List<ChatContactViewedNotification> = emptyList()
    internal var alerts: List<ChatAlertMessage> = emptyList()
    internal var suggestedMessages: List<ChatSuggest> = emptyList()
    internal var advertInfo: ChatFeedResponse.ChatAdvertInfo? = null
    /**
     * Stays true until paging reports the end. LoadMore is ignored once it is false, and the buyer
     * alert needs it false.
     */
    internal var hasMore = true
    internal var lastSeen: String? = null
    internal var otherUserAvatarUrl: String? = null
    internal var otherUserName: String? = null
    internal var userPhones: List<String> = emptyList()
    internal var otherUserStatus: String? = null
    internal var userResponseTime: ChatFeedResponse.UserTimeResponse? = null
    internal var categoryId: Int? = null
    /**
     * Once a seller report succeeds, the report button shows the sent dialog again without
     * fetching abuse types.
     */
    internal var sellerReported = false
    internal var advertCount = 0
    internal var roomStatus: String? = null

    // drafts: messages being sent and images attached to the next message
    internal val draftMessages = mutableListOf<ChatDraftMessage>()
    /**
     * Images attached to the next message. remoteImageId stays null while an image is still
     * uploading, and sending is blocked until every image has one.
     */
    private var draftImages: List<ChatItem.DraftImageItem> = emptyList()

    // audio
    internal var audioWaveForms: Map<String, IntArray> = emptyMap()
    /**
     * Maps an audio file path or URL to its measured length. Wherever it has an entry, that entry
     * is used instead of the message's own duration.
     */
    internal var durations: Map<String, Long> = emptyMap()
    /**
     * The message whose audio the player holds. A second tap on it toggles play and pause instead
     * of loading it again.
     */
    internal var currentAudioMessage: ChatMessageResponse? = null

    private var keyboardMode = ChatKeyboardMode.NONE
    private var keyboardHeight: Int? = null
    /**
     * Whether the list shows the newest message. This picks between auto-scrolling and counting
     * new messages for the scroll button.
     */
    private var atNewest = true
    private var newMessagesCount = 0
    /**
     * A one-shot flag. The next ItemListDisplayed scrolls to the newest item and clears it.
     */
    private var scrollToNewestOnDisplay = false
    private var soldSuggestHidden = false
    /**
     * Set when the server suggests closing the advert after a send. Cleared once the advert is
     * closed.
     */
    private var closeAdSuggested = false

    /**
     * One job per kind of background work. Each is cancelled before it is replaced, so only the
     * latest run of each kind stays active.
     */
    private var loadJob: Job? = null
    private var newMessagesJob: Job? = null
    private var socketJob: Job? = null
    private var seekJob: Job? = null

    /**
     * Read from ProfileManager on every access, so it follows the logged-in user.
     */
    private val myUserId: Int
        get() = ProfileManager.instance.userId

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)
        // Without arguments, nothing is set up and no first state is published.
        val args = arguments ?: return
        advertId = args["ARG_ADVERT_ID"]?.toLongOrNull() ?: 0L
        otherUserId = args["ARG_OTHER_USER_ID"]?.toIntOrNull() ?: 0
        roomId = args["ARG_ROOM_ID"]?.toLongOrNull() ?: 0L
        otherUserName = args["ARG_OTHER_USER_NAME"]
        otherUserAvatarUrl = args["ARG_OTHER_USER_AVATAR"]
        advertOwnerId = args["ARG_ADVERT_OWNER_ID"]?.toIntOrNull()
        listingId = args["ARG_LISTING_ID"]
        cpcCampaignParams = args["ARG_CPC_CAMPAIGN_PARAMS"]
        eventParams = args["ARG_EVENT_PARAMS"]
        // Only the exact string "1" turns dialog mode on.
        isDialog = args["ARG_IS_DIALOG"] == "1"
        // With a title in the arguments, the advert header is filled at once, before the feed
        // loads.
        args["ARG_ADVERT_TITLE"]?.let { title ->
            advertInfo = ChatFeedResponse.ChatAdvertInfo(
                id = advertId,
                title = title,
                priceFormatted = args["ARG_ADVERT_PRICE"],
                imgUrl = args["ARG_ADVERT_IMG_URL"],
                userId = advertOwnerId ?: 0
            )
        }
        // An empty prefill message is ignored.
        args["ARG_MESSAGE"]?.takeIf { it.isNotEmpty() }?.let { event(PrefillChatMessage(it)) }
        showItems()
    }

    override fun onShow() {
        super.onShow()
        hintManager.newScreen()

        // The old collector is cancelled first, so showing the screen twice never collects the
        // socket twice.
        socketJob?.cancel()
        socketJob = launch(Dispatchers.IO) {
            webSocketClient.messages.collect(ChatViewModelSocketCollector<Unit>(this@ChatViewModel))
        }
        // A room id of 0 or less means the room does not exist yet, so the socket gets no active
        // room.
        webSocketClient.activeChatRoomId = roomId.takeIf { it > 0 }
        webSocketClient.connectIfNeeded()

        // After the first load, showing the screen again only merges the newest page, which keeps
        // older pages already scrolled through.
        if (messages.isEmpty()) {
            loadPage(firstPage = true)
        } else {
            // catch up with what arrived while the chat was hidden
            loadNewMessages()
        }
    }

    /**
     * Safe to call repeatedly. onCleared calls it again to stop collection when the view model
     * goes away.
     */
    fun onHide() {
        socketJob?.cancel()
        socketJob = null
        webSocketClient.activeChatRoomId = null
    }

    override fun onCleared() {
        super.onCleared()
        onHide()
    }

    /**
     * Returns true when the screen may close; an open sticker panel is closed first instead.
     */
    fun onBackPressed(): Boolean {
        if (keyboardMode == ChatKeyboardMode.STICKER) {
            setKeyboardMode(ChatKeyboardMode.NONE)
            return false
        }
        return true
    }

    private fun loadPage(firstPage: Boolean) {
        // Only one page load may run at a time, and further calls are dropped while loading is not
        // NONE.
        if (loading != Loading.NONE) return
        // BLOCKING covers an empty screen. LIST is for loading more while messages are already
        // visible.
        showLoading(if (messages.isEmpty()) Loading.BLOCKING else Loading.LIST, BaseViewModel.Error.NONE)
        loadJob = launch {
            loadNextPage(this, firstPage)
            showLoading(Loading.NONE)
        }
    }

    private fun refresh() {
        loadJob?.cancel()
        // The cancelled job never reaches its showLoading(NONE). Without this reset, the loading
        // guard in loadPage would return at once. Drafts and draft images survive a refresh.
        loading = Loading.NONE
        page = 1
        hasMore = true
        messages = emptyList()
        showContacts = emptyList()
        alerts = emptyList()
        scrollToNewestOnDisplay = true
        loadPage(firstPage = true)
    }

    /**
     * Fetches the newest page again and merges it into the loaded messages, keeping older pages.
     */
    private fun loadNewMessages() {
        // Before anything is loaded there is nothing to merge into, so this falls back to a first
        // page load unless one is already running.
        if (messages.isEmpty()) {
            if (loading == Loading.NONE) loadPage(firstPage = true)
            return
        }
        // A newer fetch cancels the older one, so only the latest response gets merged.
        newMessagesJob?.cancel()
        newMessagesJob = launch {
            // Before a room exists, the feed is fetched by advert and user. Once a room id arrives
            // in a response, it is kept and used from then on.
            val result = if (roomId <= 0L) {
                api.chat(advertId, otherUserId, "", isAdult, null)
            } else {
                api.chat(roomId, "", isAdult, null)
            }
            result.onSuccess { feed ->
                feed.roomId?.takeIf { it > 0 }?.let { roomId = it }
                // Only messages whose links change are copied. When setupLinks returns the same
                // text, takeIf yields null and the original message is kept.
                val fresh = feed.messages.orEmpty().map { message ->
                    message.text?.takeIf { it.isNotBlank() }
                        ?.let { text -> setupLinks(text).takeIf { it != text } }
                        ?.let { message.copy(text = it) } ?: message
                }
                val knownIds = messages.map { it.id }.toSet()
                val freshIds = fresh.map { it.id }.toSet()
                // Counts messages that were not loaded before and did not come from the current
                // user.
                val newFromOther = fresh.count { it.id !in knownIds && it.fromUserId != myUserId }
                // Fresh copies replace older ones with the same id. For example, known ids 1, 2, 3
                // merged with fresh ids 3, 4 give the server's 3 and 4, plus the old 1 and 2.
                messages = fresh + messages.filter { it.id !in freshIds }
                feed.roomStatus?.let { roomStatus = it }
                feed.lastSeen?.let { lastSeen = it }
                feed.userResponseTime?.let { userResponseTime = it }
                // New messages from the other user either scroll into view when the list sits at
                // the newest, or add to the counter on the scroll-to-newest button.
                if (newFromOther > 0) {
                    if (atNewest) {
                        scrollToNewestOnDisplay = true
                    } else {
                        newMessagesCount += newFromOther
                        event(ShowScrollToNewestButton(true, newMessagesCount))
                    }
                }
                showItems()
            }
        }
    }

    internal fun onSocketMessage(message: ChatWebSocketMessage) {
        val concernsThisRoom = message.data.any { data ->
            when (data.type) {
                // Only these three kinds of socket event cause a refetch. Until the room id is
                // known, none of them apply.
                ChatWebSocketMessage.TYPE_ROOM_MESSAGES,
                ChatWebSocketMessage.TYPE_ROOM_UPDATE,
                ChatWebSocketMessage.TYPE_MSG_READ ->
                    roomId > 0 && (data.roomId == roomId || data.roomIds?.contains(roomId) == true)
                else -> false
            }
        }
        if (concernsThisRoom) loadNewMessages()
    }

    /**
     * Wraps bare URLs of a message in anchors, so the HTML text view makes them clickable; text
     * inside existing anchors is left alone.
     */
    internal fun setupLinks(text: String): String {
        // Any anchor anywhere leaves the whole text unchanged, including bare URLs outside that
        // anchor.
        if (text.contains("<a ", ignoreCase = true)) return text
        return Regex(Linkifier.PATTERN_URL).replace(text) { "<a href=\"${it.value}\">${it.value}</a>" }
    }

    /**
     * Shows at most one hint per call. The call hint is skipped while the other user has no
     * phones.
     */
    internal fun checkShowHints() {
        CHAT_HINTS
            .filter { it != "hint_chat_call" || userPhones.isNotEmpty() }
            .firstOrNull { hintManager.shouldShowHint(it) }
            ?.let { event(AdvertViewModel.ShowHint(it)) }
    }

    fun onHintShown(hint: String) {
        hintManager.onHintShown(hint)
    }

    fun onNotGrantedMicPermission() {
        event(ShowMicPermissionDialog)
    }

    fun onPhotoPickerResult(files: List<String>) {
        // An empty selection, such as a cancelled picker, starts nothing.
        if (files.isEmpty()) return
        launch { uploadPickedPhotos(files) }
    }

    internal suspend fun uploadChatImageFile(file: File) {
        attachMultipleImages(listOf(file.absolutePath))
    }

    /**
     * The same path replaces its item in place, so an image keeps its slot when it receives its
     * upload id. A new path is appended.
     */
    internal fun updateOrAddDraftImage(path: String, imageId: Long?) {
        val item = ChatItem.DraftImageItem(path, imageId)
        draftImages = if (draftImages.any { it.path == path }) {
            draftImages.map { if (it.path == path) item else it }
        } else {
            draftImages + item
        }
        showItems()
    }

    internal fun removeDraftImage(path: String) {
        draftImages = draftImages.filter { it.path != path }
        showItems()
    }

    fun onQuickMessageFormFilled(suggest: ChatSuggest, formValues: FormValues, currencySymbol: String) {
        // price fields get the currency symbol as prefix, others their unit
        val map = formValues.values.mapValues { value ->
            val prefix = suggest.fields?.get(value.key)?.let { field ->
                when (field.inputType) {
                    "price" -> currencySymbol
                    else -> field.unit.orEmpty()
                }
            } ?: ""
            // The field's inputType "price" puts the currency symbol before the value. Any other
            // type puts the field's unit, or nothing, before it. Fields the suggestion does not
            // describe get no prefix.
            prefix + value.value.userReadableValue()
        }
        sendMessage(
            ChatDraftMessage(
                advertId = advertId,
                listingId = listingId,
                text = TemplateString(suggest.template).format(map).toString(),
                quickMessageType = suggest.type,
                quickMessageFieldValues = map
            )
        )
    }

    fun onQuickMessageMakeOfferResult(formattedPrice: String) {
        val suggest = suggestedMessages.find { it.type == ChatSuggest.TYPE_MAKE_OFFER }
        // The price fills the template only when the suggestion has exactly one field. Otherwise
        // the formatted price itself is sent as plain text.
        val offerFieldId = suggest?.fields?.keys?.singleOrNull()
        val draft = if (suggest != null && offerFieldId != null) {
            val params = mapOf(offerFieldId to formattedPrice)
            ChatDraftMessage(
                advertId = advertId,
                listingId = listingId,
                text = TemplateString(suggest.template).format(params).toString(),
                quickMessageType = suggest.type,
                quickMessageFieldValues = params
            )
        } else {
            ChatDraftMessage(advertId = advertId, listingId = listingId, text = formattedPrice)
        }
        sendMessage(draft)
    }

    /**
     * Shows the draft as a message being sent, then posts it; on success the draft gives way to
     * the server's copy of the message.
     */
    internal fun sendMessage(draft: ChatDraftMessage) {
        // Checked by identity, so a retry of the same draft does not add it twice.
        if (draftMessages.none { it === draft }) draftMessages += draft
        // Reset so a retried draft shows as Sending again instead of Failure.
        draft.failedToSend = false
        scrollToNewestOnDisplay = true
        showItems()
        launch {
            val result = api.chatSendMessage(
                otherUserId,
                listingId,
                eventParams,
                ChatSendMessageRequest(
                    advertId = draft.advertId,
                    listingId = draft.listingId,
                    text = draft.text,
                    quickMessageType = draft.quickMessageType,
                    quickMessageFieldValues = draft.quickMessageFieldValues,
                    imageIds = draft.imageIds,
                    stickerId = draft.stickerId,
                    audioId = draft.audioId
                )
            )
            // A success response without a message id counts as a failed send, and the draft stays
            // visible as Failure.
            result.onSuccess { response ->
                if (response.messageId != null) {
                    // The draft is dropped and loadNewMessages fetches the server's copy.
                    // Meanwhile the message briefly disappears until that fetch lands.
                    draftMessages.remove(draft)
                    if (response.isCloseAdSuggested == true) closeAdSuggested = true
                    event(SetResultChatChanged)
                    if (rateAppManager.isAppReadyForRating(1)) event(ShowRateAppDialog)
                    loadNewMessages()
                } else {
                    draft.failedToSend = true
                    response.result?.takeIf { it.isNotBlank() }?.let { showMessage(it) }
                }
            }.onError {
                draft.failedToSend = true
                it.error?.let { error -> showMessage(error) }
            }.onConnectionFailure {
                draft.failedToSend = true
                showMessage(R.string.connection_error)
            }
            showItems()
        }
    }

    fun onAction(action: Action) {
        when (action) {
            ChatAction.Refresh -> refresh()
            // Ignored before the first page has loaded and after the last page.
            ChatAction.LoadMore -> if (hasMore && messages.isNotEmpty()) loadPage(firstPage = false)
            is ChatAction.ScrollPositionChanged -> {
                // Reaching the newest message resets the unread counter the button shows.
                atNewest = action.atNewest
                if (atNewest) newMessagesCount = 0
                event(ShowScrollToNewestButton(!atNewest, newMessagesCount))
            }
            ChatAction.ScrollToNewestClick -> {
                atNewest = true
                newMessagesCount = 0
                event(ShowScrollToNewestButton(false))
                // Position 0 is the newest item in the reversed list.
                event(ScrollToPosition(0, 0, true))
            }
            ChatAction.HideSoldSuggestClick -> {
                soldSuggestHidden = true
                showItems()
            }
            ChatAction.SoldSuggestClick -> closeAdvert()
            is ChatAction.SendMessageClick -> onSendMessageClick(action.message)
            is ChatAction.KeyboardShown -> onKeyboardShown(action)
            is ChatAction.RetrySendMessageClick -> {
                // Drafts are matched by the negative id their list item was given.
                draftMessages.find { it.draftId() == action.message.id }?.let { draft ->
                    val audioFile = draft.audioFile
                    // A voice draft whose upload never produced an audio id is uploaded again.
                    // Every other draft is simply resent.
                    if (draft.audioId == null && audioFile != null) {
                        launch { uploadRecordedAudio(File(audioFile), null, draft) }
                    } else {
                        sendMessage(draft)
                    }
                }
            }
            is ChatAction.DeleteMessageClick -> deleteMessage(action.message)
            is ChatAction.DeleteDraftMessageClick -> {
                draftMessages.removeAll { it.draftId() == action.message.id }
                showItems()
            }
            is ChatAction.StickerClick -> sendMessage(
                ChatDraftMessage(advertId, listingId, stickerId = action.sticker.stickerId)
            )
            // Toggles between the sticker panel and the keyboard. From NONE it opens the sticker
            // panel.
            ChatAction.StickerMenuClick -> setKeyboardMode(
                if (keyboardMode == ChatKeyboardMode.STICKER) ChatKeyboardMode.KEYBOARD else ChatKeyboardMode.STICKER
            )
            is ChatAction.SuggestClick -> onSuggestClick(action.item.suggest)
            is ChatAction.CopyTextClick -> action.message.text?.let {
                event(CopyText(it.fromHtml().toString()))
            }
            is ChatAction.AudioRecordingFinished -> {
                val draft = ChatDraftMessage(
                    advertId = advertId,
                    listingId = listingId,
                    audioFile = action.file.absolutePath,
                    audioDuration = action.time
                )
                draftMessages += draft
                scrollToNewestOnDisplay = true
                showItems()
                launch { uploadRecordedAudio(action.file, action.mediaType, draft) }
            }
            ChatAction.AttachImageClick -> event(OpenImagePicker)
            is ChatAction.DraftImageClick -> event(
                ShowGalleryFragment(draftImages.map { it.path }, action.position.coerceAtLeast(0))
            )
            is ChatAction.MessageImageClick -> event(ShowGalleryFragment(action.images, 0))
            is ChatAction.DeleteImageClick -> removeDraftImage(action.item.path)
            ChatAction.CallClick -> event(
                AdvertViewModel.ShowContactSellerDialog(
                    phones = userPhones,
                    isJob = false,
                    userAvatarUrl = otherUserAvatarUrl,
                    userName = otherUserName.orEmpty(),
                    userRegistered = "",
                    lastSeen = lastSeen.orEmpty(),
                    ads = advertCount
                )
            )
            // Delete and spam actions need an existing room, so a chat without a room id offers
            // only the seller and report items.
            ChatAction.ToolbarMoreClick -> {
                val items = mutableListOf(ChatToolbarItem.ShowSellerAds)
                if (roomId > 0) {
                    items += ChatToolbarItem.DeleteChat
                    items += if (roomStatus == ROOM_STATUS_SPAM) ChatToolbarItem.RestoreFromSpam else ChatToolbarItem.MoveToSpam
                }
                items += ChatToolbarItem.HideSellerAds
                items += ChatToolbarItem.ReportAbuse
                event(ShowMoreActionsPopup(items, otherUserName, otherUserAvatarUrl))
            }
            // Fires once after the list is shown, then the flag stays off until the next send or
            // refresh sets it.
            ChatAction.ItemListDisplayed -> if (scrollToNewestOnDisplay) {
                scrollToNewestOnDisplay = false
                event(ScrollToPosition(0, 0, false))
            }
            ChatAction.ReportAbuseHideSellerClick -> hideSeller(hideContent = false)
            ChatAction.ReportAbuseBlockSellerClick -> hideSeller(hideContent = true)
            is ChatAction.ReportAbuseSendClick -> reportAbuse(action.abuseType, action.message, action.reportAdvertOnly)
            ChatAction.ReportSellerClick -> onReportSellerClick()
            ChatAction.ToolbarUserAdsClick -> event(OpenSellerFragment(otherUserId))
            ChatAction.ToolbarAdvertClick -> if (advertId > 0) event(OpenAdvertFragment(advertId, otherUserName))
            ChatAction.DeleteChatRoomConfirmClick -> changeRoomStatus("deleted") {
                event(SetResultChatChanged)
                event(ShowChatRoomDeleted)
            }
            is ChatAction.ContactPhoneSelected -> event(SellerViewModel.OpenCallApp(action.phone))
            ChatAction.RequestRecordAudioPermission -> event(RequestRecordAudioPermission)
            is ChatAction.PlayAudioClick -> {
                // A local recording file is preferred over the remote URL. Without either, the tap
                // does nothing.
                val url = action.item.message.audioFile ?: action.item.message.audioUrl ?: return
                val duration = durations[url] ?: action.item.duration
                if (action.item.message == currentAudioMessage) {
                    event(PlayPauseCurrentAudio(duration))
                } else {
                    currentAudioMessage = action.item.message
                    event(PlayNewAudio(url, duration, null))
                }
            }
            ChatAction.AudioFinishedPlaying -> currentAudioMessage = null
            is ChatAction.AudioWaveformSeekProgress -> {
                val url = action.item.message.audioFile ?: action.item.message.audioUrl ?: return
                // Each new seek cancels the job started by the previous one.
                seekJob?.cancel()
                seekJob = launch { playAudioAfterDelay(action, url) }
            }
            is ChatAction.MessageLinkClick -> event(AdvertsViewModel.OpenDeeplink(action.link, DeepLinkSource.CHAT_MESSAGE))
            ChatAction.ConfirmMarkAsSpamClick -> launch {
                showLoading(Loading.BLOCKING)
                val result = api.markChatUserAsSpam(otherUserId)
                showLoading(Loading.NONE)
                handleErrors(result).onSuccess {
                    if (it.isSuccess) {
                        // The status is updated locally, so the next menu offers restoring from
                        // spam instead of moving to it.
                        roomStatus = ROOM_STATUS_SPAM
                        event(SetResultChatChanged)
                        event(ShowChatRoomMovedToSpam)
                    } else {
                        showMessage(R.string.bad_request)
                    }
                }
            }
            ChatAction.RestoreFromSpamClick -> launch {
                showLoading(Loading.BLOCKING)
                val result = api.markChatUserAsNotSpam(otherUserId)
                showLoading(Loading.NONE)
                handleErrors(result).onSuccess {
                    if (it.isSuccess) {
                        roomStatus = "active"
                        event(SetResultChatChanged)
                        showMessage(R.string.chat_from_spam)
                    } else {
                        showMessage(R.string.bad_request)
                    }
                }
            }
            ChatAction.ChatBackgroundClick -> setKeyboardMode(ChatKeyboardMode.NONE)
        }
    }

    private fun onSendMessageClick(text: String?) {
        val images = draftImages
        // Blank text with no images sends nothing.
        if (text.isNullOrBlank() && images.isEmpty()) return
        // Nothing is cleared here, so the text and images stay for a later try.
        if (images.any { it.remoteImageId == null }) {
            // an image is still uploading
            showMessage(R.string.wait_for_upload)
            return
        }
        // Draft images are cleared before sending, so they do not stay attached to the next
        // message.
        draftImages = emptyList()
        sendMessage(
            ChatDraftMessage(
                advertId = advertId,
                listingId = listingId,
                text = text?.takeIf { it.isNotBlank() },
                imageIds = images.mapNotNull { it.remoteImageId }.takeIf { it.isNotEmpty() },
                imagesFiles = images.map { it.path }.takeIf { it.isNotEmpty() },
            )
        )
    }

    private fun onKeyboardShown(action: ChatAction.KeyboardShown) {
        // Heights at or below the minimum are ignored entirely. The last valid height is kept, and
        // the sticker panel is sized with it.
        if (action.shown && action.height > action.minKeyboardHeight) {
            keyboardHeight = action.height
            if (keyboardMode != ChatKeyboardMode.KEYBOARD) {
                keyboardMode = ChatKeyboardMode.KEYBOARD
                event(ShowKeyboardMode(keyboardMode, keyboardHeight))
            }
        } else if (!action.shown && keyboardMode == ChatKeyboardMode.KEYBOARD) {
            // A hidden keyboard resets the mode only in KEYBOARD mode, so an open sticker panel
            // stays open when the keyboard goes away.
            setKeyboardMode(ChatKeyboardMode.NONE)
        }
    }

    private fun setKeyboardMode(mode: ChatKeyboardMode) {
        keyboardMode = mode
        event(ShowKeyboardMode(mode, keyboardHeight))
    }

    private fun onSuggestClick(suggest: ChatSuggest) {
        when {
            // For example, a formatted price "12,500" keeps the digits 12500, giving a range of
            // 6250 to 18750. Prices of 20 or less, or text with no digits, give null for all three
            // values.
            suggest.type == ChatSuggest.TYPE_MAKE_OFFER -> {
                // Without a price range from the server, offers span 50%..150% of the price
                val price = advertInfo?.priceFormatted?.filter { it.isDigit() }?.toLongOrNull()?.takeIf { it > 20 }
                event(
                    AdvertViewModel.ShowMakeOfferDialog(
                        price,
                        price?.times(0.5)?.toLong(),
                        price?.times(1.5)?.toLong()
                    )
                )
            }
            // Suggestions with fields open a form first. The others are sent right away, using the
            // template or, failing that, the label.
            !suggest.fields.isNullOrEmpty() -> event(ShowQuickMessageFieldsForm(suggest))
            else -> sendMessage(
                ChatDraftMessage(
                    advertId = advertId,
                    listingId = listingId,
                    text = suggest.template ?: suggest.label,
                    quickMessageType = suggest.type
                )
            )
        }
    }

    private fun deleteMessage(message: ChatMessageResponse) {
        launch {
            showLoading(Loading.BLOCKING)
            val result = api.chatDeleteMessage(message.id)
            showLoading(Loading.NONE)
            handleErrors(result).onSuccess {
                if (it.isSuccess) {
                    // The message is removed locally by id instead of reloading the feed.
                    messages = messages.filter { m -> m.id != message.id }
                    event(SetResultChatChanged)
                    showItems()
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    private fun closeAdvert() {
        launch {
            showLoading(Loading.BLOCKING)
            val result = api.advertClose(advertId)
            showLoading(Loading.NONE)
            handleErrors(result).onSuccess {
                if (it.isSuccess) {
                    // Marks the advert closed locally, which hides the sold suggestion on the next
                    // rebuild.
                    advertInfo?.closed = true
                    closeAdSuggested = false
                    showItems()
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    private fun hideSeller(hideContent: Boolean) {
        launch {
            showLoading(Loading.BLOCKING)
            val result = api.hideSeller(HideUserContentRequest(otherUserId, hideContent))
            showLoading(Loading.NONE)
            handleErrors(result).onSuccess {
                if (it.isSuccess) {
                    event(SetResultChatChanged)
                    event(ShowUserContentHidden)
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    private fun onReportSellerClick() {
        // The abuse types are fetched only for the first report. After that, the sent dialog is
        // shown directly.
        if (sellerReported) {
            event(AdvertViewModel.ShowSellerReportSentDialog)
            return
        }
        launch {
            showLoading(Loading.BLOCKING)
            val result = api.sellerAbuseTypes()
            showLoading(Loading.NONE)
            handleErrors(result).onSuccess { response ->
                val items = response.abuseTypes.orEmpty()
                // An empty list of abuse types is shown as a bad request, not as an empty dialog.
                if (items.isEmpty()) {
                    showMessage(R.string.bad_request)
                } else {
                    event(ShowReportAbuseTypesDialog(items, advertInfo?.title))
                }
            }
        }
    }

    private fun reportAbuse(abuseType: AbuseTypesResponse.AbuseType, message: String, reportAdvertOnly: Boolean) {
        launch {
            showLoading(Loading.BLOCKING)
            // Reports either the advert alone or the seller. Only a seller report sets
            // sellerReported.
            if (reportAdvertOnly) {
                val result = api.reportAdvert(advertId, cpcCampaignParams, ReportAdvertRequest(abuseType.db, message))
                showLoading(Loading.NONE)
                handleErrors(result).onSuccess { response ->
                    if (response.isSuccess) {
                        event(AdvertViewModel.ShowSellerReportSentDialog)
                    } else {
                        // The error text comes from the response message, then the first error
                        // text, then the generic bad request string.
                        showMessage(response.message?.takeIf { it.isNotEmpty() }
                            ?: response.error?.text?.firstOrNull()?.takeIf { it.isNotEmpty() }
                            ?: return@onSuccess showMessage(R.string.bad_request))
                    }
                }
            } else {
                val result = api.reportSeller(ReportSellerRequest(otherUserId, abuseType.db, message))
                showLoading(Loading.NONE)
                handleErrors(result).onSuccess { response ->
                    if (response.isSuccess) {
                        sellerReported = true
                        event(AdvertViewModel.ShowSellerReportSentDialog)
                    } else {
                        showMessage(response.message?.takeIf { it.isNotEmpty() }
                            ?: response.errors?.text?.takeIf { it.isNotEmpty() }
                            ?: return@onSuccess showMessage(R.string.bad_request))
                    }
                }
            }
        }
    }

    private fun changeRoomStatus(status: String, onDone: () -> Unit) {
        // Does nothing when the chat has no room yet.
        if (roomId <= 0) return
        launch {
            showLoading(Loading.BLOCKING)
            val result = api.changeRoomsStatus(ChangeRoomsStatusRequest(status, listOf(roomId)))
            showLoading(Loading.NONE)
            handleErrors(result).onSuccess {
                if (it.isSuccess) onDone() else showMessage(R.string.bad_request)
            }
        }
    }

    /** Drafts stand in the list under negative ids, so a message action can find its draft. */
    private fun ChatDraftMessage.draftId(): Long = -time

    /**
     * Builds a temporary message from a draft. It is shown until the server's copy replaces it,
     * with local image paths and the local audio file in place of remote ones.
     */
    private fun ChatDraftMessage.toMessage(): ChatMessageResponse =
        ChatMessageResponse(
            id = draftId(),
            fromUserId = myUserId,
            toUserId = otherUserId,
            dateRaw = time,
            text = text,
            images = imagesFiles,
            stickerId = stickerId,
        ).also {
            it.audioFile = audioFile
            it.audioDuration = audioDuration
        }

    private fun ChatMessageResponse.toItem(timeZone: TimeZone, status: MessageStatus?): ChatItem.ChronologicalItem {
        val my = fromUserId == myUserId
        // The other user's messages always count as Seen. The current user's are Seen only when
        // the server status is "seen". Drafts pass their own status.
        val messageStatus = status ?: when {
            !my -> MessageStatus.Seen
            this.status == "seen" -> MessageStatus.Seen
            else -> MessageStatus.Sent
        }
        val audio = audioFile ?: audioUrl
        // The first match picks the item type: sticker, then audio, then images with blank text.
        // Anything else becomes a text message.
        return when {
            !stickerId.isNullOrEmpty() -> ChatItem.StickerMessage(this, timeZone, my, messageStatus)
            audio != null -> ChatItem.AudioMessage(
                this, durations[audio] ?: audioDuration ?: 0L, timeZone, my, messageStatus
            ).also { it.waveForm = audioWaveForms[audio] }
            text.isNullOrBlank() && !images.isNullOrEmpty() ->
                ChatItem.ImagesOnlyMessage(this, timeZone, my, messageStatus)
            else -> ChatItem.TextMessage(this, timeZone, my, messageStatus)
        }
    }

    internal fun showItems() {
        // Runs on a background dispatcher and publishes only through _uiState.update. The whole
        // list is rebuilt on every call.
        launch(Dispatchers.Default) {
            val timeZone = TimeZone.getDefault()
            val chronological = mutableListOf<ChatItem.ChronologicalItem>()
            chronological += messages.map { it.toItem(timeZone, null) }
            // The drafts are copied before mapping, so a draft added during the rebuild does not
            // change the list being read.
            chronological += draftMessages.toList().map {
                it.toMessage().toItem(timeZone, if (it.failedToSend) MessageStatus.Failure else MessageStatus.Sending)
            }
            chronological += showContacts.map { ChatItem.ViewedPhone(it) }
            chronological += alerts.map { ChatItem.Alert(it) }

            // The owner comes from advertInfo, then from the owner id argument. If neither is
            // known, the advert counts as not the user's own.
            val advertIsMine = advertInfo?.userId?.let { it == myUserId }
                ?: advertOwnerId?.let { it == myUserId } ?: false
            // The buyer alert is added only once every page is loaded, so the oldest end of the
            // history is reached.
            if (!hasMore && advertIsMine && messages.isNotEmpty()) {
                chronological += ChatItem.BuyerAlert(-1)
            }
            if (!advertIsMine && userPhones.isNotEmpty() &&
                userResponseTime?.colorState == ChatFeedResponse.RESPONSE_TIME_SLOW
            ) {
                // Its time is one past the newest item, so it sorts to position 0, at the bottom
                // of the reversed list.
                chronological += ChatItem.SellerSlowInReplyAlert((chronological.maxOfOrNull { it.time } ?: 0L) + 1)
            }

            // newest first: the list is laid out reversed, so position 0 is at the bottom
            val sorted = chronological.sortedWith(
                compareByDescending<ChatItem.ChronologicalItem> { it.time }.thenByDescending { it.id }
            )
            val items = mutableListOf<Item>()
            val calendar = Calendar.getInstance(timeZone)
            // Returns local midnight of the given time in the device time zone, so items with
            // equal values fall on the same day.
            fun dayOf(time: Long): Long {
                calendar.timeInMillis = time
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                return calendar.timeInMillis
            }
            // Each date row follows the oldest item of its day, so in the reversed layout it
            // appears above that day. For example, 10:00 and 09:00 today, then 23:00 yesterday,
            // give the 10:00 item, the 09:00 item, today's date row, the 23:00 item, and
            // yesterday's date row. Items with no positive time get no date row.
            sorted.forEachIndexed { index, item ->
                items += item
                val older = sorted.getOrNull(index + 1)
                if (item.time > 0 && (older == null || older.time <= 0 || dayOf(older.time) != dayOf(item.time))) {
                    items += ChatItem.Date(dayOf(item.time), timeZone)
                }
            }
            // group runs of messages from one sender within one day: on screen the oldest is First
            items.forEachIndexed { index, item ->
                if (item is ChatItem.GroupedMessageItem) {
                    // Date rows and other kinds of item sit between messages and break a run, so
                    // groups never span two days.
                    val newer = items.getOrNull(index - 1)
                    val older = items.getOrNull(index + 1)
                    val joinsNewer = newer is ChatItem.GroupedMessageItem && newer.message.fromUserId == item.message.fromUserId
                    val joinsOlder = older is ChatItem.GroupedMessageItem && older.message.fromUserId == item.message.fromUserId
                    // Positions follow on-screen order, not list order. An item that joins only
                    // the older neighbour sits at the bottom of its run.
                    item.position = when {
                        joinsNewer && joinsOlder -> GroupPosition.Middle
                        joinsNewer -> GroupPosition.First
                        joinsOlder -> GroupPosition.Last
                        else -> GroupPosition.Single
                    }
                }
            }

            val advert = advertInfo
            // Takes the current unread count once per rebuild to decide whether the toolbar shows
            // the unread mark.
            val unread = ProfileManager.instance.unreadMessagesCountFlow.first()
            // copy keeps any UiState field not listed here.
            _uiState.update {
                it.copy(
                    items = items,
                    suggests = suggestedMessages.map { s -> ChatItem.SuggestItem(s) },
                    draftImages = draftImages,
                    userName = otherUserName,
                    userAvatarUrl = otherUserAvatarUrl,
                    userLastSeen = lastSeen,
                    userResponseTime = userResponseTime,
                    userPhone = userPhones,
                    userStatus = otherUserStatus,
                    advert = advert,
                    showSoldSuggest = advertIsMine && !soldSuggestHidden && advert?.closed != true &&
                        (closeAdSuggested || advert?.suggestClose == true),
                    toolbarUnreadNotification = unread > 0,
                )
            }
        }
    }

    /**
     * Everything the screen draws, replaced as a whole by each showItems run.
     */
    data class UiState(
        val items: List<Item> = emptyList(),
        val suggests: List<ChatItem.SuggestItem> = emptyList(),
        val draftImages: List<ChatItem.DraftImageItem> = emptyList(),
        val userName: String? = null,
        val userAvatarUrl: String? = null,
        val userLastSeen: String? = null,
        val userResponseTime: ChatFeedResponse.UserTimeResponse? = null,
        val userPhone: List<String> = emptyList(),
        val userStatus: String? = null,
        val advert: ChatFeedResponse.ChatAdvertInfo? = null,
        val showSoldSuggest: Boolean = false,
        val toolbarUnreadNotification: Boolean = false,
    )

    data class OpenAdvertFragment(val advertId: Long, val otherUserName: String?) : Event
    data object OpenImagePicker : Event
    class ShowGalleryFragment(val images: List<String>?, val position: Int) : Event
    class ShowQuickMessageFieldsForm(val suggest: ChatSuggest) : Event
    data class CopyText(val text: String) : Event
    data object RequestRecordAudioPermission : Event
    data class OpenSellerFragment(val userId: Int) : Event
    data object ShowChatRoomDeleted : Event
    data object ShowChatRoomMovedToSpam : Event
    data object ShowUserContentHidden : Event
    class ShowReportAbuseTypesDialog(
        val abuseTypes: List<AbuseTypesResponse.AbuseType>,
        val advertTitle: String?
    ) : Event
    data object SetResultChatChanged : Event
    data object ShowMicPermissionDialog : Event
    data class PlayPauseCurrentAudio(val duration: Long?) : Event
    data class PlayAudioAtPosition(val url: String, val progress: Float, val duration: Long?) : Event
    data class PlayNewAudio(val url: String, val duration: Long?, val seekProgress: Float?) : Event
    data class PrefillChatMessage(val message: String) : Event
    data class ShowKeyboardMode(val mode: ChatKeyboardMode, val keyboardHeight: Int?) : Event
    /**
     * A null countNew carries no count, as when the button is being hidden.
     */
    data class ShowScrollToNewestButton(val show: Boolean, val countNew: Int? = null) : Event
    class ShowMoreActionsPopup(
        val items: List<ChatToolbarItem>,
        val userName: String?,
        val userAvatarUrl: String?
    ) : Event
}
