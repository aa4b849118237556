/*
 * Runs the app's network requests and picks a task class for each request from its type, whether
 * it has files to upload, and whether a cache key with a positive expiry is given. The start
 * methods queue the task on a shared thread pool, while the execute methods run it on the calling
 * thread and return its response. Each task receives this service. prepareRequest gives a request
 * its header handler, logger and preprocessed URL, and prepareRequestForRetry moves it to a backup
 * host with a doubled connect timeout. The logger and the serverAccessBlocked flag are state
 * shared by every request this singleton serves.
 */
package ng.jiji.app.net

import android.os.Handler
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import ng.jiji.analytics.events.Event
import ng.jiji.app.JijiApp
import ng.jiji.app.provider.DomainsProvider
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.networking.base.NetworkResponse
import ng.jiji.networking.builder.IApiHttpService
import ng.jiji.networking.cache.IUrlCache
import ng.jiji.networking.requests.BaseNetworkJSONRequest
import ng.jiji.networking.requests.BaseNetworkObjectRequest
import ng.jiji.networking.requests.BaseNetworkRequest
import ng.jiji.networking.requests.IHeaderHandler
import ng.jiji.networking.requests.IUrlPreprocessor
import ng.jiji.networking.requests.JSONResponse
import ng.jiji.networking.tasks.BaseNetworkRequestTask
import ng.jiji.networking.tasks.CachingNetworkObjectRequestTask
import ng.jiji.networking.tasks.CachingNetworkRequestTask
import ng.jiji.networking.tasks.JSONNetworkRequestTask
import ng.jiji.networking.tasks.ObjectCallbackHandler
import ng.jiji.networking.tasks.UploadObjectRequestTask
import ng.jiji.networking.tasks.UploadRequestTask

@Singleton
class ApiService @Inject constructor(
    private val cache: IUrlCache,
    private val headerHandler: IHeaderHandler,
    private val urlPreprocessor: IUrlPreprocessor,
    private val domainsProvider: DomainsProvider
) : IApiHttpService {
    /**
     * Thread pool created in init and used for all asynchronous starts.
     */
    private val executor: ExecutorService
    /**
     * setLogger replaces this; only requests that pass through prepareRequest afterwards get the
     * new logger.
     */
    private var logger: BaseNetworkRequest.IHttpLogger = DefaultHttpRequestLogger()
    /**
     * Set to true by ApiExceptions.http403 when a 403 error body contains an "html" field, and
     * reported through isServerAccessBlocked.
     */
    var serverAccessBlocked = false

    fun setLogger(logger: BaseNetworkRequest.IHttpLogger) {
        this.logger = logger
    }
    
    /**
     * Any link starting with "http", https included, is returned unchanged; a relative link such
     * as "/api/x" becomes the https API domain plus "/api/x".
     */
    override fun getAbsoluteApiUrl(link: String) = if (!link.startsWith("http")) {
        domainsProvider.httpsApiDomain + link 
    } else link
    
    override fun isServerAccessBlocked() = serverAccessBlocked

    override fun start(
        request: BaseNetworkJSONRequest,
        cacheKey: String?,
        expireTime: Long,
        responseHandler: Handler?
    ) {
        // Caching needs both a non-null key and a positive expiry; a null key or an expireTime of
        // 0 gives a plain JSON task.
        val task = if (cacheKey != null && expireTime > 0) {
            CachingNetworkRequestTask(this, cache, request, responseHandler, cacheKey, expireTime)
        } else {
            JSONNetworkRequestTask(this, request, responseHandler)
        }
        executor.execute(task)
    }
    
    override fun <TModel: Any> start(request: BaseNetworkRequest<TModel>, cacheKey: String, cacheExpireTime: Long, callback: INetworkRequestCallback<TModel>?) {
        // A null callback gives a task with no result handler.
        val task = createTask(request, cacheKey, cacheExpireTime, callback?.let { ObjectCallbackHandler(it) })
        executor.execute(task)
    }
    
    override fun <TModel: Any> start(request: BaseNetworkRequest<TModel>, callback: INetworkRequestCallback<TModel>?) {
        val task = createTask(request, callback?.let { ObjectCallbackHandler(callback) })
        executor.execute(task)
    }
    
    /**
     * Returns the task without running it, so the caller decides when and where to run it.
     */
    override fun <TModel: Any> prepareTask(request: BaseNetworkRequest<TModel>, callback: INetworkRequestCallback<TModel>?): BaseNetworkRequestTask<TModel> {
        return createTask(request, callback?.let { ObjectCallbackHandler(callback) })
    }
    
    override fun <TModel : Any> execute(request: BaseNetworkRequest<TModel>): NetworkResponse<TModel> {
        val task = createTask(request, null)
        // run() on the calling thread blocks until the request finishes; no handler is passed, so
        // the response is read straight from the task.
        task.run()
        return task.getResponse()
    }

    override fun <TModel : Any> execute(request: BaseNetworkRequest<TModel>, cacheKey: String, cacheExpireTime: Long): NetworkResponse<TModel> {
        val task = createTask(request, cacheKey, cacheExpireTime, null)
        task.run()
        return task.getResponse()
    }
    
    override fun <ResponseType: Any> prepareRequest(request: BaseNetworkRequest<ResponseType>) {
        request.setHeadersHandler(headerHandler)
        request.setLogger(logger)
        // A null result from the preprocessor keeps the current URL.
        urlPreprocessor.prepareRequestUrl(request.requestUrl)?.let { request.requestUrl = it }
    }

    override fun setReachableBackupHost(host: String?) {
        // A null host is passed to the preprocessor as well, but only a found host is logged.
        urlPreprocessor.setBackupHostReachable(host)
        host?.let {
            JijiApp.app().eventsManager.log(Event.NonFatal(RuntimeException("backup host found: $host")))
        }
    }

    /**
     * Returns null and leaves the request untouched when no backup host is found; otherwise it
     * rewrites the URL and returns the host.
     */
    override fun <ResponseType: Any> prepareRequestForRetry(request: BaseNetworkRequest<ResponseType>): String? = urlPreprocessor.findBackupHost(request.requestUrl)?.let { pair -> // returns found host
        request.requestUrl = pair.first
        // Doubles on every successful retry, so a timeout of 15000 becomes 30000 and then 60000.
        request.connectTimeout *= 2
        pair.second
    }
    
    override fun execute(request: BaseNetworkJSONRequest): JSONResponse {
        val task = JSONNetworkRequestTask(this, request, null)
        task.run()
        // The response data is the result, or the error body when there is no result.
        return with(JSONResponse.withData(task.response.result ?: task.response.errorBody)) {
            statusCode = task.response.statusCode
            // With no data but a success-range status, for example 200 with an empty body, the
            // status is forced to 500 so callers treat it as a failure.
            if (data == null && statusCode < 300) statusCode = 500
            this
        }
    }

    override fun getHeaderHandler() = headerHandler
    
    @Suppress("UNCHECKED_CAST")
    override fun <ResponseType: Any> createTask(
        networkRequest: BaseNetworkRequest<ResponseType>,
        resultHandler: Handler?
    ): BaseNetworkRequestTask<ResponseType> {
        // A JSON request uses the upload task only when it has files and a handler; with files but
        // no handler it runs as a plain JSON task. Non-JSON requests with files always go to the
        // object upload task.
        return if (networkRequest is BaseNetworkJSONRequest) {
            if (networkRequest.hasFilesToUpload() && resultHandler != null) {
                UploadRequestTask(this, networkRequest, resultHandler) as BaseNetworkRequestTask<ResponseType>
            } else JSONNetworkRequestTask(this, networkRequest, resultHandler) as BaseNetworkRequestTask<ResponseType>
        } else {
            if (networkRequest.hasFilesToUpload()) {
                UploadObjectRequestTask(this, networkRequest as BaseNetworkObjectRequest<ResponseType>, resultHandler)
            } else {
                BaseNetworkRequestTask(this, networkRequest, resultHandler)
            }
        }
    }
    
    @Suppress("UNCHECKED_CAST")
    override fun <ResponseType: Any> createTask(
        networkRequest: BaseNetworkRequest<ResponseType>,
        cacheKey: String?,
        cacheExpirationTimeout: Long,
        resultHandler: Handler?
    ): BaseNetworkRequestTask<ResponseType> {
        // The order of checks gives uploads precedence over caching, so a request with files to
        // upload is never cached.
        return if (networkRequest is BaseNetworkJSONRequest) {
            if (networkRequest.hasFilesToUpload() && resultHandler != null) {
                UploadRequestTask(this, networkRequest, resultHandler) as BaseNetworkRequestTask<ResponseType>
            } else if (cacheKey != null && cacheExpirationTimeout > 0) {
                CachingNetworkRequestTask(
                    this,
                    cache,
                    networkRequest,
                    resultHandler,
                    cacheKey,
                    cacheExpirationTimeout
                ) as BaseNetworkRequestTask<ResponseType>
            } else {
                JSONNetworkRequestTask(this, networkRequest, resultHandler) as BaseNetworkRequestTask<ResponseType>
            }
        } else {
            if (networkRequest.hasFilesToUpload()) {
                UploadObjectRequestTask(
                    this,
                    networkRequest as BaseNetworkObjectRequest<ResponseType>,
                    resultHandler
                )
            } else if (cacheKey != null && cacheExpirationTimeout > 0) {
                // Non-JSON cached requests must be BaseNetworkObjectRequest instances for this
                // cast.
                CachingNetworkObjectRequestTask(
                    this, cache, networkRequest as
                    BaseNetworkObjectRequest<ResponseType>, resultHandler, cacheKey, cacheExpirationTimeout
                )
            } else {
                BaseNetworkRequestTask(this, networkRequest, resultHandler)
            }
        }
    }
    
    init {
        // Uses at least 3 core threads and a maximum of twice that, but no fewer than 6: 8
        // processors give 8 and 16, and 2 processors give 3 and 6.
        val cores = Runtime.getRuntime().availableProcessors().coerceAtLeast(3)
        val maxThreads = (cores * 2).coerceAtLeast(6)
        // Threads above the core size time out after 60 idle seconds.
        executor = ThreadPoolExecutor(cores, maxThreads, 60L, TimeUnit.SECONDS, LinkedBlockingQueue())
    }
}
