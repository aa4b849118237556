/*
 * Keeps the video URL taken from the screen arguments. Each time the screen is shown, it emits
 * either a StartVideo event with that URL or FinishActivity when the URL is empty.
 */
package ng.jiji.app.ui.video.facebook

import dagger.hilt.android.lifecycle.HiltViewModel
import ng.jiji.app.pages.base.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class FacebookVideoViewModel @Inject constructor(
) : BaseViewModel() {

    private var videoUrl: String = ""

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)

        if (arguments != null) {
            // If the key is missing, the URL becomes empty. If the arguments are null, the
            // previous value is kept.
            videoUrl = arguments[FacebookVideoFragment.ARG_VIDEO_URL] ?: ""
        }
    }

    override fun onShow() {
        if (videoUrl.isEmpty()) {
            event(FinishActivity)
        } else {
            event(StartVideo(videoUrl))
        }
    }

    data class StartVideo(
        val url: String,
    ) : Event

    data object FinishActivity : Event
}
