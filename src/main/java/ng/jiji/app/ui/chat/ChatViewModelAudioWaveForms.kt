/*
 * Caches a draft's waveform and duration under its audio file, replacing each map with a new copy.
 */
package ng.jiji.app.ui.chat

internal suspend fun ChatViewModel.extractAudioWaveForms(draftItem: ChatDraftMessage) {
    // Throws if the draft has no audio file.
    val audiFile = draftItem.audioFile!!
    waveFormsClient.extractWaveFormFromAudioUrl(audiFile)?.let {
        audioWaveForms = audioWaveForms.toMutableMap()
            .apply { put(audiFile, it.first) }
        durations = durations.toMutableMap()
            .apply { put(audiFile, it.second) }
    }
}
