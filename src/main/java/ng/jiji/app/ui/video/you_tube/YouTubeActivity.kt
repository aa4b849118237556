/*
 * Opens a full-screen player for one YouTube video id. start puts the id, and the advert id when
 * there is one, into the intent. onCreate reads them back and closes at once if the id is missing
 * or empty. It then reports the screen view and waits for the player view's ready callback before
 * loading the video.
 */
package ng.jiji.app.ui.video.you_tube

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ng.jiji.app.JijiApp
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import ng.jiji.app.databinding.ActivityYoutubeBinding
import ng.jiji.app.ui.util.ext.fullscreen

/**
 * Plays one YouTube video full screen; the advert it belongs to, when given, is sent with the
 * screen view.
 */
class YouTubeActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_VIDEO_ID = "EXTRA_VIDEO_ID"
        private const val EXTRA_AD_ID = "EXTRA_AD_ID"

        fun start(context: Context, videoId: String, adId: Long? = null) {
            val intent = Intent(context, YouTubeActivity::class.java)
            intent.putExtra(EXTRA_VIDEO_ID, videoId)
            // When adId is null the extra is left out entirely, and onCreate then reads the
            // default of 0.
            adId?.let { intent.putExtra(EXTRA_AD_ID, it) }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityYoutubeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fullscreen()

        val videoId = intent.getStringExtra(EXTRA_VIDEO_ID)
        if (videoId.isNullOrEmpty()) {
            finish()
            return
        }
        // Zero and negative ids both count as no advert, so the view is tracked with a null map
        // rather than an ad_id of 0.
        val adId = intent.getLongExtra(EXTRA_AD_ID, 0L).takeIf { it > 0 }
        JijiApp.app().globalScreenViewsTracker.trackScreenView("youtube", adId?.let { mapOf("ad_id" to it) })

        binding.ivClose.setOnClickListener { finish() }
        // Registering the player view as a lifecycle observer lets it react to this activity's
        // lifecycle events.
        lifecycle.addObserver(binding.vYoutubePlayer)
        binding.vYoutubePlayer.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // Loading waits for the ready callback, and the 0f start position plays from the
                // beginning.
                youTubePlayer.loadVideo(videoId, 0f)
            }
        })
    }
}
