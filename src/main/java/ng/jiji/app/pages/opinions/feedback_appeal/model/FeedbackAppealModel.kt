/*
 * Adapts the presenter's model interface onto the injected API model. Each method passes its
 * arguments and callback to IFeedbackAppealApiModel unchanged; that class builds and starts the
 * request. Nothing is stored or transformed here, so all behaviour and error handling live in the
 * API model and the callback.
 */
package ng.jiji.app.pages.opinions.feedback_appeal.model

import ng.jiji.app.pages.opinions.feedback_appeal.FeedbackAppealPresenter
import ng.jiji.app.pages.opinions.feedback_appeal.model.api.FeedbackAppealAttachFileResponse
import ng.jiji.app.pages.opinions.feedback_appeal.model.api.FeedbackAppealSubmitFormResponse
import ng.jiji.app.pages.opinions.feedback_appeal.model.api.IFeedbackAppealApiModel
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.utils.files.IFileSource

import org.json.JSONObject

import javax.inject.Inject

class FeedbackAppealModel @Inject constructor(
    private val apiModel: IFeedbackAppealApiModel
) : FeedbackAppealPresenter.IFeedbackAppealModel {

    override fun submitForm(
        params: JSONObject,
        feedbackId: Long,
        callback: INetworkRequestCallback<FeedbackAppealSubmitFormResponse>
    ) {
        apiModel.submitForm(params, feedbackId, callback)
    }

    /**
     * The presenter calls this upload, but it maps onto attachFile. The API's
     * hideSuccessfullyAppealed is not reachable through this class.
     */
    override fun uploadDocFile(
        fileContentSource: IFileSource,
        callback: INetworkRequestCallback<FeedbackAppealAttachFileResponse>
    ) {
        apiModel.attachFile(fileContentSource, callback)
    }
}
