/*
 * Drives the pro sales campaign screen: it loads the campaign from the API, turns the response
 * into an ordered list of screen items and routes user actions to screen events or further API
 * calls. `onShow` calls `loadProSales`. Its callback caches the campaign status, selected period,
 * summary, blocks and start label in fields. `showItems` then builds the item list from those
 * fields and publishes it through `uiState`. Each request method returns early unless `loading` is
 * `NONE`. Pause, start, enabling adverts and choosing a period all clear `blocks` before
 * reloading, so the reload shows a blocking loader.
 */
package ng.jiji.app.ui.pro_sales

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
import ng.jiji.app.api.model.response.ProSalesResponse
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.select.SelectItem

@HiltViewModel
class ProSalesViewModel @Inject constructor(
    private val api: Api,
    private val jijiApi: JijiApi,
) : BaseViewModel() {

    /**
     * Published as a single value by `showItems`, so the campaign status and the item list always
     * change together.
     */
    data class UiState(
        var campaignStatus: ProSalesResponse.Result.CampaignStatus? = null,
        val items: List<ProSalesItem> = listOf()
    )

    /**
     * Holds the status from the last successful load; `showItems` copies it into `UiState`.
     */
    private var campaignStatus: ProSalesResponse.Result.CampaignStatus? = null
    private var startButtonLabel: String? = null

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private var summary: ProSalesResponse.Result.Summary? = null
    private var selectedPeriodId: String = ""
    /**
     * Its emptiness decides whether `loadProSales` shows a blocking or a non-blocking loader.
     */
    private var blocks = mutableListOf<ProSalesResponse.Result.Block>()

    /**
     * Resets every cached field and the published state so the next load starts from an empty
     * screen.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        selectedPeriodId = ""
        campaignStatus = null
        startButtonLabel = null
        summary = null
        blocks.clear()
        _uiState.value = UiState()

    }

    override fun onShow() {
        loadProSales()
    }

    private fun loadProSales() {
        if (loading != Loading.NONE) return
        // With no blocks yet the loader blocks the screen; otherwise it is non-blocking, so the
        // current list stays visible while refreshing.
        _viewState.update {
            it.copy(if (blocks.isEmpty()) Loading.BLOCKING else Loading.NON_BLOCKING, BaseViewModel.Error.NONE)
        }
        api.proSales(selectedPeriodId) { response ->
            _viewState.update { it.copy(Loading.NONE) }
            if (checkResponseSuccess(response)) {
                val result = response.result.result
                // Both the success flag and a non-null result are required before any cached field
                // is replaced.
                if (response.result.isSuccess && result != null) {
                    campaignStatus = result.campaignStatus
                    // With no summary, no periods or no period flagged selected the id falls back
                    // to "", which the next request sends as the period.
                    selectedPeriodId = result.summary?.periods?.firstOrNull{it.selected}?.id ?: ""
                    summary = result.summary
                    blocks.clear()
                    result.blocks?.let { blocks.addAll(it) }
                    startButtonLabel = result.startButton?.label
                    showItems()
                } else if (response.result.type == "actions_required") {
                    event(ShowProSalesStepsFragment)
                } else {
                    // On any other failure, a non-empty server message is shown in a dialog that
                    // closes the screen; otherwise the screen closes at once.
                    val message = response.result.message
                    if (!message.isNullOrEmpty()) {
                        event(ShowConfirmMessageCloseDialog(message))
                    } else {
                        close()
                    }
                }
            }
        }
    }

    private fun showItems() {
        launch(Dispatchers.Default) {
            val items = mutableListOf<ProSalesItem>()
            startButtonLabel?.let { items.add(ProSalesItem.Start(it)) }

            // The item order is Start, then error or warning blocks, then Summary, then the
            // remaining blocks. For example, blocks [bid with warning, performance, ads without
            // alert] give BlockError(bid), Summary(flag true), Block(ads), after Start if a label
            // exists.
            blocks
                .filter { it.type != "performance" }
                .filter { it.alert?.type == "error" || it.alert?.type == "warning" }
                .forEach { items.add(ProSalesItem.BlockError(it)) }

            // Performance blocks never become items of their own; they only add the Summary item
            // and set its third argument. The period title is "" when no period id matches.
            if (summary != null || blocks.any { it.type == "performance" }) {
                items.add(
                    ProSalesItem.Summary(
                        summary,
                        summary?.periods?.firstOrNull { it.id == selectedPeriodId }?.title ?: "",
                        blocks.any { it.type == "performance" }
                    )
                )
            }

            // blocks with an error or warning alert are already shown as BlockError items
            blocks
                .filter { it.type != "performance" }
                .filter { it.alert?.type != "error" && it.alert?.type != "warning" }
                .forEach { items.add(ProSalesItem.Block(it)) }

            _uiState.update {
                it.copy(
                    campaignStatus = campaignStatus,
                    items = items
                )
            }
        }


    }

    /**
     * Pause clears the blocks and reloads whatever the result flag says; `bad_request` is shown
     * only when that flag is false.
     */
    fun onPauseClick() {
        if (loading != Loading.NONE) return
        _viewState.update { it.copy(Loading.BLOCKING, BaseViewModel.Error.NONE) }
        api.proSalesCampaignPause { response ->
            _viewState.update { it.copy(Loading.NONE) }
            if (checkResponseSuccess(response)) {
                blocks.clear()
                // The guard passes because loading was just set to `NONE`, and the emptied blocks
                // make this reload blocking.
                loadProSales()
                if (!response.result.isSuccess) {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    /**
     * Action types not listed here are ignored.
     */
    fun onAction(action: Action) {
        when (action) {
            is ProSalesItemsAdapter.OnStartClick -> onStartClick()
            is ProSalesItemsAdapter.OnPeriodClick -> onPeriodClick()
            is ProSalesItemsAdapter.OnPerformanceClick -> onPerformanceClick()
            is ProSalesItemsAdapter.OnBlockClick -> {
                onBlockClick(action.block)
            }
        }
    }

    /**
     * Block types not listed here do nothing on click.
     */
    private fun onBlockClick(block: ProSalesResponse.Result.Block) {
        when (block.type) {
            "pro_sales_faq" -> event(ShowFaqFragment(112))
            "ads" -> {
                val content = block.action?.content
                // An ads block without action content skips the promotion dialog and opens the
                // adverts screen directly.
                if (content == null) onAdsClick()
                else event(ShowAdsEnablePromotionDialog(content))
            }
            "bid" -> event(ShowProSalesBidFragment)
            "balance" -> event(ShowRechargeBalanceFragment(PickerOrigin.PRO_SALES))
            "daily_budget" -> event(ShowProSalesDailyBudgetFragment)
        }
    }

    fun onAdsClick() {
        event(ShowProSalesAdsFragment)
    }

    /**
     * This is first called with `false`. `onEnableFeedbackClick` repeats it with `true` after the
     * enable-feedback dialog.
     */
    private fun onStartClick(activateFeedback: Boolean = false) {
        if (loading != Loading.NONE) return
        _viewState.update { it.copy(Loading.BLOCKING, BaseViewModel.Error.NONE) }
        api.proSalesCampaign(activateFeedback) { response ->
            showLoading(Loading.NONE)
            if (checkResponseSuccess(response)) {
                if (response.result.isSuccess) {
                    blocks.clear()
                    loadProSales()
                } else if (response.result.type == "not_enough_funds") {
                    // Each failure text falls back to "" when the failure or its field is missing.
                    event(ShowNeedRechargeBalanceDialog(response.result.failure?.body ?: ""))
                } else if (response.result.type == "actions_required") {
                    event(ShowProSalesStepsFragment)
                } else if (response.result.type == "no_active_adverts") {
                    event(ShowNoAdsDialog(
                        title = response.result.failure?.title ?: "",
                        body = response.result.failure?.body ?: ""
                    ))
                } else if (response.result.type == "activated_feedback_required") {
                    event(ShowNeedEnableFeedbackDialog(
                        title = response.result.failure?.title ?: "",
                        body = response.result.failure?.body ?: ""
                    ))
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    fun onRechargeBalanceClick() {
        event(ShowRechargeBalanceFragment(PickerOrigin.PRO_SALES))
    }

    fun onEnableFeedbackClick() {
        onStartClick(true)
    }

    private fun onPeriodClick() {
        // Yields an empty list when there is no summary or no periods, so the dialog still opens.
        val items = summary?.periods?.map {
            SelectItem.Single(
                id = it.id,
                title = it.title,
                selected = it.selected
            )
        } ?: listOf()

        event(ShowSelectPeriodDialog(items))
    }

    /**
     * The chosen id is sent with the reload, but the response then replaces it with the id of the
     * period it flags as selected.
     */
    fun onPeriodSelected(periodId: String) {
        selectedPeriodId = periodId
        blocks.clear()
        loadProSales()
    }

    private fun onPerformanceClick() {
        val request = RequestBuilder.makeChart()
        event(OpenPage(request))
    }

    fun onBalanceRecharged(amount: Long?) {

    }

    fun onStepsResult(success: Boolean) {
        // Only a failed steps result closes the screen; success leaves it as it is.
        if (!success) close()
    }

    /**
     * Enables all adverts and reloads only when both the response check and the result flag pass;
     * otherwise nothing is shown.
     */
    fun onAdsEnableClick() {
        if (loading != Loading.NONE) return
        _viewState.update { it.copy(Loading.BLOCKING, BaseViewModel.Error.NONE) }
        api.proSalesAdvertsAllEnable { r ->
            showLoading(Loading.NONE)
            if (checkResponseSuccess(r) && r.result.isSuccess) {
                blocks.clear()
                loadProSales()
            }
        }
    }

    data class ShowNoAdsDialog(
        val title: String,
        val body: String
    ) : Event

    data class ShowNeedEnableFeedbackDialog(
        val title: String,
        val body: String
    ) : Event


    data class ShowFaqFragment(
        val faqId: Int? = null
    ) : Event

    data object ShowProSalesStepsFragment : Event

    data object ShowProSalesBidFragment : Event
    data object ShowProSalesDailyBudgetFragment : Event

    data object ShowProSalesAdsFragment : Event

    data class ShowAdsEnablePromotionDialog(
        val content: ProSalesResponse.Result.Block.Action.Content
    ) : Event

    /**
     * Unlike the other events, this is not a data class, so two instances with equal items are not
     * equal.
     */
    class ShowSelectPeriodDialog(
        val items: List<SelectItem.Single>
    ) : Event

    data class ShowNeedRechargeBalanceDialog(
        val html: String
    ) : Event

    data class ShowRechargeBalanceFragment(
        val origin: PickerOrigin
    ) : Event


}
