/*
 * Reports HTTP error responses as non-fatal events through the app's events manager, each wrapped
 * in a RuntimeException whose message starts with "HTTP-" and the status code. Most methods log
 * only the code and url. http403 instead builds a multi-line diagnostic text: the resolved IP of
 * the url's host, TLS cipher and server certificate key details when the request's connection is
 * HTTPS, the cookie store uid, the response headers and the error body. When that error body has a
 * non-null "html" field, it also sets serverAccessBlocked on the app's ApiService, which that
 * class reports through isServerAccessBlocked.
 */
package ng.jiji.app.net

import android.net.Uri
import com.google.android.gms.common.util.Base64Utils
import java.net.InetAddress
import javax.net.ssl.HttpsURLConnection
import ng.jiji.analytics.events.Event
import ng.jiji.app.JijiApp
import ng.jiji.networking.requests.BaseNetworkRequest

object ApiExceptions {

    @Throws
    fun http403(code: Int, url: String, request: BaseNetworkRequest<*>? = null) {
        val exceptionInfo = StringBuilder("HTTP-$code")
        // Any exception while gathering diagnostics is caught below, so the event is still logged
        // with whatever was collected before the failure.
        try {
            val domain = Uri.parse(url).host
            // InetAddress.getByName does a DNS lookup, so this call can block the calling thread;
            // a null host skips the ip line.
            if (domain != null) InetAddress.getByName(domain).hostAddress?.let {
                exceptionInfo.append("\nip: $it")
            }
            var connection = request?.connection
            if (connection is HttpsURLConnection) {
                connection.cipherSuite?.let { exceptionInfo.append("\ncipher: $it") }
                // Each server certificate adds a line with its type, public key algorithm, key
                // format and Base64-encoded key bytes, skipping any part that is null.
                connection.serverCertificates?.forEach { cert ->
                    exceptionInfo.append("\ncert: ${cert.type}")
                    cert.publicKey?.let { key ->
                        key.algorithm?.let {
                            exceptionInfo.append("; alg=$it")
                        }
                        key.format?.let {
                            exceptionInfo.append("; fmt=$it")
                        }
                        key.encoded?.let {
                            exceptionInfo.append("; data=${Base64Utils.encode(it)}")
                        }
                    }
                }
                // getPeerPrincipal throws if the peer is unverified or the connection is not yet
                // established; the catch below records that message instead.
                exceptionInfo.append("\nprinciple: ${connection.peerPrincipal.name}")
            }
            exceptionInfo.append("\nuid: ${JijiApp.app().cookieStore.uid}")
            request?.responseHeaders?.forEach {
                exceptionInfo.append("\nheader: ${it.key}=${it.value}")
            }
            request?.errorBody?.let {
                // The JSONObject isNull check is true both when "html" is missing and when it
                // holds JSON null, so only a real html value takes this branch.
                if (!it.isNull("html")) {
                    (JijiApp.app().apiService as? ApiService)?.serverAccessBlocked = true
                    exceptionInfo.append("\nbody: ${it.optString("html")}")
                } else {
                    exceptionInfo.append("\nbody: $it")
                }
            }
        } catch (e: Exception) {
            // The error message is appended after the text already gathered, for example
            // "HTTP-403\nip: ..." followed by ": " and the exception message.
            exceptionInfo.append(": ${e.message}")
        }
        JijiApp.app().eventsManager.log(Event.NonFatal(RuntimeException(exceptionInfo.toString())))
    }

    @Throws
    fun http404(code: Int, url: String) {
        // For code 404 the logged message is "HTTP-404: " followed by the url; the methods below
        // log the same format for their codes.
        JijiApp.app().eventsManager.log(Event.NonFatal(RuntimeException("HTTP-$code: $url")))
    }

    @Throws
    fun http401(code: Int, url: String) {
        JijiApp.app().eventsManager.log(Event.NonFatal(RuntimeException("HTTP-$code: $url")))
    }

    @Throws
    fun http400(code: Int, url: String) {
        JijiApp.app().eventsManager.log(Event.NonFatal(RuntimeException("HTTP-$code: $url")))
    }

    @Throws
    fun http422(code: Int, url: String) {
        JijiApp.app().eventsManager.log(Event.NonFatal(RuntimeException("HTTP-$code: $url")))
    }

    @Throws
    fun http412(code: Int, url: String) {
        JijiApp.app().eventsManager.log(Event.NonFatal(RuntimeException("HTTP-$code: $url")))
    }

    @Throws
    fun http502(code: Int, url: String) {
        JijiApp.app().eventsManager.log(Event.NonFatal(RuntimeException("HTTP-$code: $url")))
    }

    @Throws
    fun http500(code: Int, url: String) {
        JijiApp.app().eventsManager.log(Event.NonFatal(RuntimeException("HTTP-$code: $url")))
    }

    fun http400client(code: Int, url: String) {
        JijiApp.app().eventsManager.log(Event.NonFatal(RuntimeException("HTTP-$code: $url")))
    }

    fun http500client(code: Int, url: String) {
        JijiApp.app().eventsManager.log(Event.NonFatal(RuntimeException("HTTP-$code: $url")))
    }
}
