/*
 * Decorates each outgoing OkHttp request with the app's headers and retries 502, 503 and 504
 * responses with growing delays. It then copies values from the final response back into shared
 * stores. The cookie store, config provider and time provider are read while a request is built
 * and written when a response arrives. As a result, cookies, X-Flags-V2 and X-Config sent by the
 * server ride along on later requests.
 */
package ng.jiji.app.net.retrofit

import ng.jiji.app.api.ApiConst
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.identity.IDeviceIDProvider
import ng.jiji.app.net.cookies.ICookieStore
import ng.jiji.app.net.requests.DefaultHttpHeaderHandler
import ng.jiji.app.net.time.TimeProvider
import ng.jiji.networking.requests.IUrlPreprocessor
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HeaderInterceptor @Inject constructor(
    private val configProvider: ConfigProvider,
    private val deviceIdProvider: IDeviceIDProvider,
    private val cookieStore: ICookieStore,
    private val urlPreprocessor: IUrlPreprocessor,
    private val serverTimeProvider: TimeProvider
) :
    Interceptor {

    companion object {
        val TIMEOUT_CODES = setOf(503, 502, 504)
        /**
         * This caps each delay, not the total wait. Delays of 1000, 3000, 9000 and 27000 ms all
         * pass the check, so up to four retries and 40 s of sleeping can occur.
         */
        const val MAX_RETRY_TIMEOUT = 30000 // 30 seconds
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val request = addRequestHeaders(originalRequest)

        val response = proceedWithRetry(chain, request)

        return parseResponseHeaders(response)
    }

    /**
     * Blocks the calling thread with Thread.sleep between attempts. When the loop ends, the last
     * response is returned whatever its code, for example a fifth 503.
     */
    private fun proceedWithRetry(chain: Interceptor.Chain, request: Request): Response {
        var response = chain.proceed(request)

        var timeOut = 1000L
        while (response.code in TIMEOUT_CODES && timeOut < MAX_RETRY_TIMEOUT) {
            Thread.sleep(timeOut)
            timeOut *= 3
            response = response.let { r ->
                r.close()
                chain.proceed(request.newBuilder().build())
            }
        }
        return response;
    }

    fun addRequestHeaders(originalRequest: Request): Request {
        return with(originalRequest.newBuilder()) {
            // A null result from the preprocessor keeps the original URL.
            val updatedUrl = urlPreprocessor.prepareRequestUrl(originalRequest.url.toString())
            if (updatedUrl != null) {
                url(updatedUrl);
            }
            DefaultHttpHeaderHandler.addDebugHeaders(this)
            addHeader("User-Agent", ApiConst.USER_AGENT)
            addHeader("Form-V2", "True")

            val locale = Locale.getDefault()
            // Builds the language plus an optional _COUNTRY suffix: en_NG for an English-Nigeria
            // locale, or just en when the country is blank. A blank language falls back to en.
            val language = locale.language.ifEmpty { "en" }
            val country = locale.country.ifEmpty { "" }
            val countryLocale =  if (country.isEmpty()) "" else "_" +country
            addHeader("Accept-Language", "$language$countryLocale")

            val configHash = configProvider.prefs.configHash ?: "undefined"
            addHeader("X-Config", configHash)

            val xFlags = cookieStore.xFlagsHash
            addHeader("X-Flags-V2", xFlags)

            // The advertising ID is preferred and the device ID is the fallback. The header is
            // left out only when both are null.
            val deviceID = deviceIdProvider.deviceAdvertisingId ?: deviceIdProvider.deviceID
            if (deviceID != null) {
                addHeader("X-Advertising-ID", deviceID)
            }

            val cookieString = cookieStore.cookiesString
            if (!cookieString.isNullOrEmpty()) {
                addHeader("Cookie", cookieString)
            }

            build()
        }
    }

    private fun parseResponseHeaders(response: Response): Response {
        val cookiesJson = JSONObject()

        // Each Set-Cookie line is reduced to its name and value. For a=b; Path=/ the key is a and
        // the value is b, and attributes after the first semicolon are dropped. Lines without =
        // are skipped, and a repeated name overwrites the earlier value in the JSON object.
        val cookies = response.headers("Set-Cookie")
        for (cookie in cookies) {
            val pos = cookie.indexOf("=")
            if (pos < 0) {
                continue
            }
            val forwardSemicolon = cookie.indexOf(";", pos)
            val value = if (forwardSemicolon >= 0) {
                cookie.substring(pos + 1, forwardSemicolon)
            } else {
                cookie.substring(pos + 1)
            }
            val key = cookie.substring(0, pos)

            try {
                cookiesJson.put(key.trim { it <= ' ' }, value.trim { it <= ' ' })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val xFlagsHash = response.header("X-Flags-V2")
        if (xFlagsHash != null) {
            cookieStore.updateXFlags(xFlagsHash)
        }

        response.header("X-Push", null)

        val configHash = response.header("X-Config", null)
        if (configHash != null) {
            configProvider.update(configHash)
        }

        response.header("date")?.let {
            serverTimeProvider.serverTime = it
        }

        // Cookies are pushed to the store only when at least one was parsed, so responses without
        // Set-Cookie leave the store untouched.
        if (cookiesJson.length() > 0) {
            cookieStore.updateCookies(cookiesJson, true)
        }

        return response
    }


}
