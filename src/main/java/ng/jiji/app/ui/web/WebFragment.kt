/*
 * Hosts a WebView that shows either a remote page or a supplied HTML fragment, driven by events
 * from WebViewModel. onInitView configures the WebView and routes its callbacks to the view model
 * (title, main-frame navigation, HTTP errors, page finished) and to the loading indicator. onEvent
 * carries out the view model's commands: load a URL, load styled HTML, restore the scroll position
 * or open a deeplink. Title changes come back through uiState to setTitle. The scroll offset goes
 * to the view model on pause, while the WebView's history travels through the instance-state
 * bundle.
 */
package ng.jiji.app.ui.web

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.AndroidEntryPoint

import ng.jiji.app.R
import ng.jiji.app.api.ApiConst
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentWebBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.loadUrlWithCookiesAndHeaders
import ng.jiji.app.ui.util.ext.setDarkMode

@AndroidEntryPoint(BaseViewModelFragment::class)
class WebFragment : Hilt_WebFragment<WebViewModel>(R.layout.fragment_web) {

    val binding by FragmentViewBindingProperty(FragmentWebBinding::bind)

    /**
     * Scoped to the activity and keyed by the request's viewModelTag, so pages with the same tag
     * share one view model; with no request or tag, the class's canonical name is the key.
     */
    override val viewModel: WebViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[
                request?.viewModelTag ?: WebViewModel::class.java.canonicalName!!,
                WebViewModel::class.java]
    }

    override fun onInitView(view: View) {
        binding.wvContent.apply {
            setDarkMode()
            settings.apply {
                domStorageEnabled = true
                javaScriptEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
                setSupportZoom(true)
                userAgentString = ApiConst.USER_AGENT
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, progress: Int) {
                    // Every update below 100 keeps the blocking loader up, and only a value of
                    // exactly 100 hides it.
                    if (progress == 100) onHideLoading() else onShowBlocking()
                }

                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)
                    viewModel.onReceivedTitle(title)
                }
            }
            webViewClient = object : WebViewClient() {
                // Returning false lets the WebView load every URL itself; only main-frame
                // navigations are reported, so sub-frame navigations never reach the view model.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    if (request.isForMainFrame) {
                        viewModel.onUrlLoading(request.url.toString())
                    }
                    return false
                }

                override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    viewModel.onReceivedHttpError(request, errorResponse.statusCode)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    viewModel.onPageFinished()
                }

            }
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { state: WebViewModel.UiState ->
            setTitle(state.title)
        }
    }

    override fun onPause() {
        super.onPause()
        // Hands the WebView's vertical scroll offset to the view model, so a later
        // ScrollToPosition event can restore it.
        viewModel.savePosition(binding.wvContent.scrollY)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the WebView's own state into the same bundle before the fragment saves its state;
        // it is read back in onViewStateRestored only when a bundle exists, so a fresh start
        // depends on the load events instead.
        binding.wvContent.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            binding.wvContent.restoreState(savedInstanceState)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is WebViewModel.LoadUrl -> binding.wvContent.loadUrlWithCookiesAndHeaders(event.url)
            is WebViewModel.LoadHtml -> binding.wvContent.loadDataWithBaseURL(event.baseUrl, formatHtml(event.html), MIME_TYPE_TEXT_HTML, ENCODING_UTF_8, null)
            is WebViewModel.ScrollToPosition -> binding.wvContent.scrollY = event.position
            is BaseViewModel.OpenDeeplinkRequest -> {
                // The router's history is cleared first, and then the deeplink request goes to the
                // host callbacks; each step is skipped when its receiver is null.
                router?.clearHistory()
                callbacks?.openDeeplinkRequest(event.pageRequest)
            }
        }
    }

    /**
     * Wraps the HTML in a Roboto font face, the theme's text and link colors, and a root div with
     * small side margins and top spacing, and keeps images within the page width; null HTML yields
     * only the styles and an empty div.
     */
    private fun formatHtml(html: String?): String {
        // Masking with 0xFFFFFF drops the alpha byte so CSS gets six hex digits; for example,
        // 0xFF1E88E5 becomes "#1E88E5".
        val colorPrimary50 = String.format("#%06X", 0xFFFFFF and requireContext().getColorCompat(R.color.primary50))
        val colorTextPrimary = String.format("#%06X", 0xFFFFFF and requireContext().getColorCompat(R.color.text_primary))
        return "<style>img{display: block;height: auto;max-width: 100%;} .root{margin-left:2%; margin-top:4%; margin-right:2%}</style>" + """
            <style type="text/css">
                @font-face {
                    font-family: 'Roboto';
                    src: url('file:///android_res/font/roboto_regular.ttf');
                }
                body {font-family: 'Roboto'; color:${colorTextPrimary};}
                a {color:${colorPrimary50}; text-decoration:none;}
            </style>
        """.trimIndent() + "<div class=\"root\">${html ?: ""}</div>"
    }

    companion object {
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_HTML = "ARG_HTML"
        const val ARG_URL = "ARG_URL"
        const val ARG_OPEN_LINKS = "ARG_OPEN_LINK"

        const val MIME_TYPE_TEXT_HTML = "text/html"
        const val ENCODING_UTF_8 = "utf-8"

        /**
         * The title, HTML and URL are always added as arguments, even when empty; the open-links
         * flag is added only when true, as the string "true".
         */
        fun makePageRequest(title: String = "", html: String = "", url: String = "", openLinks: Boolean = false): PageRequest =
            PageRequest(R.layout.fragment_web).apply {
                addArgument(ARG_TITLE, title)
                addArgument(ARG_HTML, html)
                addArgument(ARG_URL, url)
                if (openLinks) {
                    addArgument(ARG_OPEN_LINKS, "true")
                }
            }

        /**
         * Carries only the URL argument, with no title, HTML or open-links flag.
         */
        fun makePageRequest(url: String = ""): PageRequest = PageRequest(R.layout.fragment_web).apply {
            addArgument(ARG_URL, url)
        }
    }

}
