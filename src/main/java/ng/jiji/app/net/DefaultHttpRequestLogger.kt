/*
 * Turns the outcome of each BaseNetworkRequest into error reports, logs and one piece of shared
 * state. Failed requests are routed by status to the matching ApiExceptions helper, or logged as a
 * non-fatal event for unlisted codes. Parse failures go to Crashlytics and thrown exceptions to
 * the events manager. A 200 response clears the service's serverAccessBlocked flag.
 */
package ng.jiji.app.net

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ng.jiji.analytics.events.Event
import ng.jiji.app.JijiApp
import ng.jiji.networking.http.HttpHeaderMap
import ng.jiji.networking.requests.BaseNetworkRequest

class DefaultHttpRequestLogger : BaseNetworkRequest.IHttpLogger {

    private val TAG = "networking"

    /**
     * 403 is the only case that also hands over the request object itself. 502, 503 and 504 share
     * one helper. 599 is not reported anywhere except the logcat line below.
     */
    override fun onRequestError(request: BaseNetworkRequest<*>) {
        when (request.responseStatus) {
            400 -> ApiExceptions.http400(
                request.responseStatus,
                request.requestUrl
            )

            401 -> ApiExceptions.http401(
                request.responseStatus,
                request.requestUrl
            )

            412 -> ApiExceptions.http412(
                request.responseStatus,
                request.requestUrl
            )

            422 -> ApiExceptions.http422(
                request.responseStatus,
                request.requestUrl
            )

            403 -> ApiExceptions.http403(
                request.responseStatus,
                request.requestUrl,
                request
            )

            404 -> ApiExceptions.http404(
                request.responseStatus, request.requestUrl
            )

            500 -> ApiExceptions.http500(
                request.responseStatus,
                request.requestUrl
            )

            1400 -> ApiExceptions.http400client(
                request.responseStatus,
                request.requestUrl
            )

            1500 ->
                ApiExceptions.http500client(
                    request.responseStatus,
                    request.requestUrl
                )

            502,
            503,
            504 -> ApiExceptions.http502(
                request.responseStatus,
                request.requestUrl
            )

            599 -> {
                // not reported
            }

            else -> {
                // Any status not listed above, such as 409, becomes a non-fatal event whose
                // message reads HTTP-409: followed by the URL.
                JijiApp.app().eventsManager.log(
                    Event.NonFatal(
                        RuntimeException("HTTP-" + request.responseStatus + ": " + request.requestUrl)
                    )
                )
            }
        }
        // Runs after every branch, so even a 599 still shows up in logcat.
        Log.e(TAG, "http-" + request.responseStatus + " " + request.requestUrl)
    }

    override fun onRequestResponse(
        request: BaseNetworkRequest<*>,
        responseString: String?
    ) {
        // Only an exact 200 lifts the block; other codes leave the flag as it is. The flag is
        // touched only when the app's service is the concrete ApiService.
        if (request.responseStatus == 200) {
            val apiService = JijiApp.app().apiService
            if (apiService is ApiService) {
                apiService.serverAccessBlocked = false
            }
        }
    }

    override fun onException(e: Exception) {
        JijiApp.app().eventsManager.log(Event.NonFatal(e))
    }

    override fun onParseResponseException(
        requestUrl: String,
        responseBody: String,
        e: Exception
    ) {
        // The URL and body are logged before recordException so that they are attached as log
        // lines to that non-fatal report.
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(requestUrl)
        crashlytics.log(responseBody)
        crashlytics.recordException(e)
    }

    override fun onRequestStarted(request: BaseNetworkRequest<*>, requestHeaders: HttpHeaderMap) {
        // NO-OP
    }
}
