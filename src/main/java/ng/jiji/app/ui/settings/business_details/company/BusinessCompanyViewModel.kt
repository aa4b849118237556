/*
 * Manages the editable company section of business details. On show it reuses or fetches the field
 * definitions from the api, emits them as a ShowFields event and copies their values into a
 * UiState flow exposed as LiveData. Edits change that state and re-validate it against the loaded
 * fields to toggle the save button, and saving sends the values back and closes on success. The
 * cached fields are shared by loading, validation and saving, so checks can only find errors after
 * a successful load.
 */
package ng.jiji.app.ui.settings.business_details.company

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.Api
import ng.jiji.app.api.model.request.ProfileBusinessDetailsStoreRequest
import ng.jiji.app.api.model.response.ProfileBusinessDetailsDeliveryResponse
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.ui.settings.business_details.delivery_option.DeliveryOptionViewModel
import ng.jiji.app.ui.settings.business_details.store.StoreViewModel
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.networking.base.NetworkResponse

@HiltViewModel
class BusinessCompanyViewModel @Inject constructor(
    private val api: Api
) : BaseViewModel() {

    /**
     * The properties are vars because the on*Changed handlers mutate the current instance in
     * place; only the copy in loadFields emits a new value to observers.
     */
    data class UiState (
        var name: String = "",
        var description: String = "",
        var slugCurrent: String = "",
        var slugTemplate: String = "",
        var slugLast: String = "",
        var slugLastStatus: String = "",
        var showWebsite: Boolean = false,
        var website: String = "",
        var websiteStatus: String = ""
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * Field definitions from the last successful load, used both to render the form and to
     * validate values; null until then and reset in onCreateViewModel.
     */
    private var fields: List<ProfileBusinessDetailsDeliveryResponse.Field>? = null

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        fields = null
    }

    override fun onShow() {
        // Cached fields are re-sent instead of refetched, so coming back to the screen keeps the
        // values already held in UiState.
        if (!fields.isNullOrEmpty()) {
            event(StoreViewModel.ShowFields(fields ?: emptyList()))
            showEnableSave()
        } else {
            loadFields()
        }
    }

    private fun loadFields() {
        // Prevents a second request while any loading state is active.
        if (loading != Loading.NONE) return

        showLoading(Loading.BLOCKING)
        api.profileBusinessDetailsCompany(object : INetworkRequestCallback<ProfileBusinessDetailsDeliveryResponse> {
            override fun onResult(response: NetworkResponse<ProfileBusinessDetailsDeliveryResponse>) {
                // Loading is cleared before the response is checked, so a failed response does not
                // leave the blocking indicator on.
                showLoading(Loading.NONE)
                if (checkResponseSuccess(response)) {
                    if (response.result.isSuccess) {
                        fields = response.result.fields
                        event(StoreViewModel.ShowFields(fields ?: emptyList()))
                        showEnableSave()

                        val name = fields?.firstOrNull { it.name == "name" }?.value?.text ?: ""
                        val description = fields?.firstOrNull { it.name == "company_description" }?.value?.text ?: ""
                        val slugLastStatus = fields?.firstOrNull { it.name == "slug" }?.value?.slug?.lastStatus ?: ""
                        val slugTemplate = fields?.firstOrNull { it.name == "slug" }?.value?.slug?.template ?: ""
                        // Falls back to the last slug when current is absent, e.g. current null
                        // and last "shop" gives "shop", otherwise "".
                        val slug = fields?.firstOrNull { it.name == "slug" }?.value?.slug?.current ?: fields?.firstOrNull { it.name == "slug" }?.value?.slug?.last ?: ""
                        val slugLast = fields?.firstOrNull { it.name == "slug" }?.value?.slug?.last ?: ""
                        val websiteLink = fields?.firstOrNull { it.name == "website_link" }?.value
                        // Presence of the website_link field alone decides visibility, even when
                        // its text is empty.
                        val showWebsite = websiteLink != null
                        val website = websiteLink?.text ?: ""
                        // Locale.ROOT keeps the lowercasing independent of the device language, so
                        // "PENDING" always becomes "pending".
                        val websiteStatus = (websiteLink?.status ?: "").lowercase(Locale.ROOT)


                        _uiState.update {
                            it.copy(
                                name = name,
                                description = description,
                                slugCurrent = slug,
                                slugTemplate = slugTemplate,
                                slugLast = slugLast,
                                slugLastStatus = slugLastStatus,
                                showWebsite = showWebsite,
                                website = website,
                                websiteStatus = websiteStatus
                            )
                        }
                    } else {
                        event(ShowMessageRes(R.string.bad_request))
                    }
                }
            }
        })
    }


    fun onNameChanged(name: String) {
        // Writes into the current state object without emitting a new value; only the save
        // availability is recomputed.
        _uiState.value.name = name
        showEnableSave()
    }

    fun onDescriptionChanged(description: String) {
        _uiState.value.description = description
        showEnableSave()
    }

    fun onSlugChanged(current: String) {
        _uiState.value.slugCurrent = current
        showEnableSave()
    }

    fun onWebsiteLinkChanged(link: String) {
        _uiState.value.website = link
        showEnableSave()
    }

    data class ShowEnableSave(val enable: Boolean = false):Event

    /**
     * Save is enabled only when getErrors returns an empty map.
     */
    private fun showEnableSave() {
        val errors = getErrors()
        event(ShowEnableSave(enable = errors.isEmpty()))
    }

    /**
     * сохранение на сервере
     */
    fun onSaveClick() {
        val errors = getErrors()
        if (errors.isEmpty()) {
            // Validation runs before this guard, so invalid input still shows errors while a
            // request is in flight.
            if (loading != Loading.NONE) return

            showLoading(Loading.BLOCKING)

            val websiteUpdated = fields?.firstOrNull { it.name == "website_link" }?.value?.text ?: ""
            // The website is sent only when it differs from the loaded text, e.g. loaded "a.com"
            // and state "a.com" sends null.
            val website = if (websiteUpdated != _uiState.value.website) {
                _uiState.value.website
            } else {
                null
            }
            val request = ProfileBusinessDetailsStoreRequest(
                name = _uiState.value.name,
                companyDescription = _uiState.value.description,
                slug = _uiState.value.slugCurrent,
                websiteLink = website
            )
            api.profileBusinessDetailsCompany(request, object : INetworkRequestCallback<ProfileBusinessDetailsDeliveryResponse> {
                override fun onResult(response: NetworkResponse<ProfileBusinessDetailsDeliveryResponse>) {
                    showLoading(Loading.NONE)
                    if (checkResponseSuccess(response)) {
                        if (response.result.isSuccess) {
                            event(ShowToastMessage(messageRes = R.string.saved))
                            close()
                        } else {
                            // Server failures are reported in priority order: per-field errors,
                            // then the server message, then a generic bad request text.
                            val errors = response.result.errors ?: emptyMap()
                            val message = response.result.message
                            if (errors.isNotEmpty()) event(DeliveryOptionViewModel.ShowErrors(errors))
                            else if (message != null) event(ShowMessage(message = message))
                            else event(ShowMessageRes(R.string.bad_request))
                        }
                    }
                }
            })
        } else {
            event(DeliveryOptionViewModel.ShowErrors(errors = errors))
        }
    }

    private fun getErrors(): Map<String, String> {
        // вычисляем ошибки по каждому полю, оставляем только непустые
        val errors = HashMap<String, String>()

        // берем первое значение которое вернулось
        fun getFirstFieldError(fieldName: String, value: String): Map<String, String> {
            // Only the first message for a field is kept; an unknown field or no messages gives
            // "", which the filter below drops.
            val error = fields?.firstOrNull { it.name == fieldName }?.getErrors(value)?.firstOrNull() ?: ""
            return mapOf(fieldName to error)
        }

        errors += getFirstFieldError("name", _uiState.value.name)
        errors += getFirstFieldError("company_description", _uiState.value.description)
        errors += getFirstFieldError("slug", _uiState.value.slugCurrent)
        errors += getFirstFieldError("website_link", _uiState.value.website)

        // Dropping empty messages means an empty result signals that every checked field is valid.
        return errors.filter {
            it.value.isNotEmpty()
        }
    }

}
