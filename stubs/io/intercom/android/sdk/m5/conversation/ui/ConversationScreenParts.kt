// Stand-in for a part of the Intercom Android SDK's conversation screen that the tree's io/intercom
// screens call and intercom-sdk-base 14.0.0 (on the classpath) lacks. Only the members those screens use.
package io.intercom.android.sdk.m5.conversation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.m5.conversation.states.BottomBarUiState
import io.intercom.android.sdk.m5.conversation.states.ComposerState
import io.intercom.android.sdk.m5.conversation.states.ConversationUiState
import io.intercom.android.sdk.m5.conversation.ui.components.composer.ComposerHalfSize
import io.intercom.android.sdk.m5.conversation.utils.KeyboardState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** Room kept above a jump target so the row lands below the top of the list. */
internal val JumpToBottomScrollOffset: Dp = 100.dp

/** Distance of the new-messages divider from the top of the view after a jump. */
internal val JumpToBottomNewMessagesTopOffset: Dp = 48.dp

@Composable
internal fun ConversationLoadingScreen() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

@Composable
internal fun ConversationErrorScreen(state: ConversationUiState.Error, onRetryClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(state.message)
        Button(onClick = onRetryClick) { Text("Try again") }
    }
}

/** The list's padding with room for the composer added at the bottom while it is shown. */
internal fun getPaddingValuesForComposer(paddingValues: PaddingValues, bottomBarUiState: BottomBarUiState): PaddingValues =
    if (bottomBarUiState.composerState is ComposerState.Hidden) {
        paddingValues
    } else {
        PaddingValues(
            top = paddingValues.calculateTopPadding(),
            bottom = paddingValues.calculateBottomPadding() + ComposerHalfSize,
        )
    }

internal fun showBottomSheet(coroutineScope: CoroutineScope, openBottomSheet: MutableState<Boolean>) {
    coroutineScope.launch { openBottomSheet.value = true }
}

/** Hides the keyboard and opens the bottom sheet once the keyboard is gone. */
internal fun hideKeyboardAndShowBottomSheet(
    keyboardController: SoftwareKeyboardController,
    coroutineScope: CoroutineScope,
    openBottomSheet: MutableState<Boolean>,
    keyboardAsState: State<KeyboardState>,
) {
    keyboardController.hide()
    coroutineScope.launch {
        snapshotFlow { keyboardAsState.value.isVisible }.first { !it }
        openBottomSheet.value = true
    }
}

/** The conversation screen's snackbar. */
@Suppress("ObjectPropertyName", "ClassName")
internal object `ComposableSingletons$ConversationScreenKt` {
    val `lambda-1`: @Composable (SnackbarData) -> Unit = { data -> Snackbar(snackbarData = data) }
}
