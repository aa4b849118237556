package io.intercom.android.sdk.m5.conversation.ui

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import io.intercom.android.sdk.m5.conversation.usecase.ConversationScrolledState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the visible items of the LazyColumn and reports the scroll state through onConversationScrolled
 */
internal class ConversationScreenContentScrollCollector(
    private val lazyListState: LazyListState,
    private val onConversationScrolled: (ConversationScrolledState) -> Unit,
    private val isLandscape: Boolean,
    private val isLargeFont: Boolean,
    private val jumpToBottomScrollOffset: Float
) : FlowCollector<List<LazyListItemInfo>> {

    /**
     * Reports the scroll state on each emitted snapshot of visible items, assumed to be in
     * ascending index order.
     */
    override suspend fun emit(value: List<LazyListItemInfo>) {
        // The last visible item has the highest index; an empty list gives 0.
        val firstVisibleItemIndex = value.lastOrNull()?.index ?: 0

        // count the items from the bottom while the height above them stays within the offset
        var sum = 0
        // Reads the items bottom-up and counts one while the sum of earlier item sizes is at most
        // the offset. The item that crosses the offset still counts, since the check runs before
        // adding its size. With sizes 100, 100, 100 and an offset of 150, the checks see 0, 100
        // and 200, so the count is 2.
        val bottomItemCount = value.reversed().takeWhile { item ->
            val conditionSum = sum <= jumpToBottomScrollOffset
            sum += item.size
            conditionSum
        }.size

        // With 20 items, last visible index 15 and a count of 2, 20 - 15 = 5 > 2, so the button
        // shows.
        val showJumpToBottom =
            lazyListState.layoutInfo.totalItemsCount - firstVisibleItemIndex > bottomItemCount

        onConversationScrolled(
            ConversationScrolledState(
                showJumpToBottom,
                0,
                isLandscape,
                isLargeFont,
                firstVisibleItemIndex
            )
        )
    }
}
