/*
 * Backs the rate-app screen by sending feedback text to the API under a blocking loader, then, on
 * success, recording a bad rating and emitting ShowFeedbackSendSuccess; good rates and skips go
 * straight to RateAppManager.
 */
package ng.jiji.app.ui.rate_app

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.FeedbackRequest
import ng.jiji.app.managers.RateAppManager
import ng.jiji.app.pages.base.BaseViewModel

@HiltViewModel
class RateAppViewModel @Inject constructor(
    private val api: JijiApi,
    private val rateAppManager: RateAppManager
) : BaseViewModel() {

    // events
    data object ShowFeedbackSendSuccess : Event

    // functions
    fun sendFeedback(feedBackText: String) {
        viewModelScope.launch {
            showLoading(Loading.BLOCKING)
            launch {
                val response = handleErrors(
                    api.feedback(FeedbackRequest(feedBackText))
                )
                // Runs before the result is checked, so the loader is cleared for a returned
                // failure as well as for success.
                showLoading(Loading.NONE)

                response.onSuccess {
                    // The bad rating is recorded only after the feedback is actually delivered.
                    rateAppManager.onBadRate()
                    event(ShowFeedbackSendSuccess)
                }
            }
        }
    }

    fun onGoodRate() {
        rateAppManager.onGoodRate()
    }

    fun onRateSkip() {
        rateAppManager.onRateSkip()
    }

}
