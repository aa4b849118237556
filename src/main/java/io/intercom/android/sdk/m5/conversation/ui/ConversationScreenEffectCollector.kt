/*
 * Turns one-off conversation UI effects into screen actions through shared state. It either
 * scrolls the message list towards its end or sets the upload size limit dialog flag along with
 * its megabyte text.
 */
package io.intercom.android.sdk.m5.conversation.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import io.intercom.android.sdk.m5.conversation.states.ConversationUiEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects an effect from ConversationUiEffect flow on the ConversationScreen.
 */
internal class ConversationScreenEffectCollector(
    private val lazyListState: LazyListState?,
    private val showUploadSizeLimitDialog: MutableState<Pair<Boolean, String>>
) : FlowCollector<ConversationUiEffect> {

    override suspend fun emit(value: ConversationUiEffect) {
        when (value) {
            is ConversationUiEffect.ScrollLazyMessageListToBottom -> {
                // A null list state skips the scroll without error.
                lazyListState?.animateScrollToItem(Int.MAX_VALUE)
            }

            is ConversationUiEffect.ShowUploadSizeLimitDialog -> {
                // The true flag opens the dialog, and the second value carries the limit text.
                showUploadSizeLimitDialog.value = Pair(true, value.uploadSizeLimitMB)
            }
        }
    }
}
