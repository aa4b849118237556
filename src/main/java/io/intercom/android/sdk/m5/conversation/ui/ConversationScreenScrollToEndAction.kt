/*
 * Scrolls the conversation to its end when invoked as a no-argument function. It uses the lazy
 * list when one is given and lazyMessageListEnabled is set, and the plain ScrollState otherwise.
 * Each call launches its scroll in the given coroutine scope and returns without waiting.
 */
package io.intercom.android.sdk.m5.conversation.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState

import io.intercom.android.sdk.m5.lazyMessageListEnabled

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConversationScreenScrollToEndAction(
    private val lazyListState: LazyListState?,
    private val coroutineScope: CoroutineScope,
    private val scrollState: ScrollState,
) : () -> Unit {
    override fun invoke() {
        scrollToEnd()
    }

    fun scrollToEnd() {
        if (lazyListState != null && lazyMessageListEnabled) {
            coroutineScope.launch {
                lazyListState.animateScrollToItem(Int.MAX_VALUE)
            }
        } else {
            coroutineScope.launch {
                scrollState.scrollTo(scrollState.maxValue)
            }
        }
    }
}
