/*
 * Holds the methods that page script in a WebView calls by name. Every event except the duration
 * report goes straight to the listener; the duration is only stored here for the app to read.
 */
package ng.jiji.app.ui.view

import android.webkit.JavascriptInterface

/**
 * The object the player page calls by name: each page event method is forwarded to the listener.
 */
class FacebookPlayerBridge(private val listener: FacebookPlayerListener) {

    /** The video's length in seconds, as the page last reported it. */
    @Volatile
    var duration = 0f
        private set

    @JavascriptInterface
    fun durationCallback(seconds: Float) {
        // The page's calls arrive off the UI thread, and @Volatile lets other threads see the
        // newest value.
        duration = seconds
    }

    @JavascriptInterface
    fun startedPlayingCallback() = listener.startedPlayingCallback()

    @JavascriptInterface
    fun startedBufferingCallback() = listener.startedBufferingCallback()

    @JavascriptInterface
    fun pausedCallback() = listener.pausedCallback()

    @JavascriptInterface
    fun finishedBufferingCallback() = listener.finishedBufferingCallback()

    @JavascriptInterface
    fun finishedPlayingCallback() = listener.finishedPlayingCallback()

    @JavascriptInterface
    fun isReadyCallback() = listener.isReadyCallback()

    @JavascriptInterface
    fun errorCallback() = listener.errorCallback()
}
