/*
 * Gives every ViewModel a launch helper that runs a block in viewModelScope. Cancellation is
 * passed to a callback, and any other exception is logged as non-fatal and then rethrown.
 */
@file:JvmName("BaseViewModelKt")

package ng.jiji.app.pages.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ng.jiji.analytics.events.Event
import ng.jiji.app.JijiApp

fun ViewModel.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    onCancel: suspend CoroutineScope.(Exception) -> Unit = {},
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return viewModelScope.launch(context, start) {
        try {
            block()
        } catch (e: CancellationException) {
            onCancel(e)
        } catch (e: Exception) {
            JijiApp.app().eventsManager.log(Event.NonFatal(e))
            throw e
        }
    }
}
