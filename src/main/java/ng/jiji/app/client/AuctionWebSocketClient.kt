/*
 * Keeps one auction WebSocket open and republishes its parsed messages as a shared flow.
 * connectIfNeeded first requests a socket token on a background coroutine, then connect opens the
 * socket with that token through a new OkHttp client, and the listener parses each text frame and
 * emits only the entries that carry an auction. The socketConnected flag is shared state: it is
 * set before the token request so that repeated calls start one attempt, and cleared on failures,
 * on close and in disconnect so that a later connectIfNeeded can start again. A lost network and
 * most socket failures schedule a retry after five seconds.
 */
package ng.jiji.app.client

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ng.jiji.app.api.ApiProvider
import ng.jiji.app.api.URL
import ng.jiji.app.model.AuctionWebSocketMessage
import ng.jiji.app.net.retrofit.HeaderInterceptor
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.provider.GsonProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import timber.log.Timber

/**
 * As a singleton, every collector of messages shares the same socket and flow.
 */
@Singleton
class AuctionWebSocketClient @Inject constructor(
    private val api: ApiProvider,
    internal val gson: GsonProvider,
    private val headerInterceptor: HeaderInterceptor,
) : CoroutineScope {


    /**
     * This turns true as soon as an attempt starts, not only once the socket opens, which makes
     * connectIfNeeded a no-op while a token request or handshake is still pending.
     */
    var socketConnected = false


    /**
     * With no replay and no buffer, emit suspends until every current collector takes the batch,
     * and batches emitted while nobody collects are dropped.
     */
    private val _messages = MutableSharedFlow<List<AuctionWebSocketMessage>>()
    val messages: SharedFlow<List<AuctionWebSocketMessage>> = _messages.asSharedFlow()


    private var webSocket: WebSocket? = null
    private var okHttpClient: OkHttpClient? = null
    private var connectJob: Job? = null


    /**
     * The SupervisorJob keeps one failing child coroutine (token request, parse or retry) from
     * cancelling the scope and its other children.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default


    fun connectIfNeeded() {
        if (socketConnected) return
        socketConnected = true
        // The job is stored so that disconnect can cancel a pending token request or retry delay.
        connectJob = launch(Dispatchers.Default) {
            when (val result = api.provideApi().auctionInitWebsocket()) {
                is NetworkResult.Error -> {
                    // An HTTP error clears the flag without retrying, so only a later
                    // connectIfNeeded call tries again.
                    Timber.e("Socket init failure: http-${result.code} ${result.error}")
                    socketConnected = false
                }
                is NetworkResult.NoConnection -> {
                    Timber.e("Socket init failure: ${result.exception}")
                    socketConnected = false
                    // This delay runs inside connectJob, so a disconnect during the wait cancels
                    // the retry.
                    delay(5000L)
                    connectIfNeeded()
                }
                is NetworkResult.Success -> {
                    val data = result.result
                    // A null token means the back end has sockets turned off, and no retry is
                    // scheduled.
                    if (data.token == null) {
                        Timber.e("Sockets are disabled by back-end: ${data.status}")
                        socketConnected = false
                    } else {
                        connect(data.token)
                    }
                }
            }
        }
    }


    private fun connect(token: String) {
        val request = headerInterceptor.addRequestHeaders(
            Request.Builder()
                .url(URL.AUCTION_WEBSOCKET(token))
                .build()
        )

        // The old client's dispatcher stops taking new calls before it is replaced by a fresh
        // client.
        okHttpClient?.let { client ->
            client.dispatcher.executorService.shutdown()
        }
        okHttpClient = OkHttpClient.Builder().build()
        webSocket = okHttpClient!!.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                socketConnected = true
                Timber.i("Socket onOpen:")
            }


            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                // Frames that arrive after the flag was cleared are only logged, not parsed.
                if (socketConnected) {
                    launch(Dispatchers.IO) {
                        val messages = try {
                            // The TypeToken keeps the List element type that erasure would
                            // otherwise lose.
                            val messagesType = object : TypeToken<List<AuctionWebSocketMessage>>() {}.type
                            gson.gson.fromJson<List<AuctionWebSocketMessage>>(text, messagesType)
                        } catch (e: JsonParseException) {
                            Timber.e(e)
                            null
                        }
                        if (messages != null) {
                            // For example, a frame with three messages, one of them with a null
                            // auction, emits two; a frame with no auction entries emits an empty
                            // list.
                            val withAuction = messages.filter {
                                it.auction != null
                            }
                            _messages.emit(withAuction)
                        }
                    }
                }
                Timber.v("Socket onMessage: $text")
            }


            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosing(webSocket, code, reason)
                Timber.i("Socket onClosing: $code $reason")
            }


            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                // A normal close clears the flag but, unlike onFailure, schedules no reconnect.
                socketConnected = false
                Timber.i("Socket onClosed: $code $reason")
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Timber.e("Socket onFailure: ${t.message} $response")
                super.onFailure(webSocket, t, response)
                socketConnected = false
                // When the failure has no HTTP response, code is null, so a retry is scheduled.
                val code = response?.code
                // Client errors (400/401/403) are not retried
                if (code != 400 && code != 401 && code != 403) {
                    connectJob = launch(Dispatchers.Default) {
                        delay(5000L)
                        connectIfNeeded()
                    }
                }
            }
        })

    }


    fun disconnect() {
        connectJob?.cancel()
        connectJob = null
        socketConnected = false
        // 1000 is the standard normal-closure code; onClosed will also clear the flag once the
        // close finishes.
        webSocket?.close(1000, "Canceled manually.")
        okHttpClient?.let { client ->
            client.dispatcher.executorService.shutdown()
        }
        okHttpClient = null
    }

}
