/*
 * Drives a web screen from its navigation arguments: onCreateViewModel stores a URL or HTML body,
 * a title and a link-opening flag, and onShow turns them into a load event for the view. Loading
 * is requested again on every show until onPageFinished sets pageLoaded. A scroll position saved
 * through savePosition is replayed once on the next show. Link and error callbacks from the page
 * can raise deep-link requests, ask for an auth fix on a 401 response, or log, toast and close.
 */
package ng.jiji.app.ui.web

import dagger.hilt.android.lifecycle.HiltViewModel
import android.webkit.WebResourceRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.DeepLinkSource
import ng.jiji.app.managers.LinkManager
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.provider.DomainsProvider
import timber.log.Timber

@HiltViewModel
class WebViewModel @Inject constructor(
    private val eventsLogger: IEventsLogger,
    private val domainsProvider: DomainsProvider,
    private val linkManager: LinkManager,
) : BaseViewModel() {

    data class LoadUrl(val url: String) : BaseViewModel.Event
    data class LoadHtml(val baseUrl: String, val html: String) : BaseViewModel.Event
    data class ScrollToPosition(val position: Int) : BaseViewModel.Event

    data class UiState constructor(
        var title: String = "",
    )

    /**
     * Only the exact argument string "true" enables it; any other value or a missing one leaves
     * links inside the page.
     */
    private var openLinks = false
    private var pageLoaded = false
    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()
    private var url: String = ""
    private var html: String = ""
    /**
     * -1 means no saved position to restore.
     */
    private var positionY = -1

    companion object {
        const val FAVICON_ICO = "favicon.ico"
    }

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        val title = arguments?.get("ARG_TITLE")
        pageLoaded = false
        html = arguments?.get("ARG_HTML") ?: ""
        url = arguments?.get("ARG_URL") ?: ""
        openLinks = arguments?.get("ARG_OPEN_LINK") == "true"
        // Replaces the whole state, so a missing title becomes empty and onReceivedTitle may later
        // fill it from the page.
        _uiState.update { UiState(title = title ?: "") }
    }

    override fun onShow() {
        if (!pageLoaded) {
            when {
                // A URL wins when both a URL and HTML are given; with neither the screen closes.
                url.isNotEmpty() -> event(LoadUrl(url))

                // The HTML is loaded with the https domain as base URL, so its relative links
                // resolve against that domain.
                html.isNotEmpty() -> event(LoadHtml(domainsProvider.httpsDomain, html))

                else -> close()
            }
        }
        // Runs even after the page has loaded; resetting to -1 makes each saved position apply
        // only once.
        if (positionY != -1) {
            event(ScrollToPosition(positionY))
            positionY = -1
        }
    }

    fun onPageFinished() {
        pageLoaded = true
    }

    fun onUrlLoading(url: String) {
        Timber.w(": :: ::: onUrlLoading url: %s", url)
        // Favicon requests never count as link clicks.
        if (openLinks && !url.endsWith(FAVICON_ICO)) {
            when (val r = linkManager.parseDeepLink(url, DeepLinkSource.IN_APP_PAGE)) {
                null -> {}
                // links that would open another web page stay inside this one
                else -> when (r.layout) {
                    R.layout.fragment_web,
                    R.layout.fragment_web_action -> {}

                    else -> event(OpenDeeplinkRequest(r))
                }
            }
        }
    }

    fun onReceivedTitle(title: String) {
        // A title from the arguments takes precedence; the page title only fills an empty one.
        if (_uiState.value.title.isEmpty()) {
            _uiState.update { it.copy(title = title) }
        }
    }

    fun savePosition(scrollY: Int) {
        positionY = scrollY
    }

    fun onReceivedHttpError(request: WebResourceRequest, statusCode: Int) {
        // Errors from images, scripts and other subresources are ignored.
        if (request.isForMainFrame) {
            if (statusCode == 401) {
                event(ResolveAuthErrorForRequest(true, UserAction.DEEPLINK))
            } else {
                // Logs the URL from the arguments, not the failing request's URL.
                eventsLogger.log(SimpleTagEvent("load_link_error", url, statusCode.toString()))
                event(ShowToastMessage(messageRes = R.string.error_incorrect_link))
                close()
            }
        }
    }

}
