/*
 * Removes one photo from the advert: a photo with id 0 is only dropped locally by path, while any
 * other is deleted on the server under a blocking loader and removed locally only on success, with
 * the first remaining photo made main.
 */
package ng.jiji.app.ui.post_ad

import ng.jiji.app.R
import ng.jiji.app.api.model.response.DeleteAdvertImageResponse
import ng.jiji.app.model.PostAdPhoto
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel

internal suspend fun PostAdViewModel.deletePhotoConfirmed(photo: PostAdPhoto) {
    // For id 0 no request is sent; every local photo with the same path is removed.
    if (photo.id == 0L) {
        photos = photos.filter { it.path != photo.path }
        showItems()
        return
    }

    showLoading(BaseViewModel.Loading.BLOCKING)
    val result = api.deleteAdvertImage(photo.id)
    showLoading(BaseViewModel.Loading.NONE)
    when (result) {
        is NetworkResult.NoConnection -> {
            showMessage(R.string.connection_error)
        }
        is NetworkResult.Error -> {
            showMessage(R.string.bad_request)
        }
        is NetworkResult.Success -> {
            val response: DeleteAdvertImageResponse = result.result

            photos = photos.filter { it.id != photo.id }
            photos.forEachIndexed { index, p ->
                p.isMain = index == 0
            }

            showItems()
        }
    }
}
