/*
 * Loads one advert's pro-sales details for a chosen period and keeps the response parts in private
 * fields. A background coroutine rebuilds a list of display items from those fields and publishes
 * it through a state flow that is exposed as LiveData. onCreateViewModel resets state from the
 * advert id argument, and onShow starts the load. Adapter actions open pages, request dialogs from
 * the screen, or call the advert action endpoint to enable or disable promotion. After that call
 * the details are reloaded and a SetResult event reports the resulting promotion flag.
 */
package ng.jiji.app.ui.pro_sales.ad

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.Api
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.api.model.response.ProSalesAdvertsResponse.Advert
import ng.jiji.app.api.model.response.ProSalesResponse.Period
import ng.jiji.app.api.model.response.ProSalesResponse.Result.Block
import ng.jiji.app.api.model.response.ProSalesResponse.Result.Block.Alert
import ng.jiji.app.api.model.response.ProSalesResponse.Result.Button
import ng.jiji.app.api.model.response.ProSalesResponse.Result.Summary
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.advert.AdvertFragment
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.faq.FaqFragment
import ng.jiji.app.ui.pro_sales.ProSalesItem
import ng.jiji.app.ui.pro_sales.ProSalesItemsAdapter
import ng.jiji.app.ui.pro_sales.ProSalesViewModel
import ng.jiji.app.ui.pro_sales.ads.ProSalesAdsViewModel
import ng.jiji.app.ui.pro_sales.guides.ProSalesGuidesFragment
import ng.jiji.app.ui.select.SelectItem.Single

@HiltViewModel
class ProSalesAdvertViewModel @Inject constructor(private val api: Api, private val jijiApi: JijiApi) : BaseViewModel() {

    data class UiState(
        val advert: Advert? = null,
        val items: List<Item> = emptyList(),
        val alert: Alert? = null,
    )

    /**
     * Sent after every enable or disable request that passes checkResponseSuccess, even when the
     * result failed, in which case promoted has already been reverted.
     */
    data class SetResult(val advertId: Long, val promoted: Boolean) : Event

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private var advertId = 0L
    private var advert: Advert? = null
    /**
     * Kept apart from advert.isPromoted so the switch can show the user's choice before the server
     * confirms it.
     */
    private var promoted = false
    private var alert: Alert? = null
    private var summary: Summary? = null
    private var editButton: Button? = null
    private var selectedPeriodId = ""
    private var periods: List<Period> = emptyList()
    /**
     * The same list is cleared and refilled on each successful load rather than replaced.
     */
    private var blocks: ArrayList<Block> = ArrayList()

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        // A missing argument gives id 0, while a non-numeric value makes toLong throw.
        val id = arguments?.get("ARG_ADVERT_ID")?.toLong()
        advertId = id ?: 0
        // With advert null, the next load shows a blocking indicator.
        advert = null
        alert = null
        summary = null
        editButton = null
        blocks.clear()
        selectedPeriodId = ""
        _uiState.value = UiState()
    }

    override fun onShow() {
        loadAdvertDetails()
    }

    private fun loadAdvertDetails() {
        // Loading blocks the screen only when no advert is held, as on the first load or after a
        // period change or promotion action has cleared it; otherwise it refreshes without
        // blocking.
        showLoading(if (advert == null) Loading.BLOCKING else Loading.NON_BLOCKING, Error.NONE)
        api.proSalesAdvertDetails(advertId, selectedPeriodId) { response ->
            launch {
                showLoading(Loading.NONE)
                if (checkResponseSuccess(response)) {
                    if (response.result.isSuccess) {
                        advert = response.result.advert
                        promoted = response.result.advert.isPromoted
                        alert = response.result.alert
                        summary = response.result.summary
                        periods = response.result.summary?.periods ?: emptyList()
                        // The server-marked period wins, then the first period, then an empty id.
                        // For periods [a, b(selected)] this gives b; for [a, b] with none selected
                        // it gives a.
                        selectedPeriodId = periods.firstOrNull { it.selected }?.id
                            ?: periods.firstOrNull()?.id ?: ""
                        editButton = response.result.editButton
                        blocks.clear()
                        blocks.addAll(response.result.blocks ?: emptyList())
                        showData()
                    } else {
                        showMessage(R.string.bad_request)
                    }
                }
            }
        }
    }

    /**
     * Items are ordered as the advert header, an edit item only when an edit button exists, a
     * summary item, then the non-performance blocks in server order. With summary present and
     * blocks [performance, tips], the result is Advert, Summary(with performance), Block(tips). If
     * advert is null, the list is empty.
     */
    private fun showData() {
        launch(Dispatchers.Default) {
            val items = mutableListOf<Item>()
            advert?.let { advert ->
                items.add(AdvertItem.Advert(advert, alert, promoted))
                if (editButton != null) {
                    items.add(AdvertItem.Edit())
                }
                // Performance blocks are shown inside the summary item, not as separate blocks
                if (summary != null || blocks.any { it.type == "performance" }) {
                    items.add(
                        ProSalesItem.Summary(
                            summary,
                            summary?.periods?.firstOrNull { it.id == selectedPeriodId }?.title ?: "",
                            blocks.any { it.type == "performance" },
                        )
                    )
                }
                items.addAll(blocks.filterNot { it.type == "performance" }.map {
                    ProSalesItem.Block(it)
                })
            }
            _uiState.update {
                it.copy(advert = advert, items = items, alert = alert)
            }
        }
    }

    fun onAction(action: Action) {
        when (action) {
            is AdvertItemsAdapter.OnPromoteChecked -> {
                onPromoteChecked(action.isChecked)
            }
            is AdvertItemsAdapter.OnEditClick -> {
                onEditClick()
            }
            is ProSalesItemsAdapter.OnPeriodClick -> {
                // Dialog entries use each period's server-provided selected flag.
                event(
                    ProSalesViewModel.ShowSelectPeriodDialog(periods.map {
                        Single(it.id, it.title, selected = it.selected)
                    })
                )
            }
            is ProSalesItemsAdapter.OnPerformanceClick -> {
                onPerformanceClick()
            }
            is ProSalesItemsAdapter.OnBlockClick -> {
                onBlockClick(action.block)
            }
        }
    }

    /**
     * Block types not listed here do nothing.
     */
    private fun onBlockClick(block: Block) {
        when (block.type) {
            "pro_sales_faq" -> {
                event(OpenPage(FaqFragment.makePageRequest(112)))
            }
            "tips" -> {
                event(OpenPage(ProSalesGuidesFragment.makePageRequest()))
            }
            "my_clients" -> {
                event(OpenPage(RequestBuilder.makeLeads()))
            }
        }
    }

    private fun onEditClick() {
        event(OpenPage(AdvertFragment.makePageRequest(advertId)))
    }

    private fun onPromoteChecked(checked: Boolean) {
        // Set before any request so a rebuild shows the new switch state; unchecking waits for the
        // confirm dialog before calling the server.
        promoted = checked
        if (checked) {
            proSalesCampaignAdvert("enable")
        } else {
            event(ProSalesAdsViewModel.ShowConfirmDisableAdvertDialog(advertId))
        }
    }

    fun onConfirmDisableAdvertResult(disable: Boolean) {
        if (disable) {
            proSalesCampaignAdvert("disable")
        } else {
            // A cancelled disable turns the switch back on by rebuilding items from the restored
            // flag.
            promoted = true
            showData()
        }
    }

    private fun proSalesCampaignAdvert(action: String) {
        showLoading(Loading.BLOCKING)
        api.proSalesAdvertAction(advertId, action) { response ->
            showLoading(Loading.NONE)
            if (checkResponseSuccess(response)) {
                if (response.result.isSuccess) {
                    // On success the flag follows the requested action; on failure it takes the
                    // opposite value, so a failed "disable" leaves promoted true.
                    promoted = action == "enable"
                } else {
                    promoted = action != "enable"
                    showMessage(R.string.bad_request)
                }
                // Clearing advert makes the reload blocking; SetResult carries the flag set just
                // above, not a value from the reload.
                advert = null
                loadAdvertDetails()
                event(SetResult(advertId, promoted))
            }
        }
    }
    
    fun onPeriodSelected(periodId: String) {
        // Clearing advert makes the reload for the new period use the blocking indicator.
        advert = null
        selectedPeriodId = periodId
        loadAdvertDetails()
    }

    private fun onPerformanceClick() {
        // The chart request takes an Int, so the Long id is converted with toInt.
        event(OpenPage(RequestBuilder.makeChart(advertId.toInt())))
    }

}
