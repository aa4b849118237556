/*
 * Shows a user's feedbacks in two tabs, received and sent, with a paged list, pull-to-refresh and
 * a share button. User input from the tabs, the list adapter, refresh and share goes to the
 * activity-scoped FeedbacksViewModel. The view model sends back a uiState that sets the tab
 * counts, the selected tab, the list items and the pull-to-refresh placeholder. It also sends
 * one-off events, which onEvent turns into page navigation or bottom dialogs. Results from child
 * dialogs (reply and leave-feedback) come back through fragment result listeners and are forwarded
 * to the view model. The load-more listener is attached only between onResume and onPause, and the
 * scroll position is saved on pause.
 */
package ng.jiji.app.ui.feedbacks

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.response.OpinionsResponse
import ng.jiji.app.databinding.DialogBottomFeedbackInfoBinding
import ng.jiji.app.databinding.DialogBottomFeedbackReportBinding
import ng.jiji.app.databinding.DialogBottomFeedbackStatusBinding
import ng.jiji.app.databinding.FragmentFeedbacksBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.LoadMoreScrollListener
import ng.jiji.app.pages.opinions.reply.ReplyDialogFragment
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.advert.AdvertFragment
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.submitList
import ng.jiji.app.ui.chat.ChatViewModel
import ng.jiji.app.ui.chat.setChildFragmentResultListener
import ng.jiji.app.ui.feedbacks.adverts_leave_feedbacks.AdvertsLeaveFeedbacksFragment
import ng.jiji.app.ui.feedbacks.leave.LeaveFeedbackFragment
import ng.jiji.app.ui.feedbacks.seller.SellerFeedbacksFragment
import ng.jiji.app.ui.feedbacks.seller.SellerFeedbacksViewModel
import ng.jiji.app.ui.followers.FollowersViewModel
import ng.jiji.app.ui.gallery.GalleryFragment
import ng.jiji.app.ui.saved.SavedViewModel
import ng.jiji.app.ui.seller.SellerFragment
import ng.jiji.app.ui.seller.SellerViewModel
import ng.jiji.app.ui.util.ext.copyTextToClip
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.utils.ext.getExactPosition
import ng.jiji.utils.ext.setExactPosition

@AndroidEntryPoint(BaseViewModelFragment::class)
class FeedbacksFragment :
    Hilt_FeedbacksFragment<FeedbacksViewModel>(R.layout.fragment_feedbacks) {
    companion object {
        const val ARG_SHOW_SENT = "ARG_SHOW_SENT"
        /**
         * Stores the flag as text, so makePageRequest(true) adds "true" under ARG_SHOW_SENT and
         * the default call adds "false".
         */
        fun makePageRequest(showSent: Boolean = false) =
            PageRequest(R.layout.fragment_feedbacks).apply {
                addArgument(ARG_SHOW_SENT, showSent.toString())
            }
    }

    @Inject
    lateinit var gsonProvider: GsonProvider

    // Shared with the activity, keyed by the page request's view model tag when present
    override val viewModel: FeedbacksViewModel by lazy {
        // Without a view model tag, the key falls back to the class's canonical name, so every
        // such fragment in the same activity gets the same instance.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(request?.viewModelTag ?: FeedbacksViewModel::class.java.canonicalName!!, FeedbacksViewModel::class.java)
    }

    val binding: FragmentFeedbacksBinding by FragmentViewBindingProperty(FragmentFeedbacksBinding::bind)

    /**
     * Registered only while resumed, so pages are not requested from a paused fragment.
     */
    private val loadMoreScrollListener = object : LoadMoreScrollListener() {
        override fun onLoadMore() = viewModel.onLoadMore()
    }

    override fun getTitle(): CharSequence = getString(R.string.feedback)
    override val pageName: String get() = "Feedbacks"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Result listeners are registered on each view creation, so dialog results that arrive
        // after the view is recreated are still forwarded.
        initResults()
    }

    override fun onResume() {
        super.onResume()
        binding.rvList.addOnScrollListener(loadMoreScrollListener)
    }

    override fun onPause() {
        binding.rvList.removeOnScrollListener(loadMoreScrollListener)
        // The view model keeps the position so it can later restore it through a ScrollToPosition
        // event, handled in onEvent.
        viewModel.setExactPosition(binding.rvList.getExactPosition())
        super.onPause()
    }

    override fun onInitView(view: View) {
        binding.toolbarIvShare.setOnClick { viewModel.onShareSellerLinkClick() }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Any tag other than "TAB_RECEIVED", including a missing tag (which toString turns
                // into "null"), is treated as the sent tab.
                if (tab.tag.toString() == "TAB_RECEIVED") viewModel.onTabReceivedClick()
                else viewModel.onTabSentClick()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // These tag strings must match the ones compared in the tab listener and the uiState's
        // selectedTab check in onInitData.
        binding.tabLayout.getTabAt(0)?.tag = "TAB_RECEIVED"
        binding.tabLayout.getTabAt(1)?.tag = "TAB_SENT"
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = SellerOpinionsAdapter(requireContext(), object : OnActionListener {
                override fun onAction(action: Action) {
                    viewModel.onAction(action)
                }
            })
        }
        binding.srlRefresh.setColorSchemeColors(requireContext().getColorCompat(R.color.primary50))
        binding.srlRefresh.setOnRefreshListener {
            // The spinner is cleared at once instead of waiting for the reload; the placeholder
            // view takes the same path.
            binding.srlRefresh.isRefreshing = false
            viewModel.onRefreshSwiped()
        }
        binding.vPullToRefresh.setOnClick {
            binding.srlRefresh.isRefreshing = false
            viewModel.onRefreshSwiped()
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            val receivedTabText = if (state.totalReceived > 0) {
                String.format("%s (%d)", getString(R.string.received), state.totalReceived)
            } else {
                getString(R.string.received)
            }
            val sentTabText = if (state.totalSent > 0) {
                String.format("%s (%d)", getString(R.string.sent), state.totalSent)
            } else {
                getString(R.string.sent)
            }
            binding.tabLayout.getTabAt(0)?.view?.tab?.text = receivedTabText
            binding.tabLayout.getTabAt(1)?.view?.tab?.text = sentTabText
            // Re-selecting the current tab goes to the no-op onTabReselected. If the state names
            // the other tab, select() fires onTabSelected and calls the view model's tab click
            // handler again.
            binding.tabLayout.getTabAt(if (state.selectedTab == "TAB_RECEIVED") 0 else 1)?.select()
            binding.rvList.submitList(state.items)
            binding.vPullToRefresh.isVisible = state.showPullToRefresh
        }
    }

    private fun initResults() {
        // A positive opinion id means a new reply and a positive reply id means an edit. If both
        // are absent (read as 0), the result is dropped. A missing image id reads as 0.
        setChildFragmentResultListener("REPLY_DIALOG_FRAGMENT") { _, bundle ->
            val opinionId = bundle.getLong("RESULT_OPINION_ID", 0L)
            val replyId = bundle.getLong("RESULT_REPLY_ID", 0L)
            val message = bundle.getString("RESULT_MESSAGE") ?: ""
            val imageId = bundle.getLong("RESULT_IMAGE_ID")
            if (opinionId > 0) viewModel.onOpinionReplyDialogCreateResult(opinionId, message, imageId)
            else if (replyId > 0) viewModel.onOpinionReplyDialogEditResult(replyId, message, imageId)
        }
        childFragmentManager.setFragmentResultListener("LEAVE_FEEDBACK_FRAGMENT", this) { _, bundle ->
            val opinion: OpinionsResponse.Opinion? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("RESULT_OPINION", OpinionsResponse.Opinion::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("RESULT_OPINION") as? OpinionsResponse.Opinion
            }
            if (opinion != null) viewModel.onLeaveFeedbacksResult(opinion)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        // Event classes from several view models are matched here. An event with no branch does
        // nothing.
        when (event) {
            is BaseViewModel.ScrollToPosition -> binding.rvList.setExactPosition(event.position to event.offset)
            is SellerViewModel.CopyUrl -> {
                requireContext().copyTextToClip("CLIP_URL", event.url) {
                    showInstantMessage(1000, R.string.copied)
                }
            }
            is ChatViewModel.ShowGalleryFragment -> {
                // The image list is serialized with Gson as a generic List. A null list becomes an
                // empty string, as does the first argument.
                open(
                    GalleryFragment.makePageRequest(
                        "",
                        event.images?.let { gsonProvider.gson.toJson(it, List::class.java) }
                            ?: "",
                        event.position
                    )
                )
            }
            is FollowersViewModel.ShowSellerFragment -> {
                open(SellerFragment.makePageRequest(event.userId))
            }
            is SellerFeedbacksViewModel.ShowHideFeedbacksDialog -> {
                showHideFeedbacksDialog(event.opinionId, event.userId, event.userName)
            }
            is SellerFeedbacksViewModel.ShowOpinionReplyDialog -> {
                showOpinionReplyDialog(event.opinionId, null)
            }
            is SellerFeedbacksViewModel.ShowOpinionReplyEditDialog -> {
                showOpinionReplyDialog(null, event.reply)
            }
            is SavedViewModel.ShowAdvertFragment -> {
                open(AdvertFragment.makePageRequest(event.advertId))
            }
            is AdvertViewModel.ShowLeaveFeedbackFragment -> {
                open(
                    LeaveFeedbackFragment.makePageRequest(
                        event.sellerId,
                        event.advertId,
                        event.opinionId,
                        event.sellerName
                    )
                )
            }
            is AdvertViewModel.ShowSellerFeedbacksFragment -> {
                open(
                    SellerFeedbacksFragment.makePageRequest(
                        event.userGuid,
                        event.userId,
                        event.userName,
                        event.advertId
                    )
                )
            }
            is FeedbacksViewModel.ShowSentStatusDialog -> {
                showSentStatusDialog(event.iconResId, event.titleResId, event.messageResId)
            }
            is FeedbacksViewModel.ShowAdvertsLeaveFeedbacksFragment -> {
                open(AdvertsLeaveFeedbacksFragment.makePageRequest())
            }
            is FeedbacksViewModel.ShowFeedbackInfoDialog -> {
                showFeedbackInfoDialog(event.rating, event.total)
            }
        }
    }

    /**
     * Callers pass exactly one non-null value: an opinion id to create a reply, or an existing
     * reply to edit it. The dialog is shown on the child fragment manager, where initResults
     * listens for "REPLY_DIALOG_FRAGMENT" results.
     */
    private fun showOpinionReplyDialog(opinionId: Long?, opinion: OpinionsResponse.Opinion?) {
        ReplyDialogFragment().apply {
            if (opinionId != null) {
                // Arguments are set only when creating, so an edit dialog gets no ARG_OPINION_ID.
                arguments = bundleOf("ARG_OPINION_ID" to opinionId)
            }
            setOpinion(opinion)
        }.show(
            childFragmentManager,
            ReplyDialogFragment::class.java.canonicalName
        )
    }

    /**
     * Both options notify the view model first and then dismiss the sheet. The user name is placed
     * into the "hide all" label through a format string.
     */
    private fun showHideFeedbacksDialog(opinionId: Long, userId: Int, userName: String) {
        SmallDialogs.Builder(requireContext(), R.layout.dialog_bottom_feedback_report, true)
            .withBinding(DialogBottomFeedbackReportBinding::bind) { binding, dialog ->
                binding.llHideThisFeedback.setOnClick {
                    viewModel.onHideFeedbackClick(opinionId)
                    dialog.dismiss()
                }
                binding.tvHideAllUserFeedbacks.setOnClick {
                    viewModel.onHideAllUserFeedbacksClick(userId)
                    dialog.dismiss()
                }
                binding.tvHideAllUserFeedbacks.text =
                    getString(R.string.feedback_hide_all_user_feedback, userName)
            }.show()
    }

    private fun showSentStatusDialog(
        @DrawableRes iconResId: Int,
        @StringRes titleResId: Int,
        @StringRes messageResId: Int
    ) {
        // The icon and text resource ids come straight from the ShowSentStatusDialog event and are
        // resolved here. Both the close icon and the button only dismiss the sheet.
        SmallDialogs.Builder(requireContext(), R.layout.dialog_bottom_feedback_status, true)
            .withBinding(DialogBottomFeedbackStatusBinding::bind) { binding, dialog ->
                binding.ivClose.setOnClick { dialog.dismiss() }
                binding.ivIcon.setImageResource(iconResId)
                binding.tvTitle.text = getString(titleResId)
                binding.tvMessage.text = getString(messageResId)
                binding.bGotIt.setOnClick { dialog.dismiss() }
            }.show()
    }

    private fun showFeedbackInfoDialog(rating: Double, total: Int) {
        // The rating and total from the ShowFeedbackInfoDialog event are handed to the rating view
        // unchanged. The sheet holds no other state.
        SmallDialogs.Builder(requireContext(), R.layout.dialog_bottom_feedback_info, true)
            .withBinding(DialogBottomFeedbackInfoBinding::bind) { binding, dialog ->
                binding.ivClose.setOnClick { dialog.dismiss() }
                binding.vRating.bind(rating, total)
                binding.bGotIt.setOnClick { dialog.dismiss() }
            }.show()
    }
}
