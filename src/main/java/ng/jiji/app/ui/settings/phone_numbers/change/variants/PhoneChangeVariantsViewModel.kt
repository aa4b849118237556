/*
 * Backs a screen that offers ways to change one of the user's phone numbers: confirm by call,
 * confirm by SMS, or attach identity proof. The phone id and phone text come in as arguments. Each
 * time the screen is shown, the full phone list is fetched and the entry with that id is picked.
 * That entry fills the UI state and is needed by the click handlers, so clicks before the first
 * successful load emit nothing.
 */
package ng.jiji.app.ui.settings.phone_numbers.change.variants

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.SettingsPhonesResponse
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.settings.phone_numbers.change.variants.confirm.call.PhoneChangeConfirmCallViewModel
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityViewModel

@HiltViewModel
class PhoneChangeVariantsViewModel @Inject constructor(
    private val jijiApi: JijiApi
) : BaseViewModel() {

    data class UiState(
        val phone: String = "",
        val phoneStatus: String = "",
        val phoneMessage: String = "",
        val editSmsEnabled: Boolean? = null,
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * -1 means the id argument was missing or not a number, and creation then closes the screen.
     */
    private var phoneId: Int = -1
    private var userPhone: SettingsPhonesResponse.UserPhone? = null

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)
        phoneId = arguments?.get("ARG_PHONE_ID")?.toIntOrNull() ?: -1
        val phone = arguments?.get("ARG_PHONE").orEmpty()

        if (phoneId == -1) {
            close()
        }

        // The argument phone is shown straight away, before the fetched entry replaces it.
        _uiState.update { it.copy(phone = phone) }
    }

    override fun onShow() {
        loadData()
    }

    private fun loadData() {
        // Skips the fetch while any loading is in progress, so repeated onShow calls do not stack
        // requests.
        if (loading != Loading.NONE) return

        launch {
            // The blocking loader appears only before the first successful match; later refreshes
            // keep the current data visible.
            val initialLoad = userPhone == null
            showLoading(if (initialLoad) Loading.BLOCKING else Loading.NON_BLOCKING)
            val result = jijiApi.settingsPhones()
            showLoading(Loading.NONE)
            // A failed or error result ends here after handleErrors, leaving the previous state
            // unchanged.
            val response = (handleErrors(result) as? NetworkResult.Success)?.result ?: return@launch

            if (response.isSuccess) {
                userPhone = response.userPhones
                    .firstOrNull { it.id == phoneId }

                // An id absent from the returned list closes the screen.
                if (userPhone == null) {
                    close()
                } else {
                    showData()
                }
            } else {
                showMessage(R.string.bad_request)
            }
        }
    }

    private fun showData() {
        val userPhone = userPhone ?: return
        _uiState.update {
            it.copy(
                phone = userPhone.phone,
                phoneStatus = userPhone.status,
                phoneMessage = userPhone.message ?: "",
                editSmsEnabled = userPhone.editSmsEnabled
            )
        }
    }

    fun onCallClick() {
        userPhone?.let {
            event(ShowConfirmCallFragment(it.id, it.phone))
        }
    }

    fun onSmsClick() {
        userPhone?.let {
            event(ShowChangeConfirmSmsFragment(it.id, it.phone))
        }
    }

    data class ShowConfirmCallFragment(val phoneId: Int, val phone: String) : Event
    data class ShowChangeConfirmSmsFragment(val phoneId: Int, val phone: String) : Event

    fun onAttachClick() {
        val userPhone = userPhone ?: return
        event(VerifyIdentityViewModel.ShowVerifyIdentityFragment("phone_change", userPhone.id))
    }

    /**
     * An empty phone from the confirm-call step emits nothing; any other value is passed on as a
     * CloseWithResult event.
     */
    fun onConfirmCallResult(phone: String) {
        if (phone.isNotEmpty()) {
            event(PhoneChangeConfirmCallViewModel.CloseWithResult(phone))
        }
    }

}
