/*
 * Shows the premium-services web pages in a WebView and connects them to the app. makePageRequest
 * builds the start URL, and getTitle reads the stored category argument. After each page load,
 * injected JavaScript forwards the site's 'go-to-app' event to the PurchaseSuccessListener
 * registered in onStart, which posts a success fragment result and leaves. Downloads pass a
 * storage-permission check before downloadInvoice saves and opens a PDF. The title follows loaded
 * URLs and resources, and leaving first walks back through WebView history.
 */
package ng.jiji.app.pages.premium

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import java.lang.ref.WeakReference
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.pages.ILeavePageHandler
import ng.jiji.app.pages.info.BaseWebPage
import ng.jiji.app.utils.SystemActivityLauncher
import ng.jiji.utils.ext.capitalizeString
import ng.jiji.utils.files.FileDestination
import ng.jiji.utils.files.FileUtils
import ng.jiji.utils.files.MimeType
import ng.jiji.utils.permissions.PermissionManager

class PremiumWebPage : BaseWebPage(R.layout.fragment_premium_web_page),
    ILeavePageHandler {

    companion object {
        const val PREMIUM_WEB_PAGE = "PREMIUM_WEB_PAGE"
        const val ARG_CATEGORY = "ARG_CATEGORY"
        const val JS_PURCHASE_SUCCESS = "jijiPurchaseSuccess"
        const val RESULT_SUCCESS = "RESULT_SUCCESS"

        /**
         * An explicit url wins over category; for category "cars" the URL becomes
         * "<httpsDomain>/sc/boost/cars". Any non-null category is stored as ARG_CATEGORY, even
         * alongside a url.
         */
        fun makePageRequest(
            category: String? = null,
            url: String? = null): PageRequest {

            return PageRequest(R.layout.fragment_premium_web_page).apply {
                when {

                    // open page by specific Url
                    !url.isNullOrEmpty() ->
                        setExtraUrl(url)

                    // open category by name
                    !category.isNullOrEmpty() -> {
                        val format = "%s/sc/boost/%s"
                        val categoryUrl = String.format(format, JijiApp.app().domains.httpsDomain, category)
                        setExtraUrl(categoryUrl)
                    }

                    // open a general page
                    else -> {
                        val format = "%s/sc/premium-services"
                        val categoryUrl = String.format(format, JijiApp.app().domains.httpsDomain)
                        setExtraUrl(categoryUrl)
                    }
                }

                if (category != null) {
                    addArgument(ARG_CATEGORY, category)
                }
            }
        }
    }

    override fun getTopBarLayout(): Int = R.layout.menu_def_back

    override fun getTitle(): CharSequence {
        // Falls back to the plain label when there is no argument, the repository has no such
        // category, or its name is blank.
        return request?.getArgument(ARG_CATEGORY)
            ?.let { JijiApp.app().categoriesRepository.getCategory(it) }
            ?.name
            ?.takeIf { it.isNotBlank() }
            ?.let { "${getString(R.string.premium_services)}: $it" }
            ?: getString(R.string.premium_services)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty bundle is posted first, so a listener on this key receives a result without
        // RESULT_SUCCESS unless the success callback later replaces it.
        setFragmentResult(PremiumWebPage.PREMIUM_WEB_PAGE, bundleOf())
    }

    override fun onStart() {
        super.onStart()

        // The interface name is JS_PURCHASE_SUCCESS, which is the object the script injected in
        // onPageLoaded calls.
        webView.addJavascriptInterface(PurchaseSuccessListener(object : PurchaseSuccessListener.ResultListener {
            override fun onSuccess() {
                setFragmentResult(PREMIUM_WEB_PAGE, bundleOf(RESULT_SUCCESS to true))
                back()
            }
        }), JS_PURCHASE_SUCCESS)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val page = this
        // Without file permission, the download waits for the permission result and runs only if
        // it is granted. The page is held weakly so the pending request does not keep the fragment
        // alive.
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            if (!PermissionManager.hasFileReadWritePermissions(page.applicationContext)) {
                val weakPage = WeakReference(page)
                PermissionManager.requestFileReadWritePermissions(page.activity!!) { _, granted ->
                    if (granted) {
                        weakPage.get()?.downloadInvoice(url, contentDisposition, mimetype)
                    }
                }
            } else {
                page.downloadInvoice(url, contentDisposition, mimetype)
            }
        }
    }

    override fun onPageLoaded() {
        super.onPageLoaded()
        // Runs on every load, because each new document needs its own listener that turns the
        // 'go-to-app' event into onPurchaseSuccess.
        webView.evaluateJavascript("""
            window.addEventListener('go-to-app', function(e) {window.$JS_PURCHASE_SUCCESS.onPurchaseSuccess();});
        """.trimIndent(), null)

        // Only a page with no back history reports the "premium_service_page" key.
        if (webView.canGoBack()) {
            JijiApp.app().mainBannersRepository.onPageShown("")
        } else {
            JijiApp.app().mainBannersRepository.onPageShown("premium_service_page")
        }
    }

    // download PDF Invoice
    private fun downloadInvoice(url: String, contentDisposition: String, mimetype: String) {
        // ".pdf" is appended to the guessed name; if no file can be created, nothing is
        // downloaded.
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimetype)
        val downloadedFile = FileUtils.createFileForDownload(context, "$fileName.pdf") ?: return
        val pdfWriter = FileDestination(downloadedFile)
        val page = this

        // If handleError accepts the status, the callback stops there. Otherwise the JSON "path"
        // is opened in a PDF viewer. Only a missing viewer app produces a message; any other
        // exception ends the callback quietly.
        JijiApp.app().api.downloadPdf(url, pdfWriter) { json, status ->
            if (page.handleError(status, json)) {
                return@downloadPdf
            }
            try {
                if (!json!!.isNull("path")) {
                    val path = json.getString("path")
                    if (path!!.isNotEmpty()) {
                        val systemActivityLauncher = SystemActivityLauncher()
                        systemActivityLauncher.viewFile(page, MimeType.PDF, path)
                    }
                }
            } catch (ex: Exception) {
                if (ex is ActivityNotFoundException) {
                    val message = page.getString(R.string.no_app_for_pdf)
                    page.showInstantMessage(1000, message)
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.reload -> super.onClick(v)
            // Title and back taps go through requestLeavePage, so they step back inside the
            // WebView before closing the page.
            R.id.title, R.id.back -> {
                if (requestLeavePage())
                    back()
            }
        }
    }

    /**
     * The jiji-store path is preferred over the boost path. For ".../sc/boost/cars?page=2" the
     * category is "cars". A slug with characters outside letters, "_" and "-" (for example
     * "cars/1") changes no title. Loading itself is always decided by super.
     */
    override fun interceptUrlLoading(url: String?): Boolean {
        if (url != null) {
            val storePath = url.substringAfter("/sc/jiji-store/", "")
            val premiumPath =
                if (storePath.isNullOrEmpty()) url.substringAfter("/sc/boost/", "")
                else storePath
            val category = premiumPath?.substringBefore("?")
                ?.takeIf { it.matches("[a-zA-Z_\\-]+".toRegex()) }
            if (category != null) {
                toPremiumCategoryTitle(category)?.let { categoryTitle ->
                    topBar()?.apply {
                        val premiumServices = getString(R.string.premium_services)
                        setTitle("$premiumServices: $categoryTitle")
                    }
                }
            }
        }
        return super.interceptUrlLoading(url)
    }

    /**
     * Uses the repository name when one exists, otherwise it derives a title from the slug. It
     * capitalizes the slug, then turns hyphens into spaces and underscores into hyphens. The
     * result is never null.
     */
    private fun toPremiumCategoryTitle(slug: String): String? {
        return JijiApp.app()
            .categoriesRepository
            .getCategory(slug)
            ?.name
            ?: slug.capitalizeString().replace("-", " ").replace("_", "-")
    }

    /**
     * Reacts only to the "ps-packages-data" resource and its "category" query parameter. The title
     * change is posted to the top bar and skipped if the page is finishing by then.
     */
    override fun onLoadResource(url: Uri) {
        val endPoint = url.lastPathSegment
        if (endPoint != null && endPoint == "ps-packages-data") {
            val category = url.getQueryParameter("category")
            if (category != null) {
                toPremiumCategoryTitle(category)?.let { categoryTitle ->
                    topBar()?.post {
                        if (!isFinishing) {
                            topBar()?.apply {
                                val premiumServices = getString(R.string.premium_services)
                                setTitle("$premiumServices: $categoryTitle")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false after stepping back in the WebView, and true only when there is no history,
     * telling the caller to leave.
     */
    override fun requestLeavePage(): Boolean {
        return if (webView.canGoBack()) {
            webView.goBack()
            false
        } else true
    }

    class PurchaseSuccessListener(
        private val listener: ResultListener
    ) {

        @JavascriptInterface
        fun onPurchaseSuccess() {
            listener.onSuccess()
        }

        interface ResultListener {
            fun onSuccess()
        }
    }

}
