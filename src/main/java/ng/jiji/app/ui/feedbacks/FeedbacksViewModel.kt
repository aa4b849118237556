/*
 * Runs a two-tab feedback screen. The received tab lists opinions about the signed-in user, with
 * their nested replies. The sent tab lists opinions and comments the user wrote, plus adverts
 * still waiting for feedback. Each tab keeps its own paging state: list, page, has-more flag,
 * total, sort or filter, and loading flag. loadReceived and loadSent append one fetched page, and
 * showData rebuilds the selected tab's item list from that state and pushes it into a StateFlow
 * exposed as LiveData. Actions reach the view model through onAction or the public result
 * callbacks, call the API, change Opinion objects in place and then call showData again; onShow
 * closes the screen when there is no profile.
 */
package ng.jiji.app.ui.feedbacks

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.CreateOpinionRequest
import ng.jiji.app.api.model.request.HideUserContentRequest
import ng.jiji.app.api.model.request.toRequest
import ng.jiji.app.api.model.response.AdvertLeaveFeedbacksResponse
import ng.jiji.app.api.model.response.OpinionsResponse
import ng.jiji.app.api.model.response.OpinionsResponse.Opinion
import ng.jiji.app.api.model.response.ProfileInfoResponse
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.profile.profile.ProfileScope
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.LoadingItem
import ng.jiji.app.ui.chat.ChatViewModel
import ng.jiji.app.ui.feedbacks.adverts_leave_feedbacks.AdvertsLeaveFeedbacksItemsAdapter
import ng.jiji.app.ui.feedbacks.seller.OpinionImagesItemsAdapter
import ng.jiji.app.ui.feedbacks.seller.SellerFeedbacksViewModel
import ng.jiji.app.ui.followers.FollowersViewModel
import ng.jiji.app.ui.saved.SavedItemsAdapter
import ng.jiji.app.ui.saved.SavedViewModel
import ng.jiji.app.ui.seller.SellerViewModel

/**
 * Hilt injects the API client and the profile manager. The profile manager's user id is used for
 * every received-opinions request, and comparing it with each entry's author decides which entries
 * can be hidden.
 */
@HiltViewModel
class FeedbacksViewModel @Inject constructor(
    internal val api: JijiApi,
    private val profileManager: ProfileManager
) : BaseViewModel() {
    
    /**
     * Only this class writes the state, always through update with a copy of the previous value,
     * so fields left out of a copy keep their last value.
     */
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(
        value = UiState()
    )
    /**
     * asLiveData turns the flow into the observable screen state, so the latest UiState reaches
     * the view.
     */
    val uiState: LiveData<UiState> = _uiState.asLiveData()
    
    /**
     * A total of -1 means that tab has not had a successful response yet. items always holds the
     * full list for the selected tab only. No code here changes showPullToRefresh from its
     * default.
     */
    data class UiState(
        var totalReceived: Int = -1,
        var totalSent: Int = -1,
        var selectedTab: String = TAB_RECEIVED,
        val items: List<Item> = emptyList(),
        val showPullToRefresh: Boolean = false
    )

    /**
     * Set through setExactPosition and used once: the next onShow turns it into a ScrollToPosition
     * event and then clears it.
     */
    private var initialListPosition: Pair<Int, Int>? = null

    /**
     * Filled from received-opinion responses and kept across pages. The rating header and the
     * feedback-info dialog are both skipped while it is still null.
     */
    private var userInfo: OpinionsResponse.UserInfo? = null
    /**
     * Cached from the profile-info request. An empty seller or feedback URL here makes the link
     * actions fetch it first.
     */
    private var feedbackInfo: ProfileInfoResponse.FeedbackInfo? = null

    /**
     * Stays null until the first successful fetch, and each fetch replaces it whole. Only its
     * first element is rendered. Any non-null value, even an empty list, suppresses the empty sent
     * placeholder.
     */
    internal var advertsLeaveFeedbacks: List<AdvertLeaveFeedbacksResponse.AdvertLeaveFeedback>? = null


    // received
    private var receivedLoading: Loading = Loading.NONE
    /**
     * Every loaded page is joined onto a new list, but the Opinion objects in it are shared. Like,
     * reply and edit handlers change those objects directly and then re-render.
     */
    private var receivedOpinions = listOf<Opinion>()
    /**
     * Copied from the last response. onLoadMore only fetches while this is true, and showData adds
     * a trailing loading item.
     */
    private var receivedHasMore = false
    /**
     * One-based. Page 1 is requested with no path segment, and the number grows only when the
     * server reports more pages.
     */
    private var receivedPage = 1
    /**
     * Server-side count of received opinions, kept at -1 until the first success. It is shown in
     * the header and pushed to UiState.totalReceived.
     */
    private var receivedTotal = -1
    /**
     * Sent as the sort parameter. onSortClick changes it and restarts paging from page 1.
     */
    private var receivedSort: String = "newest"

    // sent
    internal var sentLoading: Loading = Loading.NONE
    /**
     * Accumulated sent opinions and comments. The type field separates feedback (1) from comments
     * (2) when rendering.
     */
    internal var sentOpinions = listOf<Opinion>()
    /**
     * Same paging rules as the received tab: the has-more flag gates onLoadMore, and the page
     * number only advances when more data exists.
     */
    internal var sentHasMore = false
    internal var sentPage = 1
    /**
     * Stays -1 until the first successful sent response. While it is -1, the sent tab renders no
     * items at all.
     */
    internal var sentTotal = -1
    /**
     * Sent as the filter parameter and holds one of the companion FILTER values. Changing it
     * clears the list and reloads from page 1.
     */
    internal var sentFilter: String = FILTER_ALL

    /**
     * Decides which loader shows spinners and errors, and which list showData builds.
     */
    internal var selectedTab: String = TAB_RECEIVED

    /**
     * ARG_SHOW_SENT is parsed strictly, so only the exact text "true" opens the sent tab. A
     * missing value, "false", or any other text keeps the received tab.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)
        val showSentTab = arguments?.get("ARG_SHOW_SENT")?.toBooleanStrictOrNull() ?: false
        if (showSentTab) {
            selectedTab = TAB_SENT
            sentFilter = FILTER_ALL
        }
    }

    /**
     * Each tab loads only while its list is empty, so coming back to the screen does not refetch.
     * Both tabs load at once, so the total of the tab that is not selected also reaches UiState.
     */
    override fun onShow() {
        if (profileManager.hasProfile()) {
            if (receivedOpinions.isEmpty()) {
                loadReceived()
            }
            if (sentOpinions.isEmpty()) {
                loadSent()
            }

            // The scroll event is sent right after the loads start, not after their data arrives.
            initialListPosition?.let {
                event(ScrollToPosition(it.first, it.second, false))
                initialListPosition = null
            }
        } else {
            // Both requests need the signed-in user, so the screen closes when there is no
            // profile.
            close()
        }
    }

    /**
     * receivedLoading is claimed before the coroutine starts. Any second call (load more, sort,
     * refresh) made before the response arrives returns here and changes nothing.
     */
    private fun loadReceived() {
        if (receivedLoading != Loading.NONE) {
            return
        }
        receivedLoading = Loading.BLOCKING
        if (selectedTab == TAB_RECEIVED) {
            // A blocking spinner is used for the first page and a non-blocking one when appending,
            // for example when onLoadMore fires with 24 opinions already shown.
            showLoading(if (receivedOpinions.isEmpty()) Loading.BLOCKING else Loading.NON_BLOCKING, Error.NONE)
        }
        launch {
            val parameters = HashMap<String, String>()
            // Each page asks for 24 opinions, with at most 2 replies embedded per opinion. The
            // rest of an opinion's replies are fetched later through onOpinionRepliesClick.
            parameters["size"] = "24"
            parameters["reply_limit"] = "2"
            parameters["with_appealed"] = "1"
            parameters["sort"] = receivedSort

            // Page 1 gives an empty segment, and page 3 gives "/page3".
            val page = "/page$receivedPage".takeIf { receivedPage > 1 }.orEmpty()
            val result = api.opinions(profileManager.userId.toString(), page, parameters)

            // The flag is cleared before the result is checked, so a failed request still lets
            // later loads run.
            receivedLoading = Loading.NONE
            if (selectedTab == TAB_RECEIVED) {
                showLoading(Loading.NONE)
            }

            (result.handleErrors(onError = { (it as? NetworkResult.Error)?.let { error ->
                if (selectedTab == TAB_RECEIVED) {
                    // Errors are only reported while the received tab is visible. A background
                    // failure stays silent.
                    onRequestFailure(error.code, error.error)
                }
            } }) as? NetworkResult.Success)?.result?.let { response ->
                if (response.isSuccess) {
                    // Example: page 1 returns 24 opinions with hasMore true. The list grows to 24
                    // and receivedPage becomes 2. On the last page hasMore is false and the page
                    // number stays as it is.
                    receivedHasMore = response.hasMore
                    receivedOpinions = receivedOpinions + response.opinions
                    response.userInfo?.let { userInfo = it }
                    receivedTotal = response.count
                    if (receivedHasMore) {
                        receivedPage++
                    }

                    if (selectedTab == TAB_RECEIVED) {
                        showData()
                    } else {
                        // When the sent tab is visible, only the received total is refreshed and
                        // the visible items are left alone.
                        _uiState.update { it.copy(totalReceived = receivedTotal) }
                    }
                }
            }
        }
    }

    /**
     * Sends two requests at once, the sent-opinions page and the adverts waiting for feedback, and
     * renders only after both have finished. Paging only moves the first request forward; the
     * adverts list is refetched whole every time.
     */
    private fun loadSent() {
        if (sentLoading != Loading.NONE) {
            return
        }
        // Blocks further loadSent calls until the sent-opinions request returns.
        sentLoading = Loading.BLOCKING
        if (selectedTab == TAB_SENT) {
            showLoading(if (sentOpinions.isEmpty()) Loading.BLOCKING else Loading.NON_BLOCKING, Error.NONE)
        }
        launch {
            // sent opinions and adverts awaiting feedback are loaded in parallel
            listOf(
                async {
                    // The current filter and page are read when the request starts. Changing them
                    // mid-flight does not alter this request.
                    val parameters = HashMap<String, String>()
                    parameters["filter"] = sentFilter
                    val page = "/page$sentPage".takeIf { sentPage > 1 }.orEmpty()
                    val result = api.sentOpinions(page, parameters)

                    // Cleared as soon as the opinions request returns, which may be before the
                    // adverts request finishes.
                    sentLoading = Loading.NONE
                    if (selectedTab == TAB_SENT) {
                        showLoading(Loading.NONE)
                    }

                    (result as? NetworkResult.Success)?.result?.let { response ->
                        if (response.isSuccess) {
                            // Example: if the filter returns 10 items and hasMore is false,
                            // sentPage stays put and no loading item is shown.
                            sentHasMore = response.hasMore
                            sentOpinions = sentOpinions + response.opinions
                            sentTotal = response.count
                            if (sentHasMore) {
                                sentPage++
                            }
                        }
                    }
                },
                async {
                    // A failure here is ignored and the previous adverts list is kept.
                    val result = api.opinionsAdvertLeaveFeedbacks()
                    (result as? NetworkResult.Success)?.result?.let { response ->
                        if (response.isSuccess) {
                            advertsLeaveFeedbacks = response.results
                        }
                    }
                },
            ).awaitAll()

            // Rendering waits for both requests, so the first sent view already includes the
            // advert card when one exists.
            if (selectedTab == TAB_SENT) {
                showData()
            } else {
                _uiState.update { it.copy(totalSent = sentTotal) }
            }
        }
    }

    /**
     * Rebuilds the whole item list from the cached state on every call, in a fixed order. For
     * received, the order is header, sort control, then each opinion followed by its replies and
     * their replies, then the empty placeholder or a loading item. For sent, the order is advert
     * card, filter, entries, then the empty placeholder or a loading item.
     */
    private fun showData() {
        val items = mutableListOf<Item>()

        when (selectedTab) {
            TAB_RECEIVED -> {
                // The header needs both loaded opinions and user info, so it is absent on an empty
                // tab and before the first success.
                if (receivedOpinions.isNotEmpty()) {
                    userInfo?.let {
                        items.add(
                            element = FeedbacksItem.RatingAndLeaveFeedback(
                                rating = it.rating,
                                total = receivedTotal,
                                canLeaveOpinion = it.canLeaveOpinion,
                                showCopyLink = true,
                            )
                        )
                    }
                }

                // The sort control appears only with more than five loaded opinions: 5 gives none
                // and 6 shows it. Because a sort change empties the list, the control disappears
                // until the new page arrives.
                if (receivedOpinions.size > 5) {
                    items.add(
                        element = FeedbacksItem.FeedbackSort(
                            selected = receivedSort,
                        )
                    )
                }

                // Only opinions written by someone other than the current user can be blocked or
                // hidden.
                receivedOpinions.forEach { opinion ->
                    val isFeedbackOpinion = opinion.userId != profileManager.userId
                    items.add(
                        element = FeedbacksItem.Opinion(
                            opinion = opinion,
                            comment = opinion.comment,
                            liked = opinion.liked,
                            likesCount = opinion.likesCount,
                            canBlock = isFeedbackOpinion,
                        )
                    )

                    // Replies are flattened right after their opinion, so the adapter shows the
                    // tree as one flat list.
                    opinion.replies?.forEach { reply ->
                        val showRepliesHide = reply.userId != profileManager.userId
                        // The "more replies" link goes only on the last loaded reply, and only
                        // while the server reports a next URL. Example: replyCount 7 with 2 loaded
                        // gives count 5.
                        val moreReplies = if (opinion.replies?.last()?.id == reply.id && !opinion.replyNextUrl.isNullOrEmpty()) {
                            val repliesCount = opinion.replyCount - (opinion.replies?.size ?: 0)
                            SellerFeedbacksViewModel.MoreReplies(
                                opinionId = opinion.id,
                                count = repliesCount,
                                lastId = reply.id,
                            )
                        } else null

                        items.add(
                            element = FeedbacksItem.Reply(
                                reply = reply,
                                comment = reply.comment,
                                liked = reply.liked,
                                likesCount = reply.likesCount,
                                canBlock = showRepliesHide,
                                isReplyToReply = false,
                                moreReplies = moreReplies,
                            )
                        )

                        // Second-level replies are marked isReplyToReply. Their link also carries
                        // the parent reply id, so the fetch targets that reply and not the
                        // opinion. Deeper levels are not rendered.
                        reply.replies?.forEach { comment ->
                            val showHide = comment.userId != profileManager.userId
                            val moreNestedReplies = if (reply.replies?.last()?.id == comment.id && !reply.replyNextUrl.isNullOrEmpty()) {
                                val repliesCount = reply.replyCount - (reply.replies?.size ?: 0)
                                SellerFeedbacksViewModel.MoreReplies(
                                    opinionId = opinion.id,
                                    count = repliesCount,
                                    replyId = reply.id,
                                    lastId = comment.id
                                )
                            } else null

                            items.add(
                                element = FeedbacksItem.Reply(
                                    reply = comment,
                                    comment = comment.comment,
                                    liked = comment.liked,
                                    likesCount = comment.likesCount,
                                    canBlock = showHide,
                                    isReplyToReply = true,
                                    moreReplies = moreNestedReplies,
                                )
                            )
                        }
                    }
                }

                // The empty placeholder needs an idle loader. A refresh that clears the list
                // therefore shows nothing until the response arrives, because receivedLoading is
                // still set.
                if (receivedOpinions.isEmpty() && receivedLoading == Loading.NONE) {
                    items.add(
                        element = FeedbacksItem.EmptyReceived()
                    )
                } else if (receivedHasMore) {
                    items.add(
                        element = LoadingItem()
                    )
                }
            }

            TAB_SENT -> {
                // Before the first successful sent response nothing is rendered, not even the
                // placeholder.
                if (sentTotal != -1) {
                    // Only the first advert waiting for feedback is shown as a card.
                    advertsLeaveFeedbacks?.firstOrNull()?.let {
                        items.add(
                            element = FeedbacksItem.AdvertLeaveFeedback(
                                advert = it
                            )
                        )
                    }

                    // The filter stays visible while a non-default filter is active, even with no
                    // results, so the user can switch back.
                    if (sentOpinions.isNotEmpty() || sentFilter != FILTER_ALL) {
                        items.add(
                            element = FeedbacksItem.SentFilter(sentFilter)
                        )
                    }

                    // Type 1 entries render as feedback and type 2 as comments. Any other type is
                    // skipped.
                    sentOpinions.forEach { opinion ->
                        when (opinion.type) {
                            1 -> {
                                items.add(
                                    element = FeedbacksItem.SentFeedback(
                                        sent = opinion,
                                        comment = opinion.comment,
                                    )
                                )
                            }
                            2 -> {
                                items.add(
                                    element = FeedbacksItem.SentComment(
                                        sent = opinion,
                                        comment = opinion.comment,
                                    )
                                )
                            }
                        }
                    }

                    // The placeholder needs no adverts list, no sent entries and an idle loader.
                    // Once an adverts list has been fetched, even an empty one, the placeholder
                    // never appears.
                    if (advertsLeaveFeedbacks == null &&
                        sentOpinions.isEmpty() &&
                        sentLoading == Loading.NONE) {
                        items.add(
                            element = FeedbacksItem.EmptySent()
                        )
                    } else if (sentHasMore) {
                        items.add(
                            element = LoadingItem()
                        )
                    }
                }
            }
        }

        // Totals and the selected tab are copied together with the items, so UiState always
        // matches what was just built.
        _uiState.update {
            it.copy(
                totalReceived = receivedTotal,
                totalSent = sentTotal,
                selectedTab = selectedTab,
                items = items
            )
        }
    }

    /**
     * Only stored here. The next onShow applies it once and clears it.
     */
    fun setExactPosition(exactPosition: Pair<Int, Int>?) {
        initialListPosition = exactPosition
    }

    /**
     * Loads the next page of the visible tab only while the server reports more. An in-flight load
     * makes the loader return early, so repeated scroll triggers do not duplicate requests.
     */
    fun onLoadMore() {
        if (selectedTab == TAB_RECEIVED) {
            if (receivedHasMore) {
                loadReceived()
            }
        } else if (selectedTab == TAB_SENT) {
            if (sentHasMore) {
                loadSent()
            }
        }
    }

    /**
     * Routes adapter actions to their handlers or straight to navigation events. Action types with
     * no branch here are ignored.
     */
    fun onAction(action: Action) {
        when (action) {
            is SellerOpinionsAdapter.OnFeedbackInfoClick -> {
                // The info dialog is only offered after user info has arrived with a received
                // page.
                userInfo?.let {
                    event(
                        event = ShowFeedbackInfoDialog(it.rating, receivedTotal)
                    )
                }
            }
            is SellerOpinionsAdapter.OnCopyLinkClick -> {
                onCopyFeedbackLinkClick()
            }
            is SellerOpinionsAdapter.OnSortClick -> {
                onSortClick(action.value)
            }
            is SellerOpinionsAdapter.OnUserClick -> {
                event(
                    event = FollowersViewModel.ShowSellerFragment(action.userId)
                )
            }
            is SellerOpinionsAdapter.OnEditClick -> {
                onEditClick(action.id)
            }
            is SellerOpinionsAdapter.OnLikeClick -> {
                onLikeClick(
                    opinionId = action.id,
                    value = action.value,
                    isReply = action.isReply
                )
            }
            is SellerOpinionsAdapter.OnHideClick -> {
                onHideClick(action.id)
            }
            is OpinionImagesItemsAdapter.OnImageClick -> {
                onImageClick(
                    opinionId = action.opinionId,
                    position = action.position
                )
            }
            is SellerOpinionsAdapter.OnCommentClick -> {
                onOpinionReplyClick(action.id)
            }
            is SellerOpinionsAdapter.OnMoreRepliesClick -> {
                onOpinionRepliesClick(
                    opinionId = action.opinionId,
                    replyId = action.replyId,
                    lastId = action.lastId,
                )
            }
            is SavedItemsAdapter.OnAdvertClick -> {
                event(
                    event = SavedViewModel.ShowAdvertFragment(action.id)
                )
            }
            is AdvertsLeaveFeedbacksItemsAdapter.OnLeaveFeedbackClick -> {
                onAdvertLeaveFeedbackClick(action.advertId)
            }
            is SellerOpinionsAdapter.OnAdvertsLeaveFeedbacksClick -> {
                event(
                    ShowAdvertsLeaveFeedbacksFragment
                )
            }
            is SellerOpinionsAdapter.OnSentClick -> {
                onSentOpinionClick(action.id)
            }
            is SellerOpinionsAdapter.OnSentFilterClick -> {
                onSentFilterClick(action.filter)
            }
            is SellerOpinionsAdapter.OnSentStatusClick -> {
                onSentStatusClick(action.id)
            }

            else -> {
                // nop
            }
        }
    }

    /**
     * Uses the cached seller URL when there is one. Otherwise it fetches profile info and shares
     * the URL once it arrives.
     */
    fun onShareSellerLinkClick() {
        val sellerUrl = feedbackInfo?.sellerUrl.orEmpty()
        if (sellerUrl.isEmpty()) {
            loadProfileInfo(shareSellerLink = true)
        } else {
            event(ShareLink(sellerUrl))
        }
    }

    /**
     * Same pattern as sharing: copy the cached feedback URL, or fetch it first and then copy.
     */
    private fun onCopyFeedbackLinkClick() {
        val feedbackUrl = feedbackInfo?.feedbackUrl.orEmpty()
        if (feedbackUrl.isEmpty()) {
            loadProfileInfo(copyFeedbackLink = true)
        } else {
            event(SellerViewModel.CopyUrl(feedbackUrl))
        }
    }

    /**
     * Uses the view model's general loading flag, separate from the per-tab flags, so it cannot
     * overlap with hides, replies or other profile fetches. The two flags pick what to do once the
     * URLs arrive.
     */
    private fun loadProfileInfo(
        shareSellerLink: Boolean = false,
        copyFeedbackLink: Boolean = false,
    ) {
        if (loading != Loading.NONE) {
            return
        }

        // Claiming the flag before launching makes a second tap during the request return early.
        loading = Loading.BLOCKING
        launch {
            val result = api.profileInfo(
                scopes = ProfileScope.FEEDBACK.slug,
            )
            // Loading is cleared as soon as the response arrives, before its outcome is checked.
            showLoading(Loading.NONE)
            (result.handleErrors(
                onError = {
                    showMessage(R.string.error_please_try_again_later)
                },
                onNoConnection = {
                    showMessage(R.string.network_error)
                },
            ) as? NetworkResult.Success)?.result?.let { response ->
                if (response.isSuccess) {
                    // Cached even when neither flag is set, so the next share or copy skips the
                    // request.
                    feedbackInfo = response.feedbackInfo
                    val sellerUrl = response.feedbackInfo?.sellerUrl.orEmpty()
                    val feedbackUrl = response.feedbackInfo?.feedbackUrl.orEmpty()

                    // Sharing wins when both flags are set. If the wanted URL is still empty, no
                    // event is sent.
                    if (shareSellerLink && sellerUrl.isNotEmpty()) {
                        event(ShareLink(sellerUrl))
                    } else if (copyFeedbackLink && feedbackUrl.isNotEmpty()) {
                        event(SellerViewModel.CopyUrl(feedbackUrl))
                    }
                } else {
                    showMessage(R.string.error_please_try_again_later)
                }
            }
        }
    }

    /**
     * Choosing the current sort again does nothing. Otherwise the list, page and has-more flag are
     * reset before loading, so loadReceived fetches page 1 with the new sort and shows a blocking
     * spinner.
     */
    private fun onSortClick(value: String) {
        if (receivedSort != value) {
            receivedOpinions = emptyList()
            receivedSort = value
            receivedPage = 1
            receivedHasMore = false
            loadReceived()
        }
    }

    /**
     * Same reset-then-load pattern as sorting, for the sent filter.
     */
    private fun onSentFilterClick(value: String) {
        if (sentFilter == value) {
            return
        }
        sentOpinions = emptyList()
        sentFilter = value
        sentPage = 1
        sentHasMore = false
        loadSent()
    }

    /**
     * Switching tabs only re-renders from cached state. No request is made unless the other tab's
     * list was empty and onShow runs again.
     */
    fun onTabReceivedClick() {
        if (selectedTab == TAB_RECEIVED) {
            return
        }
        selectedTab = TAB_RECEIVED
        showData()
    }

    fun onTabSentClick() {
        if (selectedTab == TAB_SENT) {
            return
        }
        selectedTab = TAB_SENT
        // Switching to the sent tab resets the filter; a non-default filter triggers a reload
        // from page 1.
        onSentFilterClick(FILTER_ALL)
        // Renders straight away. With the default filter already active, this shows the cached
        // sent items. After a filter reset it shows the emptied list until loadSent's result
        // renders again.
        showData()
    }

    /**
     * Ignored while the visible tab's loader is busy. Otherwise it clears that tab and reloads
     * from page 1. showData runs after the load has claimed its flag, so the cleared list renders
     * without the empty placeholder.
     */
    fun onRefreshSwiped() {
        if (selectedTab == TAB_RECEIVED && receivedLoading == Loading.NONE) {
            receivedOpinions = emptyList()
            receivedPage = 1
            receivedHasMore = false
            loadReceived()
            showData()
        } else if (selectedTab == TAB_SENT && sentLoading == Loading.NONE) {
            sentOpinions = emptyList()
            sentPage = 1
            sentHasMore = false
            loadSent()
            showData()
        }
    }

    /**
     * Opens the feedback page of the user stored on the sent entry.
     */
    private fun onSentOpinionClick(id: Long) {
        sentOpinions.find { it.id == id }?.let {
            event(AdvertViewModel.ShowSellerFeedbacksFragment(userId = it.userId, userName = it.userName))
        }
    }

    /**
     * value is the requested like state, sent as 1 or 0, and isReply chooses the reply endpoint.
     * On success the local entry is toggled without reading a count from the response. showData
     * runs even when the request failed.
     */
    private fun onLikeClick(opinionId: Long, value: Boolean, isReply: Boolean) {
        launch {
            showLoading(Loading.NON_BLOCKING)

            val params = mapOf("value" to if (value) 1 else 0)
            val likeRequest = params.toRequest()
            val result = if (!isReply) {
                api.opinionsLike(opinionId, likeRequest)
            } else {
                api.opinionsReplyLike(opinionId, likeRequest)
            }

            showLoading(Loading.NONE)
            (result.handleErrors(
                onError = {
                    showMessage(R.string.bad_request)
                },
                onNoConnection = {
                    showMessage(R.string.connection_error)
                }
            ) as? NetworkResult.Success)?.result?.let { response ->
                if (response.isSuccess) {
                    // Example: liked is false with 4 likes, so it becomes liked with 5. Both lists
                    // are searched at every reply depth.
                    findOpinion(receivedOpinions + sentOpinions, opinionId)?.let {
                        if (it.liked) {
                            it.likesCount--
                        } else {
                            it.likesCount++
                        }
                        it.liked = !it.liked
                    }
                } else {
                    showMessage(R.string.bad_request)
                }
            }
            showData()
        }
    }

    /**
     * Only opens the confirmation dialog with the author's details. The hide request itself is
     * made by onHideFeedbackClick or onHideAllUserFeedbacksClick.
     */
    private fun onHideClick(opinionId: Long) {
        findOpinion(receivedOpinions + sentOpinions, opinionId)?.let {
            val dialogParams = SellerFeedbacksViewModel.ShowHideFeedbacksDialog(
                opinionId = opinionId,
                userId = it.userId,
                userName = it.userName,
            )
            event(dialogParams)
        }
    }

    /**
     * The gallery is not opened when the entry is missing or has no images. position is passed
     * through unchecked.
     */
    private fun onImageClick(opinionId: Long, position: Int) {
        findOpinion(receivedOpinions + sentOpinions, opinionId)
            ?.images
            ?.map { it.url }
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                event(
                    event = ChatViewModel.ShowGalleryFragment(it, position)
                )
            }
    }

    /**
     * Without a profile, an auth-resolution event with the leave-opinion action is sent instead of
     * the request.
     */
    fun onHideFeedbackClick(opinionId: Long) {
        if (profileManager.hasProfile()) {
            hideFeedback(opinionId)
        } else {
            val event = ResolveAuthErrorForRequest(
                goHome = false,
                userAction = UserAction.LEAVE_OPINION
            )
            event(event)
        }
    }

    /**
     * Guarded by the general loading flag, so only one hide, reply or profile fetch runs at a
     * time.
     */
    private fun hideFeedback(opinionId: Long) {
        if (loading != Loading.NONE) {
            return
        }

        showLoading(Loading.BLOCKING)
        launch {
            val params = HashMap<String, Long>()
            // Only the received list is searched. An entry with no parent opinion id, or an id
            // that is not found, is sent as feedback_id; a reply that has one is sent as reply_id.
            findOpinion(receivedOpinions, opinionId).let {
                if (it?.opinionId == null) {
                    params["feedback_id"] = opinionId
                } else {
                    params["reply_id"] = opinionId
                }
            }

            val request = params.toRequest()
            val result = api.hideFeedback(request)

            showLoading(Loading.NONE)
            (result.handleErrors(
                onNoConnection = {
                    showMessage(R.string.connection_error)
                }
            ) as? NetworkResult.Success)?.result?.let { response ->
                if (response.isSuccess) {
                    // Removes the entry locally at every depth, so no reload is needed.
                    receivedOpinions = receivedOpinions.hideOpinion(opinionId)

                    showMessage(R.string.you_wont_see_this_feedback_anymore)
                    showData()

                    // Signals a result to whoever opened this screen, once the hide has succeeded.
                    event(SellerFeedbacksViewModel.SetResult)
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    /**
     * Same profile gate as hiding a single feedback.
     */
    fun onHideAllUserFeedbacksClick(userId: Int) {
        if (profileManager.hasProfile()) {
            hideAllUserFeedbacks(userId)
        } else {
            val event = ResolveAuthErrorForRequest(
                goHome = false,
                userAction = UserAction.LEAVE_OPINION
            )
            event(event)
        }
    }

    /**
     * Asks the server to hide all content from that seller, then removes that user's entries
     * locally.
     */
    private fun hideAllUserFeedbacks(userId: Int) {
        if (loading != Loading.NONE) {
            return
        }

        showLoading(Loading.BLOCKING)
        launch {
            val request = HideUserContentRequest(
                sellerId = userId,
                hideContent = true,
            )
            val result = api.hideSeller(request)

            showLoading(Loading.NONE)
            (result.handleErrors(
                onNoConnection = {
                    showMessage(R.string.connection_error)
                }
            ) as? NetworkResult.Success)?.result?.let { response ->
                if (response.isSuccess) {
                    // Drops every received entry written by this user, at every reply depth.
                    receivedOpinions = receivedOpinions.hideOpinion(userId = userId)

                    showMessage(R.string.you_wont_see_feedback_from_this_user)
                    showData()

                    event(SellerFeedbacksViewModel.SetResult)
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    /**
     * The reply dialog's result comes back through onOpinionReplyDialogCreateResult with this id.
     */
    private fun onOpinionReplyClick(id: Long) {
        event(
            SellerFeedbacksViewModel.ShowOpinionReplyDialog(id),
        )
    }

    /**
     * Received entries open the reply-edit dialog. Sent type 1 entries open the leave-feedback
     * screen for that seller, and type 2 entries open the reply-edit dialog. Both lists are
     * checked, so an id present in both sends two events.
     */
    private fun onEditClick(id: Long) {
        findOpinion(receivedOpinions, id)?.let {
            event(
                SellerFeedbacksViewModel.ShowOpinionReplyEditDialog(it)
            )
        }
        findOpinion(sentOpinions, id)?.let {
            when (it.type) {
                1 -> {
                    event(
                        event = AdvertViewModel.ShowLeaveFeedbackFragment(
                            sellerId = it.userId,
                            opinionId = id,
                            sellerName = it.userName
                        )
                    )
                }
                2 -> {
                    event(
                        SellerFeedbacksViewModel.ShowOpinionReplyEditDialog(it)
                    )
                }
            }
        }
    }

    /**
     * Only three cases show a dialog: declined feedback, abuse-flagged feedback, and a declined
     * comment. Any other type and status combination does nothing.
     */
    private fun onSentStatusClick(id: Long) {
        findOpinion(sentOpinions, id)?.let {
            if (it.type == 1 && it.status == "declined") {
                val event = ShowSentStatusDialog(
                    iconResId = R.drawable.im_failed,
                    titleResId = R.string.feedback_opinion_in_review_title,
                    messageResId = R.string.feedback_opinion_in_review_message,
                )
                event(event)
            } else if (it.type == 1 && it.status == "abuse") {
                val event = ShowSentStatusDialog(
                    iconResId = R.drawable.im_attention,
                    titleResId = R.string.feedback_opinion_abuse_title,
                    messageResId = R.string.feedback_opinion_abuse_message,
                )
                event(event)
            } else if (it.type == 2 && it.status == "declined") {
                val event = ShowSentStatusDialog(
                    iconResId = R.drawable.im_failed,
                    titleResId = R.string.feedback_comment_in_review_title,
                    messageResId = R.string.feedback_comment_in_review_message,
                )
                event(event)
            }
        }
    }

    /**
     * Posts a reply to the opinion or reply with this id. Under the general loading flag, a second
     * submit before the first response is dropped.
     */
    fun onOpinionReplyDialogCreateResult(id: Long, message: String, imageId: Long) {
        if (loading != Loading.NONE) {
            return
        }
        showLoading(Loading.NON_BLOCKING)
        launch {
            val opinion = findOpinion(receivedOpinions + sentOpinions, id)
            // A target that has a parent opinion id is a reply. Example: reply 42 under opinion 7
            // posts to opinion 7 with replyId 42, while a top-level opinion 7 posts to 7 with no
            // replyId.
            val opinionId = opinion?.opinionId ?: id
            val replyId = id.takeIf { opinion?.opinionId != null }
            // An imageId of 0 or less means no image, so imageIds becomes null and not an empty
            // list.
            val images = listOf(imageId)
                .filter { it > 0 }
                .takeIf { it.isNotEmpty() }
            val request = CreateOpinionRequest(
                text = message,
                imageIds = images,
                replyId = replyId,
            )
            val result = api.opinionsReplyCreate(opinionId, request)

            showLoading(Loading.NONE)
            (result as? NetworkResult.Success)?.result?.let { response ->
                if (response.isSuccess) {
                    val replyResponse = response.reply
                    // The new reply is attached under its parent reply when it has one, otherwise
                    // under its opinion.
                    val parentId = replyResponse.parentId ?: replyResponse.opinionId!!
                    findOpinion(receivedOpinions + sentOpinions, parentId)?.let {
                        // The reply is appended only when no server pages remain. Otherwise only
                        // the count grows, so the "more replies" count goes up. Example: with 7
                        // total and 2 loaded, 5 becomes 6.
                        if (it.replyNextUrl.isNullOrEmpty()) {
                            it.replies = (it.replies ?: emptyList()) + replyResponse
                        }
                        it.replyCount++
                    }

                    showMessage(R.string.saved)
                    showData()
                } else {
                    // The first value of the error map is shown when it is present. Otherwise a
                    // generic message is shown.
                    val errorText = response.result
                        ?.values
                        ?.firstOrNull()
                        .orEmpty()
                    if (errorText.isEmpty()) {
                        showMessage(R.string.bad_request)
                    } else {
                        showMessage(errorText)
                    }
                }
            }
        }
    }

    /**
     * Edits the reply with this id and copies the returned text and edited flag onto the local
     * entry. Local images are not updated.
     */
    fun onOpinionReplyDialogEditResult(replyId: Long, message: String, imageId: Long) {
        if (loading != Loading.NONE) {
            return
        }
        showLoading(Loading.NON_BLOCKING)
        launch {
            val opinion = findOpinion(receivedOpinions + sentOpinions, replyId)
            val images = listOf(imageId)
                .filter { it > 0 }
                .takeIf { it.isNotEmpty() }
            val request = CreateOpinionRequest(
                text = message,
                imageIds = images,
            )
            val result = api.opinionsReplyEdit(replyId, request)

            showLoading(Loading.NONE)
            (result as? NetworkResult.Success)?.result?.let { response ->
                if (response.isSuccess) {
                    opinion?.edited = response.reply.edited
                    opinion?.comment = response.reply.comment
                    showMessage(R.string.saved)
                    showData()
                } else {
                    val errorText = response.result
                        ?.values
                        ?.firstOrNull()
                        .orEmpty()
                    if (errorText.isEmpty()) {
                        showMessage(R.string.bad_request)
                    } else {
                        showMessage(errorText)
                    }
                }
            }
        }
    }

    /**
     * Depth-first search through every reply level, returning the first entry whose id matches, or
     * null.
     */
    private fun findOpinion(opinions: List<Opinion>, opinionId: Long): Opinion? {
        opinions.forEach { opinion ->
            if (opinion.id == opinionId) {
                return opinion
            }
            val reply = findOpinion(opinion.replies ?: emptyList(), opinionId)
            if (reply != null) {
                return reply
            }
        }
        return null
    }

    /**
     * Removes entries whose id equals opinionId or whose author equals userId, at every depth.
     * Nested reply lists are rewritten on the original objects, and the top level comes back as a
     * new list that the caller must store.
     */
    private fun List<Opinion>.hideOpinion(
        opinionId: Long = 0,
        userId: Int = 0
    ) : List<Opinion> {
        forEach { opinion ->
            opinion.replies?.let {
                if (it.isNotEmpty()) {
                    opinion.replies = it.hideOpinion(opinionId, userId)
                }
            }
        }
        return filter { it.id != opinionId }
            .filter { it.userId != userId }
    }

    /**
     * A null replyId fetches more direct replies of the opinion. Otherwise it fetches replies of
     * that reply, starting after lastId.
     */
    private fun onOpinionRepliesClick(opinionId: Long, replyId: Long?, lastId: Long?) {
        if (loading != Loading.NONE) {
            return
        }
        launch {
            showLoading(Loading.NON_BLOCKING)
            val result = api.opinionReplies(
                opinionId = opinionId,
                replyId = replyId,
                lastId = lastId,
            )

            showLoading(Loading.NONE)
            (result.handleErrors(
                onNoConnection = { connection ->
                    if (connection is NetworkResult.NoConnection) {
                        showMessage(R.string.connection_error)
                    }
                },
            ) as? NetworkResult.Success)?.result?.let { response ->
                if (response.isSuccess) {
                    // The page is appended to the parent found by id and its next URL is stored.
                    // When the URL is empty, showData drops the "more replies" link.
                    findOpinion(receivedOpinions + sentOpinions, replyId ?: opinionId)?.let {
                        it.replies = (it.replies ?: emptyList()) + response.opinions
                        it.replyNextUrl = response.nextUrl
                        showData()
                    }
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    /**
     * Opens the leave-feedback screen for that advert's seller. Unknown advert ids are ignored.
     */
    private fun onAdvertLeaveFeedbackClick(advertId: Long) {
        advertsLeaveFeedbacks?.find { it.advertId == advertId }?.let {
            event(
                event = AdvertViewModel.ShowLeaveFeedbackFragment(
                    sellerId = it.userId,
                    advertId = it.advertId,
                    sellerName = it.userName,
                )
            )
        }
    }

    /**
     * Copies the saved fields onto the matching sent entry so it updates without a reload. It then
     * refetches the adverts waiting for feedback and re-renders when that succeeds.
     */
    fun onLeaveFeedbacksResult(opinion: Opinion) {
        sentOpinions.find { it.id == opinion.id }?.let {
            it.edited = opinion.edited
            it.date = opinion.date
            it.comment = opinion.comment
            it.stars = opinion.stars
            it.images = opinion.images
            showData()
        }
        launch {
            val result = api.opinionsAdvertLeaveFeedbacks()
            (result as? NetworkResult.Success)?.result?.let { response ->
                if (response.isSuccess) {
                    advertsLeaveFeedbacks = response.results
                    showData()
                }
            }
        }
    }

    /**
     * Tells the view to open the full list of adverts waiting for feedback.
     */
    data object ShowAdvertsLeaveFeedbacksFragment : Event

    /**
     * Carries resource ids for the icon, title and message, chosen by onSentStatusClick.
     */
    data class ShowSentStatusDialog(
        val iconResId: Int,
        val titleResId: Int,
        val messageResId: Int,
    ): Event

    /**
     * Carries the rating and received total taken from the latest received page.
     */
    data class ShowFeedbackInfoDialog(
        val rating: Double,
        val total: Int,
    ) : Event

    companion object {
        /**
         * The tab ids are compared with selectedTab and copied into UiState.
         */
        const val TAB_RECEIVED = "TAB_RECEIVED"
        const val TAB_SENT = "TAB_SENT"

        /**
         * The filter values are sent unchanged as the filter request parameter.
         */
        const val FILTER_ALL = "all"
        const val FILTER_FEEDBACK = "opinion"
        const val FILTER_COMMENTS = "comment"
    }


}
