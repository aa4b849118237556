/*
 * Shows why an account is blocked and offers identity verification or logout. The view model's
 * uiState fills the avatar, the name and four html texts, and sets the declined-document card and
 * the action button. Link taps, button taps and logout go to UserBlockedViewModel. Its events open
 * the KYC form, the identity verification page, or home with the history cleared.
 */
package ng.jiji.app.ui.settings.user.blocked

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.getSpans
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.databinding.FragmentUserBlockedBinding
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.settings.SettingsViewModel
import ng.jiji.app.ui.settings.user.kyc.KycFragment
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityFragment
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityViewModel
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig
import ng.jiji.utils.ext.fromHtml

/**
 * Page of a blocked account: shows why it was blocked and lets the user verify their identity or
 * log out. Links in the texts open through the view model.
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class UserBlockedFragment : Hilt_UserBlockedFragment<UserBlockedViewModel>(R.layout.fragment_user_blocked) {

    /**
     * Scoped to the activity and keyed by the request's viewModelTag, or the class name when there
     * is none. Fragments opened with the same tag share one instance, which outlives this
     * fragment.
     */
    override val viewModel: UserBlockedViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            request?.viewModelTag ?: UserBlockedViewModel::class.java.canonicalName!!,
            UserBlockedViewModel::class.java
        )
    }

    val binding by FragmentViewBindingProperty(FragmentUserBlockedBinding::bind)

    override val pageName = "Blocked"

    override fun onInitView(view: View) {
        binding.toolbarBLogOut.setOnClick {
            // Logout is only requested when callbacks are available; otherwise the tap does
            // nothing.
            callbacks()?.let { viewModel.onLogOutClick(it) }
        }
        binding.bAction.setOnClick { viewModel.onActionClick() }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            with(binding) {
                // Loads the avatar only when a url is present; with none, the previous image
                // stays.
                state.avatarUrl?.let { ivAvatar.loadImage(it, ImageLoadConfig.avatar()) }
                toolbarTvTitle.text = state.fullName.orEmpty()
                val result = state.result
                tvHeader.setHtml(result?.header)
                tvTitle.setHtml(result?.title)
                tvBody.setHtml(result?.body)
                tvFooter.setHtml(result?.footer)
                // The nullable flags count only when exactly true, so a missing result or a null
                // flag hides the card.
                cvDocDeclined.isVisible = result?.docDeclined == true
                tvDeclineReason.text = result?.declineReason.orEmpty()
                // The button shows only when a document can be uploaded and it is not already on
                // review; a null docOnReview counts as not on review.
                bAction.isVisible = result?.canLoadDoc == true && result.docOnReview != true
            }
        }
    }

    /**
     * Shows the html text, or hides the view when there is none; its links go to the view model.
     */
    private fun TextView.setHtml(html: String?) {
        // Visibility is set before the early return, so a null text hides the view and leaves its
        // old text in place. An empty string is hidden too.
        isVisible = !html.isNullOrEmpty()
        val spanned = html?.fromHtml() ?: return
        text = spanned
        // LinkMovementMethod is set only when there are links, because the views need it to pass
        // taps to the spans.
        if (spanned.getSpans<URLSpan>().isNotEmpty()) {
            movementMethod = LinkMovementMethod.getInstance()
            // The spans are copied into a mutable SpannableString. Each URLSpan is then replaced,
            // over the same range, with one whose click hands the url to the view model instead of
            // opening it directly.
            text = android.text.SpannableString(spanned).apply {
                getSpans<URLSpan>().forEach { span ->
                    val start = getSpanStart(span)
                    val end = getSpanEnd(span)
                    removeSpan(span)
                    setSpan(object : URLSpan(span.url) {
                        override fun onClick(widget: View) = viewModel.onLinkClick(url)
                    }, start, end, 0)
                }
            }
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is UserBlockedViewModel.ShowKycFormPage -> open(KycFragment.makePageRequest(event.reason))
            is VerifyIdentityViewModel.ShowVerifyIdentityFragment ->
                open(VerifyIdentityFragment.makePageRequest(event.reason))
            is SettingsViewModel.ShowHome -> router?.openWithAnim(
                RequestBuilder.makeHome(),
                NavigationParams.CLEAR_HISTORY()
            )
            else -> super.onEvent(event)
        }
    }

    companion object {
        /**
         * The reason argument is added only when it is non-null.
         */
        fun makePageRequest(reason: String?): PageRequest =
            PageRequest(R.layout.fragment_user_blocked).apply {
                reason?.let { addArgument("ARG_REASON", it) }
            }
    }
}
