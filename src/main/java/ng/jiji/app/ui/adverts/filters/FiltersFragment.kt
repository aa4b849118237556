/*
 * Runs the search filters screen: it shows the filter rows from FiltersViewModel, sends clicks and
 * picker results to that model, and turns the model's events into pickers, dialogs and child
 * pages. Each picker reports back through an activity result launcher or a fragment result
 * listener keyed by a string. Each result is unpacked from its bundle and passed to the matching
 * view model method. When the model emits FinishWithResult, the search request is written as JSON
 * under FILTERS_FRAGMENT and the page goes back; makePageRequest builds the arguments that open
 * this page.
 */
package ng.jiji.app.ui.adverts.filters

import android.os.Build
import android.os.Parcelable
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.response.GetFiltersResponse
import ng.jiji.app.databinding.FragmentFiltersBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.pickers.select.MultiSelectFilterActivityContract
import ng.jiji.app.pages.search_filters.range.RangeFilterPickerActivityContract
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.adverts.AdvertsViewModel
import ng.jiji.app.ui.adverts.categories.AdvertsCategoriesFragment
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.post_ad.FieldsManager
import ng.jiji.app.ui.pro_sales.ProSalesViewModel
import ng.jiji.app.ui.region.RegionFragment
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.app.ui.select.single.SingleSelectDialog
import ng.jiji.app.ui.select.single.SingleSelectFragment
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.regions.entities.Region

@AndroidEntryPoint(BaseViewModelFragment::class)
class FiltersFragment : Hilt_FiltersFragment<FiltersViewModel>(R.layout.fragment_filters) {

    /**
     * Turns requests, filter definitions and item lists into JSON strings, for other pages'
     * arguments and for this page's result bundle.
     */
    @Inject lateinit var gsonProvider: GsonProvider

    // Activity-scoped view model, keyed by the page's view model tag when present
    override val viewModel: FiltersViewModel by lazy {
        // Without a tag on the request, the class name is the key, so every filters page in the
        // same activity without a tag gets the same instance.
        val viewModelTag = request?.viewModelTag ?: FiltersViewModel::class.java.canonicalName
        // The lazy delegate defers this until first use, because requireActivity throws if the
        // fragment is not yet attached.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[viewModelTag!!, FiltersViewModel::class.java]
    }

    override fun getTitle(): CharSequence = getString(R.string.filter_results)

    override val pageName: String get() = "Filters"

    /**
     * Read from the view model on each access, so it reflects the current filters.
     */
    override val pageParameters: Map<String, Any?>? get() = viewModel.analyticsParams

    override fun getBottomBarAppearance(): BarAppearance = BarAppearance.HIDDEN

    val binding: FragmentFiltersBinding by FragmentViewBindingProperty(FragmentFiltersBinding::bind)

    /**
     * Registered as a field initializer so registration happens during construction, before the
     * fragment is started, as the result API requires.
     */
    private val multiSelectPickerLauncher = registerForActivityResult(
        MultiSelectFilterActivityContract()
    ) { result ->
        if (result != null) {
            // A null result, as on cancel, is ignored; otherwise both parts of the pair go to the
            // view model.
            viewModel.onMultiSelectFilterPicked(result.first, result.second)
        }
    }
    private val rangePickerLauncher = registerForActivityResult(
        RangeFilterPickerActivityContract()
    ) { result: RangeFilterPickerActivityContract.Output? ->
        if (result != null && result.request != null) {
            viewModel.onRangeFilterPicked(
                result.filterName, result.min, result.max, result.request
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initResults()
    }

    private fun initResults() {
        // The region comes back under FIELD_REGION; from API 33 the typed getParcelable is used,
        // and older versions cast and drop anything that is not a Region.
        setFragmentResultListener("RegionFragment") { _, arguments ->
            val region = if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("FIELD_REGION", Region::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("FIELD_REGION") as? Region
            }
            if (region != null) {
                viewModel.onRegionSelected(region)
            }
        }
        // Answers the page opened for ShowSingleSelectFragment; missing field name or id become
        // empty strings.
        setFragmentResultListener("SINGLE_SELECT_FRAGMENT") { _, arguments ->
            val fieldName = arguments.getString(
                "RESULT_FIELD_NAME", ""
            )
            val selectedId = arguments.getString(
                "RESULT_SELECTED_ID", ""
            )
            viewModel.onSelectResult(fieldName, selectedId)
        }
        // Dialogs are shown on childFragmentManager, so their results must be listened for there;
        // using viewLifecycleOwner removes this listener when the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "SINGLE_SELECT_DIALOG", viewLifecycleOwner
        ) { _, arguments ->
            val fieldName = arguments.getString(
                "RESULT_FIELD_NAME", ""
            )
            val selectedId = arguments.getString(
                "RESULT_SELECTED_ID", ""
            )
            viewModel.onSelectResult(fieldName, selectedId)
        }
        // The period dialog uses its own request key so its result reaches onPeriodSelected and
        // not onSelectResult; this listener is bound to the fragment's own lifecycle.
        childFragmentManager.setFragmentResultListener(
            SELECT_PERIOD_DIALOG, this
        ) { _, arguments ->
            val selectedId = arguments.getString(
                "RESULT_SELECTED_ID", ""
            )
            viewModel.onPeriodSelected(selectedId)
        }
        setFragmentResultListener("CATEGORIES_FRAGMENT") { _, arguments ->
            val slug = arguments.getString("RESULT_SLUG", "")
            // An absent slug is passed on as an empty string.
            viewModel.onCategoriesResult(slug)
        }
    }

    override fun onInitView(view: View) {
        super.onInitView(view)

        binding.vList.layoutManager = LinearLayoutManager(context)
        // Row actions from the list go straight to viewModel.onAction.
        binding.vList.adapter = FiltersItemListAdapter(viewModel::onAction)

        binding.bClear.setOnClick { viewModel.onClearClick() }
        binding.bShowAds.setOnClick { viewModel.onShowAdsClick() }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        super.onInitData(savedInstanceState)
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            val adapter = binding.vList.adapter as? ItemsListAdapter
            adapter?.submitList(state.items)
            // A null count is shown as loading: spinner visible and the plain label.
            if (state.adsCount == null) {
                binding.vLoading.visibility = View.VISIBLE
                binding.bShowAds.setText(R.string.show_ads)
            } else {
                binding.vLoading.visibility = View.GONE
                // %,d adds locale grouping, so 12345 shows as 12,345 in an English locale, between
                // the show text and the lowercased ads text.
                binding.bShowAds.text = String.format(
                    "%s %,d %s",
                    getString(R.string.show),
                    state.adsCount,
                    getString(R.string.ads).lowercase()
                )
            }
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when {
            event is FiltersViewModel.FinishWithResult -> {
                // The result is set before back() so the page that opened this one receives it; a
                // null request stores null under RESULT_REQUEST.
                setFragmentResult(
                    FILTERS_FRAGMENT,
                    bundleOf(
                        RESULT_REQUEST to event.request?.let {
                            gsonProvider.gson.toJson(it, SearchRequest::class.java) }
                    )
                )
                back()
            }
            event is FiltersViewModel.OpenRangeFilterActivity -> {
                // A missing filter or request is sent as an empty string rather than null.
                rangePickerLauncher.launch(
                    RangeFilterPickerActivityContract.Input(
                        filterParamsJson = event.filter?.let {
                            gsonProvider.gson.toJson(it, GetFiltersResponse.Filter::class.java)
                        } ?: "",
                        requestJson = event.request?.let {
                            gsonProvider.gson.toJson(it, SearchRequest::class.java)
                        } ?: ""
                    )
                )
            }
            event is FiltersViewModel.OpenMultiSelectionPicker -> {
                multiSelectPickerLauncher.launch(event.input)
            }
            event is FieldsManager.ShowSingleSelectFragment -> {
                // The title is find_str filled with the field title in lower case.
                val title = getString(R.string.find_str, event.title.lowercase())
                // Optional fields get a leading Any row with an empty id, selected only when no
                // given item is selected; with items A and B both unselected, Any is the selected
                // first row, and choosing it returns an empty id.
                val items = if (event.required) {
                    event.items
                } else {
                    listOf(SelectItem.Single(
                        id = "",
                        title = getString(R.string.any),
                        selected = event.items.none { it.selected }
                    )) + event.items
                }
                open(
                    SingleSelectFragment.makePageRequest(
                        fieldName = event.fieldName,
                        title = title,
                        itemsStr = items?.let {
                            // Serialized with the raw List type.
                            gsonProvider.gson.toJson(it, List::class.java)
                        } ?: ""
                    )
                )
            }
            event is AdvertsViewModel.ShowCategoriesFragment -> {
                // A missing category list is sent as an empty string.
                open(AdvertsCategoriesFragment.makePageRequest(
                    slug = event.categorySlug,
                    categoriesJson = event.categories?.let {
                        gsonProvider.gson.toJson(it, List::class.java)
                    } ?: ""
                ))
            }
            event is FieldsManager.OpenRegionPicker -> {
                open(RegionFragment.makeRegionSelection(event.params))
            }
            // Sort order items are shown as given, with no Any row.
            event is FiltersViewModel.ShowSortOrderDialog -> {
                SingleSelectDialog.show(
                    fragmentManager = childFragmentManager,
                    fieldName = event.fieldName,
                    title = getString(R.string.sort_order),
                    items = event.items
                )
            }
            event is FieldsManager.ShowSingleSelectDialog -> {
                // Same Any rule as the page picker above, but the title is used as given.
                val items = if (event.required) {
                    event.items
                } else {
                    listOf(SelectItem.Single(
                        id = "",
                        title = getString(R.string.any),
                        selected = event.items.none { it.selected }
                    )) + event.items
                }
                SingleSelectDialog.show(
                    fragmentManager = childFragmentManager,
                    fieldName = event.fieldName,
                    title = event.title,
                    items = items
                )
            }
            // The field name is empty because the period listener only reads the selected id.
            event is ProSalesViewModel.ShowSelectPeriodDialog -> {
                SingleSelectDialog.show(
                    fragmentManager = childFragmentManager,
                    fieldName = "",
                    title = getString(R.string.show_adverts_posted),
                    items = event.items,
                    requestKey = SELECT_PERIOD_DIALOG
                )
            }
            else -> super.onEvent(event)
        }
    }

    /**
     * Keys shared with callers: the result key and bundle key for the finished request, the period
     * dialog key, and argument names.
     */
    companion object {

        const val FILTERS_FRAGMENT = "FILTERS_FRAGMENT"
        const val RESULT_REQUEST = "RESULT_REQUEST"

        const val SELECT_PERIOD_DIALOG = "SELECT_PERIOD_DIALOG"

        const val ARG_REQUEST = "ARG_REQUEST"
        const val ARG_FIXED_TOP_CATEGORY_ID = "ARG_FIXED_TOP_CATEGORY_ID"
        const val ARG_PERIODS = "ARG_PERIODS"
        const val ARG_CATEGORY_TAG = "ARG_CATEGORY_TAG"

        /**
         * Builds a PageRequest for this layout that carries the search request JSON and the
         * optional settings.
         */
        fun makePageRequest(
            requestJson: String,
            fixedTopCategoryId: Int?,
            periodsJson: String?,
            categoryTag: String? = null
        ) = PageRequest(R.layout.fragment_filters).apply {
            addArgument(ARG_REQUEST, requestJson)
            // The top category id is stored as a string, 42 as "42", and left out entirely when
            // null.
            fixedTopCategoryId?.let {
                addArgument(ARG_FIXED_TOP_CATEGORY_ID, it.toString())
            }
            // Periods and category tag are passed to addArgument as given, even when null.
            addArgument(ARG_PERIODS, periodsJson)
            addArgument(ARG_CATEGORY_TAG, categoryTag)
        }
    }
}
