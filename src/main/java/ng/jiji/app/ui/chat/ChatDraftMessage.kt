/*
 * Holds one unsent chat message for an advert, with optional text, quick-message fields, images,
 * sticker and audio. `time` defaults to the creation time in epoch milliseconds.
 */
package ng.jiji.app.ui.chat

class ChatDraftMessage(
    val advertId: Long,
    val listingId: String?,
    var text: String? = null,
    var quickMessageType: String? = null,
    var quickMessageFieldValues: Map<String, Any>? = null,
    var imageIds: List<Long>? = null,
    var stickerId: String? = null,
    var audioId: String? = null,
    var time: Long = System.currentTimeMillis(),
    var audioFile: String? = null,
    var audioDuration: Long? = null,
    var imagesFiles: List<String>? = null,
    var failedToSend: Boolean = false,
    var draftTextHtml: String? = null,
)
