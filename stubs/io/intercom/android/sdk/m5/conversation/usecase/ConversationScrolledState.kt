// Stand-in for a part of the Intercom Android SDK's conversation screen that the tree's io/intercom
// screens call and intercom-sdk-base 14.0.0 (on the classpath) lacks. Only the members those screens use.
package io.intercom.android.sdk.m5.conversation.usecase

/** Where the message list stands after a scroll. */
internal data class ConversationScrolledState(
    val showJumpToBottom: Boolean,
    val scrollPosition: Int,
    val isLandscape: Boolean,
    val isLargeFont: Boolean,
    val firstVisibleItemIndex: Int,
)
