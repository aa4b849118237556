/*
 * Loads pro-sales bid options from the API, lets the user pick a preset bid or adjust a custom
 * amount, and saves the chosen amount. loadBids fills bidOptions and customOption and sets the
 * private selectedBid and currentValue fields. Each user action changes those two fields and then
 * calls showData, which rebuilds the derived fields of _uiState, exposed to the view as LiveData.
 * onShow loads only while selectedBid is -1, which stays true after a failed load and false after
 * a successful one.
 */
package ng.jiji.app.ui.pro_sales.bid

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.Api
import ng.jiji.app.api.model.response.ProSalesBidsResponse
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.ui.pro_sales.steps.ProSalesStepsViewModel

@HiltViewModel
class ProSalesBidViewModel @Inject constructor(
    private val api: Api
) : BaseViewModel() {

    /**
     * Snapshot rendered by the view; only loadBids and showData write it.
     */
    data class UiState(
        var title: String = "",
        var message: String = "",
        var bidsTitles: List<String> = emptyList(),
        var selectedBid: Int = -1,
        var customNote: String = "",
        var customTip: String = "",
        var description: String = "",
        var saveText: String = "",
        var currentValue: String = "",
        var enableSave: Boolean = false
    )

    /**
     * Preset bids in server order; a list index here is the bid index used by selectedBid and
     * onBidClick.
     */
    private val bidOptions = ArrayList<ProSalesBidsResponse.BidOption>()
    private var customOption: ProSalesBidsResponse.CustomOption? = null

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * Resetting selectedBid to -1 makes the next onShow fetch the bids again.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        bidOptions.clear()
        customOption = null
        selectedBid = -1
        currentValue = ""
    }

    override fun onShow() {
        if (selectedBid == -1) {
            loadBids()
        }
    }

    private fun loadBids() {
        // Skips the request while any loading is active, so repeated shows cannot start parallel
        // fetches or append the options twice.
        if (_viewState.value.loading != Loading.NONE) return
        _viewState.update { s ->
            s.copy(loading = Loading.BLOCKING, error = Error.NONE)
        }
        api.proSalesBids { response ->
            showLoading(Loading.NONE)
            if (!checkResponseSuccess(response)) return@proSalesBids
            if (response.result.isSuccess) {
                bidOptions.addAll(response.result.bidOptions)
                customOption = response.result.customOption
                // The server's current value wins; without one, the first preset's value is used.
                currentValue = response.result.currentValue?.toString()
                    ?: bidOptions.first().value.toString()
                // Matches by string form, e.g. presets 100, 200, 500 with current "200" give index
                // 1, while "350" gives -1 and is treated as a custom bid.
                selectedBid = bidOptions.indexOfFirst { it.value.toString() == currentValue }
                if (selectedBid == -1) {
                    selectedBid = BID_CUSTOM
                }
                // The custom title is appended after the preset titles, or an empty title when
                // there is no custom option.
                val bidsTitles = bidOptions.map { it.title } + (customOption?.title ?: "")
                _uiState.update { s ->
                    s.copy(
                        title = response.result.header.title,
                        message = response.result.header.body,
                        bidsTitles = bidsTitles,
                        saveText = response.result.saveButton.title
                    )
                }
                showData()
            } else {
                event(ShowToastMessage(messageRes = R.string.bad_request))
                close()
            }
        }
    }

    private fun showData() {
        // Only a preset index yields a coverage text; other indexes give an empty description.
        val description = bidOptions.getOrNull(selectedBid)?.coverage ?: ""
        val customNote = if (selectedBid == BID_CUSTOM) {
            customOption?.note ?: ""
        } else {
            ""
        }
        val customTip = if (selectedBid == BID_CUSTOM) {
            customOption?.tip ?: ""
        } else {
            ""
        }
        // Bounds come from the custom option's validation entries; a missing or non-numeric entry
        // gives null, which blocks saving a custom bid.
        val min = customOption?.validation
            ?.find { it.type == "MinValue" }?.value?.toDoubleOrNull()
        val max = customOption?.validation
            ?.find { it.type == "MaxValue" }?.value?.toDoubleOrNull()

        // Text that is not a number counts as 0.0, e.g. "abc" with range 10..100 disables saving.
        val currentValue = currentValue.toDoubleOrNull() ?: 0.0

        // A custom bid can only be saved when it lies within the given min/max range
        val enableSave = selectedBid != BID_CUSTOM
                || (min != null && max != null && currentValue in min..max)

        _uiState.update { s ->
            s.copy(
                selectedBid = selectedBid,
                customNote = customNote,
                customTip = customTip,
                description = description,
                currentValue = this.currentValue,
                enableSave = enableSave
            )
        }
    }

    fun onSaveClick() {
        if (_viewState.value.loading != Loading.NONE) return
        // Relies on the enableSave value computed by the last showData call.
        if (!_uiState.value.enableSave) return
        showLoading(Loading.BLOCKING)
        val currentValue = this.currentValue.toDoubleOrNull() ?: 0.0
        api.proSalesSaveBid(currentValue) { response ->
            showLoading(Loading.NONE)
            if (!checkResponseSuccess(response)) return@proSalesSaveBid
            if (response.result.isSuccess) {
                event(ShowMessageRes(R.string.saved, iconRes = R.drawable.ic_ok))
                // Signals the enclosing steps flow that this step is complete.
                event(ProSalesStepsViewModel.Success)
            } else {
                showMessage(R.string.bad_request)
            }
        }
    }

    private var selectedBid: Int = -1

    private var currentValue: String = ""

    fun onBidClick(bid: Int) {
        if (this.selectedBid != bid) {
            this.selectedBid = bid
            // A preset copies its value; an index with no preset, such as the custom one, keeps
            // the current amount.
            currentValue = bidOptions.getOrNull(bid)?.value?.toString() ?: currentValue
            showData()
        }
    }

    /**
     * BigDecimal subtraction avoids binary rounding, e.g. "10" minus step 5 gives "5", "3" minus 5
     * is clamped to "0", and unparseable text becomes "0".
     */
    fun onCustomValueMinusClick() {
        customOption?.let { option ->
            val current = currentValue.toBigDecimalOrNull()
                ?.minus(option.step.toString().toBigDecimal())
                ?: BigDecimal.ZERO
            val new = if (current.signum() < 0) {
                BigDecimal.ZERO
            } else {
                current
            }
            currentValue = new.toString()
            showData()
        }
    }

    /**
     * No upper clamp here; the max check in showData only disables saving. Unparseable text resets
     * to "0" rather than to one step.
     */
    fun onCustomValuePlusClick() {
        customOption?.let { option ->
            val new = currentValue.toBigDecimalOrNull()
                ?.plus(option.step.toString().toBigDecimal())
                ?: BigDecimal.ZERO
            currentValue = new.toString()
            showData()
        }
    }

    /**
     * Typed text is stored unvalidated; showData decides whether it can be saved.
     */
    fun onCustomValueChanged(text: String) {
        if (customOption != null) {
            currentValue = text
            showData()
        }
    }

    /**
     * Bid indexes; BID_CUSTOM is also the selectedBid value used for a custom amount.
     */
    companion object {
        const val BID_MEDIUM = 1
        const val BID_TURBO = 2
        const val BID_CUSTOM = 3
        const val BID_LOW = 0
    }
}
