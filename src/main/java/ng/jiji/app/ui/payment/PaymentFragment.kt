/*
 * Shows the payment page in a WebView whose client reports every request, and each page load start
 * and end, to the view model. The fragment only renders the title and loading state and carries
 * out the view model's events. SyncCookieAndLoadUrl copies the cookies into the WebView cookie
 * store before loading the url with extra headers. The three finish events and the back button
 * each set exactly one result bundle under RESULT_TAG before leaving, so the opener learns of
 * success (with package and url), cancel or error.
 */
package ng.jiji.app.ui.payment

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.ApiConst
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentPaymentBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.util.ext.setOnClick

/**
 * Web page of a payment: loads the payment url with the app's cookies and headers, hands every
 * main-frame request to the view model, and returns the outcome to the opener as a fragment result
 * under [PaymentViewModel.RESULT_TAG].
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class PaymentFragment : Hilt_PaymentFragment<PaymentViewModel>(R.layout.fragment_payment) {

    override val viewModel: PaymentViewModel by viewModels()

    val binding by FragmentViewBindingProperty(FragmentPaymentBinding::bind)

    override val pageName = "WebPayment"

    override fun onInitView(view: View) {
        binding.toolbarIvBack.setOnClick { onBackClick() }
        binding.ivReload.setOnClick { viewModel.onReloadClick() }
        binding.toolbarTvTitle.setOnLongClickListener {
            viewModel.onDebugTitleLongClick()
            true
        }
        binding.vWebview.apply {
            settings.apply {
                // DOM storage and JavaScript are enabled for the page's scripts, and the user
                // agent is replaced by the app's constant.
                domStorageEnabled = true
                javaScriptEnabled = true
                userAgentString = ApiConst.USER_AGENT
            }
            webViewClient = object : WebViewClient() {
                // Called on a WebView background thread for every resource. The view model only
                // observes the request, and the default null response lets the WebView load it
                // normally.
                override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                    viewModel.onInterceptWebRequest(request)
                    return super.shouldInterceptRequest(view, request)
                }

                override fun onPageStarted(view: WebView, url: String?, favicon: android.graphics.Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    viewModel.onPageLoadStarted()
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    viewModel.onPageLoadFinished()
                }
            }
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.toolbarTvTitle.text = state.pageTitle
        }
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            binding.vLoading.isVisible = state.loading != BaseViewModel.Loading.NONE
        }
    }

    override fun onBackClick() {
        // Back reports a cancel before leaving, with the same bundle as FinishWithCancelResult.
        setFragmentResult(
            PaymentViewModel.RESULT_TAG,
            bundleOf(PaymentViewModel.RESULT_CANCELLED to true)
        )
        super.onBackClick()
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is PaymentViewModel.SyncCookieAndLoadUrl -> {
                val cookieManager = CookieManager.getInstance()
                // Every cookie is set for every host, so two hosts and three cookies make six
                // setCookie calls; trim removes whitespace around each cookie string.
                event.cookieHosts.forEach { host ->
                    event.cookies.forEach { cookie -> cookieManager.setCookie(host, cookie.trim()) }
                }
                // flush writes the cookie store to persistent storage before loading starts.
                cookieManager.flush()
                binding.vWebview.loadUrl(event.url, event.headers)
            }

            is PaymentViewModel.FinishWithSuccessResult -> {
                // The success bundle carries the package and the payment url along with the flag.
                setFragmentResult(
                    PaymentViewModel.RESULT_TAG,
                    bundleOf(
                        PaymentViewModel.RESULT_SUCCESS to true,
                        PaymentViewModel.RESULT_PACKAGE to event.pkg,
                        PaymentViewModel.RESULT_PAYMENT_URL to event.paymentUrl
                    )
                )
                back()
            }

            is PaymentViewModel.FinishWithCancelResult -> {
                setFragmentResult(
                    PaymentViewModel.RESULT_TAG,
                    bundleOf(PaymentViewModel.RESULT_CANCELLED to true)
                )
                back()
            }

            is PaymentViewModel.FinishWithErrorResult -> {
                setFragmentResult(
                    PaymentViewModel.RESULT_TAG,
                    bundleOf(PaymentViewModel.RESULT_ERROR to true)
                )
                back()
            }

            else -> super.onEvent(event)
        }
    }

    companion object {
        /**
         * Builds the navigation request for this screen. The payment url argument is left out when
         * it is null, while the package and the title are always set.
         */
        fun makePageRequest(hintPackage: String, paymentUrl: String?, title: String): PageRequest =
            PageRequest(R.layout.fragment_payment).apply {
                addArgument(PaymentViewModel.ARG_PACKAGE_JSON, hintPackage)
                paymentUrl?.let { addArgument(PaymentViewModel.ARG_PAYMENT_URL, it) }
                addArgument(PaymentViewModel.ARG_PAGE_TITLE, title)
            }
    }
}
