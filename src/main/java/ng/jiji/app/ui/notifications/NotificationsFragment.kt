/*
 * Shows the notifications in a swipe-to-refresh RecyclerView driven by NotificationsViewModel. The
 * view model's uiState sets the title, the adapter list and the empty placeholder, while taps on
 * rows, swipes and scrolls to the end are passed back to it. Navigation runs one way: the view
 * model emits events, and onEvent turns each one into a page request that it opens. Scroll
 * listeners are attached in onResume and removed in onPause, which also saves the exact scroll
 * position into the view model so a later ScrollToPosition event can restore it.
 */
package ng.jiji.app.ui.notifications

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentNotificationsBinding
import ng.jiji.app.model.Content
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.LoadMoreScrollListener
import ng.jiji.app.pages.base.UpDownScrollListener
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.advert.AdvertFragment
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.adverts.AdvertsViewModel
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.chat.ChatFragment
import ng.jiji.app.ui.feedbacks.FeedbacksFragment
import ng.jiji.app.ui.feedbacks.seller.SellerFeedbacksFragment
import ng.jiji.app.ui.followers.FollowersViewModel
import ng.jiji.app.ui.landing_discount.LandingDiscountFragment
import ng.jiji.app.ui.landing_dynamic.LandingDynamicFragment
import ng.jiji.app.ui.my_ads.MyAdsFragment
import ng.jiji.app.ui.my_ads.discount.tips.DiscountTipsViewModel
import ng.jiji.app.ui.profile.ProfileViewModel
import ng.jiji.app.ui.saved.SavedViewModel
import ng.jiji.app.ui.seller.SellerFragment
import ng.jiji.app.ui.util.ext.call
import ng.jiji.utils.ext.getExactPosition
import ng.jiji.utils.ext.setExactPosition

@AndroidEntryPoint(BaseViewModelFragment::class)
class NotificationsFragment : Hilt_NotificationsFragment<NotificationsViewModel>(R.layout.fragment_notifications) {
    override val pageName: String get() = "Notifications"

    @Inject
    lateinit var gsonProvider: GsonProvider

    // Scoped to the activity, keyed by the request's view model tag
    override val viewModel by lazy {
        // The view model is owned by the activity, so screens whose request gives the same tag
        // share one instance. When there is no request tag, the class name is the key, so all such
        // screens share it.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(request?.viewModelTag ?: NotificationsViewModel::class.java.canonicalName!!, NotificationsViewModel::class.java)
    }

    val binding by FragmentViewBindingProperty(FragmentNotificationsBinding::bind)

    override fun onInitView(view: View) {
        with(binding.rvList) {
            adapter = NotificationsItemsAdapter(object : OnActionListener {
                override fun onAction(action: Action) {
                    viewModel.onAction(action)
                }
            })
            layoutManager = LinearLayoutManager(context)
        }

        binding.vRefresh.setOnRefreshListener {
            viewModel.onRefreshSwipe()
            // The refresh spinner is hidden as soon as the swipe is reported, not when the reload
            // finishes.
            binding.vRefresh.isRefreshing = false
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        with(viewModel) {
            uiState.observe(viewLifecycleOwner) {
                setTitle(it.title ?: getString(R.string.notifications))
                (binding.rvList.adapter as NotificationsItemsAdapter).submitList(it.items)
                binding.flEmpty.visibility = if (it.showEmpty) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        with(binding.rvList) {
            // Listeners are added on every resume; onPause clears them, so they do not pile up
            // across pause and resume cycles.
            addOnScrollListener(loadMoreScrollListener)
            addOnScrollListener(upDownScrollListener)
        }
    }

    override fun onPause() {
        super.onPause()
        // This removes every scroll listener on the list, not only the two added in onResume.
        binding.rvList.clearOnScrollListeners()
        // Both the item position and its pixel offset are stored, so the list can be restored
        // exactly rather than only to the nearest item.
        viewModel.setExactPosition(binding.rvList.getExactPosition())
    }

    private val loadMoreScrollListener = object : LoadMoreScrollListener() {
        override fun onLoadMore() {
            viewModel.onLoadMore()
        }
    }

    private val upDownScrollListener = object : UpDownScrollListener() {
        override fun onScrolledUp() {
            // The show flag follows the scroll direction: false when scrolling up, true when
            // scrolling down.
            callbacks?.bottomBar()?.show(false)
        }

        override fun onScrolledDown() {
            callbacks?.bottomBar()?.show(true)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is BaseViewModel.ScrollToPosition -> {
                binding.rvList.setExactPosition(event.position to event.offset)
            }
            is NotificationsViewModel.ShowChatFragment -> {
                open(ChatFragment.makePageRequest(event.advertId, event.userId))
            }
            is AdvertViewModel.ShowSellerFeedbacksFragment -> {
                open(
                    SellerFeedbacksFragment.makePageRequest(
                        userId = event.userId,
                        advertId = event.advertId,
                    )
                )
            }
            is ProfileViewModel.ShowFeedbacksFragment -> {
                with(event) { open(FeedbacksFragment.makePageRequest()) }
            }
            is SavedViewModel.ShowAdvertFragment -> {
                // The referral value marks the advert page as opened from notifications.
                open(AdvertFragment.makePageRequest(event.advertId, toolbarTitle = getString(R.string.notifications), referral = "NOTIFICATIONS"))
            }
            is NotificationsViewModel.ShowNotificationsFragment -> {
                // Opening a group reuses this screen, with the group's title and id carried as
                // arguments.
                open(makePageRequest(event.groupTitle, event.groupId))
            }
            is FollowersViewModel.ShowSellerFragment -> {
                with(event) {
                    open(SellerFragment.makePageRequest(userId))
                }
            }
            is DiscountTipsViewModel.ShowMyAdsFragment -> {
                with(event) {
                    open(MyAdsFragment.makePageRequest())
                }
            }
            is AdvertsViewModel.OpenDeeplink -> {
                // The deeplink opens only if callbacks exist and parse it into a request;
                // otherwise the event is dropped.
                callbacks?.parseDeepLink(event.url, event.source)?.let { callbacks?.openDeeplinkRequest(it) }
            }
            is NotificationsViewModel.ShowLandingDiscountFragment -> {
                open(LandingDiscountFragment.makePageRequest())
            }
            is NotificationsViewModel.ShowLandingDynamicFragment -> {
                // The content is passed to the landing page as JSON text; null content becomes an
                // empty string.
                open(LandingDynamicFragment.makePageRequest(event.title, event.content?.let { gsonProvider.gson.toJson(it, Content::class.java) } ?: ""))
            }
            is AdvertViewModel.OpenCallPanel -> {
                if (!requireActivity().call(event.phone)) {
                    // The message shows only when call reports that no app handled the phone
                    // number.
                    showInstantMessage(2000, R.string.no_app_for_calls)
                }
            }
        }
    }

    companion object {

        const val ARG_GROUP_TITLE = "ARG_GROUP_TITLE"
        const val ARG_GROUP_ID = "ARG_GROUP_ID"

        fun makePageRequest(groupTitle: String? = null, groupId: Int? = null) = PageRequest(R.layout.fragment_notifications).apply {
            // The page id is the group id, or 0 for the top-level list. For example,
            // makePageRequest("Offers", 12) gives id 12 and both arguments, while
            // makePageRequest() gives id 0 and no arguments.
            this.id = groupId ?: 0
            groupTitle?.let { addArgument(ARG_GROUP_TITLE, it) }
            // Arguments are stored as strings, so the group id is added as text.
            groupId?.let { addArgument(ARG_GROUP_ID, it.toString()) }
        }

    }
}
