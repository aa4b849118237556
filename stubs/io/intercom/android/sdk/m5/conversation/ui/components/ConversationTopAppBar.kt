// Stand-in for a part of the Intercom Android SDK's conversation screen that the tree's io/intercom
// screens call and intercom-sdk-base 14.0.0 (on the classpath) lacks. Only the members those screens use.
package io.intercom.android.sdk.m5.conversation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.m5.conversation.metrics.MetricData
import io.intercom.android.sdk.m5.conversation.states.HeaderMenuItem
import io.intercom.android.sdk.m5.conversation.states.TopAppBarUiState
import io.intercom.android.sdk.m5.conversation.utils.BoundState

/**
 * Top bar of the conversation: back button and title; the subtitle shows only while the bar is
 * expanded.
 */
@Composable
internal fun ConversationTopAppBar(
    boundState: BoundState,
    topAppBarUiState: TopAppBarUiState,
    isCollapsed: Boolean,
    onBackClick: () -> Unit,
    onTitleClicked: () -> Unit,
    navigateToTicketDetail: () -> Unit,
    navigateToHelpCenter: () -> Unit,
    onMenuClicked: (HeaderMenuItem) -> Unit,
    trackMetric: (MetricData) -> Unit,
) {
    // Only back and title act here; boundState, the navigation callbacks, onMenuClicked and
    // trackMetric go unused, while the Intercom bar offers its menu and its help-center and ticket
    // links.
    Row(modifier = Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBackClick) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
        Column(modifier = Modifier.weight(1f).clickable(onClick = onTitleClicked)) {
            Text(topAppBarUiState.title, style = MaterialTheme.typography.titleMedium)
            val subtitle = topAppBarUiState.subtitle
            if (!isCollapsed && subtitle != null) {
                Text(subtitle, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
