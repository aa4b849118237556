/*
 * Hides one piece of seller feedback by sending its id to the API. On success the opinion is
 * dropped from the cached list and the total shrinks by one. A confirmation is then shown and the
 * items are redrawn.
 */
package ng.jiji.app.ui.advert

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ng.jiji.app.R
import ng.jiji.app.api.model.request.toRequest
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel.Loading
import ng.jiji.app.pages.base.BaseViewModel.ShowMessageRes

/**
 * Hide feedback
 */
internal fun AdvertViewModel.handleHideFeedback(id: Long) {
    viewModelScope.launch {
        hideFeedback(id)
    }
}

private suspend fun AdvertViewModel.hideFeedback(id: Long) {
    val params = hashMapOf<String, Any>("feedback_id" to id)

    val result = jijiApi.hideFeedback(params.toRequest())

    // Loading is cleared before the result is inspected, so it also ends on failure.
    showLoading(Loading.NONE)

    // Only a Success result yields a value. Any other result leaves success null, and the list is
    // left as it was.
    val success = (result.handleErrors(
        onNoConnection = { showMessage(R.string.connection_error) },
    ) as? NetworkResult.Success)?.result

    if (success != null) {
        if (success.isSuccess) {
            opinions = opinions?.filterNot { it.id == id }
            opinionsTotal -= 1

            event(
                ShowMessageRes(
                    messageRes = R.string.you_wont_see_this_feedback_anymore,
                    iconRes = R.drawable.ic_ok,
                )
            )

            showItems()
        } else {
            showMessage(R.string.bad_request)
        }
    }
}
