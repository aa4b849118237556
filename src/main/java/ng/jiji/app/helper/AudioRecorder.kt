/*
 * Drives one MediaRecorder at a time, writing microphone audio into a caller-given file as AAC in
 * an ADTS stream. startRecording first frees any earlier recorder. stopRecording keeps the file
 * unless stopping failed, and cancel always deletes it. Each ending path leaves recorder null, so
 * the next start begins from scratch.
 */
package ng.jiji.app.helper

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import timber.log.Timber

/**
 * Records a voice message from the microphone into an AAC file; one recording at a time.
 */
class AudioRecorder @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    private var recorder: MediaRecorder? = null
    private var file: File? = null

    /** False when recording could not start (no microphone, no permission). */
    fun startRecording(file: File): Boolean {
        // Frees a recorder left from an earlier start before the file field is overwritten.
        release()
        this.file = file
        return try {
            @Suppress("DEPRECATION")
            val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()
            recorder = mediaRecorder.apply {
                // MediaRecorder requires this order: source, then format, then encoder and output,
                // then prepare before start. A failing step lands in the catch, which frees the
                // half-set recorder.
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            }
            true
        } catch (e: Exception) {
            Timber.e(e)
            release()
            false
        }
    }

    /** Ends the recording and keeps the file. */
    fun stopRecording() {
        try {
            recorder?.stop()
        } catch (e: Exception) {
            // stop() throws when nothing was recorded; the file is then unusable
            Timber.e(e)
            file?.delete()
        }
        release()
    }

    /** Ends the recording and deletes the file. */
    fun cancel() {
        try {
            recorder?.stop()
        } catch (e: Exception) {
            Timber.e(e)
        }
        release()
        // Deleted after release, once the recorder is no longer writing to it.
        file?.delete()
    }

    /**
     * Does nothing when no recorder exists, so stopRecording and cancel also work after a failed
     * start.
     */
    fun release() {
        recorder?.release()
        recorder = null
    }

    companion object {
        /** How long the chat input takes to come back after the record button is let go. */
        const val RELEASE_TIME_MS = 300L
    }
}
