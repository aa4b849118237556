/*
 * Builds the feedback-appeal HTTP requests with HttpObjectRequest and starts them on the injected
 * IApiHttpService. Every method follows the same chain. It picks the response class that Gson
 * parses into, sets the URL from the URL helpers, and attaches the body or file. It then starts
 * the request with the caller's callback. The callback is the only way results or failures come
 * back, since none of the methods return a value.
 */
package ng.jiji.app.pages.opinions.feedback_appeal.model.api

import com.google.gson.Gson

import javax.inject.Inject

import ng.jiji.app.api.URL
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.networking.builder.HttpObjectRequest
import ng.jiji.networking.builder.IApiHttpService
import ng.jiji.utils.files.IFileSource
import ng.jiji.utils.json.JSON

import org.json.JSONException
import org.json.JSONObject

class FeedbackAppealApiModel @Inject constructor(
    private val httpService: IApiHttpService,
    private val gson: Gson
) : IFeedbackAppealApiModel {

    override fun submitForm(
        doc: JSONObject,
        feedbackId: Long,
        callback: INetworkRequestCallback<FeedbackAppealSubmitFormResponse>
    ) {
        // feedbackId only selects the endpoint URL. The form JSON is posted exactly as the caller
        // built it.
        HttpObjectRequest.withGsonResponse(FeedbackAppealSubmitFormResponse::class.java, gson)
            .url(URL.FEEDBACK_APPEAL_FORMS(feedbackId))
            .post(doc)
            .start(httpService, callback)
    }

    /**
     * JSONException is declared here because this is the only method that builds its own body from
     * caller data. Java callers must handle it before any request exists.
     */
    @Throws(JSONException::class)
    override fun hideSuccessfullyAppealed(
        userId: Long,
        appealedIds: List<Long>,
        callback: INetworkRequestCallback<FeedbackAppealHideSuccessfullyAppealedResponse>
    ) {
        // The same id list goes both into the URL builder and into the body under the appeal_ids
        // key. The body is converted to a primitive long array first, so a null element inside the
        // list would fail at that conversion.
        HttpObjectRequest.withGsonResponse(
            FeedbackAppealHideSuccessfullyAppealedResponse::class.java,
            gson
        )
            .url(URL.FEEDBACK_APPEAL_HIDE_SUCCESSFULLY_APPEALED(
                userId,
                appealedIds
            ))
            .post(
                JSON.mapToJSON(
                    mapOf(
                        "appeal_ids" to
                                JSON.fromLongArray(appealedIds.toLongArray())
                    )
                )
            )
            .start(httpService, callback)
    }

    override fun attachFile(
        doc: IFileSource,
        callback: INetworkRequestCallback<FeedbackAppealAttachFileResponse>
    ) {
        // The file is sent under the field name image. An empty JSONObject is passed to put, so
        // the request uses PUT and carries no extra fields.
        HttpObjectRequest.withGsonResponse(
            FeedbackAppealAttachFileResponse::class.java,
            gson
        )
            .url(URL.FEEDBACK_APPEAL_ATTACH_FILE())
            .file("image", doc)
            .put(JSONObject())
            .start(httpService, callback)
    }
}
