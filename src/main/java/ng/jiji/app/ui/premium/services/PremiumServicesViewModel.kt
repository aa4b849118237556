/*
 * Drives the premium services screen for one advert. On show it fetches the recommended packages
 * and the invoice flag, then keeps the chosen package, the bonus-balance toggle and the invoice
 * package in private state. After every change showData rebuilds the whole row list into uiState.
 * Adapter actions come in through onAction and either change that state and call showData or emit
 * one-shot events for dialogs and pages. onCreateViewModel must run first, since it sets the
 * advertId and origin that every request uses.
 */
package ng.jiji.app.ui.premium.services

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.api.model.Package
import ng.jiji.app.api.model.Package as PackageIG
import ng.jiji.app.config.Flags
import ng.jiji.app.helper.FileHelper
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.model.Text
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.pages.profile.profile.ProfileScope
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.bl_entities.premium_services.PremiumParser
import ng.jiji.bl_entities.premium_services.PremiumServiceItem
import ng.jiji.utils.files.FileUtils
import org.json.JSONObject

// Round-trips the package through Gson JSON so the shared parser can build the service item
fun PackageIG.toPremiumServiceItem(): PremiumServiceItem {
    val gson = JijiApp.app().gsonProvider.gson
    val pkg = gson.toJson(this, PackageIG::class.java)
    // The Gson output is parsed again into an org.json JSONObject because parsePremiumServiceItem
    // takes that type.
    val json = JSONObject(pkg)
    return PremiumParser.parsePremiumServiceItem(json)
}

@HiltViewModel
class PremiumServicesViewModel @Inject constructor(
    private val eventManager: IEventsLogger,
    private val api: JijiApi,
    private val fileHelper: FileHelper,
) : BaseViewModel() {

    /**
     * origin stays null until onCreateViewModel sets it, and items is always replaced in full by
     * showData.
     */
    data class UiState(
        val origin: PickerOrigin? = null,
        val items: List<Item> = emptyList(),
    )

    data object ShowPromoExampleDialog : Event
    data class ShowSelectInvoicePackageDialog(val items: List<SelectItem.Single>) : Event
    data object ShowChoosePaymentMethodDialog : Event
    data class OpenMakePayCash(val pageRequest: PageRequest) : Event
    data class ShowAdPostedDialog(val advertId: Long) : Event

    /**
     * 0 means no advert; onCreateViewModel closes the screen in that case, so later requests
     * expect a non-zero id.
     */
    private var advertId = 0L
    private var origin = PickerOrigin.PREMIUM_PACKAGES

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private var packages = emptyList<Package>()
    private var selectedPackage: Package? = null
    /**
     * Package that the invoice row and download use; it starts as the preselected package and then
     * changes only through the invoice package dialog, never on package clicks.
     */
    private var packageForInvoice: Package? = null
    private var title = ""
    private var subtitle = ""
    /**
     * Three states: null means not fetched yet, so each onShow asks again until a successful
     * profile call stores true or false.
     */
    private var invoiceEnabled: Boolean? = null
    /**
     * Last clicked package id per type, so each type row keeps its own choice while another type
     * is selected.
     */
    private val lastCheckedPackageTypeToId = hashMapOf<String, String>()

    private var useBonusBalance = true

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        // A missing or non-numeric id becomes 0, which closes the screen.
        advertId = arguments?.get("ARG_ADVERT_ID")?.toLongOrNull() ?: 0L
        if (advertId == 0L) {
            close()
        } else {
            arguments?.get("ARG_ORIGIN")?.let {
                // valueOf throws IllegalArgumentException for a name that is not a PickerOrigin
                // constant.
                origin = PickerOrigin.valueOf(it)
            }
            _uiState.update { it.copy(origin = origin) }
        }
    }

    override fun onShow() {
        // An empty list means this is the first show or an earlier load failed; otherwise the
        // cached packages are shown again without a request.
        if (packages.isEmpty()) {
            loadPackages()
        } else {
            showData()
        }
        if (invoiceEnabled == null) {
            loadInvoiceEnabled()
        }
    }

    private fun loadPackages() {
        // Skips the call while any load is in progress, so repeated onShow calls do not stack
        // requests.
        if (loading != Loading.NONE) return
        showLoading(Loading.BLOCKING)
        launch {
            val result = api.recommendedPaidServices(
                origin.name.lowercase(),
                advertId
            ).handleErrors()
            // Loading is cleared before the result is checked, so the screen is unblocked on both
            // success and failure.
            showLoading(Loading.NONE)
            (result as? NetworkResult.Success)?.let { success ->
                val response = success.result
                if (response.isSuccess) {
                    // Packages follow the server's key order, and keys missing from the map are
                    // dropped; for example, keys [a, b, c] with map {a, c} give [a, c].
                    response.packagesOrderKeyList
                        ?.mapNotNull { response.packages?.get(it) }
                        .orEmpty()
                        .also { packages = it }
                        .also {
                            // Preselects the package flagged isSelected, else the first one; stays
                            // null when the list is empty.
                            selectedPackage = it.firstOrNull { p -> p.isSelected }
                                ?: it.firstOrNull()
                            packageForInvoice = selectedPackage
                        }
                    title = response.title.orEmpty()
                    subtitle = response.subtitles.orEmpty()
                    showData()
                } else {
                    // A response that arrives but reports failure closes the screen; a network
                    // failure only goes through handleErrors.
                    close()
                }
            }
        }
    }

    private fun loadInvoiceEnabled() {
        launch {
            val result = api.profileInfo(ProfileScope.BALANCE.slug)
            (result as? NetworkResult.Success)?.let { success ->
                invoiceEnabled = success.result.balanceInfo?.invoiceEnabled == true
                // Rebuilds only when the invoice row could appear; if packages are still loading,
                // their own showData call reads the flag later.
                if (invoiceEnabled == true && packages.isNotEmpty()) {
                    showData()
                }
            }
        }
    }

    private fun showData() {
        val items = mutableListOf<Item>()

        if (packages.isNotEmpty()) {
            items.add(PremiumServicesItem.Title(origin, title, subtitle))

            // groupBy keeps the order in which types first appear and the order of packages within
            // each type, so rows follow the server order.
            packages
                .groupBy { it.type }
                .forEach { (type, packages) ->
                    val isSelectedType = packages.any { it.id == selectedPackage?.id }
                    // A type the user never clicked shows its first package as chosen.
                    val selectedId = lastCheckedPackageTypeToId[packages.first().type]
                        ?: packages.first().id
                    items.add(
                        PremiumServicesItem.Package(
                            packageType = type,
                            packages = packages,
                            selected = isSelectedType,
                            selectedPackageId = selectedId
                        )
                    )
                }

            selectedPackage
                ?.let { p ->
                    val cashback = p.remainings?.cashback ?: 0L
                    // With the toggle on, cashback is subtracted and the result is floored at
                    // zero; for example, price 500 with cashback 700 gives 0, and with the toggle
                    // off the price stays 500.
                    val price = if (useBonusBalance) max(0L, p.price - cashback) else p.price
                    // The old price and the personal discount appear only when no cashback is
                    // applied, so two reductions are never shown together.
                    val showDiscount = (!useBonusBalance || cashback == 0L)
                            && p.priceOld > p.price
                    val showPersonal = (!useBonusBalance || cashback == 0L)
                            && p.personalDiscountPercent > 0

                    val btnText: Text = when (origin) {
                        PickerOrigin.TOPAD -> Text(R.string.buy)
                        PickerOrigin.POSTAD -> Text(R.string.buy_and_publish)
                        PickerOrigin.RENEWAD -> Text(R.string.renew_and_buy)
                        PickerOrigin.PAID_RENEW -> Text(R.string.buy_and_renew)
                        PickerOrigin.PUBLISH_DRAFT -> Text(R.string.buy_and_publish)
                        else -> Text(R.string.buy)
                    }

                    items.add(
                        PremiumServicesItem.Buy(
                            buyText = btnText,
                            selectedPackage = p,
                            useBonusBalance = useBonusBalance,
                            price = price,
                            showPriceOld = showDiscount,
                            showDiscountPercent = showPersonal,
                        )
                    )

                    // The invoice row needs the flag loaded as true, a non-empty title and a
                    // payable price above 0; a package fully covered by cashback hides it.
                    val invoiceTitle = packageForInvoice?.title ?: selectedPackage?.title ?: ""
                    if (invoiceEnabled == true && invoiceTitle.isNotEmpty() && price > 0) {
                        items.add(
                            PremiumServicesItem.Invoice(
                                title = invoiceTitle
                            )
                        )
                    }
                }
        }

        // origin is written again together with items, so a rebuild never leaves it null.
        _uiState.update { it.copy(origin = origin, items = items) }
    }

    fun onAction(action: Action) {
        when (action) {
            is PremiumServicesAdapter.OnPromoExampleClick -> onPromoExampleClick()
            is PremiumServicesAdapter.OnUseBalanceChecked -> onUseBalanceChecked(action.checked)
            is PremiumServicesAdapter.OnPackageClick -> onPackageClick(action.packageId)
            is PremiumServicesAdapter.OnBuyClick -> onBuyClick()
            is PremiumServicesAdapter.OnInvoicePackageClick -> onInvoicePackageClick()
            is PremiumServicesAdapter.OnInvoiceDownloadClick -> onInvoiceDownloadClick()
        }
    }

    private fun onPackageClick(packageId: String) {
        // An unknown id is ignored; the invoice package stays as it was.
        packages.firstOrNull { it.id == packageId }?.let { newSelectedPackage ->
            selectedPackage = newSelectedPackage
            lastCheckedPackageTypeToId[newSelectedPackage.type] = packageId
            showData()
        }
    }

    private fun onUseBalanceChecked(value: Boolean) {
        useBonusBalance = value
        showData()
    }

    private fun onBuyClick() {
        eventManager.log(
            ng.jiji.analytics.events.Event.InteractedPremiumServices("buy", origin.name.lowercase())
        )

        selectedPackage?.let { pkg ->
            if (pkg.id.equals("Trial for free", ignoreCase = true)) {
                postFreeTrial(pkg.paymentUrl.orEmpty())
            } else {
                val cashback = pkg.remainings?.cashback ?: 0L
                // The payment method dialog appears only when the price exceeds cashback, the
                // feature flag is active and invoices are enabled; otherwise online payment opens
                // at once, for example with price 300 and cashback 300.
                if (pkg.price > cashback && Flags.isActive("app_23335") && invoiceEnabled == true) {
                    event(ShowChoosePaymentMethodDialog)
                } else {
                    onPayOnlineClick()
                }
            }
        }
    }

    private fun postFreeTrial(paymentUrl: String) {
        if (loading != Loading.NONE) return
        showLoading(Loading.BLOCKING)
        launch {
            val result = api.postFreeTrial(paymentUrl)

            showLoading(Loading.NONE)

            // handleErrors runs after loading is cleared; a lost connection shows the generic
            // retry message.
            val response = result
                .handleErrors(onNoConnection = { showMessage(R.string.error_please_try_again_later) })

            (response as? NetworkResult.Success)?.let { success ->
                val body = success.result
                if (body.isSuccess) {
                    event(ShowAdPostedDialog(advertId))
                } else {
                    val message = body.message
                    if (message.isNullOrEmpty()) {
                        showMessage(R.string.error_please_try_again_later)
                    } else {
                        // The server's own message is shown when there is one, otherwise the
                        // generic one.
                        showMessage(message)
                    }
                }
            }
        }
    }

    fun onPayOnlineClick() {
        selectedPackage?.let { pkg ->
            val link = pkg.getPaymentUrl(useBonusBalance)
            val paramsItem = pkg.toPremiumServiceItem()
            val pageRequest = RequestBuilder.makeBuyPackageOnAdvert(
                paramsItem,
                origin,
                advertId,
                link
            )
            event(OpenPage(pageRequest))
        }
    }

    fun onPayWithCashClick() {
        selectedPackage?.let { pkg ->
            val bonus = pkg.remainings?.let {
                when {
                    useBonusBalance -> it.cashback
                    else -> 0L
                }
            } ?: 0L
            val paramsItem = pkg.toPremiumServiceItem()
            val pageRequest = RequestBuilder.makePayCash(
                paramsItem,
                origin,
                advertId,
                bonus,
                emptyList()
            )
            event(OpenMakePayCash(pageRequest))
        }
    }

    private fun onInvoicePackageClick() {
        // Only packages with a positive price are offered, keyed by packageId.
        val items = packages
            .filter { it.price > 0 }
            .map { SelectItem.Single(it.packageId.orEmpty(), it.title) }
        event(ShowSelectInvoicePackageDialog(items))
    }

    fun onSelectInvoicePackageDialogResult(packageId: String) {
        // An id that matches no package sets packageForInvoice to null, so the next download click
        // opens the picker again.
        packageForInvoice = packages.firstOrNull { it.packageId == packageId }
        showData()
    }

    private fun onInvoiceDownloadClick() {
        if (packageForInvoice == null) {
            onInvoicePackageClick()
        } else {
            downloadInvoice()
        }
    }

    private fun downloadInvoice() {
        // Returns before the loading check, so nothing is blocked when there is no invoice
        // package.
        val pkg: Package = packageForInvoice ?: return

        if (loading != Loading.NONE) return
        showLoading(Loading.BLOCKING)

        // The category, or "others" when there is none, names the file and is part of the invoice
        // id.
        val promotionType: String = packageForInvoice?.category ?: "others"
        val cashback: Long? =
            (pkg.remainings?.cashback)?.takeIf { useBonusBalance && it > 0L }
        val name = FileUtils.formNewFileName("${pkg.packageId} $promotionType")
        val file = fileHelper.getTempFile(name, ".pdf", "documents")
        // If the temp file cannot be made, the blocking loading state is cleared and an error
        // message is shown.
        if (file == null) {
            showLoading(Loading.NONE)
            showMessage(R.string.error_please_try_again_later)
        } else {
            launch {
                // listOfNotNull drops a null packageId; for example, p1, top and advert 42 give
                // p1-top-42.
                val invoiceId = listOfNotNull(pkg.packageId, promotionType, advertId).joinToString("-")
                val result = api.premiumServiceInvoice(invoiceId, cashback)

                showLoading(Loading.NONE)

                val response = result
                    .handleErrors(onNoConnection = { showMessage(R.string.error_please_try_again_later) })

                (response as? NetworkResult.Success)?.let { success ->
                    val responseBody = success.result
                    // The body is written on the IO dispatcher, and OpenPdf is sent only after
                    // writing finishes.
                    withContext(Dispatchers.IO) {
                        fileHelper.transformResponseBodyToFile(responseBody, file)
                    }
                    event(AdvertViewModel.OpenPdf(file))
                }
            }
        }
    }

    private fun onPromoExampleClick() {
        event(ShowPromoExampleDialog)
    }

    fun onBackClick(): Boolean {
        eventManager.log(
            ng.jiji.analytics.events.Event.InteractedPremiumServices("back", origin.name.lowercase())
        )
        // Always returns true after logging the back interaction.
        return true
    }
}
