package ng.jiji.app.ui.advert

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ng.jiji.app.R
import ng.jiji.app.api.model.request.CreateOpinionRequest
import ng.jiji.app.api.model.response.OpinionsResponse
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel.Loading

/**
 * Reply to opinion
 *
 * @param imageId - image ID (if attached)
 * @param message - reply text
 * @param opinionId - opinion ID
 * @param opinion - reply to this opinion
 */
internal fun AdvertViewModel.handleReplyToOpinion(
    imageId: Long,
    message: String,
    opinionId: Long,
    opinion: OpinionsResponse.Opinion,
) {
    viewModelScope.launch {
        replyToOpinion(imageId, message, opinionId, opinion)
    }
}

private suspend fun AdvertViewModel.replyToOpinion(
    imageId: Long,
    message: String,
    opinionId: Long,
    opinion: OpinionsResponse.Opinion
) {
    // An ID of zero or less means no image was attached, so the list ends up null and no empty
    // list is sent.
    var images: List<Long>? = listOf(imageId).filter { it > 0 }
    if (images.isNullOrEmpty()) {
        images = null
    }

    val post = CreateOpinionRequest(
        imageIds = images,
        text = message,
    )

    val result = jijiApi.opinionsReplyCreate(opinionId, post, cpcCampaignParams)

    showLoading(Loading.NONE)

    // A failed request gives the user the same message as a rejected reply.
    val reply = (result as? NetworkResult.Success)?.result

    if (reply != null) {
        if (reply.isSuccess) {
            // The passed opinion is changed in place, so its reply count shows on the next
            // showItems.
            opinion.replyCount += 1
            showItems()
        } else {
            showMessage(R.string.bad_request)
        }
    } else {
        showMessage(R.string.bad_request)
    }
}
