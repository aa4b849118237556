/*
 * Drives the premium-services screen shown after posting an ad. It reads an advert id, title texts
 * and a JSON list of packages from the screen arguments, then builds a list of a title item, one
 * package item per type and a buy item into a state flow exposed as LiveData. User actions become
 * analytics logs and one-off navigation or payment events. onCreateViewModel must run before
 * onShow, which closes the screen when the id or packages are missing. Each change to the
 * selection or the bonus toggle calls showData, which rebuilds the whole list from the fields.
 */
package ng.jiji.app.ui.premium.post_ad_services

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.asLiveData

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import ng.jiji.analytics.events.Event.InteractedPremiumServices
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.api.model.Package
import ng.jiji.app.config.Flags
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.profile.profile.ProfileScope
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.balance.BalanceViewModel
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.premium.services.PremiumServicesAdapter
import ng.jiji.app.ui.premium.services.PremiumServicesViewModel
import ng.jiji.app.ui.premium.services.toPremiumServiceItem

import timber.log.Timber

@HiltViewModel
class PremiumPostAdServicesViewModel @Inject constructor(
    private val eventManager: IEventsLogger,
    private val api: JijiApi,
    private val gsonProvider: GsonProvider
) : BaseViewModel() {

    data class UiState(
        val items: List<Item> = ArrayList()
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asLiveData()

    private var advertId: Long = 0L
    private var title: String = ""
    private var subtitle: String = ""
    private var packages: List<Package> = emptyList()
    /**
     * Null means not yet loaded. loadInvoiceEnabled runs only while it is null, so a failed
     * request leaves it null and the next onShow tries again.
     */
    private var invoiceEnabled: Boolean? = null

    private var useBonusBalance = true
    /**
     * Holds the last clicked package id for each package type, so each type's item keeps showing
     * that choice. A type that was never clicked falls back to its first package's id.
     */
    private val lastCheckedPackageTypeToId: HashMap<String, String> = HashMap()
    private var selectedPackage: Package? = null

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        advertId = arguments?.get("ARG_ADVERT_ID")?.toLongOrNull() ?: 0L
        title = arguments?.get("ARG_TITLE") ?: ""
        subtitle = arguments?.get("ARG_SUBTITLE") ?: ""
        // A parse failure is logged and handled like a missing argument, so packages becomes an
        // empty list and onShow closes the screen.
        packages = try {
            gsonProvider.gson.fromJson<List<Package>>(
                arguments?.get("ARG_PACKAGES"),
                object : TypeToken<List<Package>>() {}.type
            )
        } catch (e: JsonParseException) {
            Timber.e(e)
            null
        } ?: emptyList()
    }

    override fun onShow() {
        // Zero is the fallback when the id argument is absent or not a number.
        if (advertId != 0L && packages.isNotEmpty()) {
            showData()
        } else {
            close()
        }
        // This runs even after close(), so the balance request can still start.
        if (invoiceEnabled == null) {
            loadInvoiceEnabled()
        }
    }

    private fun loadInvoiceEnabled() {
        launch {
            val res = api.profileInfo(ProfileScope.BALANCE.slug)
            if (res is NetworkResult.Success) {
                // A missing balanceInfo counts as disabled. A disabled result is stored without
                // rebuilding the list.
                val enabled = res.result.balanceInfo?.invoiceEnabled == true
                invoiceEnabled = enabled
                if (enabled && packages.isNotEmpty()) {
                    showData()
                }
            }
        }
    }

    private fun showData() {
        val items = buildList<Item> {
            add(PremiumPostAdServicesItem.Title(title, subtitle))
            // one item per package type, keeping the order of first appearance
            packages.groupBy { it.type }.map { (type, pcks) ->
                add(
                    PremiumPostAdServicesItem.Package(
                        type,
                        pcks,
                        pcks.any { it.id == selectedPackage?.id },
                        lastCheckedPackageTypeToId[pcks.first().type] ?: pcks.first().id
                    )
                )
            }
            // The cashback text comes from the first package whose text is non-empty. For example,
            // if A has no text and B has "5%", B's text is used. The last flag enables buying only
            // once a package has been chosen.
            add(
                PremiumPostAdServicesItem.Buy(
                    useBonusBalance,
                    packages.firstOrNull { !it.remainings?.cashbackText.isNullOrEmpty() }?.remainings?.cashbackText,
                    selectedPackage != null
                )
            )
        }
        _uiState.update { it.copy(items = items) }
    }

    fun onAction(action: Action) {
        when (action) {
            is PremiumServicesAdapter.OnUseBalanceChecked -> {
                onUseBalanceChecked(action.checked)
            }

            is PremiumServicesAdapter.OnPackageClick -> {
                onPackageClick(action.packageId)
            }

            is PremiumServicesAdapter.OnBuyClick -> {
                onBuyClick()
            }

            is PremiumPostAdServicesAdapter.OnLaterClick -> {
                onLaterClick()
            }
        }
    }

    private fun onUseBalanceChecked(checked: Boolean) {
        useBonusBalance = checked
        showData()
    }

    private fun onPackageClick(packageId: String) {
        val pck = packages.find { it.id == packageId } ?: return
        selectedPackage = pck
        lastCheckedPackageTypeToId[pck.type] = packageId
        showData()
    }

    private fun onBuyClick() {
        if (selectedPackage == null) {
            // With no package chosen, the screen title is shown as the message.
            showMessage(title)
        } else {
            eventManager.log(
                InteractedPremiumServices(
                    "buy",
                    "POSTAD".lowercase(Locale.ROOT)
                )
            )
            // The payment choice is offered only when the price is more than the cashback. For
            // example, price 1000 with cashback 300 shows the dialog if the flag and invoicing are
            // on. Cashback of 1000 or more goes straight to online payment.
            val price = selectedPackage?.price ?: return
            val payed = selectedPackage?.remainings?.cashback ?: 0L
            if (price > payed && Flags.isActive("app_23335") && invoiceEnabled == true) {
                event(PremiumServicesViewModel.ShowChoosePaymentMethodDialog)
            } else {
                onPayOnlineClick()
            }
        }
    }

    data class ShowPaymentFragment(
        val pck: Package,
        val useBonusBalance: Boolean
    ) : BaseViewModel.Event

    /**
     * Also reached from onBuyClick when no payment choice is needed. It does nothing when no
     * package is selected.
     */
    fun onPayOnlineClick() {
        selectedPackage?.let { event(ShowPaymentFragment(it, useBonusBalance)) }
    }

    fun onPayWithCashClick() {
        selectedPackage?.let { pck ->
            val item = pck.toPremiumServiceItem()
            // Cashback is sent only while the bonus balance toggle is on; otherwise 0 is sent.
            val cashbackOrNull = pck.remainings?.cashback?.takeIf { useBonusBalance } ?: 0L
            val req = RequestBuilder.makePayCash(
                item,
                PickerOrigin.POSTAD,
                advertId,
                cashbackOrNull,
                emptyList()
            )
            event(PremiumServicesViewModel.OpenMakePayCash(req))
        }
    }

    private fun onLaterClick() {
        eventManager.log(
            InteractedPremiumServices(
                "skip",
                "POSTAD".lowercase(Locale.ROOT)
            )
        )
        // Skipping opens the My Ads screen with "draft".
        event(BalanceViewModel.ShowMyAdsFragment("draft"))
    }

    fun onBackClick(): Boolean {
        eventManager.log(
            InteractedPremiumServices(
                "back",
                "POSTAD".lowercase(Locale.ROOT)
            )
        )
        // Returns true in every case, after logging the back action.
        return true
    }

}
