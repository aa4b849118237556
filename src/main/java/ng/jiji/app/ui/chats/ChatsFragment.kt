/*
 * Shows the chat room list as a tabbed, searchable, paged list whose state comes from an
 * activity-scoped view model. User input from tabs, swipe refresh, search, row clicks and
 * scrolling is passed to the view model. The view model answers through uiState, rendered in
 * onInitData, and through one-off events handled in onEvent. Tab positions and sort strings are
 * tied in both directions: the tab listener sends a sort key, and every state update reselects the
 * tab for the current sort. The scroll position is handed to the view model in saveViewState and
 * comes back as ScrollToPosition events.
 */
package ng.jiji.app.ui.chats

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentChatsBinding
import ng.jiji.app.pages.ILeavePageHandler
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.LoadMoreScrollListener
import ng.jiji.app.pages.base.ScrolledToTopListener
import ng.jiji.app.ui.base.adapter.submitList
import ng.jiji.app.ui.chat.ChatFragment
import ng.jiji.app.ui.chat.ChatViewModel
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.view.BottomTab
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.utils.ext.getExactPosition
import ng.jiji.utils.ext.getFirstVisiblePosition
import ng.jiji.utils.ext.setExactPosition
import ng.jiji.utils.ext.setSmoothPosition
import ng.jiji.utils.ext.showNotificationsSettings

@AndroidEntryPoint(BaseViewModelFragment::class)
class ChatsFragment : Hilt_ChatsFragment<ChatsViewModel>(R.layout.fragment_chats), ILeavePageHandler {

    /**
     * These indexes must match the order of the tabs in the layout, because both the selection
     * listener and showSort look tabs up by position.
     */
    companion object {
        const val TAB_ALL = 0
        const val TAB_UNREAD = 1
        const val TAB_SPAM = 2

        fun makePageRequest(): PageRequest {
            return PageRequest(R.layout.fragment_chats)
        }
    }

    // Activity-scoped view model, keyed by the page request's tag when present
    override val viewModel: ChatsViewModel by lazy {
        // Because the instance is stored on the activity, a recreated fragment in the same
        // activity gets the same view model back, with its list and sort intact.
        val tag = request?.viewModelTag ?: ChatsViewModel::class.java.canonicalName!!
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(tag, ChatsViewModel::class.java)
    }

    val binding: FragmentChatsBinding by FragmentViewBindingProperty(FragmentChatsBinding::bind)

    /**
     * Kept so showSort, which runs on every state update, can detach the previous watcher first;
     * otherwise each update would add one more watcher and every keystroke would reach
     * onSearchTextChanged several times.
     */
    private var searchTextWatcher: TextWatcher? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initResults()
    }

    /**
     * Reloads only when the result bundle carries RESULT_CHANGED as true; a bundle without that
     * key reads as false and is ignored.
     */
    fun initResults() {
        setFragmentResultListener("CHAT_RESULT") { _, bundle ->
            val changed = bundle.getBoolean("RESULT_CHANGED")
            if (changed) {
                viewModel.onChatsUpdated()
            }
        }
    }

    override fun onInitView(view: View) {
        super.onInitView(view)
        binding.bScrollBottom.setOnClick {
            // The button is hidden at once instead of waiting for a ShowScrollToNewestButton event
            // from the view model.
            binding.vScrollToNewest.isVisible = false
            viewModel.onScrollToNewestClick()
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 and any other unmatched position send the empty sort "", which
                // showSort maps back to TAB_ALL.
                when (tab.position) {
                    TAB_UNREAD -> viewModel.onSortClick("unread")
                    TAB_SPAM -> viewModel.onSortClick("spam")
                    else -> viewModel.onSortClick("")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.vSwipe.apply {
            setOnRefreshListener {
                // The spinner is stopped immediately, so the swipe layout never shows ongoing
                // refresh progress.
                isRefreshing = false
                binding.vScrollToNewest.isVisible = false
                viewModel.onRefresh()
            }
            setColorSchemeColors(requireContext().getColorCompat(R.color.primary50))
        }
        binding.vList.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = ChatsItemsAdapter(object : ChatsItemsAdapter.OnClickListener {
                override fun onChatClick(roomId: Long) {
                    viewModel.onChatClick(roomId)
                }

                override fun onCloseAllowNotificationsClick() {
                    viewModel.onCloseAllowNotificationsClick()
                }

                override fun onAllowNotificationsClick() {
                    viewModel.onAllowNotificationsClick()
                }

                override fun onDeleteClick(roomId: Long) {
                    showConfirmDeleteDialog(roomId)
                }

                override fun onMoveToSpamClick(roomId: Long) {
                    viewModel.onMoveToSpamClick(roomId)
                }

                override fun onRestoreFromSpamClick(roomId: Long) {
                    viewModel.onRestoreFromSpamClick(roomId)
                }
            })
            addOnScrollListener(object : LoadMoreScrollListener() {
                override fun onLoadMore() {
                    viewModel.onLoadMore()
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The scroll-to-newest button is drawn at 0.9 alpha when the list is idle and
                    // at 0.5 while it is dragged or settling.
                    binding.vScrollToNewest.alpha = if (newState == RecyclerView.SCROLL_STATE_IDLE) 0.9f else 0.5f
                }
            })
            addOnScrollListener(ScrolledToTopListener(false) { atTop ->
                viewModel.onScrollPositionChanged(atTop)
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // Lets the view model know the screen is no longer shown whenever the fragment pauses.
        viewModel.onHide()
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        super.onInitData(savedInstanceState)
        viewModel.uiState.observe(viewLifecycleOwner) { data ->
            val vList = binding.vList
            // The callback runs once the adapter has taken the new items, and only then is the
            // view model told the list is displayed.
            vList.submitList(data.items) {
                viewModel.onItemListDisplayed()
            }
            // A first visible position of 0 or less counts as being at the top. In that case the
            // button is hidden and the view model gets the same signal a scroll to the top would
            // give.
            if (vList.getFirstVisiblePosition() <= 0) {
                binding.vScrollToNewest.isVisible = false
                viewModel.onScrollPositionChanged(true)
            }
            showSort(data.sort, data.unreadCount)
            // A positive value is a string resource for the empty-state text; 0 hides the empty
            // view.
            if (data.emptyResId > 0) {
                binding.vEmpty.isVisible = true
                binding.vEmpty.text = getString(data.emptyResId)
            } else {
                binding.vEmpty.isVisible = false
            }
            binding.tabLayout.isVisible = data.showTabs
        }
    }

    override fun saveViewState() {
        super.saveViewState()
        // The pair holds the adapter position and pixel offset. The same two values later return
        // through ScrollToPosition and setExactPosition; a null result leaves the stored position
        // unchanged.
        val position = binding.vList.getExactPosition()
        if (position != null) {
            viewModel.setFirstVisiblePosition(position.first, position.second)
        }
    }

    /**
     * Besides the tabs, this re-binds the search field listeners on every call, which is why the
     * watcher is swapped rather than added again.
     */
    private fun showSort(sort: String?, unreadCount: Int) {
        val tab = when (sort) {
            "unread" -> binding.tabLayout.getTabAt(TAB_UNREAD)
            "spam" -> binding.tabLayout.getTabAt(TAB_SPAM)
            else -> binding.tabLayout.getTabAt(TAB_ALL)
        }
        // Selecting the tab that is already current dispatches onTabReselected, which does
        // nothing, so re-rendering the same sort does not send another onSortClick.
        binding.tabLayout.selectTab(tab)
        binding.tabLayout.getTabAt(TAB_UNREAD)?.let { tabUnread ->
            if (unreadCount > 0) {
                tabUnread.text = getString(R.string.chats_sort_unread) + " "
                val badge = tabUnread.orCreateBadge
                badge.backgroundColor = requireContext().getColorCompat(R.color.error50)
                badge.badgeTextColor = requireContext().getColorCompat(R.color.white)
                badge.number = unreadCount
            } else {
                tabUnread.text = getString(R.string.chats_sort_unread)
                tabUnread.removeBadge()
            }
        }
        binding.ivClearSearch.setOnClick {
            binding.etSearch.setText("")
            viewModel.onSearchClearClick()
        }
        // Both the Search and Done keys submit the query. Returning true consumes the action;
        // other actions fall through to default handling.
        binding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                val query = v.text?.toString()
                viewModel.onSearchClick(query.orEmpty())
                v.clearFocus()
                v.hideKeyboard()
                true
            } else {
                false
            }
        }
        searchTextWatcher?.let { binding.etSearch.removeTextChangedListener(it) }
        searchTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The clear icon appears only for non-blank text. Whitespace-only text hides it
                // but is still forwarded to the view model as typed.
                binding.ivClearSearch.isVisible = !s?.toString().isNullOrBlank()
                viewModel.onSearchTextChanged(s?.toString().orEmpty())
            }
        }
        binding.etSearch.addTextChangedListener(searchTextWatcher)
        binding.ivBack.setOnClick {
            back()
        }
    }

    override fun requestLeavePage(): Boolean {
        // The view model's answer is returned unchanged. When it is false, the search field is
        // emptied too, and the watcher then sends an empty onSearchTextChanged.
        return if (!viewModel.onBackClick()) {
            binding.etSearch.setText("")
            false
        } else {
            true
        }
    }

    private fun showConfirmDeleteDialog(roomId: Long) {
        // No dialog is shown once isFinishing is set; the chat is deleted only after the user
        // confirms.
        if (isFinishing) return
        SmallDialogs.confirm(
            requireContext(), null, getString(R.string.chat_delete_chat_message),
            getString(R.string.ok_upper)
        ) { _, _ ->
            viewModel.onDeleteChatConfirm(roomId)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is ChatsViewModel.ShowNotificationsSettings -> {
                requireActivity().showNotificationsSettings()
            }

            is ChatsViewModel.OpenChatRoomFragment -> {
                // Rows whose chat has no advert open nothing. Otherwise the advert supplies the
                // id, title, image and its own userId, while the chat supplies the partner's user
                // id, room, name and avatar.
                event.chat.run {
                    advert?.run {
                        open(
                            ChatFragment.makePageRequest(
                                id,
                                event.chat.userId,
                                event.chat.roomId,
                                event.chat.userName,
                                event.chat.avatarUrl,
                                this.title,
                                null,
                                this.imgUrl,
                                this.userId
                            )
                        )
                    }
                }
            }

            is BaseViewModel.ScrollToPosition -> {
                if (event.smooth) {
                    binding.vList.setSmoothPosition(event.position)
                } else {
                    // A non-smooth jump restores both position and offset, matching the pair saved
                    // in saveViewState.
                    binding.vList.setExactPosition(event.position to event.offset)
                }
            }

            is ChatViewModel.ShowScrollToNewestButton -> {
                binding.vScrollToNewest.isVisible = event.show
                // A null or zero count leaves the text null and hides the counter; a count of 5
                // shows "5".
                binding.tvNewMessagesCount.text = event.countNew?.takeIf { it > 0 }?.toString()
                binding.vNewMessagesCount.isVisible = binding.tvNewMessagesCount.text?.isNotBlank() == true
            }

            is ChatsViewModel.ShowSearchQuery -> {
                // Setting the text also fires the search watcher, so the restored query is
                // reported back through onSearchTextChanged.
                binding.etSearch.setText(event.searchQuery.orEmpty())
            }
        }
    }

    /**
     * Marks the Messages tab as current in the bottom bar and keeps the bar visible.
     */
    override fun getBottomBarTab(): BottomTab {
        return BottomTab.Messages
    }

    override fun getBottomBarAppearance(): BarAppearance {
        return BarAppearance.VISIBLE
    }

    override fun getStatusBarColorRes(): Int {
        return R.color.toolbar_primary
    }

    /**
     * False means the status bar over the toolbar colour uses light icons.
     */
    override fun isStatusBarLightTheme(): Boolean {
        return false
    }

}
