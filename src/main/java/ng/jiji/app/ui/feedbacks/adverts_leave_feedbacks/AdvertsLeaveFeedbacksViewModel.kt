/*
 * Fetches the adverts returned by opinionsAdvertLeaveFeedbacks, keeps them as the source both for
 * row items and for later lookups, and turns row actions into navigation events. onShow starts the
 * load when a profile exists and closes the screen otherwise. A successful, non-empty reply is
 * mapped into UiState items that the screen observes as LiveData, while an empty reply closes the
 * screen.
 */
package ng.jiji.app.ui.feedbacks.adverts_leave_feedbacks

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.response.AdvertLeaveFeedbacksResponse
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.saved.SavedItemsAdapter
import ng.jiji.app.ui.saved.SavedViewModel
import javax.inject.Inject

@HiltViewModel
class AdvertsLeaveFeedbacksViewModel @Inject constructor(
    private val api: JijiApi,
    private val profileManager: ProfileManager
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * Holds the last successful result; whether it is empty picks the loading style, and
     * onLeaveFeedbackClick reads seller details from it.
     */
    private var adverts: List<AdvertLeaveFeedbacksResponse.AdvertLeaveFeedback> = listOf()

    override fun onShow() {
        if (profileManager.hasProfile()) {
            loadData()
        } else close()
    }

    private fun loadData() {
        // Skips the call while a load is in progress, so repeated onShow calls don't start
        // parallel requests.
        if (loading != Loading.NONE) return

        launch {
            // The first load blocks the screen; a reload while adverts are already shown uses the
            // non-blocking indicator.
            showLoading(if (adverts.isEmpty()) Loading.BLOCKING else Loading.NON_BLOCKING)
            val response = api.opinionsAdvertLeaveFeedbacks()
            // Loading is cleared before the result is checked, so a failed reply still lets a
            // later onShow load again.
            loading = Loading.NONE

            val result = handleErrors(response)
            if (result is NetworkResult.Success) {
                val data = result.result
                // A network success can still carry a failed body; that case shows a generic
                // bad-request message and keeps the previous items.
                if (data.isSuccess) {
                    adverts = data.results
                    // With no adverts left to review, the screen closes instead of showing an
                    // empty list.
                    if (adverts.isEmpty()) close()
                    else showItems()
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    private fun showItems() {
        val items = adverts.map {
            AdvertsLeaveFeedbacksItem(it)
        }
        _uiState.update { it.copy(items = items) }
    }

    fun onAction(action: Action) {
        when (action) {
            is AdvertsLeaveFeedbacksItemsAdapter.OnLeaveFeedbackClick -> {
                onLeaveFeedbackClick(action.advertId)
            }
            is SavedItemsAdapter.OnAdvertClick -> {
                event(SavedViewModel.ShowAdvertFragment(action.id))
            }
            else -> { }
        }
    }

    private fun onLeaveFeedbackClick(advertId: Long) {
        // Looks up the cached advert to get the seller id and name that the feedback screen needs;
        // an id missing from the list sends nothing, and duplicate ids resolve to the first match.
        val advert = adverts.firstOrNull { it.advertId == advertId }
        if (advert != null) {
            event(AdvertViewModel.ShowLeaveFeedbackFragment(advert.userId, advert.advertId, sellerName = advert.userName))
        }
    }

    data class UiState(
        val items: List<Item> = listOf()
    )
}
