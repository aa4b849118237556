/*
 * Lets the user pick a numeric range for one search filter and returns the choice to the screen
 * that started it. onCreate reads the filter params JSON, the search request JSON and the auction
 * flag from the intent and passes them to RangeFilterViewModel. Two LiveData observers then draw
 * the screen: one for the suggestion list, title and range field, and one for the ad-count label
 * on the apply button. Pressing apply or tapping a suggestion packs the view model's search
 * request and field into a RESULT_OK intent and finishes. Back finishes with RESULT_CANCELED.
 * createIntent and parseResultIntent are the caller's halves of this exchange.
 */
package ng.jiji.app.pages.search_filters.range

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.JijiApp
import ng.jiji.app.ProgressActivity
import ng.jiji.app.R
import ng.jiji.app.databinding.ActivityRangeFiltersBinding
import ng.jiji.app.fields.delegates.INumberRangePickerListener
import ng.jiji.app.fields.fields.NumbersRangeField
import ng.jiji.app.ui.adverts.filters.SearchRequest
import ng.jiji.app.views.page.IPageContext
import ng.jiji.utils.ext.fromHtml
import java.util.Locale

@AndroidEntryPoint(ProgressActivity::class)
class RangeFilterPickerActivity : Hilt_RangeFilterPickerActivity(), View.OnClickListener,
    IPageContext, RangeFilterSuggestionListAdapter.OnClickListener {
    private val viewModel: RangeFilterViewModel by viewModels()
    private lateinit var binding: ActivityRangeFiltersBinding

    private lateinit var adapter: RangeFilterSuggestionListAdapter

    /**
     * event occurs on activity creation
     *
     * @param savedInstanceState bundle of params
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the range input and
        // apply button stay on screen.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = ActivityRangeFiltersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        adapter = RangeFilterSuggestionListAdapter(this)
        binding.rvList.setAdapter(adapter)
        binding.rvList.layoutManager = LinearLayoutManager(this)

        binding.toolbarIvBack.setOnClickListener(this)
        binding.tApplyFilter.setOnClickListener(this)
        binding.toolbarBClear.setOnClickListener(this)

        observeViewsState(binding)

        viewModel.setForAuction(getIntent().getBooleanExtra(ARG_FOR_AUCTION, false))
        val filterParams = getIntent().getStringExtra(FILTER_PARAMS)

        // Without FILTER_PARAMS, setData is never called and the search request extra is ignored,
        // leaving the view model unfilled.
        if (filterParams != null) viewModel.setData(
            filterParams,
            getIntent().getStringExtra(ARG_SEARCH_REQUEST)
        )
    }

    private fun observeViewsState(binding: ActivityRangeFiltersBinding) {
        viewModel.uiState.observe(this) { state: RangeFilterViewModel.UIState? ->
            if (state != null) {
                adapter.submitList(state.items)
                binding.toolbarTvTitle.text = state.title
                val field = state.field
                if (field != null) {
                    // Binds the view model's range field to the input view on each new state, so
                    // typed values flow into that field.
                    field.attachView(binding.rangeInput)
                }
            }
        }
        viewModel.advertCountState.observe(this) { state ->
            binding.vLoadingCircle.visibility =
                if (state.loading) View.VISIBLE else View.GONE
            // Loading and negative counts both show the generic label, and zero shows the
            // empty-result text. Any other count is bolded with grouping, e.g. found=1234 gives
            // "Show 1,234 ads", and found=1 uses the singular label.
            if (state.loading) {
                binding.tApplyFilter.setText(R.string.show_ads)
            } else if (state.found < 0) {
                binding.tApplyFilter.setText(R.string.show_ads)
            } else if (state.found == 0) {
                binding.tApplyFilter.setText(R.string.nothing_found)
            } else {
                val label = getString(
                    if (state.found == 1) R.string.ad else R.string.ads
                ).lowercase(Locale.ROOT)
                binding.tApplyFilter.text = String.format(
                    "%s <b>%,d</b> %s",
                    getString(R.string.show),
                    state.found,
                    label
                ).fromHtml()
            }
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        // One click listener serves three views, so the branch is chosen by comparing view ids.
        // Clear only resets the input view and returns nothing.
        if (id == binding.toolbarIvBack.id) cancel()
        else if (id == binding.toolbarBClear.id) binding.rangeInput.clear()
        else if (id == binding.tApplyFilter.id) {
            applySearchFilters(viewModel.searchRequest, viewModel.field)
        }
    }

    private fun cancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * The search request is serialized with the app's Gson. When it is null, the extra is stored
     * as null. Min and max are added only when the field has a value, but the attribute id and
     * name are added whenever a field exists.
     */
    private fun applySearchFilters(
        filters: SearchRequest?,
        numbersRangeField: NumbersRangeField?,
    ) {
        val i = Intent()
        i.putExtra(
            RESULT_SEARCH_REQUEST,
            if (filters != null) JijiApp.app().gsonProvider.gson.toJson(
                filters,
                SearchRequest::class.java
            ) else null
        )
        if (numbersRangeField != null) {
            val value = numbersRangeField.value
            if (value != null) {
                i.putExtra(ATR_MIN_VALUE, value.first?.toInt())
                i.putExtra(ATR_MAX_VALUE, value.second?.toInt())
            }
            i.putExtra(ATTR_ID, numbersRangeField.attribute.id)
            i.putExtra(RESULT_NAME, numbersRangeField.name)
        }
        setResult(RESULT_OK, i)
        finish()
    }

    /**
     * A suggestion updates the view model and returns the result at once, with no separate apply
     * press.
     */
    override fun onSuggestionClick(item: RangeFilterSuggestionItem) {
        viewModel.onSuggestedItemSelected(item)
        applySearchFilters(viewModel.searchRequest, viewModel.field)
    }

    companion object {
        const val ARG_FOR_AUCTION: String = "ARG_FOR_AUCTION"
        const val FILTER_PARAMS: String = "filter_params"
        const val ARG_SEARCH_REQUEST: String = "search_request"
        const val RESULT_SEARCH_REQUEST: String = "RESULT_SEARCH_REQUEST"
        const val ATR_MIN_VALUE: String = "atr_min_value"
        const val ATR_MAX_VALUE: String = "atr_max_value"
        const val ATTR_ID: String = "attr_id"
        const val RESULT_NAME: String = "ATTR_NAME"
        const val RANGE_REQUEST_CODE: Int = 23456

        /**
         * Its extra keys are the ones onCreate reads back, so the two must change together.
         */
        fun createIntent(
            context: Context,
            paramsJson: String,
            requestJson: String,
            isForAuction: Boolean
        ): Intent {
            val i = Intent(context, RangeFilterPickerActivity::class.java)
            i.putExtra(FILTER_PARAMS, paramsJson)
            i.putExtra(ARG_FOR_AUCTION, isForAuction)
            i.putExtra(ARG_SEARCH_REQUEST, requestJson)
            return i
        }

        /**
         * A null intent is ignored. Missing extras read as 0, so an absent bound reaches the
         * listener the same as a real 0. Any exception is printed and swallowed, and in that case
         * the listener is not called.
         */
        fun parseResultIntent(data: Intent?, listener: INumberRangePickerListener) {
            if (data == null) return
            try {
                val max = data.getIntExtra(ATR_MAX_VALUE, 0)
                val min = data.getIntExtra(ATR_MIN_VALUE, 0)
                listener.onNumberRangePicked(data.getIntExtra(ATTR_ID, 0), min, max)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
