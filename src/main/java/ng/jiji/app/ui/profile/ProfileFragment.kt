/*
 * Draws the profile screen from the ProfileViewModel's uiState and turns the view model's events
 * into page opens, dialogs or a chat start. Taps on list rows go through ProfileItemsAdapter to
 * viewModel.onAction, which can emit events that onEvent handles. Dialog choices go back to the
 * view model in two ways: fragment result listeners registered in initResults, or callbacks passed
 * straight to the dialog builders. The view model is scoped to the activity, so its state and
 * events are shared with any fragment that asks for the same key.
 */
package ng.jiji.app.ui.profile

import android.graphics.Typeface
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import ng.jiji.app.JijiActivity
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.databinding.FragmentProfileBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.premium.PremiumWebPage
import ng.jiji.app.pages.profile.profile.dialogs.RequestManagersHelpDialog
import ng.jiji.app.ui.auction.info.AuctionInfoFragment
import ng.jiji.app.ui.auctions.AuctionsFragment
import ng.jiji.app.ui.balance.BalanceFragment
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.dialog.BizLoanStatusDialog
import ng.jiji.app.ui.faq.FaqFragment
import ng.jiji.app.ui.feedbacks.FeedbacksFragment
import ng.jiji.app.ui.followers.FollowersFragment
import ng.jiji.app.ui.games.GamesFragment
import ng.jiji.app.ui.home.HomeViewModel
import ng.jiji.app.ui.my_ads.MyAdsFragment
import ng.jiji.app.ui.my_ads.discount.tips.DiscountTipsViewModel
import ng.jiji.app.ui.notifications.NotificationsFragment
import ng.jiji.app.ui.pro_sales.ProSalesFragment
import ng.jiji.app.ui.pro_sales.ProSalesViewModel
import ng.jiji.app.ui.profile.biz_loan.BizLoanFragment
import ng.jiji.app.ui.profile.biz_loan.BizLoanViewModel
import ng.jiji.app.ui.search.SearchViewModel
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.app.ui.select.single.SingleSelectDialog
import ng.jiji.app.ui.settings.SettingsFragment
import ng.jiji.app.ui.util.Truss
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.view.BottomTab
import ng.jiji.app.utils.loadImage
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.imageloader.ImageLoadConfig

/**
 * Hilt's generated Hilt_ProfileFragment extends the base class named here and adds injection,
 * which is why the class extends Hilt_ProfileFragment.
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class ProfileFragment : Hilt_ProfileFragment<ProfileViewModel>(R.layout.fragment_profile) {

    companion object {
        const val ARG_OPEN_SCREEN = "ARG_OPEN_SCREEN"

        /**
         * Request key used both by SingleSelectDialog.show and by the result listener in
         * initResults; the two must match or the chosen reason never arrives.
         */
        private const val REQUEST_HELP_OPTIONS_DIALOG =
            "REQUEST_HELP_OPTIONS_DIALOG"

        fun makePageRequest(): PageRequest = PageRequest(R.layout.fragment_profile)
    }

    override val pageName: String get() = "Profile"

    // Shared with the activity, keyed by the request's view model tag
    override val viewModel: ProfileViewModel by lazy {
        // The key picks the activity-scoped instance to return. A request without a tag falls back
        // to the class's canonical name, so every untagged profile page in one activity shares one
        // ProfileViewModel and its state.
        val viewModelTag = request?.viewModelTag ?: ProfileViewModel::class.java.canonicalName
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(viewModelTag!!, ProfileViewModel::class.java)
    }

    override fun getBottomBarAppearance(): BarAppearance = BarAppearance.VISIBLE

    override fun getBottomBarTab(): BottomTab? = BottomTab.Profile

    override fun showSupportButton(): Boolean = true

    val binding by FragmentViewBindingProperty(FragmentProfileBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the view and viewLifecycleOwner exist when the listeners are
        // registered.
        initResults()
    }

    //region Init views
    private fun initResults() {
        // Bound to viewLifecycleOwner, so the listener is removed when the view is destroyed. Only
        // a result with RESULT_APPLY set to true reaches the view model. Closing the dialog any
        // other way does nothing here.
        childFragmentManager.setFragmentResultListener(
            "BIZ_LOAN_STATUS_DIALOG",
            viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.getBoolean("RESULT_APPLY")) {
                viewModel.onBizLoanDialogApplyClick()
            }
        }

        // Registered with the fragment itself as owner rather than its view. Setting a listener
        // again for the same key replaces the old one, so calling this on each view creation does
        // not stack duplicates.
        childFragmentManager.setFragmentResultListener(
            REQUEST_HELP_OPTIONS_DIALOG,
            this
        ) { _, bundle ->

            val reason = bundle.getString("RESULT_SELECTED_ID")?:""

            // The id is parsed back into a resource id to fetch the option's label. For example,
            // if the Payments option is picked, the text becomes the issue_regarding string, a
            // space, and the payments label lowercased with the root locale.
            val reasonString = getString(R.string.issue_regarding) + " " +
                    getString(reason.toInt()).lowercase(Locale.ROOT)

            // Sends the raw id and the readable sentence, so the view model has both the category
            // key and display text.
            viewModel.onRequestHelpReasonResult(
                reason,
                reasonString
            )
        }
    }

    override fun onInitView(view: View) {
        // The avatar, the toolbar title and the settings icon all open the same settings page.
        binding.ivAvatar.setOnClick {
            open(SettingsFragment.makePageRequest())
        }

        binding.toolbarTvTitle.setOnClick {
            open(SettingsFragment.makePageRequest())
        }

        binding.ivSettings.setOnClick {
            open(SettingsFragment.makePageRequest())
        }

        // Set the progress Spinner color
        binding.srlRefresh.setColorSchemeColors(requireContext().getColorCompat(R.color.primary50))
        // The spinner is cleared at once, so it only acknowledges the swipe. It does not track the
        // reload that onRefreshSwiped starts.
        binding.srlRefresh.setOnRefreshListener {
            binding.srlRefresh.isRefreshing = false
            viewModel.onRefreshSwiped()
        }

        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        // Every row action goes to the view model without filtering. The cast in onInitData
        // depends on this adapter type staying in place.
        binding.rvList.adapter = ProfileItemsAdapter(object : OnActionListener {
            override fun onAction(action: Action) {
                viewModel.onAction(action)
            }
        })
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Each emission redraws the avatar, the title and the whole list, so the screen always
        // shows the latest state.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->

            if (uiState.userAvatarUrl.isEmpty()) {
                // An empty URL means no avatar, so the bundled placeholder is shown instead of
                // starting a load.
                binding.ivAvatar.setImageResource(R.drawable.ic_avatar)
            } else {
                binding.ivAvatar.loadImage(uiState.userAvatarUrl, ImageLoadConfig.avatar())
            }

            val uId = uiState.userId
            // The ID prefix appears only when an id exists and showUserId is set. For example, id
            // "123" with title "Shop" gives "123 • Shop", with "123" in bold primary color. The
            // two spans pushed before the id are popped right after it, so the bullet and title
            // stay plain.
            if (uId != null && uiState.showUserId) {
                binding.toolbarTvTitle.text = Truss()
                    .pushSpan(StyleSpan(Typeface.BOLD))
                    .pushSpan(ForegroundColorSpan(requireContext().getColorCompat(R.color.primary50)))
                    .append(uId)
                    .popSpan().popSpan().appendSpace().appendBullet().appendSpace()
                    .append(uiState.userTitle)
                    .build()
            } else {
                binding.toolbarTvTitle.text = uiState.userTitle
            }

            (binding.rvList.adapter as ProfileItemsAdapter).submitList(uiState.items)
        }
    }
    //endregion

    override fun onEvent(event: BaseViewModel.Event) {

        // Event types from several view models' classes are matched here. Any event with no branch
        // falls through and does nothing in this method.
        when (event) {

            is HomeViewModel.ShowBizLoanFragment -> {
                open(BizLoanFragment.makePageRequest())
            }
            is DiscountTipsViewModel.ShowMyAdsFragment -> {
                open(MyAdsFragment.makePageRequest())
            }
            is BizLoanViewModel.ShowBizLoanStatusDialog -> {
                // Shown on childFragmentManager, which is the manager the BIZ_LOAN_STATUS_DIALOG
                // listener watches.
                BizLoanStatusDialog.show(
                    childFragmentManager,
                    event.status
                )
            }

            is ProfileViewModel.ShowProSalesFragment -> {
                open(ProSalesFragment.makePageRequest())
            }
            is ProfileViewModel.ShowPremiumServicesPage -> {
                open(PremiumWebPage.makePageRequest())
            }
            is ProfileViewModel.ShowLeadsPage -> {
                open(RequestBuilder.makeLeads())
            }
            is ProfileViewModel.ShowBalanceFragment -> {
                open(BalanceFragment.makePageRequest())
            }
            is ProfileViewModel.ShowFollowersFragment -> {
                open(FollowersFragment.makePageRequest())
            }
            is ProfileViewModel.ShowProfileStatsPage -> {
                open(RequestBuilder.makeChart())
            }
            is ProfileViewModel.ShowRequestHelpDialog -> {
                // The flag decides whether the manager-call option appears in the reason list.
                showRequestHelpReasonDialog(event.canManagerCallsRequestHelp)
            }
            is ProfileViewModel.ShowInspectionsPage -> {
                open(RequestBuilder.makeCarInspections())
            }
            is ProfileViewModel.ShowNotificationsPage -> {
                open(NotificationsFragment.makePageRequest())
            }
            is ProfileViewModel.ShowFeedbacksFragment -> {
                open(FeedbacksFragment.makePageRequest())
            }
            is ProSalesViewModel.ShowFaqFragment -> {
                open(FaqFragment.makePageRequest(event.faqId))
            }
            is SearchViewModel.ShowAuctionsFragment -> {
                open(AuctionsFragment.makePageRequest())
            }
            is ProfileViewModel.ShowAuctionInfoFragment -> {
                open(AuctionInfoFragment.makePageRequest())
            }
            is ProfileViewModel.ShowAuctionVerifyDocsPage -> {
                open(RequestBuilder.makeAuctionVerifyDocuments())
            }
            is ProfileViewModel.ShowInviteFriendsPage -> {
                open(RequestBuilder.makeInviteFriends())
            }
            is ProfileViewModel.ShowMakeMoneyPage -> {
                open(RequestBuilder.makeMakeMoney())
            }
            is ProfileViewModel.ShowRequestManagersHelpDialog -> {
                showRequestManagersHelpDialog()
            }
            is ProfileViewModel.ShowChatRequestDialog -> {
                showChatRequestDialog(event.startMessage)
            }
            is ProfileViewModel.ShowExpertCallDialog -> {
                showExpertCallDialog(event.startMessage)
            }
            is ProfileViewModel.StartIntercomChat -> {
                (activity as? JijiActivity)?.startIntercomChat(event.startMessage)
            }
            is BaseViewModel.OpenDeeplinkRequest -> {
                // If no callbacks are attached, the deeplink is dropped silently.
                callbacks()?.openDeeplinkRequest(event.pageRequest)
            }
            is ProfileViewModel.ShowWebPremiumServicesPage -> {
                open(PremiumWebPage.makePageRequest(url = event.url))
            }
            is HomeViewModel.ShowGameListFragment -> {
                open(GamesFragment.makePageRequest())
            }

        }
    }

    private fun showRequestHelpReasonDialog(canManagerCallsRequestHelp: Boolean) {

        // Options appear in the order added. Each id is the resource id's decimal text, which the
        // result listener turns back into an Int to load the label.
        val options = mutableListOf<SelectItem.Single>()

        options.add(
            SelectItem.Single(
                ng.jiji.app.R.string.sales.toString(),
                getString(ng.jiji.app.R.string.sales),
                getString(ng.jiji.app.R.string.request_help_sub_title_option_1)
            )
        )
        options.add(
            SelectItem.Single(
                ng.jiji.app.R.string.payments.toString(),
                getString(ng.jiji.app.R.string.payments),
                getString(ng.jiji.app.R.string.request_help_sub_title_option_2)
            )
        )
        options.add(
            SelectItem.Single(
                ng.jiji.app.R.string.boost_packages.toString(),
                getString(ng.jiji.app.R.string.boost_packages),
                getString(ng.jiji.app.R.string.request_help_sub_title_option_3)
            )
        )
        options.add(
            SelectItem.Single(
                ng.jiji.app.R.string.my_ads.toString(),
                getString(ng.jiji.app.R.string.my_ads),
                getString(ng.jiji.app.R.string.request_help_sub_title_option_4)
            )
        )
        options.add(
            SelectItem.Single(
                ng.jiji.app.R.string.duplicates.toString(),
                getString(ng.jiji.app.R.string.duplicates),
                getString(ng.jiji.app.R.string.request_help_sub_title_option_5)
            )
        )
        // When the flag is set, the manager-call option goes just before Other, using the
        // diamond-user subtitle. Otherwise it is left out.
        if (canManagerCallsRequestHelp){
            options.add(
                SelectItem.Single(
                    ng.jiji.app.R.string.manager_s_call.toString(),
                    getString(ng.jiji.app.R.string.manager_s_call),
                    getString(ng.jiji.app.R.string.request_help_sub_title_option_6_diamont_user),
                )
            )
        }
        options.add(
            SelectItem.Single(
                ng.jiji.app.R.string.other.toString(),
                getString(R.string.other),
                getString(R.string.request_help_sub_title_option_6)
            )
        )

        // Passes the request key so the selection comes back through the
        // REQUEST_HELP_OPTIONS_DIALOG listener on the same child manager.
        SingleSelectDialog.show(
            childFragmentManager,
            "",
            getString(R.string.what_do_you_need_help_with),
            options,
            REQUEST_HELP_OPTIONS_DIALOG
        )
    }

    private fun showChatRequestDialog(liveChatStartMessage: String) {
        // Only bChat calls the view model. ivClose is listed as a button but has no branch, so
        // tapping it starts no action here.
        SmallDialogs.Builder(
            context,
            R.layout.dialog_bottom_chat_request,
            true
        )
            .withButtons(intArrayOf(R.id.bChat, R.id.ivClose)) { view: View ->
                when (view.id) {
                    R.id.bChat -> {
                        viewModel.onLiveChatClick(liveChatStartMessage)
                    }
                }
            }
            .show()
    }

    /**
     * Offers a call request through onManagersHelpClick or a live chat seeded with the given start
     * message. ivClose, as in the chat dialog, has no branch.
     */
    private fun showExpertCallDialog(liveChatStartMessage: String) {
        SmallDialogs.Builder(
            context,
            R.layout.dialog_bottom_expert_call_request,
            true
        )
            .withButtons(intArrayOf(R.id.bNeedCall, R.id.bChat, R.id.ivClose)) { view: View ->
                when (view.id) {
                    R.id.bNeedCall -> {
                        viewModel.onManagersHelpClick()
                    }
                    R.id.bChat -> {
                        viewModel.onLiveChatClick(liveChatStartMessage)
                    }
                }
            }
            .show()
    }

    private fun showRequestManagersHelpDialog() {
        // The entered phone number goes straight to viewModel.requestHelp. The dialog is shown as
        // soon as it is built.
        RequestManagersHelpDialog(
            requireContext(),
            object : RequestManagersHelpDialog.Listener {
                override fun onRequestSubmit(phone: String) {
                    viewModel.requestHelp(phone)
                }
            }).apply { show() }
    }

}
