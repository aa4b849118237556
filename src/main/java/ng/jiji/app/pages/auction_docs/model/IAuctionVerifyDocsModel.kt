/*
 * Defines the contract the auction document screens use to load, cache and submit verification
 * documents. Document states can be read or stored locally and synchronously, or fetched remotely
 * through a callback. Agreement and intro calls deliver plain text. Only the buyer and seller
 * intro loads return a handle for cancelling the request.
 */
package ng.jiji.app.pages.auction_docs.model

import ng.jiji.app.pages.auction_docs.model.api.AuctionAttachFileResponse
import ng.jiji.app.pages.auction_docs.model.api.AuctionSubmitFormResponse
import ng.jiji.bl_entities.response.BaseApiResponse
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.utils.files.IFileSource
import ng.jiji.utils.interfaces.ICancellable

import org.json.JSONObject

interface IAuctionVerifyDocsModel {

    fun loadDocsFromCache(): List<AuctionDocumentState>
    fun saveDocsToCache(docs: List<AuctionDocumentState>)
    fun loadDocsFromRemote(callback: INetworkRequestCallback<List<AuctionDocumentState>>)

    fun loadAgreement(callback: INetworkRequestCallback<String>)
    fun signAgreement(callback: INetworkRequestCallback<BaseApiResponse>)

    /**
     * The set of valid document type ids is given by the caller.
     */
    fun loadSubmitDocForms(
        validDocTypes: Set<Int>,
        callback: INetworkRequestCallback<SubmitDocFormParams>
    )
    fun loadBuyerIntro(callback: INetworkRequestCallback<String>): ICancellable
    fun loadSellerIntro(callback: INetworkRequestCallback<String>): ICancellable
    fun submitForm(params: JSONObject, callback: INetworkRequestCallback<AuctionSubmitFormResponse>)
    fun uploadDocFile(
        fileContentSource: IFileSource,
        callback: INetworkRequestCallback<AuctionAttachFileResponse>
    )
}
