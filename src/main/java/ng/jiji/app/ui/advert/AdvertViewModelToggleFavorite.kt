/*
 * Toggles an advert's saved state. The UI state flips at once, then the favorites request runs. On
 * error or lost connection the UI is restored from the advert's untouched fields. On success the
 * advert itself, the profile's saved count and any tab hint are updated.
 */
package ng.jiji.app.ui.advert

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ng.jiji.app.R
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel.Loading

//region ToggleFavorite
internal fun AdvertViewModel.handleToggleFavorite(advert: AdvertResponse.Advert) {
    viewModelScope.launch {
        toggleFavorite(advert)
    }
}

private suspend fun AdvertViewModel.toggleFavorite(advert: AdvertResponse.Advert) {
    // For example, favCount 5 becomes 4 when unsaving and 6 when saving, and 0 stays 0 when
    // unsaving.
    val count = when {
        advert.isFav -> (advert.favCount - 1).coerceAtLeast(0)
        else -> advert.favCount + 1
    }

    // Optimistic update, reverted below if the request fails
    _uiState.update {
        it.copy(
            favCount = count,
            isFavorite = !advert.isFav,
        )
    }

    showLoading(Loading.NON_BLOCKING)

    val result = jijiApi.favorites(
        listingId = advert.xListingID,
        eventParams = cpcCampaignParams,
        params = mapOf("advert_id" to advertId),
    )

    showLoading(Loading.NONE)

    val success = (result.handleErrors(
        onError = {
            onRequestFailure(code = it.code, message = it.error)

            _uiState.update { state ->
                state.copy(
                    favCount = advert.favCount,
                    isFavorite = advert.isFav,
                )
            }
        },
        onNoConnection = {
            showMessage(R.string.connection_error)

            _uiState.update { state ->
                state.copy(
                    favCount = advert.favCount,
                    isFavorite = advert.isFav,
                )
            }
        },
    ) as? NetworkResult.Success)?.result

    // The advert object is changed only here, so the revert handlers above still see the values
    // from before the toggle.
    if (success != null) {
        // Takes the server's count rather than the locally computed one.
        advert.favCount = success.adFavCount
        advert.isFav = !advert.isFav

        if (advert.isFav) {
            profileManager.increaseSaved()
        } else {
            profileManager.decreaseSaved()
        }

        event(AdvertViewModel.UpdatePreviousSaved)

        // The hint is offered only after saving, not after unsaving.
        if (advert.isFav && hintManager.shouldShowHint("hint_tab_fav")) {
            event(AdvertViewModel.ShowHint("hint_tab_fav"))
        }
    }
}
//endregion
