package io.intercom.android.sdk.m5.conversation.ui

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Hosts snackbars shown through the given SnackbarHostState, drawing each one with a shared
 * composable lambda instead of the default snackbar.
 */
internal class SnackbarContent(private val snackbarHostState: SnackbarHostState) {

    @Composable
    fun Content() {
        SnackbarHost(
            hostState = snackbarHostState,
            snackbar = `ComposableSingletons$ConversationScreenKt`.`lambda-1`
        )
    }
}
