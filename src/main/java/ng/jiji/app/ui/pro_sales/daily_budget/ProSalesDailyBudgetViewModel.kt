/*
 * Runs a daily budget picker screen. On first show it fetches the header, preset options, current
 * value, custom option and button texts from the API, keeps them in private fields, and rebuilds a
 * list of display items into UiState. A click can pick a preset, switch off "show more" so that
 * all presets are listed, or raise a dialog event for a custom value. The dialog's result sets the
 * value and saves it at once. The loading state in _viewState stops a load or save from starting
 * while another request is still running.
 */
package ng.jiji.app.ui.pro_sales.daily_budget

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.Api
import ng.jiji.app.api.model.response.BaseResponse
import ng.jiji.app.api.model.response.ProSalesDailyBudgetResponse
import ng.jiji.app.api.model.response.ProSalesDailyBudgetResponse.CustomOption
import ng.jiji.app.api.model.response.ProSalesDailyBudgetResponse.Header
import ng.jiji.app.api.model.response.ProSalesDailyBudgetResponse.Option
import ng.jiji.app.api.model.response.ProfileBusinessDetailsDeliveryResponse.Field.Validation
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModel.Error
import ng.jiji.app.pages.base.BaseViewModel.Event
import ng.jiji.app.pages.base.BaseViewModel.Loading
import ng.jiji.app.pages.base.BaseViewModel.ShowMessageRes
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.pro_sales.steps.ProSalesStepsViewModel
import ng.jiji.networking.base.INetworkRequestCallback

@HiltViewModel
class ProSalesDailyBudgetViewModel @Inject constructor(
    private val api: Api
) : BaseViewModel() {

    companion object {
        const val ARG_SHOW_MORE = "ARG_SHOW_MORE"
        /**
         * Number of presets listed while showMore is true.
         */
        const val MIN_OPTIONS_COUNT = 3
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private var header: Header? = null
    private var options = listOf<Option>()
    /**
     * Stays 0 until the first load succeeds.
     */
    private var currentValue = 0L
    private var customOption: CustomOption? = null
    private var expandOptionsText: String? = null
    private var saveButtonText: String? = null

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        // Defaults to true when the arguments or the key are missing. toBoolean gives true only
        // for "true" in any letter case, so any other string gives false.
        val showMore = arguments?.get(ARG_SHOW_MORE)?.toBoolean() ?: true

        _uiState.update { it.copy(showMore = showMore) }
    }

    override fun onShow() {
        // Options that load as empty cause a new request on every show.
        if (options.isEmpty()) loadDailyBudget()
    }

    private fun loadDailyBudget() {
        if (_viewState.value.loading != Loading.NONE) return
        // Sets blocking loading and clears any earlier error in one state update.
        _viewState.update { it.copy(Loading.BLOCKING, Error.NONE) }
        api.proSalesDailyBudget(INetworkRequestCallback<ProSalesDailyBudgetResponse> { response ->
            showLoading(Loading.NONE)
            if (checkResponseSuccess(response)) {
                // A failed result shows an error message and closes the screen, because there is
                // nothing to pick from.
                if (response.result.isSuccess) {
                    header = response.result.header
                    options = response.result.options
                    currentValue = response.result.currentValue
                    customOption = response.result.customOption
                    expandOptionsText = response.result.expandOptionsText
                    saveButtonText = response.result.saveButton.title
                    showData()
                } else {
                    showMessage(R.string.bad_request)
                    close()
                }
            }
        })
    }

    private fun showData() {
        // Builds the item list off the main thread and publishes it through _uiState.
        launch(Dispatchers.Default) {
            val items = mutableListOf<DailyBudgetItem>()
            // Stays true unless a listed preset equals currentValue. Example: presets 500, 1000,
            // 2000 and 5000 in showMore mode with currentValue 5000. Only the first three are
            // listed, so the custom entry is marked selected.
            var isCustomValueSelected = true
            val showMore = _uiState.value.showMore
            options.forEach { option ->
                // While the "show more" entry is present, only the first MIN_OPTIONS_COUNT options are listed
                if (showMore && items.size == MIN_OPTIONS_COUNT) return@forEach
                val selected = currentValue == option.value
                isCustomValueSelected = isCustomValueSelected && !selected
                items.add(DailyBudgetItem.Option(option.value, option.recommendedText ?: "", selected))
            }
            // The info header goes first, and only in showMore mode.
            if (showMore) items.add(0, DailyBudgetItem.Info(header?.note, header?.title, header?.body))
            if (showMore) {
                // In showMore mode the custom entry carries expandOptionsText, and clicking it
                // expands the list.
                items.add(DailyBudgetItem.Custom(showMore, expandOptionsText ?: "", currentValue, isCustomValueSelected))
            } else {
                // Once expanded, the custom entry appears only when the response held a custom
                // option.
                if (customOption != null) items.add(DailyBudgetItem.Custom(showMore, customOption?.buttonName ?: "", currentValue, isCustomValueSelected))
            }
            if (saveButtonText != null) items.add(DailyBudgetItem.Save(saveButtonText!!, currentValue))
            _uiState.update { it.copy(items = items) }
        }
    }

    fun onOptionValueClick(value: Long) {
        // A value that matches no preset means the custom entry was clicked.
        val option = options.find { it.value == value }
        if (option != null) {
            currentValue = value
            showData()
        } else if (_uiState.value.showMore) {
            // Changes the flag in place on the current state. The following showData update
            // carries the change together with the full list.
            _uiState.value.showMore = false
            showData()
        } else {
            // With no custom option, the click does nothing.
            customOption?.let {
                event(
                    ShowSelectDailyBudgetDialog(
                        currentValue,
                        it.note,
                        it.tip,
                        it.label,
                        it.validation,
                        saveButtonText ?: ""
                    )
                )
            }
        }
    }

    fun onSaveClick() {
        if (_viewState.value.loading != Loading.NONE) return
        showLoading(Loading.BLOCKING)
        api.proSalesSaveDailyBudget(currentValue, INetworkRequestCallback<BaseResponse> { response ->
            showLoading(Loading.NONE)
            if (checkResponseSuccess(response)) {
                if (response.result.isSuccess) {
                    event(ShowMessageRes(R.string.saved, iconRes = R.drawable.ic_ok))
                    // Success tells the steps flow that this step is done.
                    event(ProSalesStepsViewModel.Success)
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        })
    }

    /**
     * Shows the dialog's value at once and then saves it. The save is skipped if a request is
     * already loading.
     */
    fun onSelectDailyBudgetResult(dailyBudget: Long) {
        currentValue = dailyBudget
        showData()
        onSaveClick()
    }

    /**
     * The dialog's hint comes from the custom option's label.
     */
    data class ShowSelectDailyBudgetDialog(
        val value: Long,
        val note: String,
        val tip: String,
        val hint: String,
        val validations: List<Validation>,
        val saveButtonText: String
    ) : Event

    data class UiState(
        var showMore: Boolean = true,
        var items: List<DailyBudgetItem> = emptyList()
    )

}
