/*
 * Builds a discount-steps screen from a server response and turns button taps into either a
 * premium-services event or a help request. Showing the screen loads the steps, which become a
 * title row, one row per step and a buttons row, published through a state flow exposed as
 * LiveData. The button fields stored during that load decide later what the main button does, so a
 * tap before a successful load goes down the call-request path. A help request needs a phone
 * number, taken from the profile or passed in through onPhoneResult after the phone dialog.
 */
package ng.jiji.app.ui.my_ads.discount.steps

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.ProSalesStepsResponse
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.pro_sales.steps.StepsItem

@HiltViewModel
class DiscountStepsViewModel @Inject constructor(
    private val profileManager: ProfileManager,
    private val jijiApi: JijiApi,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()
    /**
     * Both stay null until a successful load and are overwritten by each later successful load.
     */
    private var buyBoostButton: ProSalesStepsResponse.BuyBoostButton? = null
    private var requestCallButton: ProSalesStepsResponse.BuyBoostButton? = null

    object ShowPremiumServices : Event
    object ShowPhoneDialog : Event

    data class UiState(
        var items: List<StepsItem> = listOf()
    )

    /**
     * Runs on every show, so each successful reload replaces the whole item list.
     */
    override fun onShow() {
        loadDiscountSteps()
    }

    private fun loadDiscountSteps() {
        launch {
            val result = jijiApi.discountSteps()
            // Loading is cleared before the result is checked, so failed and unsuccessful
            // responses also end it.
            showLoading(Loading.NONE)
            (result.handleErrors() as? NetworkResult.Success)?.let { response ->
                val proSaleSteps = response.result
                // Non-Success results produce nothing here; a Success that is not isSuccess shows
                // bad_request and leaves the old items in place.
                if (proSaleSteps.isSuccess) {
                    val items = mutableListOf<StepsItem>()
                    items += StepsItem.Title(proSaleSteps.content.header)
                    // For completed flags [true, false, false], only index 1 is highlighted; index
                    // 0 never is, because it has no previous step.
                    proSaleSteps.content.steps.forEachIndexed { i, statItem ->
                        val prevStep = proSaleSteps.content.steps.getOrNull(i - 1)
                        // highlight the first incomplete step that follows a completed one
                        val highlight = (!statItem.completed && prevStep != null && prevStep.completed)
                        // With a single step, that row is both first and last.
                        val isLast = i == (proSaleSteps.content.steps.size - 1)
                        items += StepsItem.Step(
                            statItem.title,
                            statItem.subtitle ?: "",
                            statItem.emoji,
                            statItem.completed,
                            i == 0,
                            highlight,
                            isLast
                        )
                    }
                    buyBoostButton = proSaleSteps.buyBoostButton
                    requestCallButton = proSaleSteps.requestCallButton
                    // If both buttons exist, main is boost and second is call. If only call
                    // exists, it becomes main and second is null. If neither exists, both are
                    // null.
                    val mainButton = buyBoostButton ?: requestCallButton
                    val secondButton = if (requestCallButton != null && buyBoostButton != null)
                        requestCallButton else null
                    items += StepsItem.Buttons(mainButton, secondButton)
                    _uiState.update { state -> state.copy(items = items) }
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    /**
     * Matches the choice at mainButton, so with no boost button the main button requests a call.
     */
    fun onMainClick() {
        if (buyBoostButton == null) {
            onRequestCallClick()
        } else {
            event(ShowPremiumServices)
        }
    }

    fun onSecondClick() {
        onRequestCallClick()
    }

    fun onRequestCallClick() {
        // A missing profile or phone counts as empty and opens the phone dialog instead.
        val phone = profileManager.profile?.phone ?: ""
        if (phone.isEmpty()) {
            event(ShowPhoneDialog)
        } else {
            requestHelp(phone)
        }
    }

    private fun requestHelp(phone: String) {
        // Blocking loading is set before the launch and cleared once the call returns, whatever
        // the outcome.
        _viewState.update { state ->
            state.copy(loading = Loading.BLOCKING)
        }
        launch {
            val result = jijiApi.requestHelp(phone = phone, reason = "7")
            _viewState.update { state ->
                state.copy(loading = Loading.NONE)
            }
            (result.handleErrors() as? NetworkResult.Success)?.let { response ->
                val requestHelpResponse = response.result
                if (requestHelpResponse.isSuccess) {
                    event(
                        ShowMessageRes(
                            R.string.request_sent_message,
                            iconRes = R.drawable.ic_ok
                        )
                    )
                } else {
                    // The server's message is shown when present; a null or empty message falls
                    // back to bad_request.
                    val message = requestHelpResponse.message ?: ""
                    if (message.isEmpty()) {
                        event(
                            ShowMessageRes(R.string.bad_request)
                        )
                    } else {
                        event(
                            ShowMessage(message)
                        )
                    }
                }
            }
        }
    }

    fun onPhoneResult(phone: String) {
        requestHelp(phone)
    }

    /**
     * An unsuccessful purchase leaves the screen open.
     */
    fun onBuyPremiumResult(success: Boolean) {
        if (success) {
            close()
        }
    }
}
