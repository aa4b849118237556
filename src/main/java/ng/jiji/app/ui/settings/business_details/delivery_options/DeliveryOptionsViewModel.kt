/*
 * Loads the business's delivery options each time the page is shown and exposes them, with an
 * add-button flag, as LiveData. A click opens the single delivery option page: with an id to open
 * an existing option, or without one to add a new option.
 */
package ng.jiji.app.ui.settings.business_details.delivery_options

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.Api
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.ui.settings.business_details.delivery_option.DeliveryOptionFragment

@HiltViewModel
class DeliveryOptionsViewModel @Inject constructor(
    private val api: Api
) : BaseViewModel() {

    data class UiState(
        val deliveriesItems: List<DeliveryOptionItem> = emptyList(),
        var showAdd: Boolean = true
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    override fun onShow() {
        loadData()
    }

    private fun loadData() {
        // Skips the request while another load is running, so repeated onShow calls don't overlap.
        if (loading != Loading.NONE) return

        // Blocks the screen only when the list is still empty; later refreshes keep the current
        // rows visible.
        showLoading(
            if (_uiState.value.deliveriesItems.isEmpty()) Loading.BLOCKING
            else Loading.NON_BLOCKING
        )

        api.profileBusinessDetailsDeliveries { response ->
            showLoading(Loading.NONE)
            if (checkResponseSuccess(response)) {
                if (response.result.isSuccess) {
                    val items = response.result.deliveries.map { DeliveryOptionItem(it) }
                    // Add stays available only below the server limit. For example, limit 5 with 3
                    // deliveries shows it, and 5 of 5 hides it.
                    val showAdd = response.result.deliveries.size < response.result.limit
                    _uiState.update {
                        it.copy(
                            deliveriesItems = items,
                            showAdd = showAdd
                        )
                    }
                } else {
                    // Reached when checkResponseSuccess passed but the result reports failure; the
                    // previous list and flag are kept.
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    fun onDeliveryOptionClick(id: Int) {
        event(OpenPage(DeliveryOptionFragment.makePageRequest(id)))
    }

    fun onAddClick() {
        event(OpenPage(DeliveryOptionFragment.makePageRequest()))
    }
}
