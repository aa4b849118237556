/*
 * After a 200 ms delay, either seeks within the current audio message or makes this message
 * current and starts it. The duration comes from the extracted durations, with the item's duration
 * as fallback.
 */
package ng.jiji.app.ui.chat

import kotlinx.coroutines.delay
import ng.jiji.app.ui.base.adapter.Action

internal suspend fun ChatViewModel.playAudioAfterDelay(
    action: Action,
    url: String
) {
    delay(200)
    // The action must be an AudioWaveformSeekProgress; any other type throws a ClassCastException.
    with((action as ChatAction.AudioWaveformSeekProgress)) {
        if (item.message == this@playAudioAfterDelay.currentAudioMessage) {
            event(ChatViewModel.PlayAudioAtPosition(url, progress, durations[url] ?: item.duration))
        } else {
            currentAudioMessage = item.message

            event(
                ChatViewModel.PlayNewAudio(url, durations[url] ?: item.duration, progress)
            )
        }

    }
}
