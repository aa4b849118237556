/*
 * Wraps a downstream collector and passes on only InstallDeeplinkEmpty events, dropping every
 * other value, null included.
 */
package ng.jiji.app.ui.home

import kotlinx.coroutines.flow.FlowCollector
import ng.jiji.app.utils.AppEvents

internal class HomeInstallDeeplinkFilterCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is AppEvents.Event.InstallDeeplinkEmpty) {
            collector.emit(value)
        }
    }
}
