/*
 * Hosts the home screen: a top region picker and search box over a staggered-grid list whose
 * items, region label and navigation events all come from an activity-scoped HomeViewModel. The
 * view model's uiState feeds the adapter, while one-off events arrive through onEvent and are
 * turned into navigation, dialogs or credential requests. Scroll listeners are attached in
 * onResume and cleared in onPause, which is also when the list position is written back to the
 * view model for restoring later. Results from the region picker, buyer onboarding, user-type
 * choice and loan-status dialog are forwarded to the view model.
 */
package ng.jiji.app.ui.home

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Range
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlin.math.abs
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.config.Flags
import ng.jiji.app.databinding.FragmentHomeBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.LoadMoreScrollListener
import ng.jiji.app.pages.base.StopScrollListener
import ng.jiji.app.pages.base.UpDownScrollListener
import ng.jiji.app.pages.base.adapter.sponsored_ads.SponsoredAdItem
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.adverts.viewholder.AdvertsListingScrollListener
import ng.jiji.app.ui.auctions.AuctionsFragment
import ng.jiji.app.ui.auth.SignInDialogFragment
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.FrameItemDecoration
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.dialog.BizLoanStatusDialog
import ng.jiji.app.ui.games.GamesFragment
import ng.jiji.app.ui.home.onboarding.OnboardingBuyerFragment
import ng.jiji.app.ui.home.sub_category.SubCategoriesFragment
import ng.jiji.app.ui.profile.biz_loan.BizLoanFragment
import ng.jiji.app.ui.profile.biz_loan.BizLoanViewModel
import ng.jiji.app.ui.region.RegionFragment
import ng.jiji.app.ui.region.RegionViewModel
import ng.jiji.app.ui.saved.SavedViewModel
import ng.jiji.app.ui.search.SearchFragment
import ng.jiji.app.ui.settings.check_connection.CheckConnectionFragment
import ng.jiji.app.ui.settings.dark_mode.DarkModeFragment
import ng.jiji.app.ui.settings.phone_numbers.PhoneNumbersFragment
import ng.jiji.app.ui.splash.ChooseUserTypeFragment
import ng.jiji.app.ui.util.HintsHelper
import ng.jiji.app.ui.util.ext.getColumnCount
import ng.jiji.app.ui.util.ext.isDarkModeActive
import ng.jiji.app.ui.util.ext.isTablet
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.video.you_tube.YouTubeActivity
import ng.jiji.app.ui.view.BottomTab
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.app.views.fluentsnackbar.ISnackbarDelegate
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.app.windows.UpdateAppActivity
import ng.jiji.regions.entities.Region
import ng.jiji.utils.ext.dpToPx
import ng.jiji.utils.ext.exactPosition
import ng.jiji.utils.ext.getExactPosition
import ng.jiji.utils.ext.setExactPosition
import ng.jiji.utils.ext.setSmoothPosition

@AndroidEntryPoint(BaseViewModelFragment::class)
class HomeFragment : Hilt_HomeFragment<HomeViewModel>(R.layout.fragment_home),
    ISnackbarDelegate {

    /**
     * Binds lazily to the inflated fragment_home layout, so it is only usable between view
     * creation and destruction.
     */
    val binding: FragmentHomeBinding by FragmentViewBindingProperty(
        FragmentHomeBinding::bind
    )

    /**
     * Scoped to the activity rather than the fragment, so a recreated fragment with the same key
     * gets the same view model and its state. The key is the page request's viewModelTag when
     * present, otherwise the class name, so two home pages with different tags hold separate
     * models.
     */
    override val viewModel: HomeViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            (request?.viewModelTag ?: HomeViewModel::class.java.canonicalName)!!,
            HomeViewModel::class.java
        )
    }

    /**
     * Keeps the anchor views for hints, keyed by hint name; filled by adapter callbacks and
     * showHint, and dismissed on every pause.
     */
    private val hintsHelper = HintsHelper()


    override fun getTitle(): CharSequence = ""

    override val pageName: String
        get() = "Home"

    override fun getBottomBarTab(): BottomTab? = BottomTab.Home

    override fun getStatusBarColorRes(): Int = R.color.toolbar_primary

    override fun getBottomBarAppearance(): BarAppearance = BarAppearance.VISIBLE

    /**
     * Offsets snackbars by the default_menu_height dimension.
     */
    override fun getSnackbarBottomOffset(): Int = resources.getDimensionPixelSize(R.dimen.default_menu_height)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These listeners are registered in onCreate on the parent fragment manager, so results
        // set by the region picker, onboarding and user-type screens are delivered even while this
        // fragment's view is gone.
        setFragmentResultListener("RegionFragment") { _, bundle ->
            val region: Region? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("FIELD_REGION", Region::class.java)
            } else {
                @Suppress("DEPRECATION") bundle.getParcelable("FIELD_REGION") as? Region
            }
            if (region != null) {
                viewModel.onRegionResult(region)
            }
        }
        setFragmentResultListener("ONBOARDING_BUYERS_RESULT_KEY") { _, bundle ->
            val showAdditionalContent = bundle.getBoolean(
                "ONBOARDING_BUYERS_RESULT_VALUE", false
            )
            viewModel.onOnboardingBuyerResult(showAdditionalContent)
        }
        setFragmentResultListener("RESULT_USER_TYPE_KEY") { _, bundle ->
            val userType = bundle.getInt("USER_TYPE_RESULT_VALUE")
            viewModel.onUserTypeSelected(userType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initResults()
    }

    override fun onResume() {
        super.onResume()
        // Listeners are added on each resume and all of the list's scroll listeners are cleared on
        // pause, so they never pile up across pause and resume cycles.
        binding.rvList.addOnScrollListener(loadMoreScrollListener)
        binding.rvList.addOnScrollListener(upDownScrollListener)
        binding.rvList.addOnScrollListener(visibleRangeListener)
        binding.rvList.addOnScrollListener(stopScrollListener)

        // Additional content is held back while the sign-in dialog is open in the parent fragment
        // manager.
        val isSignInDialogShown = SignInDialogFragment
            .get(parentFragmentManager) != null
        if (!isSignInDialogShown) {
            viewModel.onShowAdditionalContentReady()
        }
    }

    override fun onPause() {
        hintsHelper.dismiss()
        // Saves the first visible item and its offset before the listeners go, so a later
        // ScrollToPosition event can restore the exact spot.
        viewModel.setExactPosition(binding.rvList.exactPosition)
        binding.rvList.clearOnScrollListeners()
        super.onPause()
    }

    private fun initResults() {
        // Uses the child fragment manager because BizLoanStatusDialog is shown there in onEvent;
        // tying it to viewLifecycleOwner drops the listener with the view. Only an apply result
        // reaches the view model, and dismissal without apply is ignored.
        childFragmentManager.setFragmentResultListener(
            "BIZ_LOAN_STATUS_DIALOG",
            viewLifecycleOwner
        ) { _, bundle ->
            val isApply = bundle.getBoolean("RESULT_APPLY")
            if (isApply) {
                viewModel.onBizLoanDialogApplyClick()
            }
        }
    }

    override fun onInitView(view: View) {
        super.onInitView(view)
        val isTablet = requireContext().isTablet()
        binding.appBar.addOnOffsetChangedListener(offsetChangedListener)
        // Phones give the region label a fixed width from region_width, while tablets let it wrap
        // its content.
        binding.tvTopRegion.layoutParams = LinearLayout.LayoutParams(
            if (isTablet) {
                LinearLayout.LayoutParams.WRAP_CONTENT
            } else {
                resources.getDimensionPixelSize(R.dimen.region_width)
            }, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        binding.cvRegion.setOnClick {
            open(
                RegionFragment.makeRegionSelection(
                    RegionViewModel.Input(
                        parentAllowed = true
                    )
                )
            )
        }
        binding.cvSearch.setOnClick {
            open(SearchFragment.makePageRequest())
        }

        with(binding.rvList) {
            // Starts with one span; setSpanCount below sets the real column count.
            layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            adapter = HomeItemsAdapter(object : HomeItemsAdapter.Listener {
                override fun onAction(action: Action) {
                    viewModel.onAction(action)
                }

                override fun onSponsoredAdWatched(item: SponsoredAdItem) {
                    viewModel.onSponsoredAdWatched(item)
                }

                override fun onRunDiagnosticsClick() {
                    open(CheckConnectionFragment.makePageRequest())
                }

                override fun onRetryClick() {
                    viewModel.onRetry()
                }

                // Each newly attached hint anchor triggers a check for hints that can now be
                // shown, and the ready ones are reported to the view model.
                override fun onHintViewAttached(hint: String, view: View) {
                    hintsHelper.addHintView(hint, view)
                    hintsHelper.findReadyShowHints {
                        viewModel.onReadyHintViews(it)
                    }
                }

                override fun onHintViewDetached(hint: String) {
                    hintsHelper.removeHintView(hint)
                }
            })
            // Draws a neutral5 frame only around advert and ad item layouts in this list; other
            // item types such as categories are left unframed.
            addItemDecoration(
                FrameItemDecoration(
                    ContextCompat.getColor(requireContext(), R.color.neutral5),
                    listOf(
                        R.layout.item_advert_grid, R.layout.item_advert_grid_no_image,
                        R.layout.item_advert_list, R.layout.item_advert_list_no_image,
                        R.layout.item_advert_list_special, R.layout.item_admob_ad
                    )
                )
            )
        }

        setSpanCount()
    }

    override fun onDestroyView() {
        // Removed here because the listener touches binding views that stop being valid after the
        // view is destroyed.
        binding.appBar.removeOnOffsetChangedListener(offsetChangedListener)
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Screen width may change on rotation, so spans and the view model's column counts are
        // recomputed.
        setSpanCount()
        viewModel.onConfigurationChanged()
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        super.onInitData(savedInstanceState)
        viewModel.uiState.observe(viewLifecycleOwner) {
            // A region id of zero or less is shown as the R.string.all text followed by the region
            // name; any positive id shows the name alone.
            binding.tvTopRegion.text = if (it.region.id <= 0) {
                String.format("%s %s", getString(R.string.all), it.region.name)
            } else it.region.name
            (binding.rvList.adapter as? ItemsListAdapter)?.submitList(it.items)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is HomeViewModel.CloseSignInDialog -> {
                SignInDialogFragment.dismiss(parentFragmentManager)
            }
            is HomeViewModel.ShowGameListFragment -> {
                // The Flags key picks between the GamesFragment screen and the older
                // RequestBuilder game page.
                if (Flags.isActive("app_26276")) {
                    open(GamesFragment.makePageRequest())
                } else {
                    open(RequestBuilder.makeGame())
                }
            }

            is BaseViewModel.ScrollToPosition -> {
                if (event.smooth) {
                    binding.rvList.setSmoothPosition(event.position)
                } else {
                    // Posted so the jump runs after the list has laid out the submitted items.
                    // Positions past 2 also collapse the app bar without animation, so the
                    // restored item is not hidden behind the expanded header.
                    binding.rvList.post {
                        if (event.position > 2) {
                            binding.appBar.setExpanded(false, false)
                        }
                        binding.rvList.exactPosition = event.position to event.offset
                    }
                }
            }

            is HomeViewModel.OpenYoutube -> {
                YouTubeActivity.start(requireContext(), event.youtubeId, null)
            }

            is AdvertViewModel.ShowHint -> {
                showHint(event.hint)
            }

            is HomeViewModel.ShowOneTapSignIn -> {
                showOneTapSignIn()
            }

            is HomeViewModel.ShowMakeSignInOtp -> {
                router?.open(RequestBuilder.makeSignInOtp(null))
            }

            is HomeViewModel.ShowUpdateAppActivity -> {
                // When later is not allowed, the activity is finished so the user cannot get back
                // to the app without updating.
                UpdateAppActivity.start(requireContext(), event.enableLater)
                if (!event.enableLater) {
                    requireActivity().finish()
                }
            }

            is HomeViewModel.ShowAddSecondPhoneDialog -> {
                showAddSecondPhoneDialog(event.packages)
            }

            is HomeViewModel.ShowDarkModeInfoDialog -> {
                showDarkModeInfoDialog(event.email)
            }

            is SavedViewModel.ShowAuctionsFragment -> {
                open(AuctionsFragment.makePageRequest())
            }

            is HomeViewModel.ShowSubCategoriesFragment -> {
                open(
                    SubCategoriesFragment.makePageRequest(
                        categorySlug = event.categorySlug,
                        hintCategorySlug = event.hintSubCategorySlug
                    )
                )
            }

            is HomeViewModel.ShowBizLoanFragment -> {
                open(BizLoanFragment.makePageRequest())
            }

            is BizLoanViewModel.ShowBizLoanStatusDialog -> {
                BizLoanStatusDialog.show(childFragmentManager, event.status)
            }

            is BaseViewModel.OpenDeeplinkRequest -> {
                // Does nothing when callbacks() returns null.
                callbacks()?.openDeeplinkRequest(event.pageRequest)
            }

            is HomeViewModel.ShowOnboardingBuyerFragment -> {
                open(OnboardingBuyerFragment.makePageRequest())
            }

            is HomeViewModel.ShowChooseUserTypeFragment -> {
                open(ChooseUserTypeFragment.makePageRequest())
            }
        }
    }

    override fun saveViewState() {
        super.saveViewState()
        // Runs after the base class saves view state, letting the view model know the user is
        // moving to another page.
        viewModel.onNavigateToNextPage()
    }

    private fun showHint(hint: String) {
        // The three named hints anchor to views outside the list, so their anchors are registered
        // here first; the tab hints are skipped when the bottom bar or tab view is unavailable.
        // Any other hint name relies on an anchor already registered by the adapter's
        // onHintViewAttached.
        when (hint) {
            "hint_home_search" -> {
                with(hintsHelper) {
                    addHintView("hint_home_search", binding.cvSearch)
                }
            }

            "hint_tab_post_ad" -> {
                with(hintsHelper) {
                    val tabView = callbacks?.bottomBar()?.getTabView(BottomTab.PostAd)
                    if (tabView != null) {
                        addHintView("hint_tab_post_ad", tabView)
                    }
                }
            }

            "hint_tab_messages" -> {
                with(hintsHelper) {
                    val tabView = callbacks?.bottomBar()?.getTabView(BottomTab.Messages)
                    if (tabView != null) {
                        addHintView("hint_tab_messages", tabView)
                    }
                }
            }
        }
        // onHintShown is called from the helper's callback, so the view model learns about the
        // hint only if the helper reports it as shown.
        hintsHelper.showHint(
            requireActivity(), hint
        ) {
            viewModel.onHintShown(hint)
        }
    }

    private fun setSpanCount() {
        val isTablet = requireContext().isTablet()
        val columnCount = getColumnCount()

        (binding.rvList.layoutManager as StaggeredGridLayoutManager).spanCount = columnCount
        viewModel.setColumnsCount(
            categoriesColumnCount = if (isTablet) {
                CATEGORIES_TABLET_COLUMNS_COUNT
            } else {
                CATEGORIES_COLUMNS_COUNT
            }, advertsColumnCount = columnCount
        )
    }

    private fun showOneTapSignIn() {
        // Filtering by authorized accounts offers only Google accounts already used to sign in to
        // this app, alongside any saved password.
        val googleIdOption = GetGoogleIdOption.Builder()
            .setServerClientId(getString(R.string.server_client_id))
            .setFilterByAuthorizedAccounts(true)
            .build()

        val getPasswordOption = GetPasswordOption()

        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .addCredentialOption(getPasswordOption)
            .build()

        // Runs in the fragment's lifecycle scope, so the request is cancelled if the fragment is
        // destroyed while the credential sheet is open.
        lifecycleScope.launch {
            try {
                val credentialManager = CredentialManager.create(requireContext())
                val result = credentialManager.getCredential(
                    context = requireContext(),
                    request = request,
                )
                val credential = result.credential
                // A password goes to onOneTapPasswordReceived and a Google ID token to
                // onOneTapTokenReceived. Any other credential type, including a custom credential
                // of another type, is ignored without notifying the view model.
                when (credential) {
                    is PasswordCredential -> {
                        viewModel.onOneTapPasswordReceived(
                            username = credential.id,
                            password = credential.password
                        )
                    }

                    is CustomCredential -> {
                        if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                            val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(
                                credential.data
                            )
                            viewModel.onOneTapTokenReceived(
                                token = googleIdTokenCredential.idToken
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                viewModel.onOneTapTokenCanceled(e.message ?: "")
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private fun showDarkModeInfoDialog(email: String) {
        // darkModeActive selects every text: title, description and main button label. When it is
        // already active, the skip button is hidden and the main button only closes the dialog.
        val darkModeActive = requireContext().isDarkModeActive()
        val description = if (darkModeActive) {
            R.string.dark_mode_info_applied_description
        } else {
            R.string.dark_mode_info_description
        }

        SmallDialogs.Builder(
            context,
            R.layout.dialog_bottom_dark_mode_info,
            true
        ).withLabel(
            R.id.tvTitle,
            getString(
                if (darkModeActive) {
                    R.string.dark_mode_info_applied_title
                } else {
                    R.string.dark_mode_info_title
                }
            )
        ).withLabel(
            R.id.tvDescription,
            getString(description, email)
        ).setupView(
            R.id.bSwitch, MaterialButton::class.java
        ) {
            it.setText(if (darkModeActive) {
                R.string.dark_mode_info_applied_skip
            } else {
                R.string.dark_mode_info_switch
            })
        }.setupView(
            R.id.bSkip, MaterialButton::class.java
        ) {
            it.text = getString(R.string.skip).lowercase()
            it.visibility = if (darkModeActive) View.GONE else View.VISIBLE
        }.withButtons(
            intArrayOf(
                R.id.ivClose,
                R.id.bSwitch,
                R.id.bSkip
            )
        ) {
            // Only bSwitch has its own action here, and only when dark mode is off; the close and
            // skip buttons have no branch.
            when (it.id) {
                R.id.bSwitch -> {
                    if (!darkModeActive) {
                        open(DarkModeFragment.makePageRequest())
                    }
                }
            }
        }.show()
    }

    /**
     * packages is substituted into the description string. Only bAdd navigates, opening phone
     * numbers with true; bNotNow and ivClose have no branch here.
     */
    private fun showAddSecondPhoneDialog(packages: String) {
        SmallDialogs.Builder(
            context,
            R.layout.dialog_bottom_add_second_phone,
            true
        ).withLabel(
            R.id.tvDescription,
            getString(R.string.phone_add_second_description, packages)
        ).withButtons(
            intArrayOf(R.id.bAdd, R.id.bNotNow, R.id.ivClose)
        ) {
            when (it.id) {
                R.id.bAdd -> {
                    open(PhoneNumbersFragment.makePageRequest(true))
                }
            }
        }.show()
    }

    // Scales the title and the app bar bottom padding as the app bar collapses
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val isTablet = requireContext().isTablet()
        // With a range of 200 px and verticalOffset -100, factor is (200 - 100) / 200 = 0.5,
        // giving scale 0.7 and phone padding 16 + (24 - 16) * 0.5 = 20 dp.
        val startOffsetValue = appBarLayout.totalScrollRange
        val endOffsetValue = abs(verticalOffset).toFloat()
        val factor = (startOffsetValue - endOffsetValue) / startOffsetValue.toFloat()
        // Fully expanded gives factor 1, so 1.2 is clamped to 1; fully collapsed gives factor 0
        // and the 0.2 minimum scale.
        var scale = 0.2f + factor
        if (scale > 1f) scale = 1f
        binding.tvTitle.scaleX = scale
        binding.tvTitle.scaleY = scale
        // On tablets both ends are 24 dp, so the bottom padding stays constant and only the title
        // scales.
        val paddingTopMin = (if (isTablet) 24f else 16f).dpToPx()
        val paddingTopMax = 24f.dpToPx()
        val paddingTop = paddingTopMin + (paddingTopMax - paddingTopMin) * factor
        binding.appBar.setPadding(0, 0, 0, paddingTop.toInt())
    }

    /**
     * Configured for a staggered grid so the load-more check works with StaggeredGridLayoutManager
     * positions.
     */
    private val loadMoreScrollListener = object : LoadMoreScrollListener(
        staggeredGrid = true
    ) {
        override fun onLoadMore() {
            viewModel.onLoadMore()
        }
    }

    private val upDownScrollListener = object : UpDownScrollListener() {
        // onScrolledUp hides the bottom tab bar and onScrolledDown shows it again.
        override fun onScrolledUp() = showBottomTabBar(false)

        override fun onScrolledDown() = showBottomTabBar(true)
    }

    private val stopScrollListener = object : StopScrollListener() {
        // Hint anchors may move while scrolling, so readiness is checked again once scrolling
        // stops.
        override fun onStopScroll() {
            hintsHelper.findReadyShowHints {
                viewModel.onReadyHintViews(it)
            }
        }
    }

    private val visibleRangeListener = object : AdvertsListingScrollListener() {
        // Forwards the visible range and whether the user drove the scroll, letting the view model
        // tell user scrolling apart from programmatic jumps.
        override fun onVisibleItemsChanged(range: Range<Int>, scrollControlledByUser: Boolean) {
            viewModel.onVisibleItemsChanged(range, scrollControlledByUser)
        }
    }

    companion object {

        /**
         * Public, unlike the tablet count below.
         */
        const val CATEGORIES_COLUMNS_COUNT = 4
        private const val CATEGORIES_TABLET_COLUMNS_COUNT = 6

        /**
         * The request is identified only by this fragment's layout id and carries no view model
         * tag, so the view model falls back to the class-name key.
         */
        fun makePageRequest() = PageRequest(R.layout.fragment_home)
    }
}
