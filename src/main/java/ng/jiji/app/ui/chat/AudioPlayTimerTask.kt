/*
 * Runs on a java.util.Timer thread and, on each tick, passes the non-null player and the optional
 * duration to ChatView.updateAudioPlayTime.
 */
package ng.jiji.app.ui.chat

import android.media.MediaPlayer
import java.util.TimerTask

class AudioPlayTimerTask(chatView: ChatView, player: MediaPlayer?, duration: Int?) : TimerTask() {
    private val chatView: ChatView = chatView
    private val player: MediaPlayer?
    private val duration: Int?
    override fun run() {
        chatView.updateAudioPlayTime(player!!, duration)
    }

    init {
        this.player = player
        this.duration = duration
    }
}
