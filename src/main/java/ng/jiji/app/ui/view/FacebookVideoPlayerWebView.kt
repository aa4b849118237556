/*
 * Plays a video inside a WebView by loading an HTML page, built from a raw resource with the
 * escaped video URL inserted. Scripts in the page call back into Kotlin through an object
 * registered under the name FacebookPlayerBridge, and that object passes readiness and
 * end-of-playback events to the listener defined here. The control methods run JavaScript
 * functions of that page through loadUrl, so load must be called before them.
 */
package ng.jiji.app.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import ng.jiji.app.R
import ng.jiji.app.ui.util.ext.getColorCompat

class FacebookVideoPlayerWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebView(context, attrs, defStyle) {

    private var onReadyPlay: (() -> Unit)? = null

    private val facebookPlayerBridge = FacebookPlayerBridge(object : FacebookPlayerListener {
        override fun startedPlayingCallback() {
            // do nothing
        }

        override fun startedBufferingCallback() {
            // do nothing
        }

        override fun pausedCallback() {
            // do nothing
        }

        override fun finishedBufferingCallback() {
            // do nothing
        }

        override fun finishedPlayingCallback() {
            // Asks the page to play again once playback finishes.
            play()
        }

        override fun isReadyCallback() {
            // Holds the lambda stored by load, so the caller hears of readiness only for the most
            // recently loaded video.
            onReadyPlay?.invoke()
        }

        override fun errorCallback() {
            // do nothing
        }
    })

    init {
        setBackgroundColor(context.getColorCompat(R.color.black))
        settings.javaScriptEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        addJavascriptInterface(facebookPlayerBridge, "FacebookPlayerBridge")
    }

    fun load(videoUrl: String, onReadyPlay: () -> Unit) {
        this.onReadyPlay = onReadyPlay

        // Fills the template placeholders; the URL is HTML-escaped so quotes or ampersands in it
        // cannot break the markup.
        val html = resources.openRawResource(R.raw.facebook_player).bufferedReader(Charsets.UTF_8).use { it.readText() }
            .replace("{your-app-id}", "")
            .replace("{video-url}", TextUtils.htmlEncode(videoUrl))

        // Relative references in the page resolve against the given base URL.
        loadDataWithBaseURL("https://www.facebook.com", html, "text/html", "utf-8", null)
    }

    override fun loadUrl(url: String) {
        // Bridge callbacks arrive on a WebView background thread, and WebView calls must run on
        // the UI thread, so every loadUrl, including the player commands below, is queued to the
        // main thread instead of running at once.
        post { super.loadUrl(url) }
    }

    fun play() {
        loadUrl("javascript:play()")
    }

    fun pause() {
        loadUrl("javascript:pause()")
    }

    fun seek(seconds: Int) {
        loadUrl("javascript:seek($seconds)")
    }

    fun mute() {
        loadUrl("javascript:mute()")
    }

    fun unMute() {
        loadUrl("javascript:unMute()")
    }

    val duration get() = facebookPlayerBridge.duration
}
