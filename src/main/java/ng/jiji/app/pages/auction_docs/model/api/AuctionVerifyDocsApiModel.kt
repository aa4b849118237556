/*
 * Builds each auction document request with the HttpObjectRequest builder and runs it on the
 * injected IApiHttpService. Most replies are parsed with the shared Gson instance into response
 * classes. Signing the agreement is the exception: it uses BaseApiResponseParser. Some endpoints
 * are shared: the agreement URL is read with GET and signed with POST, and the doc forms URL
 * serves both loading and submitting forms. The URL builder functions are called on each request.
 */
package ng.jiji.app.pages.auction_docs.model.api

import com.google.gson.Gson

import javax.inject.Inject

import ng.jiji.app.api.BaseApiResponseParser
import ng.jiji.app.api.URL
import ng.jiji.bl_entities.response.BaseApiResponse
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.networking.builder.HttpObjectRequest
import ng.jiji.networking.builder.IApiHttpService
import ng.jiji.utils.files.IFileSource
import ng.jiji.utils.interfaces.ICancellable

import org.json.JSONObject

class AuctionVerifyDocsApiModel @Inject constructor(
    private val httpService: IApiHttpService,
    private val gson: Gson
) : IAuctionVerifyDocsApiModel {

    /**
     * No HTTP method is set explicitly, so the builder's default is used; the handle returned by
     * start is discarded.
     */
    override fun loadDocuments(callback: INetworkRequestCallback<AuctionVerifyDocsResponse>) {
        HttpObjectRequest
            .withGsonResponse(AuctionVerifyDocsResponse::class.java, gson)
            .url(URL.AUCTION_DOCS())
            .start(httpService, callback)
    }

    /**
     * POST with no body; the response goes through BaseApiResponseParser instead of Gson.
     */
    override fun signAgreement(callback: INetworkRequestCallback<BaseApiResponse>) {
        HttpObjectRequest
            .withCustomParser(BaseApiResponseParser())
            .url(URL.AUCTION_AGREEMENT())
            .post()
            .start(httpService, callback)
    }

    /**
     * Only this and the buyer intro load return the request handle so the caller can cancel it.
     */
    override fun loadAuctionSellerIntro(callback: INetworkRequestCallback<DocHtmlResponse>): ICancellable {
        return HttpObjectRequest
            .withGsonResponse(DocHtmlResponse::class.java, gson)
            .url(URL.WHAT_IS_AUCTION_FOR_SELLER())
            .get()
            .start(httpService, callback)
    }

    override fun loadAuctionBuyerIntro(callback: INetworkRequestCallback<DocHtmlResponse>): ICancellable {
        return HttpObjectRequest
            .withGsonResponse(DocHtmlResponse::class.java, gson)
            .url(URL.WHAT_IS_AUCTION_FOR_BUYER())
            .get()
            .start(httpService, callback)
    }

    /**
     * GET on the same URL that signAgreement posts to.
     */
    override fun loadAgreementHtml(callback: INetworkRequestCallback<DocHtmlResponse>) {
        HttpObjectRequest
            .withGsonResponse(DocHtmlResponse::class.java, gson)
            .url(URL.AUCTION_AGREEMENT())
            .get()
            .start(httpService, callback)
    }

    override fun loadSubmitDocsForms(callback: INetworkRequestCallback<AuctionVerifyDocsFormsResponse>) {
        HttpObjectRequest
            .withGsonResponse(AuctionVerifyDocsFormsResponse::class.java, gson)
            .url(URL.AUCTION_DOC_FORMS())
            .start(httpService, callback)
    }

    /**
     * Posts the caller's JSON to the same forms URL that loadSubmitDocsForms reads from.
     */
    override fun submitForm(doc: JSONObject, callback: INetworkRequestCallback<AuctionSubmitFormResponse>) {
        HttpObjectRequest
            .withGsonResponse(AuctionSubmitFormResponse::class.java, gson)
            .url(URL.AUCTION_DOC_FORMS())
            .post(doc)
            .start(httpService, callback)
    }

    /**
     * Sends the file as a multipart part named "image" with an empty JSON object as the other form
     * fields.
     */
    override fun attachFile(doc: IFileSource, callback: INetworkRequestCallback<AuctionAttachFileResponse>) {
        HttpObjectRequest
            .withGsonResponse(AuctionAttachFileResponse::class.java, gson)
            .url(URL.AUCTION_ATTACH_FILE())
            .file("image", doc)
            .postForm(JSONObject())
            .start(httpService, callback)
    }
}
