/*
 * Callbacks a web video player reports for playback, buffering, pausing, finishing, readiness and
 * errors.
 */
package ng.jiji.app.ui.view

interface FacebookPlayerListener {
    fun startedPlayingCallback()
    fun startedBufferingCallback()
    fun pausedCallback()
    fun finishedBufferingCallback()
    fun finishedPlayingCallback()
    fun isReadyCallback()
    fun errorCallback()
}
