package ng.jiji.app.api

import javax.inject.Inject
import ng.jiji.app.api.model.request.CreateOpinionRequest
import ng.jiji.app.api.model.response.OpinionReplyCreateResponse
import ng.jiji.app.net.retrofit.NetworkResult

/**
 * Opinion actions shared by screens.
 */
class OpinionsService @Inject constructor(
    private val apiProvider: ApiProvider,
) {

    /**
     * Replies to an opinion; imageId 0 or less means no image is attached.
     */
    suspend fun createOpinionReply(opinionId: Long, message: String, imageId: Long): NetworkResult<OpinionReplyCreateResponse> =
        apiProvider.provideApi().opinionsReplyCreate(
            opinionId,
            CreateOpinionRequest(text = message, imageIds = imageId.takeIf { it > 0 }?.let { listOf(it) })
        )
}
