/*
 * Callback API for the auction document verification flow: load and sign the agreement, load the
 * forms and the document list, submit a filled form, and attach a file. Each request reports its
 * result through an INetworkRequestCallback. Only the two intro loaders return an ICancellable,
 * and the other methods return nothing the caller can cancel.
 */
package ng.jiji.app.pages.auction_docs.model.api

import ng.jiji.bl_entities.response.BaseApiResponse
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.utils.files.IFileSource
import ng.jiji.utils.interfaces.ICancellable

import org.json.JSONObject

interface IAuctionVerifyDocsApiModel {

    fun loadAgreementHtml(callback: INetworkRequestCallback<DocHtmlResponse>)

    fun signAgreement(callback: INetworkRequestCallback<BaseApiResponse>)

    fun loadSubmitDocsForms(callback: INetworkRequestCallback<AuctionVerifyDocsFormsResponse>)

    fun loadDocuments(callback: INetworkRequestCallback<AuctionVerifyDocsResponse>)

    /**
     * The form goes in as a raw JSONObject, so the caller builds its keys.
     */
    fun submitForm(doc: JSONObject, callback: INetworkRequestCallback<AuctionSubmitFormResponse>)

    fun attachFile(doc: IFileSource, callback: INetworkRequestCallback<AuctionAttachFileResponse>)

    fun loadAuctionSellerIntro(callback: INetworkRequestCallback<DocHtmlResponse>): ICancellable
    fun loadAuctionBuyerIntro(callback: INetworkRequestCallback<DocHtmlResponse>): ICancellable
}
