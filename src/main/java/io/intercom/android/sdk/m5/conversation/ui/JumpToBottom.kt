/*
 * Scrolls a conversation list to the first unseen content, then reports the new visible range
 * through the callback once the animation has finished.
 */
package io.intercom.android.sdk.m5.conversation.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Density

import io.intercom.android.sdk.m5.conversation.states.ConversationUiState
import io.intercom.android.sdk.m5.conversation.states.FloatingIndicatorState

internal suspend fun LazyListState.jumpToBottom(
    uiState: ConversationUiState,
    density: Density,
    onJumpToBottomButtonClicked: (firstVisibleItemIndex: Int, lastVisibleItemIndex: Int) -> Unit
) {
    // Both casts throw unless the state is Content with a JumpToBottomIndicator. This index is -1
    // when no row key starts with the new-messages prefix.
    val newMessagesRowIndex =
        (uiState as ConversationUiState.Content).contentRows.indexOfFirst { it.key.startsWith("new_messages_row") }
    val lastVisibleItemIndex =
        (uiState.floatingIndicatorState as FloatingIndicatorState.JumpToBottomIndicator).jumpToBottomButtonState.lastVisibleItemIndex
    // Converted to pixels and passed negated, so the target item stops that far short of its exact
    // start position.
    val scroll = with(density) { JumpToBottomScrollOffset.roundToPx() }
    // Example: new-messages row 30 and last visible 20 scrolls to 30. With no such row (-1) it
    // scrolls to 21, the first unseen item.
    if (newMessagesRowIndex > lastVisibleItemIndex) {
        this.animateScrollToItem(newMessagesRowIndex, -scroll)
    } else {
        this.animateScrollToItem(lastVisibleItemIndex + 1, -scroll)
    }
    // Read after the animation has finished, so it reflects the new position. If no items are
    // visible, 0 is reported.
    val lastVisibleItemInfo = this.layoutInfo.visibleItemsInfo.lastOrNull()
    val index = lastVisibleItemInfo?.index ?: 0
    onJumpToBottomButtonClicked(0, index)
}
