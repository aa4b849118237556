/*
 * Prepares a WebView to show app pages. setDarkMode follows the app's dark theme through the
 * androidx.webkit darkening settings. loadUrlWithCookiesAndHeaders copies the app's stored cookies
 * into the platform CookieManager for the app domain and attaches identifying headers to the
 * request. The cookies are written and flushed before loadUrl, so the page load can carry them.
 */
package ng.jiji.app.ui.util.ext

import android.os.Build
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import ng.jiji.app.JijiApp
import ng.jiji.app.api.ApiConst
import ng.jiji.app.net.cookies.ICookieStore
import ng.jiji.app.net.requests.DefaultHttpHeaderHandler
import timber.log.Timber

fun WebView.setDarkMode() {
    val isDarkTheme = context.isDarkModeActive()
    // API 29 and above uses algorithmic darkening and older versions use force dark, each only
    // when WebViewFeature reports it supported.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, isDarkTheme)
        }
    } else {
        @Suppress("DEPRECATION")
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            @Suppress("DEPRECATION")
            WebSettingsCompat.setForceDark(
                this.settings, if (isDarkTheme)
                    WebSettingsCompat.FORCE_DARK_ON else WebSettingsCompat.FORCE_DARK_OFF)
        }
    }
}

fun WebView.loadUrlWithCookiesAndHeaders(url: String) {
    val deviceIDProvider = JijiApp.app().deviceIDProvider
    val cookieStore: ICookieStore = JijiApp.app().cookieStore
    Timber.e(":: :: loadUrlWithCookiesAndHeaders: $url")
    // The result always contains hide-app=1. A null store value gives just that cookie, and
    // "a=1;b=2" becomes "hide-app=1;a=1;b=2".
    val cookiesStr = cookieStore.cookiesString ?: "hide-app=1;"
    val cookies = if (cookiesStr.contains("hide-app=1;")) cookiesStr else "hide-app=1;" + cookiesStr

    val headersMap: MutableMap<String, String> = mutableMapOf()
    headersMap["User-Agent"] = ApiConst.USER_AGENT
    DefaultHttpHeaderHandler.addDebugHeaders(headersMap)
    // Each ID header is sent only when its provider returns a value.
    deviceIDProvider.getDeviceAdvertisingId()?.let { headersMap["X-Advertising-ID"] = it }
    deviceIDProvider.getDeviceID()?.let { headersMap["Device-ID"] = it }
    deviceIDProvider.getPushToken()?.let { headersMap["Android-Push-ID"] = it }
    headersMap["Cookie"] = cookies

    val domains = JijiApp.app().domains
    // Each cookie is set for the bare domain, the dot-prefixed domain and the wildcard form.
    val domainList =
        arrayListOf(domains.domain, ".${domains.domain}", "*.${domains.domain}")

    val manager = CookieManager.getInstance()
    // Existing WebView cookies are cleared first, so the manager ends up holding only the cookies
    // written below.
    manager.removeSessionCookie()
    manager.removeAllCookies {}
    manager.setAcceptCookie(true)
    manager.setAcceptThirdPartyCookies(this, true)
    manager.acceptCookie()
    // Example: "hide-app=1;a=1;" splits into two non-empty pieces, because the empty piece after
    // the trailing semicolon is dropped. Each piece gets its semicolon back and is set for three
    // domains, giving six setCookie calls.
    cookies.split(";").filter { it.isNotEmpty() }.forEach {
        cookie ->
        domainList.forEach { domain ->
            manager.setCookie(domain, (cookie + ";"))
        }
    }
    manager.flush()

    loadUrl(url, headersMap)
}
