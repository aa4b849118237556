/*
 * Builds the conversation's top app bar from the UI state and the collapsed flag. It also wires
 * the title tap. Only while the state is Content does a tap call onTitleClicked and then pass the
 * keyboard controller, scope, sheet flag and keyboard state to hideKeyboardAndShowBottomSheet.
 */
package io.intercom.android.sdk.m5.conversation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import io.intercom.android.sdk.m5.conversation.metrics.MetricData
import io.intercom.android.sdk.m5.conversation.states.ConversationUiState
import io.intercom.android.sdk.m5.conversation.states.HeaderMenuItem
import io.intercom.android.sdk.m5.conversation.ui.components.ConversationTopAppBar
import io.intercom.android.sdk.m5.conversation.utils.BoundState
import io.intercom.android.sdk.m5.conversation.utils.KeyboardState
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ConversationScreenContentTopBar(
    boundState: BoundState,
    uiState: ConversationUiState,
    onBackClick: () -> Unit,
    navigateToTicketDetail: () -> Unit,
    navigateToHelpCenter: () -> Unit,
    onMenuClicked: (HeaderMenuItem) -> Unit,
    trackMetric: (MetricData) -> Unit,
    isTopBarCollapsed: MutableState<Boolean>,
    onTitleClicked: () -> Unit,
    keyboardController: SoftwareKeyboardController,
    coroutineScope: CoroutineScope,
    openBottomSheet: MutableState<Boolean>,
    keyboardAsState: State<KeyboardState>,
) {
    // The arguments are positional, so their order must match ConversationTopAppBar's parameter
    // list. Reading isTopBarCollapsed.value here makes a change to it recompose this bar.
    ConversationTopAppBar(
        boundState,
        uiState.topAppBarUiState,
        isTopBarCollapsed.value,
        onBackClick,
        {
            // Title taps in any state other than Content are ignored.
            if (uiState is ConversationUiState.Content) {
                // onTitleClicked runs before the keyboard and sheet handling, so the caller sees
                // the click first.
                onTitleClicked()
                hideKeyboardAndShowBottomSheet(
                    keyboardController,
                    coroutineScope,
                    openBottomSheet,
                    keyboardAsState,
                )
            }
        },
        navigateToTicketDetail,
        navigateToHelpCenter,
        onMenuClicked,
        trackMetric,
    )
}
