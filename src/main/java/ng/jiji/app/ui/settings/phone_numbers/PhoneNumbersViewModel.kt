/*
 * Drives the phone-number settings screen. onShow loads the user's phones from the API into
 * private fields, and showItems turns those fields into adapter rows published through a StateFlow
 * exposed as LiveData. Adapter clicks arrive through onAction and mostly become one-shot events
 * that open dialogs or fragments. Results from those screens come back through the on…Result
 * methods. Making a phone preferred and deleting one call the API, patch the local list, redraw at
 * once, then reload from the server, while the shared loading flag keeps these requests from
 * overlapping.
 */
package ng.jiji.app.ui.settings.phone_numbers

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.SettingsPhonesResponse
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.balance.BalanceViewModel
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item

@HiltViewModel
class PhoneNumbersViewModel @Inject constructor(
    private val api: JijiApi,
    private val profileManager: ProfileManager
) : BaseViewModel() {

    companion object {
        /**
         * Only the exact string "true" under this key makes onCreateViewModel open the premium
         * services screen.
         */
        const val ARG_SHOW_PREMIUM_SERVICES = "ARG_SHOW_PREMIUM_SERVICES"
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// UI State
    ////////////////////////////////////////////////////////////////////////////////////////////////

    data class UiState(
        var items: List<Item> = emptyList(),
        var showBuyPremium: Boolean = false,
        var multiplePhonePackages: List<String> = emptyList(),
    )


    /**
     * Holds the screen state, and asLiveData collects it only while the LiveData has active
     * observers.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()


    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// DATA
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private var userPhones = emptyList<SettingsPhonesResponse.UserPhone>()
    /**
     * Set from each load and read by onAddClick to decide whether the existing confirmed phone
     * must be re-confirmed before adding another.
     */
    private var needConfirmConfirmedPhone = false
    /**
     * True only when the server sends canAddMore as true, and it controls whether showItems
     * appends the Add row.
     */
    private var canAddMore: Boolean = false
    private var multiplePhonePackages = emptyList<String>()

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// LOAD & INIT UI
    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)
        if (arguments?.get(ARG_SHOW_PREMIUM_SERVICES) == "true")
            event(BalanceViewModel.OpenPremiumServicesFragment())
        // Clears cached phones on every onCreateViewModel call, and the fresh list arrives with
        // the next onShow.
        userPhones = emptyList()
        needConfirmConfirmedPhone = false
    }

    override fun onShow() {
        // Without a profile the API call is skipped and an auth-resolution event is raised
        // instead.
        if (!profileManager.hasProfile()) {
            event(ResolveAuthErrorForRequest(true, UserAction.TAB_PROFILE))
            return
        }
        loadData()
    }

    private fun loadData() {
        // Returns when any request is running, including a preferred change or delete, which is
        // why those reset loading to NONE before calling loadData.
        if (loading != Loading.NONE) return
        // Uses a blocking loader only while there are no rows yet, so later refreshes keep the
        // list visible.
        showLoading(
            if (_uiState.value.items.isEmpty())  Loading.BLOCKING
            else Loading.NON_BLOCKING
        )
        launch {
            val response = api.settingsPhones()
            // The loader is cleared before the result is inspected, so it is cleared whatever the
            // outcome.
            showLoading(Loading.NONE)
            when (val result = handleErrors(response)) {
                is NetworkResult.Success -> {
                    val body = result.result
                    if (body.isSuccess) {
                        userPhones = body.userPhones
                        // isSafetyChange null or false gives true, and only an explicit true gives
                        // false.
                        needConfirmConfirmedPhone = !(body.isSafetyChange ?: false)
                        canAddMore = body.canAddMore == true
                        multiplePhonePackages = body.multiplePhonePackages ?: emptyList()
                        showItems()
                    } else {
                        // A response with isSuccess false keeps the previous phones and rows.
                        showMessage(R.string.bad_request)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Rebuilds every row from the private fields, so local edits show before the server reload
     * finishes.
     */
    private fun showItems() {
        val items = buildList {
            userPhones.forEach { phone ->
                val canMakePreferred = phone.preferred == false && phone.confirmed
                // Phones whose preferred flag is false or null get the more menu, but only when at
                // least two phones exist, so a single phone never shows it.
                val showMore = userPhones.size > 1 && phone.preferred != true
                add(PhoneNumbersItem.Phone(
                    phone,
                    phone.preferred == true,
                    canMakePreferred,
                    showMore
                ))
            }

            // The Add row, when allowed, is always last.
            if (canAddMore) {
                add(PhoneNumbersItem.Add())
            }
        }

        // copy leaves showBuyPremium as it was, because showItems never sets it.
        _uiState.update {
            it.copy(
                items = items,
                multiplePhonePackages = multiplePhonePackages
            )
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// ACTIONS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    fun onAction(action: Action) {
        // Unknown actions are ignored.
        when (action) {
            is PhoneNumbersItemsAdapter.OnEditClick -> onEditClick(action.id)
            is PhoneNumbersItemsAdapter.OnMoreClick -> onMoreClick(action.id)
            is PhoneNumbersItemsAdapter.OnMakePreferredClick -> onMakePreferredClick(action.id)
            is PhoneNumbersItemsAdapter.OnConfirmClick -> onConfirmClick(action.id)
            is PhoneNumbersItemsAdapter.OnAddClick -> onAddClick()
            else -> {}
        }
    }

    fun onAddClick() {
        // Takes the first confirmed phone in list order, and an empty string means none is
        // confirmed.
        val phone = userPhones.find { it.confirmed }?.phone ?: ""
        // On success, confirming that phone leads to onAddConfirmSmsResult, which then opens the
        // add screen.
        if (needConfirmConfirmedPhone && phone.isNotEmpty()) {
            event(ShowConfirmConfirmedPhoneFragment(phone))
        } else {
            event(ShowAddPhoneNumberFragment)
        }
    }

    fun onEditClick(id: Int) {
        // Ids not in the cached list are ignored, as in the other click handlers.
        val phone = userPhones.find { it.id == id } ?: return
        if (phone.confirmed)
            event(ShowChangeVariantsFragment(phone.id, phone.phone))
        else
            event(ShowChangePhoneFragment(phone.id))
    }

    private fun onMoreClick(id: Int) {
        val phone = userPhones.find { it.id == id } ?: return
        // A null preferred flag counts as not preferred here, while canMakePreferred in showItems
        // needs an explicit false.
        val showDelete = phone.preferred != true
        val showMakePreferred = phone.preferred != true && phone.confirmed
        event(
            ShowMoreDialog(phone.id, phone.phone, showDelete, showMakePreferred)
        )
    }

    fun onMakePreferredClick(phoneId: Int) {
        val phone = userPhones.find { it.id == phoneId } ?: return
        // The lookup runs before the loading check, so an unknown id returns without touching the
        // loader.
        if (loading != Loading.NONE) return
        showLoading(Loading.BLOCKING)
        launch {
            val response = api.settingsPhonePreferred(phone.phone)
            showLoading(Loading.NONE)
            when (val result = handleErrors(response)) {
                is NetworkResult.Success -> {
                    val body = result.result
                    if (body.isSuccess) {
                        // Phones with a null flag stay null, and the rest become true only for the
                        // chosen id; for example, flags [true, false, null] with the second chosen
                        // become [false, true, null].
                        for (p in userPhones) {
                            if (p.preferred != null) {
                                p.preferred = p.id == phoneId
                            }
                        }
                        showItems()
                        // loadData can start here because loading was reset to NONE above, and its
                        // result then replaces this local patch.
                        loadData()
                    } else {
                        // A missing or empty server message falls back to the generic bad-request
                        // text.
                        val msg = body.message ?: ""
                        if (msg.isEmpty()) {
                            showMessage(R.string.bad_request)
                        } else {
                            showMessage(msg)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Unlike the other handlers, this does not check the id against the cached list and sends it
     * straight to the server.
     */
    fun onDeleteClick(phoneId: Int) {
        if (loading != Loading.NONE) return
        showLoading(Loading.BLOCKING)
        launch {
            val response = api.settingsPhoneDelete(phoneId)
            showLoading(Loading.NONE)
            when (val result = handleErrors(response)) {
                is NetworkResult.Success -> {
                    if (result.result.isSuccess) {
                        // Removing the phone locally first makes its row disappear before the
                        // reload returns.
                        userPhones = userPhones.filter { it.id != phoneId }
                        showMessage(R.string.deleted)
                        showItems()
                        loadData()
                    }
                }
                else -> {}
            }
        }
    }

    private fun onConfirmClick(phoneId: Int) {
        val phone = userPhones.find { it.id == phoneId } ?: return
        event(ShowPhoneConfirmFragment(phone.phone))
    }

    fun onAddConfirmSmsResult(success: Boolean) {
        // A failed or cancelled confirmation does not open the add screen.
        if (!success) return
        event(ShowAddPhoneNumberFragment)
    }

    fun onAddResult(phone: String) {
        event(ShowPhoneConfirmFragment(phone))
    }

    fun onChangeResult(phone: String) {
        event(ShowPhoneConfirmFragment(phone))
    }

    fun onConfirmResult(phone: String) {
        // Matches by number string rather than id, and if nothing matches, the rows are still
        // rebuilt unchanged.
        val userPhone = userPhones.find { it.phone == phone }
        if (userPhone != null) {
            userPhone.confirmed = true
        }
        showItems()
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// EVENTS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    data class ShowChangePhoneFragment(val phoneId: Int) : Event

    data class ShowChangeVariantsFragment(val phoneId: Int, val phone: String) : Event

    data class ShowConfirmConfirmedPhoneFragment(val phone: String) : Event

    data object ShowAddPhoneNumberFragment : Event

    data class ShowMoreDialog(
        val phoneId: Int,
        val phone: String,
        val showDelete: Boolean,
        val showMakePreferred: Boolean
    ) : Event

    data class ShowPhoneConfirmFragment(val phone: String) : Event

}
