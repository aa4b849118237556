/*
 * Loads the business's stores when the screen is shown and exposes them, with whether another
 * store may be added, as UI state. The API callback copies the stores and limit into a StateFlow
 * that is observed as LiveData, and clicks become ShowStoreFragment events, with a null id meaning
 * add.
 */
package ng.jiji.app.ui.settings.business_details.stores

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.Api
import ng.jiji.app.pages.base.BaseViewModel

@HiltViewModel
class StoresViewModel @Inject constructor(
    private val api: Api,
) : BaseViewModel() {
    data class UiState(
        var storesItems: List<StoresItem> = mutableListOf(),
        var showAdd: Boolean = true,
    )

    class ShowStoreFragment(val id: Int? = null) : Event

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    override fun onShow() {
        loadData()
    }

    private fun loadData() {
        // Skips the request while any load is running, so repeated onShow calls don't stack
        // requests.
        if (loading != Loading.NONE) return

        // Blocks the screen only when there is nothing to show yet.
        showLoading(if (_uiState.value.storesItems.isEmpty()) Loading.BLOCKING else Loading.NON_BLOCKING)
        api.profileBusinessDetailsStores { response ->
            showLoading(Loading.NONE)
            if (!checkResponseSuccess(response)) {
                return@profileBusinessDetailsStores
            }

            if (response.result.isSuccess == true) {
                val stores = response.result.stores
                // Example: with a limit of 5, four stores give showAdd true and five give false.
                val limit = response.result.limit
                // Adding is allowed only while the store limit is not reached
                val showAdd = stores.size < limit
                val list = stores.map(::StoresItem)
                _uiState.update { it.copy(storesItems = list, showAdd = showAdd) }
            } else {
                showMessage(R.string.bad_request)
            }
        }
    }

    fun onStoreClick(id: Int) {
        event(ShowStoreFragment(id))
    }

    fun onAddClick() {
        event(ShowStoreFragment())
    }

}
