/*
 * Every JijiApi suspend call yields one of the three subclasses. Callers chain the on... helpers,
 * each of which returns the same object, so result.onSuccess { }.onError { }.onNoConnection { }
 * runs exactly one block.
 */
package ng.jiji.app.net.retrofit

import okhttp3.Headers

/**
 * Outcome of a JijiApi call: the parsed body with the response headers, an HTTP error with its
 * code and error body text, or no answer at all (the transport failed).
 */
sealed class NetworkResult<out T> {

    /**
     * headers is empty unless given; the adapter factory passes the response headers.
     */
    data class Success<out T>(override val result: T, val headers: Headers = Headers.headersOf()) : NetworkResult<T>()

    /**
     * code is the HTTP status, or 0 when the call failed with a throwable other than an
     * IOException.
     */
    data class Error(val code: Int, val error: String?) : NetworkResult<Nothing>()

    data class NoConnection(val exception: Throwable) : NetworkResult<Nothing>()

    /** The body of a successful call, null otherwise. */
    open val result: T?
        get() = null

    val isSuccess: Boolean
        get() = this is Success

    fun getOrNull(): T? = (this as? Success)?.result

    inline fun onSuccess(block: (T) -> Unit): NetworkResult<T> {
        if (this is Success) block(result)
        return this
    }

    /**
     * Like onSuccess, but hands over the whole Success, headers included.
     */
    inline fun succeeded(block: (Success<T>) -> Unit): NetworkResult<T> {
        if (this is Success) block(this)
        return this
    }

    /**
     * Runs the block only when the call succeeded with a body of type R.
     */
    inline fun <reified R> whenSuccess(block: (R) -> Unit): NetworkResult<T> {
        // The cast checks only the erased class, so R = List<String> accepts any List body.
        if (this is Success) (result as? R)?.let(block)
        return this
    }

    inline fun onError(block: (Error) -> Unit): NetworkResult<T> {
        if (this is Error) block(this)
        return this
    }

    inline fun onNoConnection(block: (NoConnection) -> Unit): NetworkResult<T> {
        if (this is NoConnection) block(this)
        return this
    }

    inline fun onConnectionFailure(block: (NoConnection) -> Unit): NetworkResult<T> = onNoConnection(block)
}
