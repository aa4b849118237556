/*
 * Shows the duplicate-account screen as a vertical list, sends every row action to the view model,
 * and reacts to the events it emits by navigating or logging out. onInitView creates the list and
 * its adapter. onInitData then observes uiState and reuses that adapter, so it relies on
 * onInitView having run first. Events that this screen does not handle are ignored.
 */
package ng.jiji.app.ui.settings.user.duplicate

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.databinding.FragmentUserDuplicateBinding
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.premium.PremiumWebPage
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.settings.SettingsViewModel
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityFragment
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityViewModel

@AndroidEntryPoint(BaseViewModelFragment::class)
class UserDuplicateFragment :
    Hilt_UserDuplicateFragment<UserDuplicateViewModel>(R.layout.fragment_user_duplicate) {

    companion object {
        fun makePageRequest() = PageRequest(R.layout.fragment_user_duplicate)
    }

    // scoped to the activity, keyed by the request's view model tag when present
    private val viewModelHolder: UserDuplicateViewModel by lazy {
        // Untagged requests fall back to the class's canonical name, so every untagged instance in
        // the same activity gets one shared view model. It also outlives this fragment's own
        // recreation.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            request?.viewModelTag ?: UserDuplicateViewModel::class.java.canonicalName!!,
            UserDuplicateViewModel::class.java
        )
    }

    /**
     * The lookup runs lazily on first access, and requireActivity throws if the fragment is not
     * attached by then.
     */
    override val viewModel: UserDuplicateViewModel get() = viewModelHolder

    val binding by FragmentViewBindingProperty(FragmentUserDuplicateBinding::bind)

    override val pageName: String get() {
        return "Blocked"
    }

    override fun getTitle(): CharSequence = getString(R.string.account_is_duplicate)

    override fun onInitView(view: View) {
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = UserDuplicateItemsAdapter(object : OnActionListener {
            override fun onAction(action: Action) {
                // Each row action is passed through unchanged, so the view model decides what it
                // means.
                viewModel.onAction(action)
            }
        })
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            val items = state.items
            // The cast assumes the adapter set in onInitView. It fails if a different adapter is
            // installed.
            val adapter = binding.rvList.adapter as UserDuplicateItemsAdapter
            adapter.submitList(items)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is VerifyIdentityViewModel.ShowVerifyIdentityFragment -> {
                open(VerifyIdentityFragment.makePageRequest(event.reason))

            }
            is SettingsViewModel.OpenBuyPremiumPackage -> {
                open(PremiumWebPage.makePageRequest())
            }
            is UserDuplicateViewModel.LogOut -> {
                // The view model performs the logout with the host callbacks, so this event only
                // hands it those callbacks.
                viewModel.onLogOut(callbacks())
            }
            is SettingsViewModel.ShowHome -> {
                // When router is null the navigation is silently skipped. CLEAR_HISTORY drops
                // earlier pages, so this screen is not left behind Home.
                router?.openWithAnim(
                    RequestBuilder.makeHome(),
                    NavigationParams.CLEAR_HISTORY()
                )
            }
            else -> return
        }
    }

}
