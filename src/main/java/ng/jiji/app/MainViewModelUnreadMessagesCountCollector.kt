/*
 * Routes an Int flow into MainViewModel's shared _uiState, applying emissions in the order the
 * flow sends them.
 */
package ng.jiji.app

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Writes each emitted count into unreadMessagesCount, leaving other UI state fields unchanged.
 */
internal class MainViewModelUnreadMessagesCountCollector(
    private val viewModel: MainViewModel
): FlowCollector<Int> {

    override suspend fun emit(count: Int) {
        // update's compare-and-set retry keeps changes that other writers make in the meantime.
        viewModel._uiState.update { it.copy(unreadMessagesCount = count) }
    }
}
