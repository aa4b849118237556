/*
 * Gson model of one WebSocket frame: a namespace and a list of Data entries, each naming an event
 * type with optional room ids, message ids and a seen date. ChatWebSocketClient forwards only
 * frames whose namespace equals NAMESPACE_CHAT.
 */
package ng.jiji.app.client

import com.google.gson.annotations.SerializedName

class ChatWebSocketMessage(
    @field:SerializedName("namespace")
    val namespace: String?,
    @field:SerializedName("data")
    val data: List<Data>,
) {

    class Data(
        @field:SerializedName("type")
        val type: String,
        @field:SerializedName("room_ids")
        val roomIds: List<Long>?,
        @field:SerializedName("room_id")
        val roomId: Long?,
        @field:SerializedName("msg_ids")
        val msgIds: List<Long>?,
        @field:SerializedName("date_seen")
        val dateSeen: String?,
    )

    companion object {
        const val NAMESPACE_CHAT = "chat"

        const val TYPE_ROOM_UPDATE = "room_update"
        const val TYPE_ROOM_MESSAGES = "room_messages"
        const val TYPE_MSG_READ = "room_message_read"
    }
}
