/*
 * Builds the notifications list screen. It merges notifications stored on the device with pages
 * fetched from the server, and turns a tap on a row into a navigation event. onCreateViewModel
 * reads the group id and resets the paging state. onShow loads the local notifications (only for
 * the top-level list) and the first remote page. Each successful page is appended to
 * remoteNotifications, and then showItems rebuilds every row off the main thread and publishes the
 * rows through the UiState flow, which is exposed as LiveData. A repository change or a
 * pull-to-refresh clears the paging state and reloads from the first page, and a tap marks an
 * unread entry as read, logs an analytics event and picks a destination from the type and payload.
 */
package ng.jiji.app.ui.notifications

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.IEventsManager
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.app.api.DeepLinkSource
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.request.MapRequest
import ng.jiji.app.api.model.response.ProfileNotificationsResponse.RemoteNotification
import ng.jiji.app.managers.NotificationsManager
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Content
import ng.jiji.app.net.retrofit.NetworkResult.Success
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.repository.NotificationsRepository
import ng.jiji.app.ui.advert.AdvertViewModel.OpenCallPanel
import ng.jiji.app.ui.advert.AdvertViewModel.ShowSellerFeedbacksFragment
import ng.jiji.app.ui.adverts.AdvertsViewModel.OpenDeeplink
import ng.jiji.app.ui.adverts.filters.SearchRequestConverter
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.LoadingItem
import ng.jiji.app.ui.followers.FollowersViewModel.ShowSellerFragment
import ng.jiji.app.ui.notifications.NotificationsItemsAdapter.OnNotificationClick
import ng.jiji.app.ui.profile.ProfileViewModel.ShowFeedbacksFragment
import ng.jiji.app.ui.saved.SavedViewModel.ShowAdvertFragment
import ng.jiji.bl_entities.notification.Notification
import ng.jiji.utils.ext.onlyDigits
import org.json.JSONObject
import timber.log.Timber

/**
 * Holds the list and paging state between calls. The injected repository, manager and API supply
 * local rows, cancel system notifications and fetch or track remote pages.
 */
@HiltViewModel
class NotificationsViewModel @Inject constructor(
    private val profileManager: ProfileManager,
    private val eventsManager: IEventsManager,
    private val gsonProvider: GsonProvider,
    private var notificationsRepository: NotificationsRepository,
    private var notificationsManager: NotificationsManager,
    private val api: JijiApi,
) : BaseViewModel() {

    /**
     * Emitted for remote types 67 and 56, and only when both the advert id and the user id are
     * positive.
     */
    data class ShowChatFragment(val advertId: Long, val userId: Int) : Event

    /**
     * Emitted for a local notification whose "content" JSON parsed, after the price-drop and
     * discount cases have been ruled out.
     */
    data class ShowLandingDynamicFragment(val title: String, val content: Content) : Event

    /**
     * Emitted when a local notification's link contains LP_DISCOUNT and it is not a price-drop
     * advert.
     */
    object ShowLandingDiscountFragment : Event

    /**
     * Carries the tapped row's title and the remote childType as groupId. Both default to null.
     */
    data class ShowNotificationsFragment(
        val groupTitle: String? = null,
        val groupId: Int? = null
    ) : Event

    companion object {
        /**
         * Matched as a substring of a local notification's link, not as an exact value.
         */
        const val LP_DISCOUNT = "lp-discount"
        /**
         * Matched as a substring of the parsed content's link for DYNAMIC notifications and
         * changes which fields become the title and text.
         */
        private const val SIMILAR_RECOMMENDED_JSON = "similar-recommended.json"
        /**
         * Key of the id list sent in the read-tracking request body.
         */
        private const val PARAM_NOTIFICATION_IDS = "notification_ids"
    }


    /**
     * Scroll position set by setExactPosition. The next onShow uses it once and then clears it.
     */
    private var initialListPosition: Pair<Int, Int>? = null
    /**
     * Copied from the last successful server response. It gates onLoadMore and the trailing
     * LoadingItem.
     */
    private var remoteHasMore = false
    /**
     * Paging cursor: the id of the last notification in the most recent page. Null requests the
     * first page.
     */
    private var remoteLastId: Int? = null

    /**
     * title is a var so onCreateViewModel can set it on the current state object without emitting
     * a new value.
     */
    data class UiState(
        var title: String? = null,
        val items: List<Item> = arrayListOf(),
        val showEmpty: Boolean = false,
    )

    private val _uiState = MutableStateFlow(UiState())
    /**
     * Observers receive every value that update writes to _uiState.
     */
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * -1 means the top-level list, and only then are local notifications shown. A positive value
     * selects a server-side group. A missing or non-numeric argument, such as "abc", falls back to
     * -1.
     */
    private var groupId: Int = -1
    /**
     * Replaced wholesale on refresh. Individual entries are mutated in place when marked as read.
     */
    private var localNotifications: List<Notification> = listOf()
    private var remoteNotifications: List<RemoteNotification> = listOf()

    /**
     * Every repository change triggers a full refresh. onRefreshSwipe returns early while a load
     * is running, so a change that arrives mid-request is dropped.
     */
    init {
        launch {
            notificationsRepository.notificationsChangedFlow.collect {
                Timber.d(">> notificationsChangedFlow: $it")
                onRefreshSwipe()
            }
        }
    }


    /**
     * Resets all paging and cached lists so a reused instance starts from the first page.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        groupId = arguments?.get("ARG_GROUP_ID")?.toIntOrNull() ?: -1
        if (groupId > 0) {
            // Title is only taken for a real group. Observers see it once the next update copies
            // this state.
            _uiState.value.title = arguments?.get("ARG_GROUP_TITLE")
        }
        initialListPosition = null
        localNotifications = listOf()
        remoteNotifications = listOf()
        remoteHasMore = false
        remoteLastId = null
    }

    /**
     * Local notifications are reread on every show. The server is asked only when no remote page
     * is cached, so returning to the screen keeps pages already loaded.
     */
    override fun onShow() {
        if (groupId == -1) {
            localNotifications = notificationsRepository.getLocalNotifications()
        }
        if (remoteNotifications.isEmpty()) {
            loadRemoteNotifications()
        }
        initialListPosition?.let {
            event(ScrollToPosition(it.first, it.second, false))
            initialListPosition = null
        }
    }

    private fun loadRemoteNotifications() {
        // Prevents overlapping requests, so a second onLoadMore during a fetch is ignored rather
        // than queued.
        if (loading != Loading.NONE) return
        launch {
            // The first page blocks the screen. Later pages load behind the existing list.
            loading = if (remoteNotifications.isEmpty()) {
                Loading.BLOCKING
            } else {
                Loading.NON_BLOCKING
            }
            // Snapshot of the cursor used for this request.
            val lastId = remoteLastId
            // Zero or negative ids use the ungrouped endpoint. Positive ids request that group's
            // page.
            val result = if (groupId <= 0) {
                api.profileNotifications(lastId)
            } else {
                api.profileNotificationsGroup(groupId, lastId)
            }
            val response = handleErrors(result)
            loading = Loading.NONE
            if (response is Success
                && response.result.isSuccess
            ) {
                // The cursor comes from the unfiltered page, so unsupported notifications still
                // advance paging. An empty page keeps the previous cursor.
                remoteLastId = response.result.notifications?.lastOrNull()?.id ?: remoteLastId
                // Only supported notifications are appended. A null list appends nothing.
                remoteNotifications += response.result.notifications
                    ?.filter { it.isSupported() }
                    ?: listOf()
                remoteHasMore = response.result.hasMore
                showItems()
            }
        }
    }

    /**
     * Rebuilds the whole list from both cached sources on each call, so marking a row as read or
     * adding a page reuses the same path. It runs on Dispatchers.Default.
     */
    private fun showItems() {
        launch(Dispatchers.Default) {
            val items: MutableList<Item> = mutableListOf()
            // Without a loaded profile, name placeholders are replaced by an empty string.
            val userFirstName = profileManager.profile?.firstName ?: ""
            val result = mutableListOf<NotificationsItem.Notification>()

            if (groupId == -1) {
                localNotifications.forEach { notification ->
                    val actions: MutableList<String> = arrayListOf()
                    // For these three types no image URLs are attached.
                    if (notification.type !in listOf(
                            Notification.Type.ADD_FREE_AD,
                            Notification.Type.FOLLOWERS,
                            Notification.Type.BOOST
                        )
                    ) {
                        // listOfNotNull drops keys absent from info, keeping the big image first
                        // and then the numbered ones in order.
                        actions += listOfNotNull(
                            notification.info.getString("big_img_url"),
                            notification.info.getString("img_url"),
                            notification.info.getString("img_url_2"),
                            notification.info.getString("img_url_3"),
                            notification.info.getString("img_url_4"),
                        )
                    }


                    val avatarUrl = notification.info.getString("avatar_url").orEmpty()
                    // A parse failure is logged and yields null, so the row is still built without
                    // content.
                    val content = notification.info.getString("content")?.let {
                        try {
                            gsonProvider.gson.fromJson(it, Content::class.java)
                        } catch (ex: JsonParseException) {
                            Timber.e(ex)
                            null
                        }
                    }

                    val link = notification.info.getString("link").orEmpty()

                    // Picks the title per type. For example, a DYNAMIC link containing
                    // "utm_content=57" uses "title", while an unmatched DYNAMIC link prefers
                    // "template_title" and falls back to "title".
                    val title = when (notification.type) {
                        Notification.Type.DYNAMIC -> {
                            when {
                                link.contains("utm_content=17") -> notification.info.getString("text")
                                link.contains("utm_content=15") -> notification.info.getString("text")
                                link.contains("utm_content=57") -> notification.info.getString("title")
                                content?.link?.contains(SIMILAR_RECOMMENDED_JSON) == true ->
                                    notification.info.getString("text")
                                else -> notification.info.getString("template_title")
                                    ?: notification.info.getString("title")
                            }.orEmpty()
                        }
                        Notification.Type.SEARCH_RESULTS -> {
                            notification.info.getString("title").orEmpty()
                        }
                        Notification.Type.ADD_FREE_AD -> {
                            notification.info.getString("title").orEmpty()
                        }
                        // Both TOP types prefer template_title over title.
                        Notification.Type.TOP,
                        Notification.Type.TOP_ENDED -> {
                            notification.info.getString("template_title")
                                ?: notification.info.getString("title").orEmpty()
                        }
                        Notification.Type.RECOMMENDED_ADS -> {
                            if (link.contains("utm_content=14")) {
                                notification.info.getString("template_title").orEmpty()
                            } else {
                                notification.info.getString("text").orEmpty()
                            }
                        }
                        else -> notification.info.getString("template_title")
                            ?: notification.info.getString("title").orEmpty()
                    }.orEmpty()

                    // For DYNAMIC links with utm_content 17 or 15 and for similar-recommended
                    // content, "text" became the title above, so the body shows the parsed
                    // content's title instead.
                    val text = when (notification.type) {
                        Notification.Type.TOP,
                        Notification.Type.TOP_ENDED,
                        Notification.Type.ADD_FREE_AD,
                        Notification.Type.SEARCH_RESULTS -> {
                            notification.info.getString("text").orEmpty()
                        }
                        Notification.Type.DYNAMIC -> {
                            when {
                                link.contains("utm_content=17") -> content?.title
                                link.contains("utm_content=15") -> content?.title
                                link.contains("utm_content=57") -> notification.info.getString("text")
                                content?.link?.contains(SIMILAR_RECOMMENDED_JSON) == true -> content.title
                                else -> notification.info.getString("text")
                            }.orEmpty()
                        }
                        Notification.Type.RECOMMENDED_ADS -> {
                            if (link.contains("utm_content=14")) {
                                notification.info.getString("text").orEmpty()
                            } else {
                                content?.title.orEmpty()
                            }
                        }
                        else -> notification.info.getString("text")
                            ?: notification.info.getString("template_title").orEmpty()
                    }.orEmpty()

                    // The local database id is the row id, and status 1 marks a row as already
                    // clicked.
                    result += NotificationsItem.Notification(
                        id = notification.dbId,
                        images = actions,
                        logo = avatarUrl,
                        localType = notification.type,
                        remoteType = null,
                        title = insertName(title, userFirstName),
                        text = text,
                        time = notification.notified,
                        clicked = notification.status == 1
                    )
                }
            }

            // Remote rows get no local type. Their id is the server id, which is also used for tap
            // lookup.
            remoteNotifications.forEach { notification ->
                val actions: MutableList<String> = arrayListOf()
                when (notification.type) {
                    // For these three remote types the row image is the logo. Any other type uses
                    // params.img, and a null value adds no image.
                    58, 71, 69 -> {
                        notification.params?.logo?.let { actions += it }
                    }
                    else -> {
                        notification.params?.img?.let { actions += it }
                    }
                }

                result += NotificationsItem.Notification(
                    id = notification.id,
                    images = actions,
                    logo = notification.params?.logo.orEmpty(),
                    localType = null,
                    remoteType = notification.type,
                    title = insertName(notification.params?.title.orEmpty(), userFirstName),
                    text = insertName(notification.params?.text.orEmpty(), userFirstName),
                    time = notification.dateCreated,
                    clicked = notification.status == 1
                )
            }

            // Local and remote rows are interleaved newest first by their time value.
            if (result.size > 1) {
                result.sortByDescending { it.time }
            }
            items.addAll(result)
            // The trailing loading row makes the adapter reach the end of the list and request the
            // next page.
            if (remoteHasMore) {
                items += LoadingItem()
            }
            // showEmpty is true only when there are no rows and no loading item.
            items.toList().apply {
                _uiState.update {
                    it.copy(
                        items = this,
                        showEmpty = isEmpty()
                    )
                }
            }
        }
    }

    /**
     * Does nothing once the server has reported no more pages.
     */
    fun onLoadMore() {
        if (remoteHasMore) {
            loadRemoteNotifications()
        }
    }

    fun onAction(action: Action) {
        // Other adapter actions are ignored.
        if (action is OnNotificationClick) {
            onNotificationClick(action.title, action.id)
        }
    }

    /**
     * Looks the id up among the local rows first and then among the remote rows. The event name is
     * "read_local_notification" when the status is 0 and "open_local_notification" otherwise.
     */
    private fun onNotificationClick(title: String?, id: Int) {
        localNotifications.firstOrNull { it.dbId == id }?.let { notification ->
            val event = if (notification.status == 0) {
                "read_local_notification"
            } else {
                "open_local_notification"
            }
            eventsManager.log(
                SimpleTagEvent(
                    event,
                    id.toString(),
                    notification.getType().toString()
                )
            )
            // Marks the notification as read in memory and in the repository, then rebuilds the
            // rows so the clicked state shows at once.
            if (notification.status == 0) {
                // set as read
                notification.status = 1
                // update only adapter data - no need to reload from db
                notificationsRepository.onLocalNotificationViewed(id)
                showItems()
            }
            openLocalNotification(notification)
            // Removes the system notification that has the same id.
            notificationsManager.cancel(id)
        }
        remoteNotifications.firstOrNull { it.id == id }?.let { notification ->
            val event = if (notification.status != 0) {
                "open_local_notification"
            } else {
                "read_local_notification"
            }
            eventsManager.log(
                SimpleTagEvent(
                    event,
                    id.toString(),
                    notification.type.toString()
                )
            )
            // The tracking request runs in its own coroutine, and its result is not checked. The
            // status flips locally straight away.
            if (notification.status == 0) {
                launch {
                    api.profileNotificationsTrack(MapRequest(mapOf(PARAM_NOTIFICATION_IDS to listOf(id))))
                }
                // set as read
                notification.status = 1
                showItems()
            }
            openRemoteNotification(title, notification)
        }
    }

    /**
     * Branch order sets priority: price drop first, then the discount link, then parsed content,
     * then the FOLLOWERS and SEARCH_RESULTS types. A deep link is the fallback.
     */
    private fun openLocalNotification(notification: Notification) {
        val link = notification.info.getString("link").orEmpty()
        val content = notification.info.getString("content")?.let {
            try {
                gsonProvider.gson.fromJson(it, Content::class.java)
            } catch (ex: JsonParseException) {
                Timber.e(ex)
                null
            }
        }
        val isDropPriceAdvert = content?.style == "price_drop_ad"

        when {
            isDropPriceAdvert -> {
                    // A price-drop payload without an advert id opens advert 0.
                    val advertId = content?.advertId ?: 0L
                    event(ShowAdvertFragment(advertId))
            }
            link.contains(LP_DISCOUNT) -> {
                event(ShowLandingDiscountFragment)
            }
            content != null -> {
                // The notification's own title wins over the content title, and an empty string is
                // the last fallback.
                val title = notification.info.getString("title") ?: content.title ?: ""
                event(ShowLandingDynamicFragment(title, content))
            }
            notification.type == Notification.Type.FOLLOWERS -> {
                val sellerId = notification.info.getInt("user_id")
                event(ShowSellerFragment(sellerId))
            }
            notification.type == Notification.Type.SEARCH_RESULTS -> {
                // The stored search is updated only for a positive id. The page still opens either
                // way.
                val searchId = notification.info.getInt("search_id").toLong()
                if (searchId > 0) {
                    launch {
                        api.updateUserSearch(searchId)
                    }
                }
                val stringParams = notification.info.getString("search_params").orEmpty()
                val searchRequest = SearchRequestConverter().fromJSON(JSONObject(stringParams))
                // date_from may arrive as Int or Long. Any other type leaves the converted
                // request's start date as parsed.
                when (val dateFrom = notification.info["date_from"]) {
                    is Int -> searchRequest.startDate = dateFrom.toLong()
                    is Long -> searchRequest.startDate = dateFrom
                }
                val pageRequest: PageRequest = SearchRequestConverter().toPageRequest(searchRequest)!!
                event(OpenPage(pageRequest))
            }
            else -> {
                // Anything unmatched is handed to deep-link handling tagged as coming from a
                // notification, even when the link is empty.
                event(
                    OpenDeeplink(link, DeepLinkSource.NOTIFICATION)
                )
            }
        }
    }

    /**
     * Does nothing when params is null. Missing ids and childType count as 0, so they fail every
     * "> 0" check.
     */
    private fun openRemoteNotification(title: String?, line: RemoteNotification) {
        line.params?.let { params ->
            val advertId = params.advertId?.toLong() ?: 0L
            val userId = params.userId ?: 0
            val childType = params.childType ?: 0
            when {
                // Order matters for type 71. With both ids positive it opens seller feedbacks. For
                // example, userId 5 with advertId 0 falls through to the general feedbacks list.
                line.type == 67 && userId > 0 && advertId > 0 -> {
                    event(ShowChatFragment(advertId, userId))
                }
                line.type == 71 && userId > 0 && advertId > 0 -> {
                    event(ShowSellerFeedbacksFragment(userId = userId, advertId = advertId))
                }
                line.type == 71 -> {
                    event(ShowFeedbacksFragment)
                }
                line.type == 58 -> {
                    // The dialled number is the digits of the notification text.
                    val phoneNumber = params.text.onlyDigits()
                    event(OpenCallPanel(phoneNumber))
                }
                line.type == 69 -> {
                    // Открыть список отзывов
                    event(ShowFeedbacksFragment)
                }
                line.type == 56 && userId > 0 && advertId > 0 -> {
                    event(ShowChatFragment(advertId, userId))
                }
                // A positive childType opens a nested list named after the tapped row's title.
                childType > 0 -> {
                    event(ShowNotificationsFragment(groupTitle = title, groupId = childType))
                }
                // Any type not matched above still opens the advert when an advert id is present.
                advertId > 0 -> {
                    event(ShowAdvertFragment(advertId))
                }
                else -> {
                    // Unhandled taps are reported as a non-fatal analytics event instead of
                    // navigating.
                    eventsManager.log(
                        ng.jiji.analytics.events.Event.NonFatal(
                            Exception("Notification couldn't be open, type: ${line.type}")
                        )
                    )
                }
            }
        }
    }

    /**
     * Ignored while a load is running. Otherwise it clears the visible rows, rereads local
     * notifications and restarts paging from the first page.
     */
    fun onRefreshSwipe() {
        if (loading != Loading.NONE) return
        _uiState.update {
            it.copy(
                items = emptyList()
            )
        }

        localNotifications = notificationsRepository.getLocalNotifications()
        remoteHasMore = false
        remoteNotifications = emptyList()
        remoteLastId = null
        loadRemoteNotifications()
    }

    /**
     * Stored until the next onShow, which scrolls there once.
     */
    fun setExactPosition(exactPosition: Pair<Int, Int>?) {
        initialListPosition = exactPosition
    }

    /**
     * Replaces all three placeholder spellings with the same first name. For example, "Hi
     * {first_name}!" with "Ola" gives "Hi Ola!".
     */
    private fun insertName(text: String, name: String): String {
        return text.replace("{name}", name)
            .replace("{first_name}", name)
            .replace("{user_name}", name)
    }
}
