/*
 * Declares the three feedback-appeal server calls. Each takes an INetworkRequestCallback typed
 * with its matching Gson response class. Each reports its outcome only through that callback.
 */
package ng.jiji.app.pages.opinions.feedback_appeal.model.api

import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.utils.files.IFileSource

import org.json.JSONException
import org.json.JSONObject

interface IFeedbackAppealApiModel {
    fun submitForm(
        doc: JSONObject,
        feedbackId: Long,
        callback: INetworkRequestCallback<FeedbackAppealSubmitFormResponse>
    )

    /**
     * Only this call declares JSONException, because its implementation builds a JSON body from
     * the id list.
     */
    @Throws(JSONException::class)
    fun hideSuccessfullyAppealed(
        userId: Long,
        appealedIds: List<Long>,
        callback: INetworkRequestCallback<FeedbackAppealHideSuccessfullyAppealedResponse>
    )

    fun attachFile(
        doc: IFileSource,
        callback: INetworkRequestCallback<FeedbackAppealAttachFileResponse>
    )
}
