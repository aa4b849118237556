/*
 * Drives the chat list screen: it pages chat rooms from the API for the selected tab, reloads the
 * first page when the chat web socket reports room changes, runs a debounced search with its own
 * paging, and changes a room's status. Every path ends in showItems, which builds the adapter
 * items on a background dispatcher from the mutable fields and pushes them into the UiState flow
 * exposed as LiveData. onShow starts collecting socket messages and restores either the search or
 * the list state, and onHide stops collecting. List loads, socket refreshes and searches all share
 * loadChatsJob, so starting one cancels the previous one, while the base class loading flag blocks
 * overlapping loads.
 */
package ng.jiji.app.ui.chats

import android.os.Build

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import ng.jiji.analytics.events.IEventsManager
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.ChangeRoomsStatusRequest
import ng.jiji.app.api.model.response.BaseResponse
import ng.jiji.app.api.model.response.ChatsResponse
import ng.jiji.app.api.model.response.SearchChatsResponse
import ng.jiji.app.client.ChatWebSocketClient
import ng.jiji.app.client.ChatWebSocketMessage
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.config.Flags
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.fcm.NotificationChannels
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.ContextUtilsProvider
import ng.jiji.app.provider.fixApiHost
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.LoadingItem
import ng.jiji.app.ui.chat.ChatViewModel

@HiltViewModel
class ChatsViewModel @Inject constructor(
    private val api: JijiApi,
    private val appPreferences: AppPreferences,
    private val userPreferences: UserPreferences,
    private val contextUtilsProvider: ContextUtilsProvider,
    private val eventsManager: IEventsManager,
    private val profileManager: ProfileManager,
    private val webSocketClient: ChatWebSocketClient
) : BaseViewModel() {

    companion object {
        /**
         * Trimmed queries shorter than this never reach the API: empty text leaves search mode,
         * and one or two characters show an empty result list with no message.
         */
        const val MIN_QUERY_LENGTH = 3
        /**
         * Debounce in milliseconds for typed text; each new search cancels loadChatsJob while it
         * is still in delay, so only the last keystroke within 700 ms sends a request.
         */
        const val SEARCH_DELAY = 700L

        /**
         * The empty sort means the All tab; loadChats and onChatsUpdated turn it into null before
         * calling api.chats.
         */
        const val SORT_ALL = ""
        const val SORT_UNREAD = "unread"
        const val SORT_SPAM = "spam"

        /**
         * Values sent in ChangeRoomsStatusRequest; profileMessagesRoomStatus also switches on them
         * to decide which rows to drop locally.
         */
        const val ROOM_STATUS_ACTIVE = "active"
        const val ROOM_STATUS_DELETED = "deleted"
        const val ROOM_STATUS_SPAM = "spam"
    }

    /**
     * Single screen state; showItems writes it from Dispatchers.Default through update, which
     * keeps fields it does not set, such as sort.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * Shared by loadChats, onChatsUpdated, search and loadMoreSearchResults, so any of them
     * cancels whichever is running.
     */
    private var loadChatsJob: Job? = null
    /**
     * Lives from onShow until onHide or onCleared; cancelling it first in onShow keeps repeated
     * onShow calls from stacking collectors.
     */
    private var socketListenerJob: Job? = null

    /**
     * Set only to 0 when a socket refresh replaces the list while the user is scrolled down;
     * onItemListDisplayed checks only that it is non-null and always scrolls to position 0.
     */
    private var scrollToPositionOnDisplay: Int? = null
    /**
     * -1 means nothing to restore; setFirstVisiblePosition stores a position and onShow uses it
     * once, then resets it.
     */
    private var firstVisiblePosition: Int = -1
    private var firstVisiblePositionExtraOffset = 0
    /**
     * Decides how onChatsUpdated applies a fresh first page: replace the list when true, merge or
     * leave it when false.
     */
    private var isAtTop = true

    /**
     * Pages are appended here; the id of the last message of the last chat that has one is the
     * cursor for the next page.
     */
    private var chats: List<ChatsResponse.Chat> = emptyList()
    private var hasMore = true
    private var unreadCount = 0

    private var searchText: String? = null
    /**
     * Switches showItems between searchResults and chats and hides the tabs.
     */
    private var isSearchMode = false
    private var searchResults: List<ChatsResponse.Chat> = emptyList()
    /**
     * Null means no further search page; loadMoreSearchResults returns at once then.
     */
    private var searchNextUrl: String? = null

    private var showAllowNotifications = false

    /**
     * Offers the notifications banner when the important channel is off and it was last dismissed
     * over 30 days ago; with no stored time the default 0 makes the gap the whole current time, so
     * the banner is shown.
     */
    init {
        if (!contextUtilsProvider.areNotificationsEnabled(NotificationChannels.Channel.IMPORTANT_SOUND)) {
            val dismissSince =
                System.currentTimeMillis() - appPreferences.restoreLong("push_disabled_alert_dismiss_time", 0L)
            showAllowNotifications = dismissSince > TimeUnit.DAYS.toMillis(30)
            if (showAllowNotifications) {
                trackPushDisabledEvent("show")
            }
        }
    }

    /**
     * Collects socket messages on the IO dispatcher while the screen is shown, then restores the
     * state kept across hide and show without reloading when data already exists.
     */
    override fun onShow() {
        super.onShow()

        socketListenerJob?.cancel()
        socketListenerJob = launch(Dispatchers.IO) {
            webSocketClient.messages.collect { message ->
                onSocketMessage(message)
            }
        }
        webSocketClient.activeChatRooms = true
        webSocketClient.connectIfNeeded()

        checkShowAllowNotifications()

        // In search mode with blank text it drops out of search mode, which loads chats if the
        // list is empty.
        if (isSearchMode) {
            if (!searchText.isNullOrBlank()) {
                event(ShowSearchQuery(searchText))
                if (searchResults.isEmpty()) {
                    search(searchText.orEmpty(), 0)
                } else {
                    showItems()
                }
            } else {
                setSearchMode(false)
            }
        } else {
            if (chats.isEmpty()) {
                loadChats()
            } else {
                showItems()
                if (firstVisiblePosition != -1) {
                    // Recomputed from the saved position so the next socket refresh picks the
                    // right strategy.
                    isAtTop = firstVisiblePosition == 0
                    event(ScrollToPosition(firstVisiblePosition, firstVisiblePositionExtraOffset, false))
                    firstVisiblePosition = -1
                }
            }
        }
    }

    fun onHide() {
        socketListenerJob?.cancel()
        socketListenerJob = null

        webSocketClient.activeChatRooms = false
    }

    /**
     * Loads one page of chats for the current tab. With an empty list the cursor is null and the
     * first page loads behind a blocking loader; otherwise the footer loader shows, e.g. chats
     * whose last messages are 90 and 75 request the page after message 75.
     */
    private fun loadChats() {
        // Blocks parallel page loads; onSortClick resets loading to NONE before calling so a
        // cancelled load cannot keep it set.
        if (loading != Loading.NONE) return

        loadChatsJob = launch {
            showLoading(if (chats.isEmpty()) Loading.BLOCKING else Loading.LIST, BaseViewModel.Error.NONE)

            val sort = _uiState.value.sort.ifEmpty { null }
            val lastMessageId = chats.lastOrNull { it.lastMessage != null }?.lastMessage?.id?.toString()

            val result = api.chats(
                sort,
                lastMessageId,
                profileManager.isAdult().takeIf { Flags.isActive("app_19549") }
            )
            showLoading(Loading.NONE)

            handleSuccess<ChatsResponse>(result.handleErrors()) { response ->
                unreadCount = response.chatsUnread
                hasMore = response.hasMore
                chats += response.chats

                isSearchMode = false
                // Only the first page of the All tab records the highest last message id as last
                // seen, which onChatsUpdated later compares against; chats without a last message
                // count as 0, e.g. ids 12, 40 and none store 40.
                if (sort.isNullOrEmpty() && lastMessageId == null) {
                    val lastSeenMessageId = response.chats.mapNotNull {
                        it.lastMessage?.id ?: 0L
                    }.maxOrNull() ?: 0L
                    userPreferences.storeLong("last_seen_message_id", lastSeenMessageId)
                }
                showItems()

                profileManager.setUnreadMessagesCount(response.totalUnreadCount)
            }
        }
    }

    /**
     * Reloads the first page after socket events. Each call cancels the pending one, so several
     * events within 200 ms cause one request. It does not set loading and returns while a page
     * load is running.
     */
    fun onChatsUpdated() {
        if (loading != Loading.NONE) return

        loadChatsJob?.cancel()
        loadChatsJob = launch {
            delay(200)
            val sort = _uiState.value.sort.ifEmpty { null }

            // The profile id and the previous last-seen id are read before the request because the
            // block below stores a new last-seen id before counting new messages.
            val profileId = ProfileManager.getInstance().userId
            val lastSeenMessageId = userPreferences.restoreLong("last_seen_message_id")

            val result = api.chats(
                sort,
                null,
                profileManager.isAdult().takeIf { Flags.isActive("app_19549") }
            )
            // Unlike loadChats, the result skips handleErrors; on any non-success result the block
            // simply does not run.
            handleSuccess<ChatsResponse>(result) { response ->
                if (_uiState.value.sort.ifEmpty { null } != sort) return@launch

                isSearchMode = false

                if (sort.isNullOrEmpty()) {
                    val lastSeenMessageId = response.chats.mapNotNull {
                        it.lastMessage?.id ?: 0L
                    }.maxOrNull() ?: 0L
                    userPreferences.storeLong("last_seen_message_id", lastSeenMessageId)
                }

                unreadCount = response.chatsUnread
                profileManager.setUnreadMessagesCount(response.totalUnreadCount)

                // At the top the list is replaced. When scrolled down it changes only if the first
                // returned chat is new, and otherwise only the counters are updated.
                if (isAtTop) {
                    hasMore = response.hasMore
                    chats = response.chats
                    showItems()
                } else if (response.chats.firstOrNull()?.new == true) {
                    // Some returned chats are not new, so the page overlaps the known list and is
                    // merged: response rooms 5, 7, 9 over old 3, 7, 9, 11 give 5, 7, 9, 3, 11. If
                    // all are new, the list is replaced and a scroll to top waits for
                    // onItemListDisplayed.
                    if (response.chats.any { !it.new }) {
                        val ids = response.chats.map { it.roomId }.toSet()
                        chats = response.chats + chats.filter { it.roomId !in ids }

                        // Counts new chats whose last message is from someone else and newer than
                        // the previous last seen id; with last seen 40, messages 45 and 38 from
                        // others count 1.
                        val newMessagesCount =
                            response.chats.count {
                                it.new &&
                                        it.lastMessage?.let { message ->
                                            message.senderId != profileId &&
                                                    message.id > lastSeenMessageId
                                        } ?: false
                            }
                        if (newMessagesCount > 0) {
                            event(ChatViewModel.ShowScrollToNewestButton(true, newMessagesCount))
                        }
                    } else {
                        hasMore = response.hasMore
                        chats = response.chats
                        scrollToPositionOnDisplay = 0
                    }
                    showItems()
                }
            }
        }
    }

    private fun onSocketMessage(message: ChatWebSocketMessage) {
        // At most one refresh per socket message: the break stops scanning once a room_update or
        // room_messages entry is found.
        for (data in message.data) {
            when (data.type) {
                "room_update", "room_messages" -> {
                    onChatsUpdated()
                    break
                }
            }
        }
    }

    /**
     * Called after the adapter shows a list; consumes the scroll request left by onChatsUpdated.
     */
    fun onItemListDisplayed() {
        scrollToPositionOnDisplay?.let {
            event(ScrollToPosition(0, 0, false))
            scrollToPositionOnDisplay = null
        }
    }

    /**
     * Builds the adapter list on Dispatchers.Default. The sort is read before launching; the
     * notification banner appears only on the All tab outside search with a non-empty list, and a
     * LoadingItem footer appears when more pages exist.
     */
    private fun showItems() {
        val sort = _uiState.value.sort
        launch(Dispatchers.Default) {
            val items = mutableListOf<Item>()
            if (!isSearchMode &&
                showAllowNotifications &&
                chats.isNotEmpty() &&
                sort == SORT_ALL
            ) {
                items += ChatsItem.AllowNotifications()
            }

            var emptyResId = 0
            if (isSearchMode) {
                items += searchResults.map { chat ->
                    ChatsItem.Chat(chat, sort, searchText)
                }
                // A short query gets neither an empty message nor a footer.
                if (searchText == null || searchText.orEmpty().length < MIN_QUERY_LENGTH) {
                    // query too short
                } else if (searchResults.isEmpty() && loading == Loading.NONE) {
                    emptyResId = R.string.chats_search_no_results
                } else if (searchResults.isNotEmpty() && searchNextUrl != null) {
                    items += LoadingItem()
                }
            } else {
                items += chats.map { chat ->
                    ChatsItem.Chat(chat, sort, null)
                }
                if (chats.isEmpty() && loading == Loading.NONE) {
                    // An unknown sort gives 0, which means no empty message.
                    emptyResId = when (sort) {
                        SORT_ALL -> R.string.chats_empty_all
                        SORT_UNREAD -> R.string.chats_empty_unread
                        SORT_SPAM -> R.string.chats_empty_spam
                        else -> 0
                    }
                } else if (chats.isNotEmpty() && hasMore) {
                    items += LoadingItem()
                }
            }
            _uiState.update { uiState ->
                uiState.copy(
                    items = items,
                    showTabs = !isSearchMode,
                    unreadCount = unreadCount,
                    emptyResId = emptyResId
                )
            }
        }
    }

    /**
     * Reloads from scratch. In search mode it clears searchText first so search does not return
     * early on the unchanged text, and it searches with no delay.
     */
    fun onRefresh() {
        if (loading != Loading.NONE) return

        hasMore = true
        loadChatsJob?.cancel()
        loading = Loading.NONE
        _uiState.update {
            it.copy(items = emptyList(), emptyResId = 0)
        }
        val searchQuery = searchText
        if (isSearchMode && !searchQuery.isNullOrBlank()) {
            searchResults = emptyList()
            searchNextUrl = null
            searchText = null
            search(searchQuery, 0)
        } else {
            isSearchMode = false
            chats = emptyList()
            hasMore = true
            loadChats()
        }
    }

    /**
     * A tab change clears the list and forces a fresh first page; clicking the current tab does
     * nothing.
     */
    fun onSortClick(sort: String) {
        if (sort != _uiState.value.sort) {
            hasMore = true
            chats = emptyList()
            _uiState.update {
                it.copy(items = emptyList(), sort = sort, emptyResId = 0)
            }
            loadChatsJob?.cancel()
            loading = Loading.NONE
            loadChats()
        }
    }

    /**
     * Runs on each onShow: once the user has enabled notifications, the banner is hidden and the
     * time stored so init will not offer it again within 30 days.
     */
    private fun checkShowAllowNotifications() {
        if (showAllowNotifications &&
            contextUtilsProvider.areNotificationsEnabled(NotificationChannels.Channel.IMPORTANT_SOUND)
        ) {
            trackPushDisabledEvent("enable_push")
            showAllowNotifications = false
            appPreferences.storeLong(
                "push_disabled_alert_dismiss_time",
                System.currentTimeMillis()
            )
            showItems()
        }
    }

    /**
     * The stored time keeps init from showing the banner again for 30 days.
     */
    fun onCloseAllowNotificationsClick() {
        showAllowNotifications = false
        showItems()

        trackPushDisabledEvent("close")

        appPreferences.storeLong(
            "push_disabled_alert_dismiss_time",
            System.currentTimeMillis()
        )
    }

    fun onAllowNotificationsClick() {
        trackPushDisabledEvent("open_settings")
        event(ShowNotificationsSettings)
    }

    /**
     * Search pages follow searchNextUrl; list pages load only while the last response reported
     * hasMore.
     */
    fun onLoadMore() {
        if (isSearchMode) {
            loadMoreSearchResults()
        } else {
            if (hasMore) {
                loadChats()
            }
        }
    }

    /**
     * Looks the room up in chats, then in searchResults. A chat counts as unread when flagged new
     * or when the other user's last message is not seen; it is marked read in both lists and
     * unreadCount drops by one, never below 0. No showItems call follows, so the change appears on
     * the next rebuild.
     */
    fun onChatClick(roomId: Long) {
        val chat = chats.find { it.roomId == roomId }
            ?: searchResults.find { it.roomId == roomId } ?: return

        if (chat.blocked) {
            showMessage(R.string.chats_blocked)
            return
        }

        if (chat.new ||
            chat.lastMessage?.let {
                it.senderId == chat.userId && it.status != "seen"
            } == true
        ) {
            unreadCount = max(0, unreadCount - 1)
            chats = chats.map {
                if (it.roomId == roomId) {
                    it.copy(
                        new = false,
                        unreadCount = 0,
                        lastMessage = it.lastMessage?.copy(
                            status = "seen"
                        )
                    )
                } else {
                    it
                }
            }
            searchResults = searchResults.map {
                if (it.roomId == roomId) {
                    it.copy(
                        new = false,
                        unreadCount = 0,
                        lastMessage = it.lastMessage?.copy(
                            status = "seen"
                        )
                    )
                } else {
                    it
                }
            }
        }

        event(OpenChatRoomFragment(chat))
    }

    fun onDeleteChatConfirm(roomId: Long) {
        profileMessagesRoomStatus(
            roomId,
            ROOM_STATUS_DELETED,
            R.string.chat_deleted,
            R.string.bad_request
        )
    }

    fun onMoveToSpamClick(roomId: Long) {
        profileMessagesRoomStatus(
            roomId,
            ROOM_STATUS_SPAM,
            R.string.chat_to_spam,
            R.string.bad_request
        )
    }

    fun onRestoreFromSpamClick(roomId: Long) {
        profileMessagesRoomStatus(
            roomId,
            ROOM_STATUS_ACTIVE,
            R.string.chat_from_spam,
            R.string.bad_request
        )
    }

    /**
     * Sends a status change for one room behind a blocking loader. On success a deleted room is
     * removed, while a spam or restore move removes every chat with that room's user from the
     * current tab: if user 8 owns rooms 1 and 2, moving room 1 removes both. A room not in chats
     * leaves the list as is, and searchResults is never changed.
     */
    private fun profileMessagesRoomStatus(
        roomId: Long,
        status: String,
        @StringRes successResId: Int,
        @StringRes failResId: Int
    ) {
        showLoading(Loading.BLOCKING)
        launch {
            val result = api.changeRoomsStatus(
                ChangeRoomsStatusRequest(
                    status,
                    listOf(roomId)
                )
            )
            showLoading(Loading.NONE)
            handleSuccess<BaseResponse>(
                result.handleErrors {
                    showMessage(R.string.connection_error)
                }
            ) { response ->
                if (response.isSuccess) {
                    showMessage(successResId)
                    when (status) {
                        ROOM_STATUS_DELETED -> {
                            chats = chats.filter { it.roomId != roomId }
                            showItems()
                        }

                        ROOM_STATUS_ACTIVE, ROOM_STATUS_SPAM -> {
                            val chatUserId = chats.find { it.roomId == roomId }?.userId
                            chats = chats.filter { chatUserId == null || it.userId != chatUserId }
                            showItems()
                        }

                        else -> {}
                    }
                } else {
                    showMessage(failResId)
                }
            }
        }
    }

    private fun trackPushDisabledEvent(name: String) {
        // The event label is the action name and its value is the device SDK version.
        eventsManager.log(
            SimpleTagEvent("push_disabled_alert", name, Build.VERSION.SDK_INT.toString())
        )
    }

    /** Runs block with the body of a successful result; other results were handled before. */
    private inline fun <T> handleSuccess(result: NetworkResult<T>, block: (T) -> Unit) {
        if (result is NetworkResult.Success) block(result.result)
    }

    fun onSearchClick(text: String) {
        search(text, 0)
    }

    /**
     * Typing goes through the debounce; onSearchClick searches at once.
     */
    fun onSearchTextChanged(text: String) {
        search(text, SEARCH_DELAY)
    }

    fun onSearchClearClick() {
        setSearchMode(false)
    }

    /**
     * Leaving search mode returns false; outside search mode it returns true and changes nothing.
     */
    fun onBackClick(): Boolean {
        if (isSearchMode) {
            setSearchMode(false)
            return false
        }
        return true
    }

    /**
     * No-op when the mode is unchanged; entering clears old results, leaving loads chats if the
     * list is empty.
     */
    private fun setSearchMode(searchMode: Boolean) {
        if (isSearchMode == searchMode) return

        isSearchMode = searchMode
        if (searchMode) {
            searchResults = emptyList()
        } else if (chats.isEmpty()) {
            loadChats()
        }
        showItems()
    }

    /**
     * Trims the input and ignores text equal to the last query. Otherwise any running load is
     * cancelled: "  ab " becomes "ab", too short, so search mode shows nothing and no request is
     * made; "" leaves search mode.
     */
    fun search(input: String, delay: Long) {
        val searchText = input.trim()
        if (this.searchText == searchText) return

        this.searchText = searchText
        loadChatsJob?.cancel()

        if (searchText.length < MIN_QUERY_LENGTH) {
            loading = Loading.NONE
            setSearchMode(searchText.isNotEmpty())
            searchResults = emptyList()
            showItems()
            return
        }

        setSearchMode(true)
        // Set directly so showItems holds back the no-results text while waiting and loadChats and
        // loadMoreSearchResults reject new loads.
        loading = Loading.NON_BLOCKING
        showItems()

        loadChatsJob = launch {
            delay(delay)
            val result = api.chatsSearch(searchText)
            showLoading(Loading.NONE)
            handleSuccess<SearchChatsResponse>(
                result.handleErrors {
                    showMessage(R.string.connection_error)
                }
            ) { response ->
                searchResults = response.chats
                // The next URL goes through fixApiHost, and an empty result counts as no further
                // page.
                searchNextUrl = response.nextUrl?.fixApiHost()?.takeIf { it.isNotEmpty() }
                isSearchMode = true
                showItems()
            }
        }
    }

    /**
     * Appends the next search page; requires a next URL and no load in progress.
     */
    private fun loadMoreSearchResults() {
        val nextUrl = searchNextUrl ?: return
        if (loading != Loading.NONE) return
        loadChatsJob?.cancel()

        showLoading(Loading.LIST, BaseViewModel.Error.NONE)
        loadChatsJob = launch {
            val result = api.chatsSearchNext(nextUrl)
            showLoading(Loading.NONE)
            handleSuccess<SearchChatsResponse>(
                result.handleErrors {
                    showMessage(R.string.connection_error)
                }
            ) { response ->
                searchResults += response.chats
                searchNextUrl = response.nextUrl?.fixApiHost()?.takeIf { it.isNotEmpty() }
                isSearchMode = true
                showItems()
            }
        }
    }

    /**
     * Stored when the screen hides; onShow scrolls back to it once.
     */
    fun setFirstVisiblePosition(position: Int, extraOffset: Int) {
        firstVisiblePosition = position
        firstVisiblePositionExtraOffset = extraOffset
    }

    override fun onCleared() {
        super.onCleared()
        socketListenerJob?.cancel()
    }

    /**
     * Scrolling away from the top shows the scroll-to-newest button and makes socket refreshes
     * merge instead of replace.
     */
    fun onScrollPositionChanged(atTop: Boolean) {
        isAtTop = atTop
        event(ChatViewModel.ShowScrollToNewestButton(!atTop))
    }

    fun onScrollToNewestClick() {
        isAtTop = true
        event(ScrollToPosition(0, 0, true))
    }

    /**
     * emptyResId 0 means no empty-list text; showTabs is false while searching.
     */
    data class UiState(
        val items: List<Item> = emptyList(),
        val unreadCount: Int = 0,
        val sort: String = SORT_ALL,
        var emptyResId: Int = 0,
        val showTabs: Boolean = false
    )

    data class ShowSearchQuery(val searchQuery: String?) : Event

    data class OpenChatRoomFragment(val chat: ChatsResponse.Chat) : Event

    data object ShowNotificationsSettings : Event
}
