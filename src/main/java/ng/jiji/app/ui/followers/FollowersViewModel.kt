/*
 * Loads paged lists of followers, followed users or user-search results from JijiApi and publishes
 * them as adapter items through a StateFlow exposed as LiveData. The arguments choose the starting
 * tab and an optional user whose lists are shown instead of the current user's. Each successful
 * load appends one page to users and advances page and hasNext, then showItems rebuilds the whole
 * item list from users. Tab, search and refresh changes reset paging and clear the loading flag
 * before loading again. Follow buttons flip the state locally first and undo it if the request
 * fails.
 */
package ng.jiji.app.ui.followers

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.FollowersResponse
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.LoadingItem

@HiltViewModel
class FollowersViewModel @Inject constructor(
    private val api: JijiApi,
) : BaseViewModel() {

    object ShareAppLink : Event
    data class ShowSellerFragment(val userId: Int) : Event

    data class UiState(
        var query: String = "",
        var selectedTab: Int = 0,
        val items: List<Item> = emptyList(),
        var totalFollowers: Int = -1,
        var totalFollowing: Int = -1,
        val showEmpty: Boolean = false,
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * Every page loaded so far, in order, is kept here and is the only source for showItems.
     */
    private var users: List<FollowersResponse.User> = emptyList()
    private var selectedTab = 0
    /**
     * This is the next page to request, so page == 1 means nothing has loaded yet for the current
     * list.
     */
    private var page = 1
    private var hasNext = false
    private var userId: Int? = null
    private var initialListPosition: Pair<Int, Int>? = null
    /**
     * Each request captures this counter at its start, so bumping it makes replies to older
     * requests stale.
     */
    private var requestGeneration = 0

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)
        // A missing or non-numeric tab argument falls back to TAB_FOLLOWERS.
        selectedTab = arguments?.get(ARG_TAB)?.toIntOrNull() ?: TAB_FOLLOWERS
        userId = arguments?.get(ARG_USER_ID)?.toIntOrNull()
        page = 1
        hasNext = false
        users = emptyList()
        initialListPosition = null
        _uiState.update {
            it.copy(
                query = "",
                selectedTab = selectedTab,
                items = emptyList(),
            )
        }
    }

    override fun onShow() {
        // The first load happens on show rather than on create, and a later show does not reload
        // once a page has arrived.
        if (page == 1)
            loadFollowers()
        // The saved scroll position is replayed only once and then cleared.
        initialListPosition?.let {
            event(ScrollToPosition(it.first, it.second, false))
            initialListPosition = null
        }
    }

    private fun loadFollowers() {
        // Any load still running blocks a second one, which is why resets call
        // setLoading(Loading.NONE) first.
        if (loading != Loading.NONE) return
        val loading = if (users.isEmpty()) Loading.BLOCKING else Loading.NON_BLOCKING
        showLoading(loading)
        val generation = requestGeneration
        launch {
            val query = _uiState.value.query
            // Page 1 uses the bare endpoint, while page 3, for example, adds "/3" to it.
            val path = if (page > 1) "/${page}" else ""
            val userId = userId
            val result = when {
                // A non-empty query takes priority over the tab and searches users instead.
                query.isNotEmpty() -> {
                    api.findUsers(path, query)
                }
                selectedTab == TAB_FOLLOWERS -> {
                    if (userId == null) api.followers(path)
                    else api.userFollowers(userId, path)
                }
                else -> {
                    if (userId == null) api.following(path)
                    else api.userFollowing(userId, path)
                }
            }
            // A response for a list that has since been replaced by a tab or search change is
            // dropped.
            if (generation != requestGeneration) return@launch
            showLoading(Loading.NONE)
            (handleErrors(result) as? NetworkResult.Success)?.let {
                if (it.result.isSuccess) {
                    users = users + (it.result.users ?: emptyList())
                    page++
                    hasNext = it.result.hasNext
                    // Search results never update the tab totals. The totals are written onto the
                    // current state object, and the copy made in showItems publishes them.
                    if (query.isEmpty() && selectedTab == TAB_FOLLOWERS) {
                        _uiState.value.totalFollowers = it.result.totalCount
                    } else if (query.isEmpty() && selectedTab == TAB_FOLLOWING) {
                        _uiState.value.totalFollowing = it.result.totalCount
                    }
                    showItems()
                } else if (page == 1) {
                    showMessage(R.string.no_users_found)
                }
            }
        }
    }

    private fun showItems() {
        val list = ArrayList<Item>()
        // For example, three users with hasNext true give seven items: the invite title, the
        // invite row, the section title, three users and the loading row.
        if (!users.isNullOrEmpty()) {
            list.add(FollowersItem.Title(R.string.invite))
            list.add(FollowersItem.Invite())
            val title =
                if (_uiState.value.query.isNotEmpty()) R.string.search_results
                else if (selectedTab == TAB_FOLLOWERS) R.string.followers
                else R.string.following
            list.add(FollowersItem.Title(title))
            list.addAll(users.map {
                FollowersItem.User(
                    it,
                    it.isFollowing,
                    selectedTab,
                )
            })
        }
        if (hasNext) {
            list.add(LoadingItem())
        }
        // When users is empty but hasNext is true, the list holds only the loading row and the
        // empty view is also flagged.
        val showEmpty = users.isNullOrEmpty()
        _uiState.update { it.copy(items = list, showEmpty = showEmpty) }
    }

    fun onTabSelected(position: Int) {
        if (selectedTab != position) {
            selectedTab = position
            // Bumping requestGeneration discards any reply for the old tab. The query is cleared,
            // so the new tab shows its own list rather than search results.
            requestGeneration++
            page = 1
            users = emptyList()
            _uiState.update {
                it.copy(
                    query = "",
                    selectedTab = position,
                    items = emptyList(),
                    showEmpty = false,
                )
            }
            setLoading(Loading.NONE)
            loadFollowers()
        }
    }

    fun onLoadMore() {
        // Without a next page, scroll-to-end requests do nothing.
        if (hasNext) {
            loadFollowers()
        }
    }

    fun setExactPosition(exactPosition: Pair<Int, Int>?) {
        initialListPosition = exactPosition
    }

    fun onAction(action: Action) {
        when (action) {
            is FollowersItemsAdapter.OnInviteClick -> {
                event(ShareAppLink)
            }
            is FollowersItemsAdapter.OnUserClick -> {
                event(ShowSellerFragment(action.id))
            }
            is FollowersItemsAdapter.OnFollowClick -> {
                onFollowClick(action.userId)
            }
        }
    }

    private fun onFollowClick(userId: Int) {
        launch {
            // The user object is changed in place, so both the optimistic flip and the revert show
            // up through showItems.
            val user = users.firstOrNull { it.id == userId } ?: return@launch
            val wasFollowing = user.isFollowing
            showLoading(Loading.NON_BLOCKING)
            // Toggle immediately, revert if the request fails
            user.isFollowing = !wasFollowing
            showItems()
            val result =
                if (wasFollowing) api.unfollowUser(userId)
                else api.followUser(userId)
            val response = result.getOrNull()?.takeIf { it.isSuccess }
            showLoading(Loading.NONE)
            // A response that did not succeed and a failed request are treated alike: the follow
            // state goes back to its old value.
            if (response == null) {
                event(ShowMessageRes(R.string.connection_error))
                user.isFollowing = wasFollowing
                showItems()
            }
        }
    }

    fun onSearchClick(query: String) {
        // Submitting the same query again does nothing, and the selected tab is kept.
        if (query != _uiState.value.query) {
            requestGeneration++
            page = 1
            users = emptyList()
            setLoading(Loading.NONE)
            _uiState.update {
                it.copy(
                    query = query,
                    items = emptyList(),
                )
            }
            loadFollowers()
        }
    }

    fun onRefreshSwiped() {
        // A swipe during any load is ignored. Otherwise the list restarts at page 1 with the query
        // cleared.
        if (loading != Loading.NONE) return
        page = 1
        users = emptyList()
        _uiState.update {
            it.copy(
                query = "",
                items = emptyList(),
            )
        }
        setLoading(Loading.NONE)
        loadFollowers()
    }

    companion object {
        const val ARG_TAB = "ARG_TAB"
        /**
         * These values are both the ARG_TAB argument values and the tab positions passed to
         * onTabSelected.
         */
        const val TAB_FOLLOWERS = 0
        const val TAB_FOLLOWING = 1

        const val ARG_USER_ID = "ARG_USER_ID"
    }
}
