/*
 * Runs a payment page shown in a WebView and reports how it ended. onCreateViewModel reads the
 * package and payment URL from the arguments, logs an analytics event and asks the view to load
 * the page. It does this through a SyncCookieAndLoadUrl event that carries the headers and cookies
 * to apply. While the page navigates, onInterceptWebRequest compares main-frame URLs with the
 * package's success and close prefixes. A success match starts polling the payment status, and the
 * result is emitted as a success, cancel or error event. pkg and paymentUrl must be set by
 * onCreateViewModel before loadUrl or the finish events can use them.
 */
package ng.jiji.app.ui.payment

import dagger.hilt.android.lifecycle.HiltViewModel
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.app.api.ApiConst
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.URL
import ng.jiji.app.api.model.Package
import ng.jiji.app.config.identity.IDeviceIDProvider
import ng.jiji.app.net.cookies.ICookieStore
import ng.jiji.app.net.requests.DefaultHttpHeaderHandler
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.DomainsProvider
import ng.jiji.app.provider.GsonProvider
import timber.log.Timber

@HiltViewModel
class PaymentViewModel @Inject constructor(
    private val deviceIdProvider: IDeviceIDProvider,
    private val cookieStore: ICookieStore,
    private val eventsLogger: IEventsLogger,
    private val api: JijiApi,
    private val gson: GsonProvider,
    private val domainsProvider: DomainsProvider,
    ) : BaseViewModel() {

    /**
     * Emitted whenever the final polled status is not "error". That includes a success page with
     * no order id, a 404 from the status API, and ten polls without a final status.
     */
    data class FinishWithSuccessResult(
        val pkg: Package,
        val paymentUrl: String,
    ) : Event
    data object FinishWithCancelResult : Event
    data object FinishWithErrorResult : Event
    /**
     * headers already holds the merged Cookie header. cookies holds the same string split into
     * single entries, and cookieHosts lists the domain forms to store them under.
     */
    data class SyncCookieAndLoadUrl(
        val url: String,
        val headers: Map<String, String>,
        val cookies: List<String>,
        val cookieHosts: List<String>,
    ) : Event

    data class UiState(
        val pageTitle: String
    )

    companion object {
        const val ARG_PACKAGE_JSON = "ARG_PACKAGE_JSON"
        const val ARG_PAYMENT_URL = "ARG_PAYMENT_URL"
        const val ARG_PAGE_TITLE = "ARG_PAGE_TITLE"

        const val RESULT_TAG = "PaymentViewModel"

        const val RESULT_PACKAGE = "RESULT_PACKAGE"
        const val RESULT_PAYMENT_URL = "RESULT_PAYMENT_URL"
        const val RESULT_CANCELLED = "RESULT_CANCELLED"
        const val RESULT_SUCCESS = "RESULT_SUCCESS"
        const val RESULT_ERROR = "RESULT_ERROR"

        /**
         * Each of the up to ten status polls waits this long first, so polling takes at least 20
         * seconds when no final status arrives.
         */
        const val DELAY_CHECK_STATUS = 2000L
        /**
         * Extra wait after the status API answers 404, before the screen finishes as a success.
         */
        const val DELAY_WITHOUT_CHECK = 5000L
    }

    private val _uiState = MutableStateFlow(
        UiState(
            pageTitle = "",
        )
    )
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private var pkg: Package? = null
    private var paymentUrl = ""
    private var pageTitle: String? = null

    /**
     * Set once a success or close URL is seen and never cleared. Later main-frame requests are
     * then ignored, so polling or the cancel event starts at most once.
     */
    private var paymentFinished = false

    /**
     * Nothing loads when the package JSON is missing or cannot be parsed, or when neither the
     * arguments nor the package give a URL. A URL in the arguments wins over the package's
     * paymentUrl.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)

        val parsedPkg = arguments?.get(ARG_PACKAGE_JSON)?.let { packageJson ->
            try {
                gson.gson.fromJson(packageJson, Package::class.java)
            } catch (e: JsonParseException) {
                Timber.e(e)
                null
            }
        }
        parsedPkg.let { pkg ->
            if (pkg == null) {
                // let is inline, so this return leaves onCreateViewModel itself, not just the
                // lambda.
                return
            }
            this.pkg = pkg

            val url = arguments?.get(ARG_PAYMENT_URL) ?: pkg.paymentUrl
            if (url == null) {
                return
            }
            paymentUrl = url

            pageTitle = arguments?.get(ARG_PAGE_TITLE)

            val eventPaymentStarted = ng.jiji.analytics.events.Event.InitiatedPremiumServices(
                paymentUrl,
                pkg.mainType,
            )
            eventsLogger.log(eventPaymentStarted)

            _uiState.update {
                it.copy(
                    pageTitle = pageTitle ?: ""
                )
            }

            // Runs last, after paymentUrl is assigned, because the load event reads it.
            loadUrl()
        }
    }

    fun onReloadClick() {
        loadUrl()
    }

    private fun loadUrl() {
        showLoading(Loading.NON_BLOCKING)
        // Headers are built off the main thread; each device header is added only when its
        // provider returns a value.
        launch(Dispatchers.Default) {
            val headersMap = mutableMapOf<String, String>()

            headersMap["User-Agent"] = ApiConst.USER_AGENT
            DefaultHttpHeaderHandler.addDebugHeaders(headersMap)

            deviceIdProvider.getDeviceAdvertisingId()?.let { id ->
                headersMap["X-Advertising-ID"] = id
            }
            deviceIdProvider.getDeviceID()?.let { id ->
                headersMap["Device-ID"] = id
            }
            deviceIdProvider.getPushToken()?.let { token ->
                headersMap["Android-Push-ID"] = token
            }

            // The hide-app=1 cookie is appended unless already present, for example "a=1" becomes
            // "a=1;hide-app=1;", "a=1;" becomes "a=1;hide-app=1;", and no stored cookies give
            // "hide-app=1;".
            val cookies = cookieStore.getCookiesString()?.let { existing ->
                when {
                    existing.contains("hide-app=1;") -> existing
                    existing.endsWith(';') -> "$existing${"hide-app=1;"}"
                    else -> "$existing;${"hide-app=1;"}"
                }
            } ?: "hide-app=1;"
            headersMap["Cookie"] = cookies

            val domain = domainsProvider.domain
            // For a domain d this yields d, .d and *.d, with duplicates removed by toSet.
            val hosts = listOf(domain, ".$domain", "*.$domain").toSet().filterNotNull()
            event(
                SyncCookieAndLoadUrl(
                    url = paymentUrl,
                    headers = headersMap,
                    cookies = cookies.split(";").filter { it.isNotBlank() },
                    cookieHosts = hosts,
                )
            )
        }
    }

    fun onPageLoadStarted() {
        showLoading(Loading.NON_BLOCKING)
    }

    fun onPageLoadFinished() {
        showLoading(Loading.NONE)
    }

    fun onInterceptWebRequest(request: WebResourceRequest) {
        Timber.d("main: ${request.isForMainFrame} ${request.url}")
        // Subresource requests never end the payment; only page navigations are checked.
        if (!request.isForMainFrame || paymentFinished) return
        val url = request.url.toString()
        // The package's successUrl is the prefix when non-empty, otherwise the site's /sc/success/
        // path. The success check runs before the close check, so a URL matching both counts as
        // success.
        val isSuccessUrl = if (pkg?.successUrl?.isNotEmpty() == true) {
            url.startsWith(pkg?.successUrl ?: "")
        } else {
            url.startsWith(domainsProvider.httpsDomain + "/sc/success/")
        }
        if (isSuccessUrl) {
            paymentFinished = true
            startListeningToPaymentStatus(url)
        } else if (pkg?.closeUrl?.isNotEmpty() == true) {
            if (url.startsWith(pkg?.closeUrl!!)) {
                paymentFinished = true
                event(FinishWithCancelResult)
            }
        }
    }

    private fun startListeningToPaymentStatus(url: String) {
        // The blocking loader stays up for the whole polling loop and is cleared before any finish
        // event.
        _viewState.update {
            it.copy(
                loading = Loading.BLOCKING,
                error = Error.NONE,
            )
        }

        // status keeps the last value returned, so a pending value after ten polls still ends as
        // success.
        launch(Dispatchers.Default) {
            var status: String? = null

            val orderId = try {
                Uri.parse(url).getQueryParameter("order_id")
            } catch (e: Exception) {
                null
            }

            // With no order id no polling happens, status stays null and the result is success.
            if (orderId.isNullOrEmpty()) {
                // without an order id the status can't be checked
            } else {
                val maxCountAttempts = 10
                for (i in 0 until maxCountAttempts) {
                    delay(DELAY_CHECK_STATUS)
                    val apiUrl = URL.WEB_PAYMENT_STATUS(orderId)
                    when (val result = api.getPaymentStatus(apiUrl)) {
                        is NetworkResult.Success -> {
                            status = result.result.status
                            if (
                                result.result.status == "success" ||
                                result.result.status == "error"
                            ) {
                                break
                            }
                        }

                        is NetworkResult.Error -> {
                            // Other errors and lost connections are simply retried until the
                            // attempts run out.
                            if (result.code == 404) {
                                delay(DELAY_WITHOUT_CHECK)
                                break
                            }
                        }

                        is NetworkResult.NoConnection -> {
                        }
                    }
                }
            }

            _viewState.update {
                it.copy(
                    loading = Loading.NONE,
                    error = Error.NONE,
                )
            }

            // Only an explicit "error" status reports failure; every other outcome reports success
            // with the package and the original payment URL.
            if (status == "error") {
                event(FinishWithErrorResult)
            } else {
                val data = pkg!!
                event(FinishWithSuccessResult(data, paymentUrl))
            }
        }
    }

    fun onDebugTitleLongClick() {}

}
