/*
 * Runs a three-step setup for auction notifications: pick makes, then grades, then selling
 * condition, then save. onCreateViewModel must run first; it sets the starting step and any
 * preselected values in params. Filters are fetched once, on the first onShow. After that,
 * showData rebuilds the list for the current step from the filters, the selected params and the
 * search query, and pushes it to a state flow exposed as LiveData. onNextClick moves to the next
 * step, and on the last step it calls save, which emits ShowSuccess.
 */
package ng.jiji.app.ui.auctions.notify

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.AuctionFavoriteSaveRequest
import ng.jiji.app.api.model.response.AuctionFavoriteFiltersResponse
import ng.jiji.app.model.Params
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch

@HiltViewModel
class AuctionsNotifyViewModel @Inject constructor(
    private val jijiApi: JijiApi
) : BaseViewModel() {

    /**
     * After showData runs, only the flag matching the current step is true, so the screen shows
     * one step at a time.
     */
    data class UiState(
        val showMarks: Boolean = false,
        val showGrades: Boolean = false,
        val showConditions: Boolean = false,
        val items: ArrayList<NotifyItem> = arrayListOf()
    )

    /**
     * Emitted only when the save response carries a positive search id.
     */
    data class ShowSuccess(val searchId : Long) : Event

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * Stays null until a load succeeds, so the next onShow retries after a failed or skipped load.
     */
    private var filters : ArrayList<AuctionFavoriteFiltersResponse.Filter>? = null
    /**
     * Holds the filter name of the current step and also serves as its key in params.
     */
    private var currentFilter: String = ""
    /**
     * Narrows only the make step's non-popular values.
     */
    private var query: String = ""
    private val params = Params()

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)

        currentFilter = arguments?.get(ARG_FILTER) ?: "filter_attr_1_make"
        params.clear()
        query = ""

        // Makes and grades come as comma-separated lists, so "a,b" adds two values; the condition
        // is added whole as one value.
        arguments?.get(ARG_MAKES)?.split(",")?.forEach { params.addValue("filter_attr_1_make", it) }
        arguments?.get(ARG_GRADES)?.split(",")?.forEach { params.addValue("filter_grades", it) }
        arguments?.get(ARG_CONDITION)?.let { params.addValue("filter_attr_2085_selling_condition", it) }
    }

    override fun onShow() {
        if (filters == null) {
            loadFilters()
        }
    }

    private fun loadFilters() {
        // Skips the load while another request, including a save, is running; filters then stay
        // null until the next onShow.
        if (loading != Loading.NONE) return
        launch {
            loading = Loading.BLOCKING
            val response = jijiApi.auctionNotifyFilters()
            loading = Loading.NONE
            val data = handleErrors(response) as? NetworkResult.Success ?: return@launch
            filters = data.result.filters
            showData()
        }
    }

    private fun showData() {
        launch {
            val filters = filters ?: return@launch
            // first throws if the response has no filter named like the current step.
            val filter = filters.first { it.filterName == currentFilter }
            val values = ArrayList<NotifyItem>()
            val selectedKeys = params.getValues(currentFilter) ?: emptyList()


            if (currentFilter == "filter_attr_1_make") {
                values.add(NotifyItem.Splitter(R.string.popular))
                // Popular makes are listed whatever the query is.
                filter.popularValues.forEach {
                    values.add(
                        NotifyItem.Value("filter_attr_1_make", it, selectedKeys.contains(it), query, true)
                    )
                }
                values.add(NotifyItem.Splitter(R.string.other))
                filter.possibleValues.forEach {
                    // Case-insensitive substring match, so "yo" keeps "Toyota"; an empty query
                    // keeps every value.
                    if (query.isEmpty() || it.contains(query, true)) {
                        values.add(
                            NotifyItem.Value("filter_attr_1_make", it, selectedKeys.contains(it), query, true)
                        )
                    }
                }
            }
            else if (currentFilter == "filter_grades") {
                // The All row is checked only when no grade is selected.
                values.add(NotifyItem.All("filter_grades", R.string.auction_notify_me_grades, selectedKeys.isEmpty(), false, true))
                filter.possibleValues.forEach {
                    values.add(NotifyItem.Value("filter_grades", it, selectedKeys.contains(it), "", true))
                }
            }
            else if (currentFilter == "filter_attr_2085_selling_condition") {
                values.add(NotifyItem.All("filter_attr_2085_selling_condition", R.string.auction_notify_me_selling_condition, selectedKeys.isEmpty(), false, false))
                filter.possibleValues.forEach {
                    values.add(NotifyItem.Value("filter_attr_2085_selling_condition", it, selectedKeys.contains(it), "", false))
                }
            }

            // Every field is replaced, so stale items from the previous step never remain.
            _uiState.value = _uiState.value.copy(
                showMarks = currentFilter == "filter_attr_1_make",
                showGrades = currentFilter == "filter_grades",
                showConditions = currentFilter == "filter_attr_2085_selling_condition",
                items = values
            )
        }
    }

    fun onSearchMark(query: String) {
        this.query = query
        showData()
    }

    fun onFilterClick(name: String, value: String) {
        if (name == "filter_attr_1_make" || name == "filter_grades") {
            params.addValue(name, value)
        } else {
            params.addValue(name, "")
            params.addValue(name, value)
        }
        // Rebuilding after each click keeps the checked state of every row in line with params.
        showData()
    }

    fun onNextClick() {
        if (currentFilter == "filter_attr_1_make") {
            val values = params.getValues("filter_attr_1_make")
            // The make step cannot be left without at least one make; showData still runs and
            // redraws the same step.
            if (values.isNullOrEmpty()) {
                showMessage(R.string.select_value)
            } else {
                currentFilter = "filter_grades"
            }
        } else if (currentFilter == "filter_grades") {
            // Grades are optional; an empty selection is shown as All and sent as null.
            currentFilter = "filter_attr_2085_selling_condition"
        } else {
            save()
        }
        showData()
    }

    private fun save() {
        if (loading != Loading.NONE) return
        // Loading is set before launching, so a second tap arriving before the coroutine starts is
        // rejected.
        loading = Loading.BLOCKING
        launch {
            val make = params.getValues("filter_attr_1_make")
            // An empty grade list becomes null; only the first condition value is sent.
            val grades = params.getValues("filter_grades").takeUnless { it.isNullOrEmpty() }
            val condition = params.getValues("filter_attr_2085_selling_condition")?.firstOrNull()
            val request = AuctionFavoriteSaveRequest(make, grades, condition)

            val response = jijiApi.auctionSaveToFavorite(request)
            loading = Loading.NONE
            val data = handleErrors(response) as? NetworkResult.Success ?: return@launch

            // A missing, zero or negative id is treated as a failed save and shows a message
            // instead of the success event.
            val searchId = data.result.searchId?.takeIf { it > 0 }
            if (searchId == null) {
                showMessage(R.string.required_field)
                return@launch
            }
            event(ShowSuccess(searchId))
        }
    }

    companion object {
        const val ARG_MAKES = "ARG_MAKES"
        const val ARG_GRADES = "ARG_GRADES"
        const val ARG_CONDITION = "ARG_CONDITION"
        /**
         * Its value must be one of the three filter names to pick the starting step; otherwise
         * showData finds no filter.
         */
        const val ARG_FILTER = "ARG_CURRENT"
    }
}
