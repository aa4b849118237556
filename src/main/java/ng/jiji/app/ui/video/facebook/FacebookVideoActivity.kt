/*
 * Opens a full-screen activity that plays one video. start() puts the URL into the launch intent,
 * and onCreate reads it back, wraps it in a page request and adds a FacebookVideoFragment carrying
 * that request.
 */
package ng.jiji.app.ui.video.facebook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.ui.util.ext.fullscreen

@AndroidEntryPoint(AppCompatActivity::class)
class FacebookVideoActivity : Hilt_FacebookVideoActivity() {

    companion object {

        fun start(context: Context, videoUrl: String) {
            val intent = Intent(context, FacebookVideoActivity::class.java)
            intent.putExtra(FacebookVideoFragment.ARG_VIDEO_URL, videoUrl)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_facebook_video)
        fullscreen()

        // This runs only on first creation. After recreation the fragment manager restores the
        // existing fragment, so adding here again would stack a second copy.
        if (savedInstanceState === null) {

            // A missing extra falls back to an empty string, so the request always carries a
            // non-null URL.
            val videoUrl: String = intent.getStringExtra(FacebookVideoFragment.ARG_VIDEO_URL) ?: ""

            val fragment = FacebookVideoFragment()
            fragment.request = FacebookVideoFragment.makePageRequest(videoUrl)

            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(R.id.frContainerView, fragment)
            }
        }
    }

}
