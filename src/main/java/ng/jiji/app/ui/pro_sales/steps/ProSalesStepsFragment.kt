/*
 * Shows the pro sales steps screen: a toolbar, a list of steps and an optional video preview
 * overlay, all driven by a view model kept in the activity. Step and preview clicks go to the view
 * model. Its uiState fills the list and shows or hides the preview, and its events open YouTube,
 * open the premium page, or post a success result and go back. Results from the bid, daily budget
 * and premium page screens are passed back into the view model.
 */
package ng.jiji.app.ui.pro_sales.steps

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentProSalesStepsBinding
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.premium.PremiumWebPage
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.video.you_tube.YouTubeActivity
import ng.jiji.app.utils.loadImage

@AndroidEntryPoint(BaseViewModelFragment::class)
class ProSalesStepsFragment : Hilt_ProSalesStepsFragment<ProSalesStepsViewModel>(
    R.layout.fragment_pro_sales_steps
) {

    // Scoped to the activity, keyed by the request's view model tag when present
    private val viewModelDelegate = lazy {
        // Because the store belongs to the activity, fragments that use the same tag share one
        // instance. With no request tag, the class's canonical name is the key.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(request?.viewModelTag ?: ProSalesStepsViewModel::class.java.canonicalName, ProSalesStepsViewModel::class.java)
    }

    override val viewModel: ProSalesStepsViewModel by viewModelDelegate

    val binding by FragmentViewBindingProperty(FragmentProSalesStepsBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posts an empty bundle, so a reader of RESULT_SUCCESS with a false default sees false
        // until a Success event posts true under the same key.
        setFragmentResult(PRO_SALES_STEPS_FRAGMENT, bundleOf())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initResults()
    }

    private fun initResults() {
        // Each listener reads RESULT_SUCCESS with a default of false, so a bundle without the key
        // counts as a failure.
        setFragmentResultListener("PRO_SALES_BID_FRAGMENT") { _, bundle ->
            viewModel.onBidResult(bundle.getBoolean(RESULT_SUCCESS, false))
        }
        setFragmentResultListener("PRO_SALES_DAILY_BUDGET_FRAGMENT") { _, bundle ->
            viewModel.onDailyBudgetResult(bundle.getBoolean(RESULT_SUCCESS, false))
        }
        setFragmentResultListener("PREMIUM_WEB_PAGE") { _, bundle ->
            viewModel.onBuyPremiumResult(bundle.getBoolean(RESULT_SUCCESS, false))
        }
    }

    override fun onInitView(view: View) {
        with(binding) {
            toolbarTvTitle.text = getString(R.string.pro_sales)
            toolbarTvSubtitle.text = getString(R.string.pro_sales_new_promo_feature)

            rvSteps.layoutManager = LinearLayoutManager(requireContext())
            rvSteps.adapter = StepsItemsAdapter(object : StepsItemsAdapter.OnClickListener {
                override fun onMainClick() {
                    viewModel.onMainClick()
                }

                override fun onSecondClick() {
                    viewModel.onSecondClick()
                }

            })

            ivPreview.setOnClick {
                viewModel.onVideoClick()
            }

            bTryProSales.setOnClick {
                // Only hides the overlay; a later uiState with a non-empty preview URL shows it
                // again.
                flPreview.visibility = View.GONE
            }
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { model ->
            (binding.rvSteps.adapter as StepsItemsAdapter).submitList(model.items)
            // An empty URL hides the overlay. Any other value shows it and loads the image again
            // on every emission.
            if (model.videoPreviewUrl.isEmpty()) {
                binding.flPreview.visibility = View.GONE
            } else {
                binding.flPreview.visibility = View.VISIBLE
                binding.ivPreview.loadImage(model.videoPreviewUrl)
            }
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is ProSalesStepsViewModel.Success -> {
                // The result is posted before back(), so it is set before this screen leaves.
                setFragmentResult(PRO_SALES_STEPS_FRAGMENT, bundleOf(RESULT_SUCCESS to true))
                back()
            }
            is BaseViewModel.ShowYouTubeActivity -> {
                YouTubeActivity.start(requireContext(), event.videoId)
            }
            is ProSalesStepsViewModel.OpenPremiumWebPage -> {
                // The premium page answers under "PREMIUM_WEB_PAGE", which initResults turns into
                // onBuyPremiumResult.
                open(PremiumWebPage.makePageRequest().apply {
                    fetchRegion = PickerOrigin.PRO_SALES.ordinal // fetchRegion is reused to pass the picker origin
                })
            }
        }
    }

    companion object {
        fun makePageRequest(): PageRequest {
            // The request is identified only by this layout id.
            return PageRequest(R.layout.fragment_pro_sales_steps)
        }

        const val PRO_SALES_STEPS_FRAGMENT = "PRO_SALES_STEPS_FRAGMENT"
        const val RESULT_SUCCESS = "RESULT_SUCCESS"
    }
}
