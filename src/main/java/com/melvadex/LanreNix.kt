package com.melvadex

import android.content.Context
import android.util.Base64
import com.melvadex.models.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Entry point of the identity-verification library: holds the partner configuration the app
 * initialises it with, and signs requests with it.
 */
object LanreNix {
    @JvmStatic
    lateinit var config: Config
        private set

    /** True when jobs go to the sandbox (test) server instead of production. */
    @JvmStatic
    var useSandbox: Boolean = false
        private set

    /** Base URL of the server the jobs go to. */
    @JvmStatic
    val baseUrl: String
        get() = if (useSandbox) config.sandboxBaseUrl else config.prodBaseUrl

    @JvmStatic
    @JvmOverloads
    fun initialize(context: Context, config: Config = Config.fromAssets(context), useSandbox: Boolean = false) {
        this.config = config
        this.useSandbox = useSandbox
    }

    /** The current time as the API expects it (ISO 8601, UTC). */
    @JvmStatic
    fun timestamp(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())

    /** HMAC-SHA256 of timestamp + partner id + "sid_request", keyed by the auth token, in Base64. */
    @JvmStatic
    fun calculateSignature(timestamp: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(config.authToken.toByteArray(), "HmacSHA256"))
        mac.update(timestamp.toByteArray())
        mac.update(config.partnerId.toByteArray())
        mac.update("sid_request".toByteArray())
        return Base64.encodeToString(mac.doFinal(), Base64.NO_WRAP)
    }
}
