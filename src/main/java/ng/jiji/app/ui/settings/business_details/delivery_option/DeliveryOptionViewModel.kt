/*
 * Drives the screen that creates, edits or deletes one delivery option of a business profile,
 * talking to the server through Api and reporting to the view through events and uiState.
 * onCreateViewModel must run first: it reads the id and default title, resets the state and clears
 * the cached field definitions. onShow then loads those definitions once and fills uiState from
 * them. Later calls re-send the cached copy. The edit handlers change uiState, and after most of
 * them the fields are checked again to toggle the save button. Save and delete send requests and
 * finish with a result Bundle keyed by the companion constants.
 */
package ng.jiji.app.ui.settings.business_details.delivery_option

import dagger.hilt.android.lifecycle.HiltViewModel
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.Api
import ng.jiji.app.api.model.request.ProfileBusinessDetailsDeliveryRequest
import ng.jiji.app.api.model.response.ProfileBusinessDetailsDeliveryResponse
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.ui.settings.business_details.company.BusinessCompanyViewModel
import ng.jiji.app.ui.settings.business_details.store.StoreViewModel
import ng.jiji.regions.entities.Region

/**
 * Hilt-injected view model whose only dependency is Api, used for loading, saving and deleting the
 * delivery option.
 */
@HiltViewModel
class DeliveryOptionViewModel @Inject constructor(
    private val api: Api
) : BaseViewModel() {

    /**
     * Keys for the screen arguments and for the result Bundle, plus the two charge_delivery ids
     * the code treats specially.
     */
    companion object {
        const val RESULT_TAG = "DeliveryOptionViewModel"
        const val RESULT_DELIVERY = "RESULT_DELIVERY"
        const val RESULT_DELETED_ID = "RESULT_DELETED_ID"
        const val RESULT_CANCELLED = "RESULT_CANCELLED"

        const val ARG_DELIVERY_ID = "ARG_DELIVERY_ID"
        const val ARG_DEFAULT_TITLE = "ARG_DEFAULT_TITLE"

        /**
         * Compared with the id chosen for charge_delivery: only 1 makes the fee range visible and
         * sent on save.
         */
        const val CHARGE_DELIVERY_YES_ID = 1
        const val CHARGE_DELIVERY_NO_ID = 0
    }

    data class ShowErrors(val errors: Map<String, String>) : Event
    data class ShowConfirmDeleteDialog(val title: String) : Event
    data class FinishWithResult(
        val bundle: Bundle,
    ) : Event

    data class ShowChargeDeliveryDialog(
        val title: String
    ) : Event


    /**
     * Most fields are var, so the text handlers write into the current instance instead of
     * emitting a copy; region, charge choice and loaded values go through update with copy.
     */
    data class UiState(
        var name: String = "",
        var regionName: String = "",
        var regionId: Int? = null,
        var estimationDaysFrom: Int? = null,
        var estimationDaysTo: Int? = null,
        var chargeDelivery: Int? = null,  // value 1 - yes, 0 - no(free)
        var chargeDeliveryValue: String = "",

        var showFee: Boolean = false,
        var feeFrom: Int? = null,
        var feeTo: Int? = null,

        val showDelete: Boolean = false,
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * Null means a new option: missing, zero or negative ids all end up null.
     */
    private var id: Int? = null
    private var defaultTitle: String? = null
    /**
     * Server field definitions, null until loaded; they supply titles, possible values and the
     * validation rules used by getErrors.
     */
    private var fields: List<ProfileBusinessDetailsDeliveryResponse.Field>? = null

    /**
     * An id argument of "0" becomes null, so showDelete is false and save sends no id.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        this.id = arguments?.get(ARG_DELIVERY_ID)
            ?.toInt()
            ?.takeIf { it > 0 }
        this.defaultTitle = arguments?.get(ARG_DEFAULT_TITLE)
        _uiState.value = UiState(showDelete = id != null)
        // Clearing the cache makes the next onShow load the fields again.
        this.fields = null
    }

    override fun onShow() {

        // When the definitions are not loaded yet, loadFields is called instead and emits the
        // fields itself once the response arrives.
        val fields = fields
            ?: return loadFields()
        event(StoreViewModel.ShowFields(fields))
        showEnableSave()
    }

    private fun loadFields() {
        // Skips the request while another blocking operation is running, so repeated onShow calls
        // do not start parallel loads.
        if (loading != Loading.NONE) return
        showLoading(Loading.BLOCKING)

        val id = id

        // Id 0 asks the server for an empty form for a new option.
        api.profileBusinessDetailsDelivery(id ?: 0) { response ->
            showLoading(Loading.NONE)

            if (checkResponseSuccess(response)) {
                if (response.result.isSuccess) {

                    // From here on, fields means the property just assigned, so the lookups below
                    // read the fresh response.
                    this.fields = response.result.fields

                    event(StoreViewModel.ShowFields(this.fields ?: emptyList()))
                    showEnableSave()

                    val name = fields?.firstOrNull { it.name == "name" }
                    val regionId = fields?.firstOrNull { it.name == "region_id" }?.value?.id
                    val regionName = fields?.firstOrNull { it.name == "region_id" }?.value?.text ?: ""

                    val estimationRange = fields?.firstOrNull { it.name == "estimation_days" }?.value?.range

                    val chargeDelivery = fields?.firstOrNull { it.name == "charge_delivery" }?.value?.id
                    // The display text is the possibleValues entry whose id matches the selected
                    // id; with no match it is empty.
                    val chargeDeliveryValue = fields?.firstOrNull { it.name == "charge_delivery" }?.possibleValues?.firstOrNull { it.id == chargeDelivery }?.value ?: ""

                    // Fee inputs start visible only when the server returned a non-empty fee
                    // range.
                    val feeRange = fields?.firstOrNull { it.name == "fee" }?.value?.range ?: emptyList()

                    _uiState.update { prev ->
                        prev.copy(
                            name = defaultTitle ?: name?.value?.text ?: name?.placeholder ?: "",
                            regionName = regionName,
                            regionId = regionId,
                            estimationDaysFrom = estimationRange?.getOrNull(0),
                            estimationDaysTo = estimationRange?.getOrNull(1),
                            chargeDelivery = chargeDelivery,
                            chargeDeliveryValue = chargeDeliveryValue,
                            showFee = feeRange.isNotEmpty(),
                            feeFrom = feeRange.getOrNull(0),
                            feeTo = feeRange.getOrNull(1),
                        )
                    }
                }
                else {
                    event(ShowMessageRes(R.string.bad_request))
                }
            }
        }
    }

    fun onNameChanged(name: String) {
        _uiState.value.name = name
        showEnableSave()
    }

    fun onRegionClick() {
        // 0 is passed when no region is chosen yet.
        val regionId = _uiState.value.regionId ?: 0
        event(StoreViewModel.ShowChooseRegion(regionId))
    }

    fun onRegionResult(region: Region) {
        _uiState.update { prev ->
            prev.copy(
                regionId = region.id,
                regionName = region.name,
            )
        }
    }

    fun onEstimationDaysFromChanged(value: String) {
        // Text that is not a number, or is zero or negative, clears the bound to null.
        _uiState.value.estimationDaysFrom = value.toIntOrNull()?.takeIf { it > 0 }
        showEnableSave()
    }

    fun onEstimationDaysToChanged(value: String) {
        _uiState.value.estimationDaysTo = value.toIntOrNull()?.takeIf { it > 0 }
        showEnableSave()
    }

    fun onChargeDeliveryClick() {
        // Does nothing until the field definitions are loaded.
        val chargeDeliveryField = fields?.firstOrNull { it.name == "charge_delivery" } ?: return
        event(ShowChargeDeliveryDialog(chargeDeliveryField.title ?: ""))
    }

    fun onChargeDeliverySelected(id: Int, value: String) {
        _uiState.update { prev ->
            prev.copy(
                chargeDelivery = id,
                chargeDeliveryValue = value,
                showFee = id == CHARGE_DELIVERY_YES_ID,
            )
        }
    }

    fun onFeeFromChanged(value: String) {
        _uiState.value.feeFrom = value.toIntOrNull()?.takeIf { it > 0 }
        showEnableSave()
    }

    fun onFeeToChanged(value: String) {
        _uiState.value.feeTo = value.toIntOrNull()?.takeIf { it > 0 }
        showEnableSave()
    }

    /**
     * The save button is enabled only when the name and estimation_days values pass the server
     * rules.
     */
    private fun showEnableSave() {
        val errors = getErrors()
        event(BusinessCompanyViewModel.ShowEnableSave(errors.isEmpty()))
    }

    fun onSaveClick() {
        val errors = getErrors()

        if (errors.isEmpty()) {
            // The loading check comes after validation, so invalid input still shows errors during
            // a request.
            if (loading != Loading.NONE) return
            showLoading(Loading.BLOCKING)

            val estimationDays = getAsList(_uiState.value.estimationDaysFrom, _uiState.value.estimationDaysTo)
            val chargeDelivery = _uiState.value.chargeDelivery
            // A fee is sent only when delivery is charged; otherwise it is null whatever was
            // typed.
            val fee = if (chargeDelivery == CHARGE_DELIVERY_YES_ID) {
                getAsList(_uiState.value.feeFrom, _uiState.value.feeTo)
            } else {
                null
            }

            api.profileBusinessDetailsDelivery(
                ProfileBusinessDetailsDeliveryRequest(
                    id = this.id,
                    name = _uiState.value.name,
                    regionId = _uiState.value.regionId,
                    estimationDays = estimationDays,
                    chargeDelivery = _uiState.value.chargeDelivery,
                    fee = fee,
                )
            ) { response ->
                showLoading(Loading.NONE)

                if (checkResponseSuccess(response)) {
                    if (response.result.isSuccess) {
                        event(ShowToastMessage(messageRes = R.string.saved))

                        // Without a returned delivery the screen just closes; otherwise the saved
                        // delivery is handed back as a Parcelable.
                        if (response.result.delivery == null) {
                            event(Close)
                        }
                        else {
                            event(FinishWithResult(Bundle().apply {
                                putParcelable(RESULT_DELIVERY, response.result.delivery)
                            }))
                        }
                    }
                    else {
                        // Field errors take precedence over the server message, which takes
                        // precedence over the generic bad-request text.
                        val errors = response.result.errors ?: emptyMap()
                        val message = response.result.message

                        if (errors.isNotEmpty()) {
                            event(ShowErrors(errors))
                        }
                        else if (message != null) {
                            event(ShowMessage(message))
                        }
                        else {
                            event(ShowMessageRes(R.string.bad_request))
                        }
                    }
                }
            }
        }
        else {
            // Local validation failed, so nothing is sent.
            event(ShowErrors(errors))
        }
    }

    /**
     * Turns optional bounds into a list: (2, 5) gives [2, 5], (3, null) or (null, 3) gives [3, 3],
     * and (null, null) gives null.
     */
    private fun getAsList(from: Int?, to: Int?): List<Int>? {
        val list = arrayListOf<Int>()

        from?.let {
            list.add(it)
        }
        to?.let {
            list.add(it)
        }

        // a single bound is sent as a range of one value
        if (list.size == 1) {
            list.add(list.first())
        }

        return if (list.isEmpty()) null else list
    }

    private fun getErrors(): Map<String, String> {
        val errors = hashMapOf<String, String>()

        // Bounds are joined with "|" for the field rules, for example "2|5", or "" when both are
        // empty.
        val textListValue = getAsList(_uiState.value.estimationDaysFrom, _uiState.value.estimationDaysTo)?.joinToString("|") ?: ""

        errors.putAll(getFirstFieldError("name", _uiState.value.name))
        errors.putAll(getFirstFieldError("estimation_days", textListValue))

        // Drops the fields that passed, which carry an empty message.
        return errors.filter { it.value.isNotEmpty() }
    }

    /**
     * Returns the first error from the field's own rules, or "" when the field is unknown, not
     * loaded or valid.
     */
    private fun getFirstFieldError(fieldName: String, value: String): Map<String, String> {
        return mapOf(fieldName to (fields
            ?.firstOrNull { it.name == fieldName }
            ?.getErrors(value)
            ?.firstOrNull()
            ?: ""))
    }

    fun onDeleteClick() {
        event(ShowConfirmDeleteDialog(_uiState.value.name))
    }

    fun onConfirmDeleteClick() {
        // Only a saved option, one with an id, can be deleted.
        val id = this.id ?: return
        showLoading(Loading.BLOCKING)

        api.deleteProfileBusinessDetailsDelivery(id) { response ->
            showLoading(Loading.NONE)

            if (checkResponseSuccess(response)) {
                if (response.result.isSuccess) {
                    event(ShowToastMessage(messageRes = R.string.deleted))

                    // Returns the removed id so the caller can drop it from its list.
                    event(FinishWithResult(Bundle().apply {
                        putInt(RESULT_DELETED_ID, id)
                    }))
                }
                else {
                    event(ShowMessageRes(R.string.bad_request))
                }
            }
        }
    }

}
