/*
 * For a suspend function Retrofit asks for an adapter of Call<NetworkResult<T>>. get recognises
 * that shape, tells Retrofit to parse bodies as T, and wraps the real call in NetworkResultCall.
 * That wrapper turns every outcome (HTTP error, empty body or transport failure) into a successful
 * Retrofit response carrying a NetworkResult, so the awaiting coroutine gets a value instead of an
 * exception. Cloning, cancelling, the request and the timeout pass straight to the wrapped call.
 */
package ng.jiji.app.net.retrofit

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets JijiApi's suspend functions return NetworkResult<T>: the call never throws, failures
 * come back as NetworkResult.Error (HTTP error or unreadable body) or NetworkResult.NoConnection
 * (transport failure).
 */
class NetworkResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory for any other return type.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != NetworkResult::class.java || callType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, callType)
        return object : CallAdapter<Any, Call<NetworkResult<Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<NetworkResult<Any>> = NetworkResultCall(call, bodyType)
        }
    }

    private class NetworkResultCall(
        private val delegate: Call<Any>,
        private val bodyType: Type,
    ) : Call<NetworkResult<Any>> {

        override fun enqueue(callback: Callback<NetworkResult<Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    callback.onResponse(this@NetworkResultCall, Response.success(toResult(response)))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    // An IOException means no answer reached the app; any other throwable becomes
                    // Error with code 0 and its message.
                    val result = if (t is IOException) NetworkResult.NoConnection(t) else NetworkResult.Error(0, t.message)
                    callback.onResponse(this@NetworkResultCall, Response.success(result))
                }
            })
        }

        private fun toResult(response: Response<Any>): NetworkResult<Any> {
            if (!response.isSuccessful) {
                return NetworkResult.Error(response.code(), response.errorBody()?.string())
            }
            val body = response.body()
                ?: if (bodyType == Unit::class.java) Unit else return NetworkResult.Error(response.code(), null)
            return NetworkResult.Success(body, response.headers())
        }

        override fun execute(): Response<NetworkResult<Any>> {
            return try {
                Response.success(toResult(delegate.execute()))
            } catch (e: IOException) {
                Response.success(NetworkResult.NoConnection(e))
            }
        }

        override fun clone(): Call<NetworkResult<Any>> = NetworkResultCall(delegate.clone(), bodyType)
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
