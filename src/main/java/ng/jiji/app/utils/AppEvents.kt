/*
 * Broadcasts app-wide install deep-link events to any collector of a singleton shared flow;
 * sendEvent emits from the application scope, so callers need not suspend.
 */
package ng.jiji.app.utils

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@Singleton
class AppEvents @Inject constructor(
    private val applicationScope: CoroutineScope,
) {

    sealed interface Event {
        data object InstallDeeplinkReady : Event
        data object InstallDeeplinkEmpty : Event
    }

    /**
     * With no replay and no buffer, an event sent while nothing is collecting is dropped.
     */
    private val _events = MutableSharedFlow<Event>(replay = 0)
    val events: SharedFlow<Event> = _events.asSharedFlow()

    fun sendEvent(event: Event) {
        applicationScope.launch {
            _events.emit(event)
        }
    }

}
