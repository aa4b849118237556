/*
 * Fetches the pro-sales steps from the API and turns them into a list of display items plus a
 * video preview URL for the screen. loadSteps runs on every onShow and fills private fields: the
 * header, the steps, the supported required actions and two optional buttons. showItems then
 * builds the item list from those fields, so it must run after they are filled. The click handlers
 * pick what to do from which buttons exist and from the type of the first required action, and
 * they emit navigation or Success events. Result callbacks from the bid, budget and premium
 * screens carry the flow forward.
 */
package ng.jiji.app.ui.pro_sales.steps

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.ProSalesStepsResponse
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.post_ad.PostAdFragment
import ng.jiji.app.ui.pro_sales.bid.ProSalesBidFragment
import ng.jiji.app.ui.pro_sales.daily_budget.ProSalesDailyBudgetFragment

@HiltViewModel
class ProSalesStepsViewModel @Inject constructor(
    private val jijiApi: JijiApi,
) : BaseViewModel() {
    /**
     * Holds the item list and the preview URL; both change through update, and the screen reads
     * them as LiveData.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    private var title = ""
    private val steps = ArrayList<ProSalesStepsResponse.Content.Step>()
    /**
     * Keeps only actions that pass isSupported, in response order; the first one decides where
     * onTryClick goes.
     */
    private var requiredActions = ArrayList<ProSalesStepsResponse.Action>()
    private var buyBoostButton: ProSalesStepsResponse.BuyBoostButton? = null
    private var requestCallButton: ProSalesStepsResponse.BuyBoostButton? = null

    /**
     * Not reset in onCreateViewModel, so once a video is set, later loads keep the same video and
     * preview.
     */
    private var videoId: String? = null

    /**
     * Clears the cached response data but leaves videoId as it is.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        title = ""
        steps.clear()
        requiredActions.clear()
        buyBoostButton = null
        requestCallButton = null
    }

    override fun onShow() {
        loadSteps()
    }

    private fun loadSteps() {
        // Skips the request while any loading state is active, so repeated onShow calls do not
        // start parallel requests.
        if (_viewState.value.loading != Loading.NONE) return

        _viewState.update { it.copy(loading = Loading.BLOCKING, error = BaseViewModel.Error.NONE) }
        launch {
            // The loader is cleared as soon as the call returns, before errors are handled, so a
            // failed request does not leave the blocking loader up.
            jijiApi.proSalesSteps().also { showLoading(Loading.NONE) }
                .handleErrors()
                .getOrNull()
                ?.let { data ->
                    if (data.isSuccess) {
                        title = data.content.header
                        steps.clear()
                        steps.addAll(data.content.steps)

                        requiredActions.clear()
                        requiredActions.addAll(data.actionsRequired.filter { it.isSupported() })

                        buyBoostButton = data.buyBoostButton
                        requestCallButton = data.requestCallButton

                        // Only the first video received is used; a null imgUrl becomes an empty
                        // preview URL.
                        if (videoId == null) {
                            data.video?.let { video ->
                                videoId = video.id
                                _uiState.update { it.copy(videoPreviewUrl = video.imgUrl ?: "") }
                            }
                        }

                        showItems()
                    } else {
                        showMessage(R.string.bad_request)
                        // A response that arrives but is not a success shows a generic error and
                        // closes the screen.
                        close()
                    }
                }
        }
    }

    private fun showItems() {
        // Builds the whole list on a background dispatcher and publishes it in one state update.
        launch(Dispatchers.Default) {
            val items = mutableListOf<StepsItem>()

            if (title.isNotEmpty()) {
                items.add(StepsItem.Title(title))
            }

            steps.forEachIndexed { index, step ->
                val prevStep = steps.getOrNull(index - 1)
                // A step is "next" when it is not done and the step before it is done. With
                // completed flags [true, true, false, false], only index 2 is next. Index 0 has no
                // previous step, so it is never marked next.
                val isNext = !step.completed && (prevStep?.completed == true)
                val last = index == steps.lastIndex

                items.add(
                    StepsItem.Step(
                        title = step.title,
                        subtitle = step.subtitle ?: "",
                        emoji = step.emoji,
                        completed = step.completed,
                        firstStep = index == 0,
                        nextStep = isNext,
                        lastStep = last
                    )
                )
            }


            val button1: ProSalesStepsResponse.BuyBoostButton?
            val button2: ProSalesStepsResponse.BuyBoostButton?

            @StringRes val button1Text: Int

            // Without a request-call button, the main slot is null and shows the "try" text, and
            // the boost button goes in the second slot. With a request-call button, boost is main,
            // request-call is second, and mainResId is 0.
            when {
                requestCallButton == null -> {
                    button1 = null
                    button2 = buyBoostButton
                    button1Text = R.string.pro_sales_try
                }
                else -> {
                    button1 = buyBoostButton
                    button2 = requestCallButton
                    button1Text = 0
                }
            }
            items.add(
                StepsItem.Buttons(
                    main = button1,
                    second = button2,
                    mainResId = button1Text
                )
            )

            _uiState.update { it.copy(items = items) }
        }
    }

    fun onMainClick() {
        // Goes to onTryClick if either button is missing, so a null boost button also leads to the
        // try flow.
        if (requestCallButton == null || buyBoostButton == null) {
            onTryClick()
        } else {
            onBuyBoostClick()
        }
    }

    fun onSecondClick() {
        if (requestCallButton == null) {
            onBuyBoostClick()
        } else {
            onRequestCallClick()
        }
    }

    private fun onTryClick() {
        // Clears the preview before leaving the screen.
        _uiState.update { it.copy(videoPreviewUrl = "") }
        if (requiredActions.isEmpty()) {
            // все шаги выполнены
            event(Success)
        } else {
            // Only the first required action is used; an unknown type closes the screen.
            when (requiredActions.first().type) {
                "post_ad" -> {
                    // открываем пост формы
                    event(
                        OpenPage(PostAdFragment.makePageRequest())
                    )
                }
                "bid_amount" -> {
                    // открываем экран установки ставки
                    event(
                        OpenPage(ProSalesBidFragment.makePageRequest())
                    )
                }
                "daily_budget" -> {
                    // открываем экран установки бюджета
                    event(
                        OpenPage(ProSalesDailyBudgetFragment.makePageRequest())
                    )
                }
                "buy_boost_package" -> {
                    onBuyBoostClick()
                }
                else -> {
                    close()
                }
            }
        }
    }

    private fun onBuyBoostClick() {
        event(OpenPremiumWebPage)
    }

    private fun onRequestCallClick() {
        // Unlike loadSteps, this sets the loader without checking for a load already in progress.
        _viewState.update { it.copy(loading = Loading.BLOCKING) }
        launch {
            jijiApi.requestHelp(null, "6")
                .also { _viewState.update { it.copy(loading = Loading.NONE) } }
                .handleErrors()
                .getOrNull()
                ?.let { data ->
                    if (data.isSuccess) {
                        // Rebuilds the items from the cached fields; nothing is fetched again.
                        showItems()
                        event(
                            ShowMessageRes(
                                R.string.request_sent_message,
                                iconRes = R.drawable.ic_ok
                            )
                        )
                    } else {
                        // Falls back to the generic error text when the server message is null or
                        // empty.
                        val message = data.message.orEmpty()
                        if (message.isEmpty()) {
                            event(ShowMessageRes(R.string.bad_request))
                        } else {
                            event(ShowMessage(message))
                        }
                    }
                }
        }
    }

    fun onVideoClick() {
        videoId?.let { videoId ->
            event(ShowYouTubeActivity(videoId))
        }
    }

    /**
     * Looks at the second required action. If it is daily_budget, the budget screen opens. If it
     * is missing or has an empty type, the screen closes and Success is sent. Any other type does
     * nothing.
     */
    fun onBidResult(success: Boolean) {
        if (success) {
            val next = requiredActions.getOrNull(1)
            when (next?.type) {
                "daily_budget" -> {
                    event(
                        OpenPage(ProSalesDailyBudgetFragment.makePageRequest())
                    )
                }
                else -> if (next?.type.isNullOrEmpty()) {
                    close()
                    event(Success)
                }
            }
        }
    }

    fun onDailyBudgetResult(success: Boolean) {
        if (success) {
            event(Success)
        }
    }

    fun onBuyPremiumResult(success: Boolean) {
        if (success) {
            event(Success)
        }
    }

    data class UiState(
        var items: List<StepsItem> = emptyList(),
        var videoPreviewUrl: String = "",
    )

    data object Success : BaseViewModel.Event

    data object OpenPremiumWebPage : BaseViewModel.Event
}
