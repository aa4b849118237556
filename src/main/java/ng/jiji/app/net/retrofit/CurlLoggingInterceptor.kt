/*
 * OkHttp interceptor that reports failed HTTP responses without altering them. It lets the request
 * proceed, then maps the response code to the same ApiExceptions helpers that
 * DefaultHttpRequestLogger uses. Any other non-success code is logged as a non-fatal event. The
 * response is returned untouched, so later stages can still read it.
 */
package ng.jiji.app.net.retrofit

import ng.jiji.analytics.events.Event
import ng.jiji.app.JijiApp
import ng.jiji.app.net.ApiExceptions
import ng.jiji.networking.http.HttpStatus
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response

internal class CurlLoggingInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Reporting happens only after the rest of the chain has produced a response; an
        // IOException from proceed propagates before any reporting is done.
        val response = chain.proceed(request)

        when (response.code) {
            400 -> ApiExceptions.http400(
                response.code,
                request.url.toString()
            )
            401 -> ApiExceptions.http401(
                response.code,
                request.url.toString()
            )
            // No BaseNetworkRequest exists on this path, so null goes where the request logger
            // passes the request object.
            403 -> ApiExceptions.http403(
                response.code,
                request.url.toString(),
                null
            )
            404 -> ApiExceptions.http404(
                response.code, request.url.toString()
            )
            412 -> ApiExceptions.http412(
                response.code,
                request.url.toString()
            )
            422 -> ApiExceptions.http422(
                response.code,
                request.url.toString()
            )
            500 -> ApiExceptions.http500(
                response.code,
                request.url.toString()
            )
            1400 -> ApiExceptions.http400client(
                response.code,
                request.url.toString()
            )
            1500 ->
                ApiExceptions.http500client(
                    response.code,
                    request.url.toString()
                )

            502,
            503,
            504 -> ApiExceptions.http502(
                response.code,
                request.url.toString()
            )

            // not reported
            599 -> {}
            else -> {
                // Unlike the listed cases, this branch first filters out successful codes.
                // Successful responses pass silently, and any other unlisted code becomes a
                // non-fatal event reading HTTP-code: url.
                if (!HttpStatus.isSuccess(response.code)) {
                    JijiApp.app().eventsManager.log(
                        Event.NonFatal(
                            RuntimeException("HTTP-" + response.code + ": " + request.url)
                        )
                    )
                }

            }
        }

        // The body is never read here, so it stays fully available to the caller.
        return response
    }

    private fun isJson(contentType: MediaType?) =
        contentType != null && contentType.type == "application" && contentType.subtype == "json"

    private fun bodyHasUnknownEncoding(headers: Headers): Boolean {
        val contentType = headers["Content-Type"]
        if (contentType != null && contentType.startsWith("multipart/form-data;")) {
            return true
        }
        val contentEncoding = headers["Content-Encoding"] ?: return false
        return !contentEncoding.equals("identity", ignoreCase = true) &&
                !contentEncoding.equals("gzip", ignoreCase = true)
    }


}
