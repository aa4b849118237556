/*
 * Keeps one chat WebSocket connection and republishes its chat-namespace messages as a shared
 * flow. connectIfNeeded first asks the API for a token, then connect opens the socket with a new
 * OkHttpClient, and the listener callbacks update socketConnected and emit parsed messages.
 * Failures other than HTTP 400, 401, 403 and 404 retry after five seconds through connectIfNeeded,
 * while a missing token pauses attempts for six hours. disconnect cancels pending work and closes
 * the socket, and onPushNotificationReceived feeds push data into the same flow.
 */
package ng.jiji.app.client

import com.google.gson.JsonParseException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ng.jiji.app.api.ApiProvider
import ng.jiji.app.api.URL
import ng.jiji.app.api.model.response.ChatWebsocketAuthResponse
import ng.jiji.app.api.model.response.ChatsResponse
import ng.jiji.app.client.ChatWebSocketMessage.Companion.NAMESPACE_CHAT
import ng.jiji.app.client.ChatWebSocketMessage.Companion.TYPE_ROOM_MESSAGES
import ng.jiji.app.net.retrofit.HeaderInterceptor
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.provider.GsonProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

@Singleton
class ChatWebSocketClient @Inject constructor(
    private val api: ApiProvider,
    private val gson: GsonProvider,
    private val headerInterceptor: HeaderInterceptor,
) : CoroutineScope {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope and its other
     * launches.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default

    /**
     * With no replay or buffer, emit suspends until each current collector takes the message, and
     * a message emitted with no collector is dropped.
     */
    private val _messages = MutableSharedFlow<ChatWebSocketMessage>()
    val messages: SharedFlow<ChatWebSocketMessage> = _messages.asSharedFlow()

    private var webSocket: WebSocket? = null
    private var okHttpClient: OkHttpClient? = null
    private var connectJob: Job? = null
    var activeChatRooms: Boolean = false
    var activeChatRoomId: Long? = null
    /**
     * Set true as soon as an attempt starts, not only when the socket opens, so it also blocks a
     * second concurrent attempt; each failure path resets it.
     */
    var socketConnected: Boolean = false
    /**
     * Epoch milliseconds when the backend returned no token; a successful token clears it.
     */
    var websocketsDisabledOnBackendTime: Long? = null

    fun connectIfNeeded() {
        if (socketConnected) return
        // If the backend refused at time T, any call before T plus six hours returns here without
        // a request.
        websocketsDisabledOnBackendTime?.let {
            if (System.currentTimeMillis() - it < WEBSOCKET_DISABLED_RECHECK_TIMEOUT) return
        }
        socketConnected = true
        // Stored so disconnect can cancel the token request before a socket is opened.
        connectJob = launch(Dispatchers.Default) {
            val jijiApi = api.provideApi()
            val result = jijiApi.chatInitWebSocket()
            // Throws if the job was cancelled during the request, so a late result opens no
            // socket.
            ensureActive()

            if (result is NetworkResult.Error) {
                Timber.e("Socket init failure: http-${result.code} ${result.error}")
                socketConnected = false
            }
            if (result is NetworkResult.NoConnection) {
                Timber.e("Socket init failure: ${result.exception}")
                socketConnected = false
            }
            if (result is NetworkResult.Success) {
                val response: ChatWebsocketAuthResponse = result.result
                val token = response.token
                if (token != null) {
                    websocketsDisabledOnBackendTime = null
                    connect(token)

                } else {
                    websocketsDisabledOnBackendTime = System.currentTimeMillis()
                    Timber.e("Sockets are disabled by back-end: ${response.status}")
                    socketConnected = false
                }
            }
        }
    }

    private fun connect(token: String) {
        val request = Request.Builder()
            .url(URL.CHAT_WEBSOCKET(token))
            .build()
            .let { headerInterceptor.addRequestHeaders(it) }
        // Shuts down the old client's dispatcher threads before replacing it, so reconnects do not
        // keep old clients' threads running.
        okHttpClient?.let { it.dispatcher.executorService.shutdown() }
        okHttpClient = OkHttpClient.Builder()
            .build()
        // Listener callbacks run on OkHttp threads, so suspending work is launched into this
        // scope.
        webSocket = okHttpClient!!.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                socketConnected = true
                Timber.i("Socket onOpen:")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                // Frames arriving after disconnect or onClosed are ignored; parsing and the
                // suspending emit run on IO so the socket's reader thread is not held.
                if (socketConnected) launch(Dispatchers.IO) {
                    val parsedMessage: ChatWebSocketMessage? = try {
                        text?.let { gson.gson.fromJson(it, ChatWebSocketMessage::class.java) }
                    } catch (e: JsonParseException) {
                        Timber.e(e)
                        null
                    }
                    // Malformed JSON was logged and became null; frames from any namespace other
                    // than chat are dropped here.
                    parsedMessage?.also { message ->
                        if (message.namespace == NAMESPACE_CHAT) {
                            _messages.emit(message)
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
                socketConnected = false
                Timber.i("Socket onClosed: $code $reason")
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Timber.e("Socket onFailure: ${t.message} $response")
                super.onFailure(webSocket, t, response)
                socketConnected = false
                // Null when the failure came without an HTTP response, such as a network drop, and
                // null passes the check below, so it is retried.
                val code = response?.code
                // Retry later unless the server rejected the request itself
                if (code != 400 && code != 401 && code != 403 && code != 404) {
                    // After 5000 ms the retry starts again from the token request, and storing the
                    // job lets disconnect cancel it.
                    connectJob = launch(Dispatchers.Default) {
                        delay(5000)
                        connectIfNeeded()
                    }
                }
            }
        })
    }

    fun disconnect() {
        socketConnected = false
        connectJob?.cancel()
        connectJob = null
        // 1000 is the WebSocket normal-closure code.
        webSocket?.close(1000, "Canceled manually.")
        okHttpClient?.let { it.dispatcher.executorService.shutdown() }
        okHttpClient = null
    }

    /**
     * Builds one room_messages entry per chat so collectors handle a push like a server frame; an
     * empty list emits a message with empty data.
     */
    fun onPushNotificationReceived(chats: List<ChatsResponse.Chat>) {
        launch {
            val message = ChatWebSocketMessage(
                namespace = NAMESPACE_CHAT,
                data = chats.map { chat ->
                    ChatWebSocketMessage.Data(
                        type = TYPE_ROOM_MESSAGES,
                        roomIds = listOf(chat.roomId),
                        roomId = chat.roomId,
                        msgIds = chat.lastMessage?.let { listOf(it.id) },
                        dateSeen = chat.lastMessage?.dateLong,
                    )
                },
            )
            _messages.emit(message)
        }
    }

    companion object {

        /**
         * Six hours, 21,600,000 ms.
         */
        val WEBSOCKET_DISABLED_RECHECK_TIMEOUT = TimeUnit.HOURS.toMillis(6)
    }
}
