/*
 * Renders the conversation's bottom bar, but only while the UI state is Content, by passing
 * ConversationBottomBar a Content state's bottomBarUiState and the callbacks handed to the
 * constructor. Some of these callbacks are wrapped: sending a message launches a coroutine on the
 * given scope that first scrolls scrollState and then forwards the message. Choosing GIF or media
 * input calls the caller's handler first and then passes the shared openBottomSheet flag to a
 * bottom-sheet helper. The media path also passes the keyboard controller and keyboard state.
 */
package io.intercom.android.sdk.m5.conversation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp

import io.intercom.android.sdk.m5.conversation.metrics.MetricData
import io.intercom.android.sdk.m5.conversation.states.ConversationUiState
import io.intercom.android.sdk.m5.conversation.ui.components.composer.ComposerInputType
import io.intercom.android.sdk.m5.conversation.ui.components.composer.ConversationBottomBar
import io.intercom.android.sdk.m5.conversation.ui.components.composer.TextInputSource
import io.intercom.android.sdk.m5.conversation.utils.KeyboardState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("LongParameterList")
internal class BottomBarContent(
    private val uiState: ConversationUiState,
    private val onInputChange: (ComposerInputType) -> Unit,
    private val onNewConversationClicked: () -> Unit,
    private val trackMetric: (MetricData) -> Unit,
    private val navigateToAnotherConversation: (String) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val scrollState: ScrollState,
    private val onSendMessage: (String, TextInputSource) -> Unit,
    private val onGifInputSelected: () -> Unit,
    private val openBottomSheet: MutableState<Boolean>,
    private val onMediaInputSelected: () -> Unit,
    private val keyboardController: SoftwareKeyboardController,
    private val keyboardAsState: State<KeyboardState>
) {
    @Composable
    fun Content() {
        // The bottom bar is only shown for the content state
        if (uiState is ConversationUiState.Content) {
            // imePadding lifts the bar by the soft keyboard's height so the composer stays visible
            // while typing.
            val modifier = Modifier
                .imePadding()
                .background(Color.Transparent)
            // The smart cast from the is-check gives access to the bottom bar state held by the
            // Content state.
            val bottomBarUiState = uiState.bottomBarUiState
            val maxHeight = 56.dp
            ConversationBottomBar(
                modifier = modifier,
                bottomBarUiState = bottomBarUiState,
                onSendMessage = { message, inputSource ->
                    coroutineScope.launch {
                        // Scroll to the end before sending the message
                        scrollState.scrollBy(Float.MAX_VALUE)
                        // This runs inside the launched coroutine, so the caller's onSendMessage
                        // is called asynchronously and only after scrollBy returns. Passing
                        // Float.MAX_VALUE asks for as much scroll as there is, and the scroll
                        // state clamps it at its maximum.
                        onSendMessage(message, inputSource)
                    }
                },
                onInputChange = onInputChange,
                onGifInputSelected = {
                    onGifInputSelected()
                    showBottomSheet(coroutineScope, openBottomSheet)
                },
                onNewConversationClicked = onNewConversationClicked,
                onMediaInputSelected = {
                    onMediaInputSelected()
                    hideKeyboardAndShowBottomSheet(
                        keyboardController,
                        coroutineScope,
                        openBottomSheet,
                        keyboardAsState
                    )
                },
                trackMetric = trackMetric,
                maxHeight = maxHeight,
                navigateToTicket = navigateToAnotherConversation
            )
        }
    }
}
