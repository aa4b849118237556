/*
 * Wraps the auction document API and local preferences behind IAuctionVerifyDocsModel. Cached
 * document states are read and written straight through the prefs property, while remote calls go
 * to the API model. Document lists and submit forms pass through the converter, and agreement or
 * intro responses are reduced to their text field. Each failed response is re-wrapped with
 * NetworkResponse.error, so callers get the same callback type on success and failure.
 */
package ng.jiji.app.pages.auction_docs.model

import javax.inject.Inject

import ng.jiji.app.pages.auction_docs.model.api.AuctionAttachFileResponse
import ng.jiji.app.pages.auction_docs.model.api.AuctionSubmitFormResponse
import ng.jiji.app.pages.auction_docs.model.api.IAuctionVerifyDocsApiModel
import ng.jiji.app.pages.auction_docs.model.prefs.AuctionDocumentsPrefs
import ng.jiji.bl_entities.response.BaseApiResponse
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.networking.base.NetworkResponse
import ng.jiji.utils.files.IFileSource
import ng.jiji.utils.interfaces.ICancellable

import org.json.JSONObject

class AuctionVerifyDocsModel @Inject constructor(
    private val apiModel: IAuctionVerifyDocsApiModel,
    private val prefs: AuctionDocumentsPrefs,
    private val converter: AuctionDocsConverter
) : IAuctionVerifyDocsModel {

    /**
     * Synchronous read of whatever list was last stored through saveDocsToCache, with no network
     * access.
     */
    override fun loadDocsFromCache(): List<AuctionDocumentState> {
        return prefs.documents
    }

    /**
     * Replaces the whole cached list; there is no merge with earlier entries.
     */
    override fun saveDocsToCache(docs: List<AuctionDocumentState>) {
        prefs.documents = docs
    }

    /**
     * On success the raw response is converted into document states before the callback; on
     * failure the converter is skipped and the failed response is passed on as an error.
     */
    override fun loadDocsFromRemote(callback: INetworkRequestCallback<List<AuctionDocumentState>>) {
        apiModel.loadDocuments {
            if (it.isSuccess) {
                val result = converter.fromNetwork(it.result)
                callback.onResult(NetworkResponse(result))
            } else {
                callback.onResult(NetworkResponse.error(it))
            }
        }
    }

    /**
     * Only the text of the HTML response reaches the caller, so the caller works with a plain
     * string.
     */
    override fun loadAgreement(callback: INetworkRequestCallback<String>) {
        apiModel.loadAgreementHtml {
            if (it.isSuccess) {
                callback.onResult(NetworkResponse(it.result.text))
            } else {
                callback.onResult(NetworkResponse.error(it))
            }
        }
    }

    /**
     * The caller's callback is handed straight to the API model, so it receives the unconverted
     * BaseApiResponse.
     */
    override fun signAgreement(callback: INetworkRequestCallback<BaseApiResponse>) {
        apiModel.signAgreement(callback)
    }

    /**
     * The valid type ids are handed to the converter together with the forms response, which makes
     * the result depend on them as well as on the server data.
     */
    override fun loadSubmitDocForms(
        validDocTypes: Set<Int>,
        callback: INetworkRequestCallback<SubmitDocFormParams>
    ) {
        apiModel.loadSubmitDocsForms {
            if (it.isSuccess) {
                val forms = converter.fromNetwork(it.result, validDocTypes)
                callback.onResult(NetworkResponse(forms))
            } else {
                callback.onResult(NetworkResponse.error(it))
            }
        }
    }

    /**
     * Returns the API request's ICancellable so the caller can stop the load; once cancelled, the
     * callback here may never run.
     */
    override fun loadBuyerIntro(callback: INetworkRequestCallback<String>): ICancellable {
        return apiModel.loadAuctionBuyerIntro {
            if (it.isSuccess) {
                callback.onResult(NetworkResponse(it.result.text))
            } else {
                callback.onResult(NetworkResponse.error(it))
            }
        }
    }

    override fun loadSellerIntro(callback: INetworkRequestCallback<String>): ICancellable {
        return apiModel.loadAuctionSellerIntro {
            if (it.isSuccess) {
                callback.onResult(NetworkResponse(it.result.text))
            } else {
                callback.onResult(NetworkResponse.error(it))
            }
        }
    }

    /**
     * Passes through unchanged; the JSON body is built by the caller.
     */
    override fun submitForm(
        params: JSONObject,
        callback: INetworkRequestCallback<AuctionSubmitFormResponse>
    ) {
        apiModel.submitForm(params, callback)
    }

    override fun uploadDocFile(
        fileContentSource: IFileSource,
        callback: INetworkRequestCallback<AuctionAttachFileResponse>
    ) {
        apiModel.attachFile(fileContentSource, callback)
    }
}
