/*
 * Shows the user's ads so a discount can be applied to some of them. The screen offers search,
 * category, sort and promotion filters, pull-to-refresh, paging on scroll and an apply button.
 * Every user action is forwarded to DiscountAdsViewModel. Its uiState feeds the list and the apply
 * texts, and its events open selection dialogs, the tips page or a success dialog. Dialog choices
 * return through child fragment result listeners, whose request keys must match the keys passed
 * when the dialogs are shown. On success the chosen discounts are published as a fragment result,
 * and closing the dialog navigates back.
 */
package ng.jiji.app.ui.my_ads.discount.ads

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentDiscountAdsBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.LoadMoreScrollListener
import ng.jiji.app.ui.my_ads.MyAdsViewModel
import ng.jiji.app.ui.my_ads.discount.ad.DiscountViewModel
import ng.jiji.app.ui.my_ads.discount.tips.DiscountTipsFragment
import ng.jiji.app.ui.select.multi.MultiSelectDialog
import ng.jiji.app.ui.select.single.SingleSelectDialog
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.app.views.fluentsnackbar.ISnackbarDelegate
import ng.jiji.app.windows.SmallDialogs

@AndroidEntryPoint(BaseViewModelFragment::class)
class DiscountAdsFragment :
    Hilt_DiscountAdsFragment<DiscountAdsViewModel>(R.layout.fragment_discount_ads),
    ISnackbarDelegate {

    // Activity-scoped view model, keyed by the page request's tag when present
    override val viewModel: DiscountAdsViewModel by lazy {
        val provider = ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
        val viewModelTag = request?.viewModelTag ?: DiscountAdsViewModel::class.java.canonicalName
        // Because the provider is scoped to the activity, the same instance and its state outlive
        // this fragment's view, and any fragment asking with the same tag gets that instance.
        provider.get(viewModelTag!!, DiscountAdsViewModel::class.java)
    }
    val binding by FragmentViewBindingProperty(
        FragmentDiscountAdsBinding::bind
    )

    /**
     * The cast works only after onInitView has installed a DiscountAdsItemAdapter; reading this
     * earlier fails.
     */
    private val adapter: DiscountAdsItemAdapter
        get() = binding.rvList.adapter as DiscountAdsItemAdapter

    override fun getBottomBarAppearance(): BarAppearance =
        BarAppearance.HIDDEN

    override val pageName: String get() =
        "DiscountAds"

    override fun getStatusBarColorRes(): Int =
        R.color.toolbar_primary

    override fun getSnackbarBottomOffset(): Int = resources.getDimensionPixelSize(R.dimen.default_menu_height)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initResults()
    }

    override fun onResume() {
        super.onResume()

        // The listener is added here and removed in onPause, so paging requests fire only while
        // the screen is resumed and never get registered twice.
        binding.rvList.addOnScrollListener(loadMoreScrollListener)
    }

    override fun onPause() {
        binding.rvList.removeOnScrollListener(loadMoreScrollListener)

        super.onPause()
    }

    override fun onInitView(view: View) {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s?.toString()?.trim() ?: ""

                // The text is trimmed first, so whitespace alone keeps the clear icon hidden.
                binding.ivClear.isVisible = text.count() > 0
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
        binding.ivClear.setOnClick {
            binding.etSearch.setText("")
            // Clearing also runs an empty search, so the list returns to the unfiltered results
            // rather than keeping the old query.
            viewModel.onSearchClick("")
        }
        // Only the keyboard's search action is consumed; returning false lets the system handle
        // any other action as usual.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val text = binding.etSearch.text?.toString() ?: ""

                viewModel.onSearchClick(text.trim())
                binding.etSearch.clearFocus()
                binding.etSearch.hideKeyboard()

                true
            } else {
                false
            }
        }
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)

            adapter = DiscountAdsItemAdapter { action ->
                viewModel.onAction(action)
            }
        }
        binding.srlRefresh.let { srl ->
            srl.setColorSchemeColors(requireContext().getColorCompat(R.color.primary50))
            srl.setOnRefreshListener {
                // The spinner is stopped at once, so this indicator never shows the progress of
                // the reload the view model starts.
                srl.isRefreshing = false
                viewModel.onRefresh()
            }
        }
        binding.bApply.setOnClick {
            viewModel.onApplyClick()
        }
    }

    private fun initResults() {
        // A result arrives only when its key matches the request key given to the dialog in
        // onEvent.
        childFragmentManager.setFragmentResultListener(
            "SELECT_CATEGORY_DIALOG",
            this
        ) { _, data ->
            val selectedItemId = data.getString("RESULT_SELECTED_ID")?.toIntOrNull()

            if (selectedItemId != null) {
                viewModel.onCategorySelected(selectedItemId)
            }
        }
        childFragmentManager.setFragmentResultListener(
            "SELECT_SORT_DIALOG",
            this
        ) { _, data ->
            val selectedItemId = data.getString("RESULT_SELECTED_ID") ?: ""

            viewModel.onSortSelected(selectedItemId)
        }
        childFragmentManager.setFragmentResultListener(
            "SELECT_PROMOTIONS_DIALOG",
            this
        ) { _, data ->
            val selectedItemIds = data.getStringArrayList("RESULT_SELECTED_IDS") ?: emptyList()

            viewModel.onPromotionSelected(selectedItemIds)
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            adapter.submitList(state.items)

            val apply = getString(R.string.apply)
            val to = getString(R.string.to).lowercase()
            // The singular form is chosen only when the count is exactly 1; counts of 0 and 2 and
            // above take the plural.
            val ads = getString(
                if (state.checkedCount == 1) {
                    R.string.ad
                } else {
                    R.string.ads
                }
            ).lowercase()

            // The button is hidden when nothing is checked or when the empty state is shown.
            binding.bApply.isVisible = state.checkedCount > 0 && !state.showEmpty
            // The label is built from four parts: the apply text, the lowercased "to" text, the
            // checked count and the lowercased ad or ads word. With three ads checked it reads
            // apply, to, 3, then the plural word.
            binding.bApply.text = String.format("%s %s %d %s", apply, to, state.checkedCount, ads)

            val adsLeft = getString(
                if (state.leftCount == 1) {
                    R.string.ad
                } else {
                    R.string.ads
                }
            ).lowercase()
            binding.tvApplyDescription.text = getString(
                R.string.discount_you_can_choose,
                state.leftCount,
                adsLeft
            )
            // The hint is hidden in the empty state and whenever no choices remain, including a
            // negative count.
            binding.tvApplyDescription.isGone = state.showEmpty || state.leftCount <= 0
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is MyAdsViewModel.ShowSelectSortDialog -> {
                val title = getString(R.string.sort_by)

                SingleSelectDialog.show(
                    childFragmentManager,
                    "",
                    title,
                    event.items,
                    "SELECT_SORT_DIALOG"
                )
            }
            is MyAdsViewModel.ShowSelectCategoryDialog -> {
                val select = getString(R.string.select)
                val category = getString(R.string.category).lowercase()

                SingleSelectDialog.show(
                    childFragmentManager,
                    "",
                    String.format("%s %s", select, category),
                    event.items,
                    "SELECT_CATEGORY_DIALOG"
                )
            }
            is MyAdsViewModel.ShowSelectPromotionsDialog -> {
                val title = getString(R.string.select_ads)

                MultiSelectDialog.show(
                    childFragmentManager,
                    "",
                    title,
                    event.items,
                    "SELECT_PROMOTIONS_DIALOG"
                )
            }
            is DiscountViewModel.ShowSuccessDialog -> {
                showSuccessDialog(event)
            }
            is MyAdsViewModel.ShowDiscountTipsFragment -> {
                val request = DiscountTipsFragment.makePageRequest()
                // The flag is passed as the string "true" because page arguments are added as
                // strings.
                request.addArgument("ARG_SHOW_LAST_TIP", "true")

                open(request)
            }
            else -> Unit
        }
    }

    private fun showSuccessDialog(event: DiscountViewModel.ShowSuccessDialog) {
        val result = bundleOf()
        // A null discount list is replaced with an empty one, so the result bundle always carries
        // a list.
        result.putParcelableArrayList(RESULT_DISCOUNTS, ArrayList(event.discounts ?: emptyList()))
        // The result is set before the dialog appears, so it is delivered however the dialog is
        // later closed.
        setFragmentResult(DISCOUNT_ADS_FRAGMENT, result)

        SmallDialogs.Builder(
            context,
            R.layout.dialog_bottom_discount_success,
            true
        )
            .setupView(R.id.tvTitle, TextView::class.java) { textView ->
                textView.text = event.title
            }
            .setupView(R.id.tvMessage, TextView::class.java) { textView ->
                textView.text = event.body
            }
            .setupView(R.id.bApplyOther, MaterialButton::class.java) { button ->
                button.isVisible = false
            }
            .withOnCancelListener {
                // Dismissing the dialog by cancelling also leaves the screen, the same as the
                // close and OK buttons.
                back()
            }
            .withButtons(
                intArrayOf(
                    R.id.ivClose,
                    R.id.bOk,
                    R.id.bApplyOther
                )
            ) { view ->
                if (view.id == R.id.ivClose || view.id == R.id.bOk) {
                    // The alternative button is hidden above, so a click on it would fall through
                    // here and do nothing.
                    back()
                }
            }
            .show()
    }

    /**
     * The listener is created with the fragment, so onResume and onPause always add and remove the
     * same instance.
     */
    private val loadMoreScrollListener = object : LoadMoreScrollListener() {
        override fun onLoadMore() {
            viewModel.onLoadMore()
        }
    }

    companion object {
        const val DISCOUNT_ADS_FRAGMENT = "DISCOUNT_ADS_FRAGMENT"
        const val RESULT_DISCOUNTS = "RESULT_DISCOUNTS"

        /**
         * The discount string is stored under ARG_DISCOUNT for this screen to read once it is
         * opened.
         */
        fun makePageRequest(discountStr: String): PageRequest {
            val request = PageRequest(R.layout.fragment_discount_ads, true)
            request.addArgument("ARG_DISCOUNT", discountStr)
            return request
        }
    }
}
