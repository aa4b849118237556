/*
 * Toggles whether the current search request is saved as a subscription. A non-positive id means
 * not subscribed: the search is added using the request and its category id, and the returned
 * searchId is stored on the request. Otherwise the given id is removed. Each success updates the
 * saved count and the isSubscribed UI state. A non-success result, or a missing searchId, changes
 * nothing.
 */
package ng.jiji.app.ui.adverts

import kotlinx.coroutines.flow.update
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.api.model.response.SubscribeToSearchResultsResponse
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.ui.advert.AdvertViewModel

suspend fun AdvertsViewModel.toggleSubscribe(currentSubscriptionId: Int) {
    if (currentSubscriptionId <= 0) {
        (api.addSearchToFavorites(
            converter.toSubscribeRequest(
                request,
                JijiApp.app().categoriesRepository
                    .getCategory(request.categorySlug)
                    ?.id
            )
        ).handleErrors { showMessage(R.string.connection_error) }
                as? NetworkResult.Success<SubscribeToSearchResultsResponse>)?.result
            ?.searchId
            ?.let { id ->
                request.subscriptionId = id
                profileManager.increaseSaved()
                _uiState.update { it.copy(isSubscribed = true) }
                if (hintManager.shouldShowHint("hint_tab_fav")) {
                    event(AdvertViewModel.ShowHint("hint_tab_fav"))
                }
            }
    } else {
        (api.removeSearchFromFavorites(currentSubscriptionId.toLong())
            .handleErrors { showMessage(R.string.connection_error) }
                as? NetworkResult.Success<*>)?.let {
            // Setting -1 puts the request back in the non-positive range that the start of this
            // method treats as unsubscribed.
            request.subscriptionId = -1
            profileManager.decreaseSaved()
            _uiState.update { it.copy(isSubscribed = false) }
        }
    }
}
