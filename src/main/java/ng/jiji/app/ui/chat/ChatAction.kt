/*
 * Defines every event the chat screen's UI can emit, as one sealed hierarchy implementing Action.
 * Events without data are singleton objects, and events that need data are classes that carry it,
 * such as a message, an item, a file or a link. Because the hierarchy is sealed, an exhaustive
 * `when` over ChatAction must be updated whenever a subtype is added.
 */
package ng.jiji.app.ui.chat

import java.io.File

import ng.jiji.app.api.model.response.AbuseTypesResponse
import ng.jiji.app.api.model.response.ChatMessageResponse
import ng.jiji.app.ui.base.adapter.Action

sealed class ChatAction : Action {
    object Refresh : ChatAction()
    object LoadMore : ChatAction()
    class ScrollPositionChanged(val atNewest: Boolean) : ChatAction()
    object ScrollToNewestClick : ChatAction()
    object HideSoldSuggestClick : ChatAction()
    object SoldSuggestClick : ChatAction()
    class SendMessageClick(val message: String?) : ChatAction()
    class KeyboardShown(val shown: Boolean, val height: Int, val minKeyboardHeight: Int) : ChatAction()
    class RetrySendMessageClick(val message: ChatMessageResponse) : ChatAction()
    class DeleteMessageClick(val message: ChatMessageResponse, val status: MessageStatus) : ChatAction()
    class DeleteDraftMessageClick(val message: ChatMessageResponse, val status: MessageStatus) : ChatAction()
    class StickerClick(val sticker: ChatItem.StickerItem) : ChatAction()
    object StickerMenuClick : ChatAction()
    class SuggestClick(val item: ChatItem.SuggestItem) : ChatAction()
    class CopyTextClick(val message: ChatMessageResponse) : ChatAction()
    /**
     * Carries the recorded file, a time value and a media type string, all non-null.
     */
    class AudioRecordingFinished(val file: File, val time: Long, val mediaType: String) : ChatAction()
    object AttachImageClick : ChatAction()
    /**
     * Emitted by ChatDraftImagesAdapter. `position` is the holder's bindingAdapterPosition at tap
     * time, which RecyclerView gives as NO_POSITION (-1) if the holder is no longer bound.
     */
    class DraftImageClick(val item: ChatItem.DraftImageItem, val position: Int) : ChatAction()
    class MessageImageClick(val images: List<String>) : ChatAction()
    class DeleteImageClick(val item: ChatItem.DraftImageItem) : ChatAction()
    object CallClick : ChatAction()
    object ToolbarMoreClick : ChatAction()
    object ItemListDisplayed : ChatAction()

    object ReportAbuseHideSellerClick : ChatAction()
    object ReportAbuseBlockSellerClick : ChatAction()
    /**
     * Unlike most report events, this one carries data: a non-null abuse type, free text and a
     * flag for reporting only the advert.
     */
    class ReportAbuseSendClick(
        val abuseType: AbuseTypesResponse.AbuseType,
        val message: String,
        val reportAdvertOnly: Boolean
    ) : ChatAction()
    object ReportSellerClick : ChatAction()
    object ToolbarUserAdsClick : ChatAction()
    object ToolbarAdvertClick : ChatAction()
    object DeleteChatRoomConfirmClick : ChatAction()
    class ContactPhoneSelected(val phone: String) : ChatAction()

    object RequestRecordAudioPermission : ChatAction()
    class PlayAudioClick(val item: ChatItem.AudioMessage) : ChatAction()
    object AudioFinishedPlaying : ChatAction()
    class AudioWaveformSeekProgress(val item: ChatItem.AudioMessage, val progress: Float) : ChatAction()

    class MessageLinkClick(val link: String) : ChatAction()

    object ConfirmMarkAsSpamClick : ChatAction()
    object RestoreFromSpamClick : ChatAction()
    object ChatBackgroundClick : ChatAction()
}
