// Stand-in for a part of the Intercom Android SDK's conversation screen that the tree's io/intercom
// screens call and intercom-sdk-base 14.0.0 (on the classpath) lacks. Only the members those screens use.
package io.intercom.android.sdk.m5.conversation.states

import io.intercom.android.sdk.m5.components.Avatar

/** What the conversation screen shows: loading, an error, or the conversation. */
internal sealed class ConversationUiState {
    abstract val topAppBarUiState: TopAppBarUiState

    data class Loading(override val topAppBarUiState: TopAppBarUiState = TopAppBarUiState()) : ConversationUiState()

    data class Error(
        val message: String,
        override val topAppBarUiState: TopAppBarUiState = TopAppBarUiState(),
    ) : ConversationUiState()

    data class Content(
        val contentRows: List<ContentRow>,
        val bottomBarUiState: BottomBarUiState,
        val floatingIndicatorState: FloatingIndicatorState = FloatingIndicatorState.None,
        override val topAppBarUiState: TopAppBarUiState = TopAppBarUiState(),
    ) : ConversationUiState()
}

/** Title and subtitle of the conversation's top bar. */
internal data class TopAppBarUiState(val title: String = "", val subtitle: String? = null)

/** One row of the message list; key identifies it across updates. */
internal data class ContentRow(val key: String, val text: String)

/** The composer at the bottom of the conversation. */
internal data class BottomBarUiState(val composerState: ComposerState, val showIntercomBadge: Boolean = false)

internal sealed class ComposerState {
    data class TextInput(val text: String = "") : ComposerState()

    object VoiceInput : ComposerState()

    object Hidden : ComposerState()
}

/** What floats above the bottom of the message list. */
internal sealed class FloatingIndicatorState {
    data class JumpToBottomIndicator(val jumpToBottomButtonState: JumpToBottomButtonState) : FloatingIndicatorState()

    data class FooterNoticeIndicator(val footerNoticeState: FooterNoticeState) : FloatingIndicatorState()

    object None : FloatingIndicatorState()
}

/**
 * The jump-to-bottom button: unread messages below, the scroll position of the first new message
 * (-1 for none) and the last list item that was visible.
 */
internal data class JumpToBottomButtonState(
    val unreadMessages: Int,
    val scrollToPosition: Int = -1,
    val lastVisibleItemIndex: Int = 0,
)

internal data class FooterNoticeState(val title: String, val avatars: List<Avatar> = emptyList())

/** One-off effects the screen carries out. */
internal sealed class ConversationUiEffect {
    object ScrollLazyMessageListToBottom : ConversationUiEffect()

    data class ShowUploadSizeLimitDialog(val uploadSizeLimitMB: String) : ConversationUiEffect()
}

/** An entry of the top bar's menu. */
internal data class HeaderMenuItem(val id: String, val label: String)

/** A value the user entered for a conversation attribute. */
internal data class AttributeData(val identifier: String, val value: String)

internal sealed class PendingMessage {
    /** An image whose upload failed, to be retried. */
    data class FailedImageUploadData(val uri: String, val partId: String)
}
