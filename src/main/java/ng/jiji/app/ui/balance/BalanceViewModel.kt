/*
 * Runs the balance screen: it restores cached profile info at construction, loads the account
 * balance from the API when the screen is shown, refreshed or recharged, and turns the response
 * into adapter items published through a state flow exposed as LiveData. Adapter clicks are mapped
 * to one-shot events for navigation and dialogs. The withdraw confirmation calls the API and
 * reports the outcome through a dialog event. showItems does nothing until loadBalance has stored
 * a successful response.
 */
package ng.jiji.app.ui.balance

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.ProfileBalanceResponse
import ng.jiji.app.api.model.response.ProfileInfoResponse
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import timber.log.Timber

@HiltViewModel
class BalanceViewModel @Inject constructor(
    val profileManager: ProfileManager,
    val api: JijiApi,
    private val configProvider: ConfigProvider,
    private val userPreferences: UserPreferences,
    private val gsonProvider: GsonProvider
) : BaseViewModel() {

    companion object {
        /**
         * Passed as the user id when the Cars45 balance item is clicked.
         */
        const val CARS45_SELLER_ID = 8001322
    }

    data class UiState(
        val items: List<Item> = listOf(
        )
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private var balance: ProfileBalanceResponse? = null
    /**
     * Set once in init; stays null when nothing is saved or the saved JSON fails to parse, which
     * keeps the SellFaster item hidden.
     */
    private var profileInfo: ProfileInfoResponse?

    init {
        profileInfo = userPreferences.restoreString("last_profile_info")?.let { jsonStr ->
            try {
                gsonProvider.gson.fromJson(jsonStr, ProfileInfoResponse::class.java)
            } catch (e: JsonParseException) {
                Timber.e(e)
                null
            }
        }
    }

    /**
     * Without a profile the screen is closed instead of loading.
     */
    override fun onShow() {
        if (profileManager.hasProfile()) {
            loadBalance()
        } else {
            close()
        }
    }

    fun onRefresh() {
        loadBalance()
    }

    private fun loadBalance() {
        // Skips a new request while the loading state is anything but NONE, so repeated refreshes
        // or recharges do not start parallel calls.
        if (loading != Loading.NONE) return

        // The first load blocks the screen because there is nothing to show yet; later loads keep
        // the current list visible. For example, the first onShow gives BLOCKING, and onRefresh
        // after a success gives NON_BLOCKING.
        loading = if (balance == null) Loading.BLOCKING else Loading.NON_BLOCKING

        launch(Dispatchers.Default) {
            val response = api.balance()

            // Loading is cleared before errors are handled; on a non-success result the previous
            // balance and items stay as they were.
            showLoading(Loading.NONE)

            val result = handleErrors(response)

            (result as? NetworkResult.Success)?.let { success ->
                balance = success.result
                showItems()
            }
        }
    }

    fun showItems() {
        val balanceData = balance ?: return
        launch(Dispatchers.Default) {
            // Items are added in a fixed order: Jiji balance, Cars45 balance, boosts, WhatsApp
            // packages, tops, then the optional SellFaster. A null hidden flag counts as visible.
            val itemsList = mutableListOf<BalanceItem>().apply {
                balanceData.balance
                    ?.takeIf { it.hidden != true }
                    ?.let { balance -> add(BalanceItem.JijiBalance(balance)) }
                balanceData.balanceCars45
                    ?.takeIf { it.hidden != true }
                    ?.let { balance -> add(BalanceItem.Cars45Balance(balance)) }
                addAll(balanceData.boosts.orEmpty().map { BalanceItem.ActiveBoostPackage(it) })
                addAll(balanceData.whatsapp.orEmpty().map { BalanceItem.ActiveWhatsappPackage(it) })
                addAll(balanceData.tops.orEmpty().map { BalanceItem.ActiveTopPackage(it) })

                val profileInfo = profileInfo
                val showSubscribeBoost = configProvider.prefs.isPremiumServicesEnabled
                        && profileInfo != null
                        && profileInfo.accountInfo != null
                        && profileInfo.accountInfo.isUserHadAdvert
                // With premium services enabled and a user who had an advert, null or empty boosts
                // add SellFaster; a single boost suppresses it.
                if (balanceData.boosts.isNullOrEmpty() && showSubscribeBoost) {
                    add(BalanceItem.SellFaster)
                }
            }

            var oldState: UiState
            var newState: UiState
            // Retries if another coroutine changed the state between read and write, so that
            // update is not overwritten.
            do {
                oldState = _uiState.value
                newState = oldState.copy(
                    items = itemsList
                )
            } while (!_uiState.compareAndSet(oldState, newState))
        }
    }

    fun onAction(action: Action) {
        when (action) {
            is BalanceItemsAdapter.OnCars45Click -> {
                event(OpenCars45SellerFragment(CARS45_SELLER_ID))
            }
            BalanceItemsAdapter.OnSubscribeBoostClick -> {
                event(OpenPremiumServicesFragment())
            }
            is BalanceItemsAdapter.OnRechargeBalanceClick -> {
                // A recharge click on the Cars45 item opens recharge for "deposit_cars"; on any
                // other item it uses "deposit".
                event(
                    OpenRechargeBalanceFragment(
                        if (action.item is BalanceItem.Cars45Balance) {
                            "deposit_cars"
                        } else {
                            "deposit"
                        }
                    )
                )
            }
            is BalanceItemsAdapter.OnWithdrawBalanceClick -> {
                event(ShowWithdrawBalanceDialog())
            }
            is BalanceItemsAdapter.OnBoostChangeClick -> {
                event(OpenPremiumServicesFragment(category = action.boost.category, upgradeBoostId = action.boost.id))
            }
            is BalanceItemsAdapter.OnTopActivateClick -> {
                event(ShowMyAdsFragment("draft"))
            }
        }
    }

    fun onConfirmWithdrawClick() {
        // Blocking loading covers the request and is cleared once any result arrives.
        showLoading(Loading.BLOCKING)

        launch {
            val result = api.withdrawBalance()
            showLoading(Loading.NONE)
            if (result is NetworkResult.Success) {
                with(result.result) {
                    if (isSuccess) {
                        event(ShowWithdrawBalanceDialog(withdrawResult = true))
                    } else {
                        // The failure message prefers text and falls back to message; both may be
                        // null.
                        event(ShowWithdrawBalanceDialog(withdrawResult = false, failureMessage = text ?: message))
                    }
                }
            } else {
                // A failed network call reports failure without a message.
                event(ShowWithdrawBalanceDialog(withdrawResult = false))
            }
        }
    }

    fun onBalanceRecharged() {
        loadBalance()
    }

    data class ShowMyAdsFragment(val tab: String? = null) : Event
    class OpenPremiumServicesFragment(val category: String? = null, val upgradeBoostId: Int? = null) : Event
    class OpenCars45SellerFragment(val userId: Int) : Event
    /**
     * Sent with a null result when the withdraw button is clicked, and with true or false after
     * the withdraw call.
     */
    class ShowWithdrawBalanceDialog(
        val withdrawResult: Boolean? = null,
        val failureMessage: String? = null
    ) : Event
    data class OpenRechargeBalanceFragment(val account: String) : Event
}
