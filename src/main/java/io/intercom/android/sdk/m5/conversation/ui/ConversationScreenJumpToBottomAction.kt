/*
 * Turns the conversation screen's jump-to-bottom action into a no-argument function object that
 * picks one of two scroll paths. When a LazyListState is given and lazyMessageListEnabled is set,
 * the jump is handed to jumpToBottom inside a launched coroutine. Otherwise the target is read
 * from the UI state and the ScrollState is moved directly, and the click callback is reported at
 * once.
 */
package io.intercom.android.sdk.m5.conversation.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Density

import io.intercom.android.sdk.m5.conversation.states.ConversationUiState
import io.intercom.android.sdk.m5.conversation.states.FloatingIndicatorState
import io.intercom.android.sdk.m5.conversation.ui.components.composer.ComposerHalfSize
import io.intercom.android.sdk.m5.lazyMessageListEnabled

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConversationScreenJumpToBottomAction(
    private val lazyListState: LazyListState?,
    private val coroutineScope: CoroutineScope,
    private val onJumpToBottomButtonClicked: (Int, Int) -> Unit,
    private val scrollState: ScrollState,
    private val uiState: ConversationUiState,
    private val density: Density,
    private val boxScope: BoxWithConstraintsScope
) : () -> Unit {
    override fun invoke() {
        scrollToJumpTarget()
    }

    fun scrollToJumpTarget() {
        if (lazyListState != null && lazyMessageListEnabled) {
            coroutineScope.launch {
                lazyListState.jumpToBottom(
                    uiState = uiState,
                    density = density,
                    onJumpToBottomButtonClicked = onJumpToBottomButtonClicked
                )
            }
        } else {
            coroutineScope
                .launch {
                    // These casts throw unless uiState is Content and its floating indicator is a
                    // JumpToBottomIndicator, so this path requires the jump-to-bottom indicator to
                    // be the current state.
                    val scrollToPosition = ((uiState as ConversationUiState.Content)
                        .floatingIndicatorState as FloatingIndicatorState.JumpToBottomIndicator)
                        .jumpToBottomButtonState
                        .scrollToPosition
                    // A position of -1 means no particular target, so the view goes to the very
                    // end.
                    if (scrollToPosition == -1) {
                        scrollState.scrollTo(scrollState.maxValue)
                    } else {
                        // Shift the target by the height available above the composer, minus the top offset
                        val position = with(density) {
                            (boxScope.maxHeight - ComposerHalfSize - JumpToBottomNewMessagesTopOffset).roundToPx()
                        }

                        val targetPx = scrollToPosition + position
                        scrollState.scrollTo(targetPx)
                    }
                }
            // This runs right after the coroutine is launched, not after the scroll finishes, so
            // it passes the maxValue read at click time and 0 as the second argument.
            onJumpToBottomButtonClicked(scrollState.maxValue, 0)
        }
    }
}
