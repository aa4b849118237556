/*
 * Shows a seller's feedback list (top-level opinions, their replies and replies to those replies),
 * loaded page by page under a chosen sort, and handles the actions taken on it: likes, hiding,
 * replying, editing and reporting the seller. onCreateViewModel reads the seller from the
 * arguments, and onShow starts the first load. Loaded opinions are kept as a tree of shared
 * Opinion objects that the handlers change in place. Each change ends in showData, which flattens
 * the tree into adapter items in one UiState. The base class's loading flag stops load, hiding and
 * reply requests from overlapping.
 */
package ng.jiji.app.ui.feedbacks.seller

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.CreateOpinionRequest
import ng.jiji.app.api.model.request.HideUserContentRequest
import ng.jiji.app.api.model.request.ReportSellerRequest
import ng.jiji.app.api.model.request.toRequest
import ng.jiji.app.api.model.response.AbuseTypesResponse.AbuseType
import ng.jiji.app.api.model.response.OpinionsResponse.Opinion
import ng.jiji.app.api.model.response.OpinionsResponse.UserInfo
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.LoadingItem
import ng.jiji.app.ui.chat.ChatViewModel
import ng.jiji.app.ui.feedbacks.FeedbacksItem
import ng.jiji.app.ui.feedbacks.FeedbacksViewModel
import ng.jiji.app.ui.feedbacks.SellerOpinionsAdapter
import ng.jiji.app.ui.followers.FollowersViewModel
import ng.jiji.app.ui.seller.SellerViewModel

/**
 * The opinions list is the single source for the screen: handlers change it, and showData rebuilds
 * the visible items from it.
 */
@HiltViewModel
class SellerFeedbacksViewModel @Inject constructor(
    private val api: JijiApi,
    private val profileManager: ProfileManager,
) : BaseViewModel() {

    /**
     * Emitted only after the profile check in onOpinionReplyClick; the id may belong to a
     * top-level opinion or to a reply, because both come from the same comment click.
     */
    data class ShowOpinionReplyDialog(val opinionId: Long) : Event
    /**
     * Carries the whole reply object; onEditClick emits it only for entries whose opinionId is
     * set, which the hide code treats as replies rather than top-level opinions.
     */
    data class ShowOpinionReplyEditDialog(val reply: Opinion) : Event
    /**
     * Two methods here take these values: onHideFeedbackClick takes the opinion id, and
     * onHideAllUserFeedbacksClick takes the user id.
     */
    data class ShowHideFeedbacksDialog(val opinionId: Long, val userId: Int, val userName: String) : Event


    /**
     * Emitted after each successful hide, whether of one feedback or of all of one user's
     * feedbacks.
     */
    data object SetResult : Event

    companion object {
        // query params
        const val PARAM_SIZE = "size"
        /**
         * Limits how many replies come inline with each page; load always sends REPLY_LIMIT_2, and
         * later replies are fetched through onOpinionRepliesClick.
         */
        const val PARAM_REPLY_LIMIT = "reply_limit"
        const val PARAM_WITH_APPEALED = "with_appealed"
        /**
         * Takes one of the SORT_* values; a change goes through onSortClick, which resets paging.
         */
        const val PARAM_SORT = "sort"

        /**
         * Each hide request sets exactly one of these two keys, chosen by whether the target entry
         * has an opinionId.
         */
        const val PARAM_FEEDBACK_ID = "feedback_id"
        const val PARAM_REPLY_ID = "reply_id"
        /**
         * Key of the like request body; the value is 1 to like and 0 to unlike.
         */
        const val PARAM_VALUE = "value"

        // page size
        const val SIZE_24 = 24

        // reply limits
        const val REPLY_LIMIT_1 = 1
        /**
         * Sent by load as the reply_limit on every page.
         */
        const val REPLY_LIMIT_2 = 2

        // with appealed
        const val REPLY_WITH_APPEALED = 1

        // sorts
        const val SORT_NEWEST = "newest"
        const val SORT_LOWEST = "lowest"
        const val SORT_HIGHEST = "highest"

        // sort is shown only when there are more opinions than this
        const val FILTER_MIN_COUNT_OPINIONS = 5
    }

    /**
     * userName starts from the navigation argument and is later replaced by showData with the
     * server's userName, or with an empty string when userInfo is null.
     */
    data class UiState(
        var userName: String = "",
        val items: List<Item> = emptyList(),
    )

    private val _uiState = MutableStateFlow(UiState())
    /**
     * Converted from the StateFlow, so an equal consecutive state is not emitted again.
     */
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * Either a seller guid or a numeric seller id is enough; an empty string and -1 mark them
     * absent, and a non-numeric id also becomes -1.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        sellerGuid = arguments?.get("ARG_SELLER_GUID") ?: ""
        sellerId = arguments?.get("ARG_SELLER_ID")?.toIntOrNull() ?: -1
        advertId = arguments?.get("ARG_ADVERT_ID")?.toLongOrNull()

        currentPage = 1

        _uiState.value.userName = arguments?.get("ARG_SELLER_NAME") ?: ""

        /**
         * Clears any pending scroll restore; setExactPosition can set a new one after this.
         */
        initialListPosition = null
    }

    /**
     * Runs on every display. With no opinions yet, including after an earlier load failed, it
     * starts load; later displays keep the list already loaded.
     */
    override fun onShow() {
        // With neither identifier there is nothing to request, so the screen closes instead of
        // loading.
        if (sellerGuid.isEmpty() && sellerId == -1) {
            close()      // seller must be specified
        } else if (opinions.isEmpty()) {
            load()
        }

        // A stored position is used only once: it is sent as a scroll event and then cleared, so
        // the next onShow does not jump again.
        initialListPosition?.let {
            event(ScrollToPosition(it.first, it.second, false))
            initialListPosition = null
        }
    }

    /**
     * load prefers sellerGuid over sellerId when building the request path; once userInfo arrives,
     * both are replaced with the server's values.
     */
    private var sellerGuid = ""
    private var sellerId = -1
    private var advertId: Long? = null

    /**
     * Attached to the last loaded reply of a thread that has a next-page URL. count is the number
     * of replies not yet shown (replyCount 7 with 2 loaded gives 5). replyId is null for replies
     * to the opinion itself and holds the parent reply's id for sub-replies. lastId is the last
     * loaded reply.
     */
    data class MoreReplies(
        val opinionId: Long,
        val count: Int,
        val replyId: Long? = null,
        val lastId: Long?
    )

    /**
     * Pages are appended here in server order; the like, edit and reply handlers change these
     * objects directly.
     */
    private var opinions: List<Opinion> = emptyList()
    private var sort: String = SORT_NEWEST
    /**
     * Raised on every sort change, so that load can recognise and drop a response requested under
     * an older sort.
     */
    private var sortVersion = 0
    private var userInfo: UserInfo? = null
    private var myOpinionId: Long? = null
    private var hasMore = false
    /**
     * The 1-based number of the next page to fetch.
     */
    private var currentPage = 1
    /**
     * The server's total opinion count, -1 until the first successful page.
     */
    private var total = -1
    private var initialListPosition: Pair<Int, Int>? = null

    /**
     * Takes effect on the next onShow, which scrolls to the position and then clears it.
     */
    fun setExactPosition(exactPosition: Pair<Int, Int>?) {
        initialListPosition = exactPosition
    }

    /**
     * Fetches the next page for the current sort and appends it to the list. The shared loading
     * guard drops the call while any request is running. On failure nothing changes and
     * currentPage stays the same, so the next call asks for the same page again.
     */
    private fun load() {
        if (loading != Loading.NONE) return

        // blocking only while nothing is shown yet
        showLoading(if (opinions.isEmpty()) Loading.BLOCKING else Loading.NON_BLOCKING, BaseViewModel.Error.NONE)

        // Captured before the suspending call, so a sort change made during the request can be
        // detected afterwards.
        val requestVersion = sortVersion

        launch {
            val parameters = HashMap<String, String>().apply {
                put(PARAM_SIZE, SIZE_24.toString())
                put(PARAM_REPLY_LIMIT, REPLY_LIMIT_2.toString())
                put(PARAM_WITH_APPEALED, REPLY_WITH_APPEALED.toString())
                put(PARAM_SORT, sort)
            }

            // Page 1 uses the plain seller path; page 3, for example, adds "/page3".
            val page = if (currentPage <= 1) "" else "/page${currentPage}"
            val id = if (sellerGuid.isNotEmpty()) sellerGuid else sellerId.toString()

            val response = api.opinions(id, page, parameters)

            // a page requested for an earlier sort is dropped; the newer load owns the state
            if (requestVersion != sortVersion) return@launch

            // Cleared only for a current response; a dropped stale response leaves the loading
            // state to the newer request that onSortClick started.
            showLoading(Loading.NONE)

            // No error callbacks are given here; an error result, or a success with isSuccess
            // false, leaves the list unchanged.
            when (val data = handleErrors(response)) {
                is NetworkResult.Success -> {
                    val result = data.result
                    if (result.isSuccess) {
                        hasMore = result.hasMore
                        // The new page is added to the list, not swapped in; pages build up until
                        // onSortClick empties the list.
                        opinions = opinions + result.opinions

                        // The server's seller identity replaces the values from the arguments, so
                        // later requests such as reporting, hiding and further pages use its id
                        // and guid.
                        result.userInfo?.let { user ->
                            userInfo = user
                            myOpinionId = result.opinionId
                            sellerId = user.userId
                            sellerGuid = user.guid
                        }

                        total = result.count
                        // Advanced only on success, so a failed page is requested again as the
                        // same page.
                        currentPage++

                        showData()
                    }
                }
                else -> {
                    // no action
                }
            }
        }
    }

    /**
     * Rebuilds the full item list from the current state. It adds a summary header when userInfo
     * exists, then the sort row past the threshold, then each opinion followed by its replies and
     * their sub-replies, and finally a loading item while more pages exist. Only two levels of
     * replies are flattened.
     */
    private fun showData() {
        val newItems = mutableListOf<Item>()

        userInfo?.let {
            // Always false here, so the summary never offers the copy link.
            val showCopyLink = false
            val summary = FeedbacksItem
                .RatingAndLeaveFeedback(
                    rating = it.rating,
                    total = total,
                    canLeaveOpinion = it.canLeaveOpinion,
                    showCopyLink = showCopyLink
                )
            newItems.add(summary)
        }

        // adding sort only if we have more than FILTER_MIN_COUNT_OPINIONS opinions
        if (opinions.size > FILTER_MIN_COUNT_OPINIONS) {
            val feedbacksSort = FeedbacksItem.FeedbackSort(sort)
            newItems.add(feedbacksSort)
        }

        opinions.forEach { opinion ->
            val own = opinion.userId == profileManager.userId
            val like = FeedbacksItem.Opinion(
                opinion = opinion,
                comment = opinion.comment,
                liked = opinion.liked,
                likesCount = opinion.likesCount,
                canBlock = !own
            )
            newItems.add(like)

            // Answers
            opinion.replies?.forEach { reply ->
                val seller = reply.userId == sellerId
                // Replies written by the viewer or by the seller cannot be blocked; only replies
                // from other users can.
                val orderEnabled = reply.userId != profileManager.userId && reply.userId != sellerId
                // Only the last loaded reply of a thread gets MoreReplies, and only while the
                // opinion has a next URL. For example, replyCount 6 with 2 inline replies gives
                // count 4, lastId set to the second reply, and replyId null.
                val toMoreData = opinion.replies?.let {
                    // last item with URL (if have more)
                    if (it.last().id != reply.id || opinion.replyNextUrl.isNullOrEmpty()) null
                    else MoreReplies(opinion.id, opinion.replyCount - (opinion.replies?.size ?: 0), null, reply.id)
                }
                val replyItem = FeedbacksItem.Reply(
                    reply = reply,
                    comment = reply.comment,
                    liked = reply.liked,
                    likesCount = reply.likesCount,
                    canBlock = orderEnabled,
                    isAdOwner = seller,
                    isReplyToReply = false,
                    moreReplies = toMoreData
                )
                newItems.add(replyItem)

                reply.replies?.forEach { subReply ->
                    val submitReplyEnabledNext = true
                    val sellerNext = subReply.userId == sellerId
                    val orderEnabledNext = subReply.userId != profileManager.userId && subReply.userId != sellerId
                    // The same rule one level down; replyId names the parent reply, so the next
                    // fetch targets that reply's own thread.
                    val toMoreDataNext = reply.replies?.let {
                        // last item with URL (if have more)
                        if (it.last().id != subReply.id || reply.replyNextUrl.isNullOrEmpty()) null
                        else MoreReplies(
                            opinionId = opinion.id,
                            count = reply.replyCount - (reply.replies?.size ?: 0),
                            replyId = reply.id,
                            lastId = subReply.id
                        )
                    }
                    val replyItemNext = FeedbacksItem
                        .Reply(
                            reply = subReply,
                            comment = subReply.comment,
                            liked = subReply.liked,
                            likesCount = subReply.likesCount,
                            canBlock = orderEnabledNext,
                            isAdOwner = sellerNext,
                            isReplyToReply = submitReplyEnabledNext,
                            moreReplies = toMoreDataNext
                        )
                    newItems.add(replyItemNext)
                }
            }

        }
        // add progress if has more
        if (hasMore) newItems.add(LoadingItem())

        // Compare-and-set loop: if another writer changed the value between the read and the
        // write, it reads again and retries, so the whole state is replaced in one step.
        with(_uiState) {
            do {
                val currentValue = value
                val userName = userInfo?.userName ?: ""
                val newValue = currentValue.copy(userName = userName, items = newItems.toList())
            } while (!compareAndSet(currentValue, newValue))
        }
    }

    // actions
    fun onLoadMore() {
        // Ignored once the server reports no more pages; load also drops the call while a request
        // is running.
        if (hasMore) load()
    }

    /**
     * Sends adapter clicks to their handlers; action types not listed here are ignored.
     */
    fun onAction(action: Action) {
        when (action) {
            is SellerOpinionsAdapter.OnLeaveFeedbackClick -> onLeaveFeedbackClick()
            is SellerOpinionsAdapter.OnSortClick -> onSortClick(action.value)
            is SellerOpinionsAdapter.OnUserClick -> event(FollowersViewModel.ShowSellerFragment(action.userId))
            is SellerOpinionsAdapter.OnEditClick -> onEditClick(action.id)
            is SellerOpinionsAdapter.OnLikeClick -> onLikeClick(action.id, action.value, action.isReply)
            is SellerOpinionsAdapter.OnHideClick -> onHideClick(action.id)
            is OpinionImagesItemsAdapter.OnImageClick -> onImageClick(action.opinionId, action.position)
            is SellerOpinionsAdapter.OnCommentClick -> onOpinionReplyClick(action.id)
            is SellerOpinionsAdapter.OnMoreRepliesClick ->
                onOpinionRepliesClick(action.opinionId, action.replyId, action.lastId)
            is SellerOpinionsAdapter.OnFeedbackInfoClick -> userInfo?.let {
                // Works only once userInfo has loaded; before the first page, the click does
                // nothing.
                event(FeedbacksViewModel.ShowFeedbackInfoDialog(it.rating, total))
            }
        }
    }

    /**
     * Choosing the current sort does nothing. Otherwise the list and paging are reset, and
     * sortVersion is raised before load, so a page still in flight for the old sort is dropped
     * when it returns. showLoading(NONE) clears the busy state so that load's guard does not
     * reject the new request.
     */
    private fun onSortClick(value: String) {
        if (sort != value) {
            opinions = emptyList()
            sort = value
            sortVersion++
            currentPage = 1
            hasMore = false
            showLoading(Loading.NONE)
            load()
        }
    }

    /**
     * Guests are sent to authentication. Signed-in users get the leave-feedback screen with the
     * seller, the advert and their existing opinion id, which is null if they have none.
     */
    private fun onLeaveFeedbackClick() {

        if (profileManager.hasProfile()) {
            // need show create from with current user
            // setting opinion id (if exists)
            val toSetOpinionId = myOpinionId
            val sellerNetworkId = sellerId
            val sellerAdvertId = advertId
            val sellerName = userInfo?.userName

            event(AdvertViewModel.ShowLeaveFeedbackFragment(sellerNetworkId, sellerAdvertId, toSetOpinionId, sellerName))
        } else {
            event(ResolveAuthErrorForRequest(false, UserAction.LEAVE_OPINION))
        }
    }

    /**
     * The lookup searches at any depth, so images on replies open too; an unknown id or an entry
     * without images does nothing.
     */
    private fun onImageClick(opinionId: Long, position: Int) {
        val opinion = findOpinion(opinions, opinionId)
        val images = opinion?.images?.map { it.url } ?: emptyList()
        if (images.isNotEmpty()) {
            event(ChatViewModel.ShowGalleryFragment(images, position))
        }
    }

    /**
     * Sends the new like state and, on success, flips the cached entry. The local change inverts
     * the cached flag instead of applying value: liked with 10 likes becomes not liked with 9.
     * showData runs afterwards whatever the outcome.
     */
    private fun onLikeClick(opinionId: Long, value: Boolean, isReply: Boolean) {

        launch {
            showLoading(Loading.NON_BLOCKING)

            val body = mapOf(PARAM_VALUE to if (value) 1 else 0)

            // Top-level opinions and replies use different endpoints; isReply comes from the
            // clicked item.
            val likeResponse = if (!isReply) {
                api.opinionsLike(opinionId, body.toRequest())
            } else {
                api.opinionsReplyLike(opinionId, body.toRequest())
            }

            showLoading(Loading.NONE)

            when (val data = handleErrors(
                likeResponse,
                { showMessage(R.string.bad_request) },
                { showMessage(R.string.connection_error) }
            )) {
                is NetworkResult.Success -> {
                    if (data.result.isSuccess) {
                        findOpinion(opinions, opinionId)?.let {
                            if (it.liked) it.likesCount--
                            else it.likesCount++

                            it.liked = !it.liked
                        }
                    } else {
                        showMessage(R.string.bad_request)
                    }
                }
                else -> {
                    // ignore
                }
            }

            showData()
        }
    }

    /**
     * The dialog appears only for an entry found in the loaded tree; the author's id and name come
     * from that entry.
     */
    private fun onHideClick(opinionId: Long) {
        val opinion = findOpinion(opinions, opinionId)

        if (opinion != null) event(ShowHideFeedbacksDialog(opinionId, opinion.userId, opinion.userName))
    }

    /**
     * Guests are sent to authentication with the same LEAVE_OPINION action that the other feedback
     * actions use.
     */
    fun onHideFeedbackClick(opinionId: Long) {
        if (profileManager.hasProfile()) {
            hideFeedback(opinionId)
        } else {
            event(ResolveAuthErrorForRequest(false, UserAction.LEAVE_OPINION))
        }
    }

    /**
     * Hides one entry on the server and removes it from the local tree. An id not found locally is
     * sent as a feedback id.
     */
    private fun hideFeedback(opinionId: Long) {
        if (loading != Loading.NONE) return
        showLoading(Loading.BLOCKING)

        launch {
            val parameters = HashMap<String, Any>()
            val myOpinion = findOpinion(opinions, opinionId)

            if (myOpinion?.opinionId == null) {
                parameters[PARAM_FEEDBACK_ID] = opinionId  // just opinion
            } else {
                parameters[PARAM_REPLY_ID] = opinionId     // opinion reply
            }

            val request = parameters.toRequest()

            val response = api.hideFeedback(request)

            showLoading(Loading.NONE)

            when (val data = handleErrors(response) {
                showMessage(R.string.connection_error)
            }) {
                is NetworkResult.Success -> if (data.result.isSuccess) {
                    // Removes the entry wherever it sits in the tree, together with everything
                    // nested under it.
                    opinions = hideOpinion(opinions, opinionId, 0)
                    showMessage(R.string.you_wont_see_this_feedback_anymore)
                    showData()

                    event(SetResult)
                } else {
                    showMessage(R.string.bad_request)
                }
                else -> {}
            }
        }
    }

    fun onHideAllUserFeedbacksClick(userId: Int) {
        if (profileManager.hasProfile()) {
            hideAllUserFeedbacks(userId)
        } else {
            event(ResolveAuthErrorForRequest(false, UserAction.LEAVE_OPINION))
        }
    }

    /**
     * Sends HideUserContentRequest with the flag true, the same request
     * onReportAbuseBlockSellerClick sends. It then removes every opinion and reply by that user
     * from the local tree.
     */
    private fun hideAllUserFeedbacks(userId: Int) {
        if (loading != Loading.NONE) return
        showLoading(Loading.BLOCKING)

        launch {
            val parameters = HideUserContentRequest(userId, true)

            val response = api.hideSeller(parameters)

            showLoading(Loading.NONE)

            when (val data = handleErrors(response) {
                showMessage(R.string.connection_error)
            }) {
                is NetworkResult.Success -> if (data.result.isSuccess) {
                    // removedId 0 is passed here, so in practice only the userId filter takes
                    // items out.
                    opinions = hideOpinion(opinions, 0, userId = userId)
                    showMessage(R.string.you_wont_see_feedback_from_this_user)
                    showData()

                    event(SetResult)
                } else {
                    showMessage(R.string.bad_request)
                }
                else -> {}
            }
        }
    }

    /**
     * Depth-first search: each opinion is checked before its replies, and the first match wins.
     * Opinions and replies share this one lookup, so ids must not clash between levels. Unknown
     * ids give null.
     */
    private fun findOpinion(opinions: List<Opinion>, opinionId: Long): Opinion? {
        opinions.forEach { opinion ->
            if (opinion.id == opinionId) return opinion

            findOpinion(opinion.replies ?: emptyList(), opinionId)?.let {
                return it
            }
        }

        return null
    }

    /**
     * Recurses into the replies first and writes each filtered reply list back onto the shared
     * objects, then returns a new filtered list for this level. Any entry that matches removedId
     * or userId is dropped together with all its descendants.
     */
    private fun hideOpinion(items: List<Opinion>, removedId: Long, userId: Int): List<Opinion> {
        items.forEach {
            if (!it.replies.isNullOrEmpty() && it.replies != null)
                it.replies = hideOpinion(it.replies ?: emptyList(), removedId, userId)
        }

        return items.filter {
            it.id != removedId
        }.filter {
            it.userId != userId
        }.toMutableList()
    }

    /**
     * Fetches the next batch of replies after lastId and appends them. With replyId null, the
     * batch belongs to the opinion's thread; otherwise it belongs to that reply's thread.
     */
    private fun onOpinionRepliesClick(opinionId: Long, replyId: Long?, lastId: Long?) {
        if (loading != Loading.NONE) return

        launch {
            showLoading(Loading.NON_BLOCKING)

            val response = api.opinionReplies(opinionId, replyId, lastId)

            showLoading(Loading.NONE)

            when (val data = handleErrors(response) {
                showMessage(R.string.connection_error)
            }) {
                is NetworkResult.Success -> {
                    val repliesResponse = data.result
                    if (repliesResponse.isSuccess) {
                        findOpinion(opinions, replyId ?: opinionId)?.let { result ->
                            result.replies = (result.replies ?: emptyList()).plus(repliesResponse.opinions)
                            // The new nextUrl replaces the old one; an empty value removes the
                            // MoreReplies link on the next showData.
                            result.replyNextUrl = repliesResponse.nextUrl
                            showData()
                        }
                    } else {
                        showMessage(R.string.bad_request)
                    }
                }
                else -> {} // ignore
            }
        }
    }

    private fun onOpinionReplyClick(id: Long) {
        if (profileManager.hasProfile()) {
            event(ShowOpinionReplyDialog(id))
        } else {
            event(ResolveAuthErrorForRequest(false, UserAction.LEAVE_OPINION))
        }
    }

    /**
     * Top-level opinions (with no opinionId) are edited on the leave-feedback screen using their
     * own id; replies open the edit dialog with the reply object.
     */
    private fun onEditClick(id: Long) {
        val opinion = findOpinion(opinions, id)

        if (opinion != null) {
            if (opinion.opinionId == null) {
                // need show create from with current user
                // setting opinion id (if exists)
                val toSetOpinionId = id
                val sellerName = userInfo?.userName

                event(AdvertViewModel.ShowLeaveFeedbackFragment(sellerId, advertId, toSetOpinionId, sellerName))
            } else {
                event(ShowOpinionReplyEditDialog(opinion))
            }
        }
    }

    /**
     * Posts a reply. When id names a loaded reply, the request goes to that reply's opinion with
     * replyId set to id. When id names a top-level opinion, or is not found locally, the request
     * goes to id with no replyId.
     */
    fun onOpinionReplyDialogCreateResult(id: Long, userMessage: String, imageId: Long) {
        // проверка перед выполнением
        if (loading != Loading.NONE) return

        showLoading(Loading.NON_BLOCKING)

        launch {
            val opinion = findOpinion(opinions, id)

            // An imageId of 0 or less means no image, and the request then sends null instead of
            // an empty list.
            val imageIds = listOf(imageId).filter { it > 0 }

            val request = CreateOpinionRequest(
                text = userMessage,
                imageIds = imageIds.ifEmpty { null },
                replyId = if (opinion?.opinionId != null) id else null
            )

            val response = api.opinionsReplyCreate(opinion?.opinionId ?: id, request)

            showLoading(Loading.NONE)

            // The response is matched directly, without handleErrors; only NetworkResult.Success
            // is acted on.
            when (response) {
                is NetworkResult.Success -> with(response.result) {
                    if (isSuccess) {
                        val addedOpinion = reply

                        // parent is the reply being answered, otherwise the opinion itself
                        val parent = findOpinion(
                            this@SellerFeedbacksViewModel.opinions,
                            addedOpinion.parentId ?: addedOpinion.opinionId!!
                        )
                        // While the parent still has unloaded replies (a next URL), the new reply
                        // is not appended. replyCount still rises, so the MoreReplies count grows
                        // by one: 3 hidden becomes 4.
                        if (parent != null) {
                            if (parent.replyNextUrl.isNullOrEmpty()) {
                                parent.replies = (parent.replies ?: emptyList()).plus(addedOpinion)
                            }
                            parent.replyCount++
                        }

                        showMessage(R.string.saved)
                        showData()
                    } else {
                        // The first value of the result map is shown as the server's message; an
                        // empty or missing map falls back to the generic bad-request text.
                        val errorMessage = result?.values?.firstOrNull().orEmpty()

                        if (errorMessage.isEmpty()) {
                            showMessage(R.string.bad_request)
                        } else {
                            showMessage(errorMessage)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Edits an existing reply and copies back only edited and comment from the server's reply; the
     * cached entry's images are not touched.
     */
    fun onOpinionReplyDialogEditResult(replyId: Long, userMessage: String, imageId: Long) {
        // проверка перед выполнением
        if (loading != Loading.NONE) return

        showLoading(Loading.NON_BLOCKING)

        launch {
            val reply = findOpinion(opinions, replyId)

            val imageIds = listOf(imageId).filter { it > 0 }

            val request = CreateOpinionRequest(
                text = userMessage,
                imageIds = imageIds.ifEmpty { null }
            )

            val response = api.opinionsReplyEdit(replyId, request)

            showLoading(Loading.NONE)

            when (response) {
                is NetworkResult.Success -> with(response.result) {
                    if (isSuccess) {
                        // If the reply is not in the loaded tree, it is still edited on the
                        // server; only the local copy is skipped.
                        reply?.edited = this.reply.edited
                        reply?.comment = this.reply.comment

                        showMessage(R.string.saved)
                        showData()
                    } else {
                        val errorMessage = result?.values?.firstOrNull().orEmpty()

                        if (errorMessage.isEmpty()) {
                            showMessage(R.string.bad_request)
                        } else {
                            showMessage(errorMessage)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Merges an opinion returned by the leave-feedback screen, matched by id anywhere in the tree;
     * showData then shows the result.
     */
    fun onLeaveFeedbacksResult(opinion: Opinion) {
        val existedOpinion = findOpinion(opinions, opinion.id)

        if (existedOpinion == null) {
            // a new opinion goes to the top of the list
            opinions = listOf(opinion) + opinions
        } else {
            // an existing opinion is updated in place
            existedOpinion.edited = opinion.edited
            existedOpinion.date = opinion.date
            existedOpinion.comment = opinion.comment
            existedOpinion.stars = opinion.stars
            existedOpinion.images = opinion.images
        }

        showData()
    }

    // Жалоба на продавца
    fun onReportSellerClick() {
        // Guests are sent to authentication with the report action.
        if (!profileManager.hasProfile()) {
            event(ResolveAuthErrorForRequest(false, UserAction.REPORT_ABUSE))
        } else {
            // A seller already marked as reported in userInfo gets the sent dialog without any
            // request.
            if (userInfo?.sellerReported == true) {
                // already reported
                event(AdvertViewModel.ShowSellerReportSentDialog)
            } else {
                // Abuse types are fetched on every report attempt and passed to the report dialog;
                // a missing list is passed as empty.
                showLoading(Loading.BLOCKING)

                launch {
                    val response = api.sellerAbuseTypes()

                    showLoading(Loading.NONE)

                    when (val data = handleErrors(response) {
                        showMessage(R.string.connection_error)
                    }) {
                        is NetworkResult.Success -> with(data.result) {
                            val types = abuseTypes ?: emptyList()
                            event(SellerViewModel.ShowSellerReportDialog(types))
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Reports the seller by sellerId, which load may have replaced with the server's id. On
     * success, the cached userInfo is marked as reported, so a later onReportSellerClick skips the
     * request.
     */
    fun onReportAbuseSendFormClick(abuseType: AbuseType, userMessage: String) {
        showLoading(Loading.BLOCKING)

        launch {
            val request = ReportSellerRequest(sellerId, abuseType.db, userMessage)

            val response = api.reportSeller(request)

            showLoading(Loading.NONE)

            when (val data = handleErrors(response) {
                showMessage(R.string.connection_error)
            }) {
                is NetworkResult.Success -> {
                    val reportResponse = data.result
                    if (reportResponse.isSuccess) {
                        userInfo?.sellerReported = true

                        event(AdvertViewModel.ShowSellerReportSentDialog)
                    } else {
                        // Order of checks: a server message goes to showMessage; otherwise a field
                        // error reopens the description dialog with the user's text kept;
                        // otherwise the generic error is shown.
                        val resultMessage = reportResponse.message ?: ""
                        val resultError = reportResponse.errors?.text ?: ""

                        if (resultMessage.length > 0) {
                            showMessage(resultMessage)
                        } else if (resultError.length > 0) {
                            event(AdvertViewModel.ShowReportAbuseDescriptionDialog(abuseType, false, userMessage, resultError))
                        } else {
                            showMessage(R.string.bad_request)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Sends HideUserContentRequest for the seller with the flag false and, on success, asks the
     * seller ads screens to close.
     */
    fun onReportAbuseHideSellerClick() {
        showLoading(Loading.BLOCKING)

        launch {
            val request = HideUserContentRequest(sellerId, false)

            val response = api.hideSeller(request)

            showLoading(Loading.NONE)

            when (handleErrors(response) {
                showMessage(R.string.connection_error)
            }) {
                is NetworkResult.Success -> event(SellerViewModel.CloseSellerAdsFragments)
                else -> {}
            }
        }
    }

    /**
     * The same flow as onReportAbuseHideSellerClick, but with the flag true, which is also what
     * hideAllUserFeedbacks sends, and it closes the seller content screens instead.
     */
    fun onReportAbuseBlockSellerClick() {
        showLoading(Loading.BLOCKING)

        launch {
            val request = HideUserContentRequest(sellerId, true)

            val response = api.hideSeller(request)

            showLoading(Loading.NONE)

            when (handleErrors(response) {
                showMessage(R.string.connection_error)
            }) {
                is NetworkResult.Success -> event(SellerViewModel.CloseSellerContentFragments)
                else -> {}
            }
        }
    }
}
