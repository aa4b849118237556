/*
 * Shows a video player with a close button. What it plays comes from FacebookVideoViewModel
 * events: StartVideo loads the URL into the player and plays it from the load callback, and
 * FinishActivity closes the hosting activity.
 */
package ng.jiji.app.ui.video.facebook

import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentFacebookVideoBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.util.ext.setOnClick
import androidx.lifecycle.ViewModelProvider

@AndroidEntryPoint(BaseViewModelFragment::class)
class FacebookVideoFragment :
    Hilt_FacebookVideoFragment<FacebookVideoViewModel>(R.layout.fragment_facebook_video) {

    companion object {

        /**
         * This key names both the launch intent extra and the page request argument, and the view
         * model reads the URL back under it.
         */
        const val ARG_VIDEO_URL = "ARG_VIDEO_URL"

        fun makePageRequest(videoUrl: String) =
            PageRequest(R.layout.fragment_facebook_video, true).apply {
                addArgument(ARG_VIDEO_URL, videoUrl)
            }
    }

    override val viewModel: FacebookVideoViewModel
        by lazy {
            // The view model is scoped to the activity and keyed by the request's view model tag,
            // or else by the class's canonical name. Fragments that resolve to the same key share
            // one instance.
            ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
                .get(
                    (request?.viewModelTag ?: FacebookVideoViewModel::class.java.canonicalName)!!,
                    FacebookVideoViewModel::class.java
                )
        }

    val binding by FragmentViewBindingProperty(FragmentFacebookVideoBinding::bind)


    override fun onInitView(view: View) {
        binding.ivClose.setOnClick {
            activity?.finish()
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is FacebookVideoViewModel.StartVideo -> {
                // play() is called from load's callback rather than right after load.
                binding.vPlayer.load(event.url) {
                    binding.vPlayer.play()
                }
            }
            is FacebookVideoViewModel.FinishActivity -> {
                activity?.finish()
            }
        }
    }

}
