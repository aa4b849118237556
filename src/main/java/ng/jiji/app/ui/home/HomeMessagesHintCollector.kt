/*
 * Shows the messages-tab hint when a positive value arrives and the hint manager still allows that
 * hint.
 */
package ng.jiji.app.ui.home

import kotlinx.coroutines.flow.FlowCollector
import ng.jiji.app.ui.advert.AdvertViewModel

internal class HomeMessagesHintCollector(
    private val viewModel: HomeViewModel,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Zero or negative values never trigger the hint.
        if (value > 0 && viewModel.hintManager.shouldShowHint("hint_tab_messages")) {
            viewModel.event(AdvertViewModel.ShowHint("hint_tab_messages"))
        }
    }
}
