/*
 * Sends a new photo order for the current advert to the server and, on success, rebuilds the local
 * photo list in that order with the first photo as main; failures show a message, and loading is
 * cleared and items redrawn in every case.
 */
package ng.jiji.app.ui.post_ad

import ng.jiji.app.R
import ng.jiji.app.api.model.request.ReorderImagesRequest
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.bl_entities.response.ApiStatusResponse

internal suspend fun PostAdViewModel.changeImagesOrder(ids: List<Long>) {
    val request = ReorderImagesRequest(ids)
    val result = api.advertChangeImagesOrder(advertId!!, request)
    showLoading(BaseViewModel.Loading.NONE)

    when (result) {
        is NetworkResult.NoConnection ->
            showMessage(R.string.connection_error)
        is NetworkResult.Error ->
            showMessage(R.string.bad_request)
        is NetworkResult.Success -> {
            val response: ApiStatusResponse = result.result

            if (response.isSuccess) {
                // The list follows the order of ids: ids [7, 3] over photos 3, 7, 9 give [7, 3],
                // and photo 9 is dropped.
                photos = ids
                    .mapNotNull { id -> photos.find { it.id == id } }
                photos.forEachIndexed { index, p ->
                    p.isMain = index == 0
                }
            } else {
                response.result.orEmpty().takeIf { it.isNotEmpty() }
                    ?.let { showMessage(it) }
                    ?: showMessage(R.string.bad_request)
            }
        }
    }

    showItems()
}
