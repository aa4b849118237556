// Stand-in for a part of the Intercom Android SDK's conversation screen that the tree's io/intercom
// screens call and intercom-sdk-base 14.0.0 (on the classpath) lacks. Only the members those screens use.
package io.intercom.android.sdk.m5.conversation.ui.components.composer

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.m5.conversation.metrics.MetricData
import io.intercom.android.sdk.m5.conversation.states.BottomBarUiState
import io.intercom.android.sdk.m5.conversation.states.ComposerState

/** Half the composer's height; the jump target keeps this much room above the composer. */
internal val ComposerHalfSize: Dp = 28.dp

/** Which input the composer is switched to. */
internal sealed class ComposerInputType {
    object Text : ComposerInputType()

    object Gif : ComposerInputType()

    object Media : ComposerInputType()
}

/** How a sent text was entered. */
internal enum class TextInputSource { KEYBOARD, SUGGESTION }

/** The badge shows under the list when the bottom bar asks for it. */
internal fun shouldShowIntercomBadge(bottomBarUiState: BottomBarUiState): Boolean = bottomBarUiState.showIntercomBadge

/** The composer: a text field and a send button while text input is on. */
@Composable
internal fun ConversationBottomBar(
    modifier: Modifier = Modifier,
    bottomBarUiState: BottomBarUiState,
    onSendMessage: (String, TextInputSource) -> Unit,
    onInputChange: (ComposerInputType) -> Unit,
    onGifInputSelected: () -> Unit,
    onNewConversationClicked: () -> Unit,
    onMediaInputSelected: () -> Unit,
    trackMetric: (MetricData) -> Unit,
    maxHeight: Dp,
    navigateToTicket: (String) -> Unit,
) {
    // Voice input and a hidden composer draw nothing here, and only typed text can be sent, always
    // tagged KEYBOARD; the gif, media, new-conversation, ticket, input-switch and metric callbacks
    // are never called, unlike the Intercom composer.
    if (bottomBarUiState.composerState !is ComposerState.TextInput) return
    var text by remember { mutableStateOf("") }
    Row(modifier = modifier.heightIn(max = maxHeight * 4), verticalAlignment = Alignment.CenterVertically) {
        TextField(value = text, onValueChange = { text = it }, modifier = Modifier.weight(1f))
        IconButton(
            onClick = {
                onSendMessage(text, TextInputSource.KEYBOARD)
                text = ""
            },
            enabled = text.isNotBlank(),
        ) {
            Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Send")
        }
    }
}
