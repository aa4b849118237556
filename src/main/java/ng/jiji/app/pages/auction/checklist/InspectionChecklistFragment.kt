/*
 * Shows the inspection checklist as a list and opens a bottom dialog that pages through example
 * photos when a row's example button is tapped. The view model is shared at activity scope.
 * onInitView finds the toolbar, status views and buttons, and installs the list adapter.
 * onInitData then observes uiState and passes each new item list to that adapter, so the adapter
 * has to exist before the first state arrives. updateViewState turns the base loading and error
 * state into the visibility of the spinner and the no-connection card.
 */
package ng.jiji.app.pages.auction.checklist

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs
import ng.jiji.app.R
import ng.jiji.app.databinding.FragmentInspectionChecklistBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.settings.check_connection.CheckConnectionFragment
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.views.loaders.CirclesLoadingView
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.utils.ext.dpToPx

@AndroidEntryPoint(BaseViewModelFragment::class)
class InspectionChecklistFragment :
	Hilt_InspectionChecklistFragment<InspectionChecklistViewModel>(
		R.layout.fragment_inspection_checklist
	){

	override val viewModel: InspectionChecklistViewModel by lazy {
		// The view model is keyed by the request's viewModelTag when one is present. Pages with
		// different tags get separate instances, and pages without a tag share the one stored
		// under the class's canonical name.
		ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[
			request?.viewModelTag ?: InspectionChecklistViewModel::class.java.canonicalName!!,
			InspectionChecklistViewModel::class.java
		]
	}

	// region UI
	private var vLoading: CirclesLoadingView? = null
	/**
	 * These two views are nullable and found with findViewById, so updateViewState uses safe calls
	 * and skips any view the layout does not contain.
	 */
	private var vLayoutNoInternet: MaterialCardView? = null

	private lateinit var vBack: ImageView
	private lateinit var vTitle: TextView
	// endregion

	//region ============================= Initialization ===========================================

	override fun onInitView(view: View) {
		vLoading = view.findViewById(R.id.vLoading)
		vLayoutNoInternet = view.findViewById(R.id.vLayoutNoInternet)

		vBack = view.findViewById(R.id.toolbar_iv_back)
		vBack.setOnClickListener { onBackClick() }
		vTitle = view.findViewById(R.id.toolbar_tv_title)
		vTitle.text = getString(R.string.read_inspection_checklist)

		binding.rvList.let { rvList ->
			rvList.layoutManager = LinearLayoutManager(rvList.context)
			rvList.setHasFixedSize(true)

			rvList.adapter = InspectionChecklistItemsAdapter(object : InspectionChecklistItemsAdapter.OnClickListener {
				override fun onExampleClick(title: String, photos: List<String>) {
					showExamplePhotosDialog(title, photos)
				}
			})
		}

		view.findViewById<View>(R.id.but_retry)?.setOnClick {
			viewModel.onRetry()
		}
		view.findViewById<View>(R.id.but_diagnostics)?.setOnClick {
			open(CheckConnectionFragment.makePageRequest())
		}
	}

	override fun onInitData(savedInstanceState: Bundle?) {
		viewModel.uiState.observe(viewLifecycleOwner) { state ->
			(binding.rvList.adapter as InspectionChecklistItemsAdapter)
				.submitList(state.items)
		}
	}

	override fun updateViewState(state: BaseViewModel.ViewState) {
		super.updateViewState(state)
		// Only BLOCKING loading shows the spinner; any other loading value hides it.
		vLoading?.isVisible = state.loading == BaseViewModel.Loading.BLOCKING
		vLayoutNoInternet?.isVisible = state.error == BaseViewModel.Error.NO_CONNECTION
	}

	//endregion ======================================================================================

	private fun showExamplePhotosDialog(title: String, photos: List<String>) {
		SmallDialogs.Builder(
			context,
			R.layout.dialog_bottom_example_photos,
			true
		).withLabel(R.id.dialog_bottom_example_photos_tv_title, title)
			.setupView(R.id.dialog_bottom_example_photos_vp_photos, ViewPager2::class.java) { vViewPager ->
				vViewPager.offscreenPageLimit = 1
				// The pages sit 68 dp apart in pixels (26 + 42), and this is the shift the
				// transformer scales by a page's offset from the centre.
				val interpageWidth = dpToPx(26) + dpToPx(42)
				vViewPager.setPageTransformer { page, position ->
					page.translationX = -interpageWidth * position
					// Height shrinks by a quarter per page of distance, so a page at position 1 is
					// drawn at 0.75 and a page at 0.5 at 0.875.
					page.scaleY = 1 - 0.25f * abs(position)
				}
				// The 42 dp decoration margin is the second part of interpageWidth.
				vViewPager.addItemDecoration(HorizontalMarginItemDecoration(dpToPx(42)))
				// Each page shows one entry from photos.
				vViewPager.adapter = ExamplePhotosAdapter(photos)
			}
			.withButtons(intArrayOf(R.id.dialog_bottom_example_photos_iv_close)) { _ ->
			}
			.show()
	}

	/**
	 * Both onInitView and the uiState observer read the list through this delegate.
	 */
	val binding by FragmentViewBindingProperty(FragmentInspectionChecklistBinding::bind)
}
