// Stand-in for a part of the Intercom Android SDK's conversation screen that the tree's io/intercom
// screens call and intercom-sdk-base 14.0.0 (on the classpath) lacks. Only the members those screens use.
package io.intercom.android.sdk.m5.conversation.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.blocks.lib.models.TicketType
import io.intercom.android.sdk.m5.components.intercombadge.IntercomBadge
import io.intercom.android.sdk.m5.conversation.states.AttributeData
import io.intercom.android.sdk.m5.conversation.states.ContentRow
import io.intercom.android.sdk.m5.conversation.states.PendingMessage
import io.intercom.android.sdk.m5.conversation.utils.BoundState
import io.intercom.android.sdk.models.Part
import io.intercom.android.sdk.models.ReplyOption
import io.intercom.android.sdk.ui.component.ReplySuggestion

@Composable
private fun MessageRow(row: ContentRow) {
    Text(row.text, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
}

/** The conversation's rows in a lazy list; the top bar collapses once the list is scrolled. */
@Composable
internal fun LazyMessageList(
    modifier: Modifier = Modifier,
    contentRows: List<ContentRow>,
    lazyListState: LazyListState,
    onSuggestionClick: (ReplySuggestion) -> Unit,
    onReplyClicked: (ReplyOption) -> Unit,
    onRetryClicked: (Part) -> Unit,
    onRetryImageClicked: (PendingMessage.FailedImageUploadData) -> Unit,
    onSubmitAttribute: (AttributeData) -> Unit,
    navigateToTicketDetail: () -> Unit,
    onCreateTicket: (TicketType) -> Unit,
    isInputText: Boolean,
    navigateToAnotherConversation: (String) -> Unit,
    shouldShowIntercomBadge: Boolean,
    onTopBarScroll: (Boolean) -> Unit,
) {
    LaunchedEffect(lazyListState) {
        snapshotFlow { lazyListState.firstVisibleItemIndex > 0 || lazyListState.firstVisibleItemScrollOffset > 0 }
            .collect { onTopBarScroll(it) }
    }
    // Each row is plain text, so the suggestion, reply, retry, attribute, ticket and navigation
    // callbacks are never called and the badge's click does nothing, whereas the Intercom list
    // draws interactive parts that use them.
    LazyColumn(modifier = modifier, state = lazyListState) {
        items(contentRows, key = { it.key }) { MessageRow(it) }
        if (shouldShowIntercomBadge) {
            item { IntercomBadge(onClick = {}) }
        }
    }
}

/** The conversation's rows in a scrolling column. */
@Composable
internal fun MessageList(
    modifier: Modifier = Modifier,
    contentRows: List<ContentRow>,
    scrollState: ScrollState,
    boundState: BoundState,
    onSuggestionClick: (ReplySuggestion) -> Unit,
    onReplyClicked: (ReplyOption) -> Unit,
    onRetryClicked: (Part) -> Unit,
    onRetryImageClicked: (PendingMessage.FailedImageUploadData) -> Unit,
    onSubmitAttribute: (AttributeData) -> Unit,
    navigateToTicketDetail: () -> Unit,
    onCreateTicket: (TicketType) -> Unit,
    isInputText: Boolean,
    navigateToAnotherConversation: (String) -> Unit,
) {
    Column(modifier = modifier.verticalScroll(scrollState)) {
        contentRows.forEach { MessageRow(it) }
    }
}
