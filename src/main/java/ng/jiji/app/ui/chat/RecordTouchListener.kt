/*
 * Drives the hold-to-record voice message button by mapping touch events from the record view onto
 * TouchState transitions, which setState then applies to ChatView's widgets and audio recorder. A
 * press starts the chronometer and launches recording on an IO coroutine kept in startJob.
 * Releasing stops the recorder and either sends the file through ChatAction.AudioRecordingFinished
 * or deletes it when it is too short. Sliding left past swipeToCancelDistance, or a cancelled
 * gesture, deletes it instead. The current state lives in chatView.recordButtonState, which
 * onTouch reads to ignore events that arrive out of order.
 */
package ng.jiji.app.ui.chat

import android.Manifest
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ng.jiji.app.R
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.hasPermissions
import ng.jiji.app.ui.util.ext.vibrate
import ng.jiji.utils.ext.dpToPx
import kotlin.math.min

internal class RecordTouchListener(private val chatView: ChatView) : View.OnTouchListener {

    /**
     * Raw screen X of the press, so that later moves are measured from where the finger first
     * landed.
     */
    private var startX = 0f
    /**
     * Holds the coroutine that creates the file and starts recording, so that the stop paths can
     * join it before stopping the recorder.
     */
    private var startJob: Job? = null
    /**
     * Negative, because only leftward drags count: the smaller of a third of the screen width and
     * 150 dp. For example, a 1080 px wide screen where 150 dp is 450 px gives -360.
     */
    private var swipeToCancelDistance: Float = -min(
        chatView.view.resources.displayMetrics.widthPixels / 3f,
        150f.dpToPx()
    )

    /**
     * Stores the state on chatView first, so that onTouch sees it at once, and then updates the
     * views. The TouchUp and DragOutside branches finish asynchronously and call back into Idle on
     * the main thread.
     */
    fun setState(state: TouchState) {
        chatView.recordButtonState = state
        when (state) {
            is TouchState.Idle -> {
                chatView.ivDeleteRecording.isVisible = false
                chatView.tvCancelRecording.translationX = 0f
                chatView.tvCancelRecording.alpha = 1f
                chatView.ivRecording.alpha = 1f
                chatView.vRecord.imageTintList = chatView.view.context.getColorStateListCompat(R.color.neutral50)
                chatView.vRecord.translationX = 0f
                chatView.vRecordAnimation.translationX = 0f
                chatView.vRecordAnimation.displayCircle = false
                chatView.vRecordAnimation.animateWaves = false
                chatView.gRecording.isVisible = false
                chatView.gChat.isVisible = true
                // Suggestions and attachments reappear only if their adapters hold items.
                chatView.rvSuggests.isVisible = (chatView.rvSuggests.adapter?.itemCount ?: 0) > 0
                chatView.rvAttachments.isVisible = (chatView.rvAttachments.adapter?.itemCount ?: 0) > 0
                // The attachments visibility set just above feeds this check, so the two lines
                // must stay in this order.
                chatView.ivSend.isVisible = !chatView.etChat.text.isNullOrBlank() || chatView.rvAttachments.isVisible
            }
            TouchState.TouchDown -> {
                chatView.ivDeleteRecording.isVisible = false
                chatView.tvCancelRecording.translationX = 0f
                chatView.vRecord.translationX = 0f
                chatView.vRecord.imageTintList = chatView.view.context.getColorStateListCompat(R.color.white_or_black)
                chatView.vRecordAnimation.translationX = 0f
                chatView.vRecordAnimation.displayCircle = true
                chatView.vRecordAnimation.animateWaves = true
                chatView.view.context.vibrate()
                chatView.gRecording.isVisible = true
                chatView.gChat.isVisible = false
                chatView.rvSuggests.isVisible = false
                chatView.rvAttachments.isVisible = false
                chatView.vRecordingChronometer.start()
                // The file lookup and recorder start run off the main thread. If startRecording
                // returns false, the file just created is deleted.
                startJob = chatView.coroutineScope.launch(Dispatchers.IO) {
                    chatView.audioFile = with(chatView) { view.context.provideAudioFile() }
                    if (!chatView.audioRecorder.startRecording(chatView.audioFile!!)) {
                        chatView.audioFile?.takeIf { it.exists() }?.delete()
                    }
                }
            }
            TouchState.DragOutside -> {
                chatView.vRecordingChronometer.stop()
                chatView.vRecord.imageTintList = chatView.view.context.getColorStateListCompat(R.color.neutral50)
                chatView.vRecord.translationX = 0f
                chatView.vRecordAnimation.translationX = 0f
                chatView.vRecordAnimation.displayCircle = false
                chatView.vRecordAnimation.animateWaves = false
                chatView.vRecordAnimation.isVisible = false
                chatView.ivRecording.isVisible = false
                chatView.ivDeleteRecording.isVisible = true
                // Joining startJob keeps stopRecording from running before the start coroutine has
                // finished. After deleting the file, the delete icon stays visible for 300 ms
                // before the view resets to Idle.
                chatView.coroutineScope.launch(Dispatchers.IO) {
                    startJob?.join()
                    chatView.audioRecorder.stopRecording()
                    chatView.audioFile?.takeIf { it.exists() }?.delete()
                    delay(300)
                    withContext(Dispatchers.Main) {
                        setState(TouchState.Idle)
                    }
                }
            }
            is TouchState.DragLeft -> {
                chatView.vRecord.translationX = state.dx
                chatView.vRecordAnimation.translationX = state.dx
                chatView.tvCancelRecording.translationX = state.dx / 2
                // dx and slideToCancelDistance are both negative, so the ratio grows from 0 toward
                // 1 as the finger moves left. For example, dx -180 against -360 gives alpha 0.5.
                chatView.tvCancelRecording.alpha = 1f - state.dx / state.slideToCancelDistance
                chatView.ivRecording.alpha = 1f - state.dx / state.slideToCancelDistance
                // The waves keep animating only while the drag is shorter than 50 dp.
                chatView.vRecordAnimation.animateWaves = state.dx > (-50f).dpToPx()
            }
            TouchState.TouchUp -> {
                // The duration is read on the main thread before the coroutine starts, so it
                // reflects the moment of release.
                val duration = chatView.vRecordingChronometer.stop()
                chatView.coroutineScope.launch(Dispatchers.IO) {
                    startJob?.join()
                    chatView.audioRecorder.stopRecording()
                    withContext(Dispatchers.Main) {
                        // Only a readable file is handled. A chronometer result below 2000 deletes
                        // the file and shows a toast, and anything else is passed on as a finished
                        // recording.
                        chatView.audioFile?.takeIf { it.canRead() }?.let { audioFile ->
                            if (duration < 2000) {
                                audioFile.delete()
                                Toast.makeText(
                                    chatView.view.context,
                                    R.string.chats_voice_message_too_short,
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                chatView.onAction(
                                    ChatAction.AudioRecordingFinished(
                                        file = audioFile,
                                        time = duration,
                                        mediaType = "audio/mp4a-latm"
                                    )
                                )
                            }
                            chatView.audioFile = null
                        }
                        // The view returns to Idle whether or not a file was handled.
                        setState(TouchState.Idle)
                    }
                }
            }
        }
    }

    fun hasRecordAudioPermission(): Boolean {
        // Below API 23, permissions are granted at install time, so no runtime check is made.
        val hasPermission = if (Build.VERSION.SDK_INT >= 23) {
            chatView.view.context.hasPermissions(Manifest.permission.RECORD_AUDIO)
        } else true
        // Each call without the permission emits a request action. Because onTouch calls this for
        // every event, repeated touches can request it repeatedly.
        if (!hasPermission) {
            chatView.onAction(ChatAction.RequestRecordAudioPermission)
        }
        return hasPermission
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Without the permission, the event is not consumed and no state changes.
        if (!hasRecordAudioPermission()) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new press is ignored until any pending TouchUp or DragOutside work has reset
                // the state to Idle.
                if (chatView.recordButtonState !is TouchState.Idle) return false
                startX = event.rawX
                setState(TouchState.TouchDown)
            }
            MotionEvent.ACTION_UP -> {
                if (chatView.recordButtonState is TouchState.TouchDown ||
                    chatView.recordButtonState is TouchState.DragLeft) {
                    setState(TouchState.TouchUp)
                } else return false
            }
            MotionEvent.ACTION_MOVE -> {
                if (chatView.recordButtonState is TouchState.TouchDown ||
                    chatView.recordButtonState is TouchState.DragLeft) {
                    // Clamped to 0, so dragging to the right of the start point has no effect.
                    val dx = min(0f, event.rawX - startX)
                    // A drag reaching the threshold cancels the recording. For example, with -360,
                    // a dx of -400 cancels, while -200 becomes DragLeft(-200, -360).
                    if (dx <= swipeToCancelDistance) {
                        setState(TouchState.DragOutside)
                    } else {
                        setState(TouchState.DragLeft(dx, swipeToCancelDistance))
                    }
                } else return false
            }
            MotionEvent.ACTION_CANCEL -> {
                // A gesture taken away by the system is treated like swiping to cancel, so the
                // recording is discarded.
                if (chatView.recordButtonState is TouchState.TouchDown ||
                    chatView.recordButtonState is TouchState.DragLeft) {
                    setState(TouchState.DragOutside)
                } else return false
            }
            else -> return false
        }
        // Every handled action consumes the event, so the button keeps receiving the rest of the
        // gesture.
        return true
    }
}
