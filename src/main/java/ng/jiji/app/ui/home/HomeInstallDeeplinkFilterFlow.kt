/*
 * A Flow that collects its source through the deeplink filter, so its collectors receive only
 * InstallDeeplinkEmpty events.
 */
package ng.jiji.app.ui.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class HomeInstallDeeplinkFilterFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(HomeInstallDeeplinkFilterCollector(collector))
    }
}
