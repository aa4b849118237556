/*
 * Turns each InstallDeeplinkEmpty event into a call telling HomeViewModel that additional content
 * is ready.
 */
package ng.jiji.app.ui.home

import kotlinx.coroutines.flow.FlowCollector
import ng.jiji.app.utils.AppEvents

internal class HomeAdditionalContentCollector(
    private val viewModel: HomeViewModel,
) : FlowCollector<AppEvents.Event.InstallDeeplinkEmpty> {
    override suspend fun emit(value: AppEvents.Event.InstallDeeplinkEmpty) {
        // The event's own contents are not used here.
        viewModel.onShowAdditionalContentReady()
    }
}
