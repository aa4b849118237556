/*
 * Gson model of the verification status: the agreement-signed flag and the document list.
 */
package ng.jiji.app.pages.auction_docs.model.api

import com.google.gson.annotations.SerializedName

data class AuctionVerifyDocsResponse(
    @SerializedName("dealer_partner_agreement_signed")
    val agreementSigned: Boolean,
    @SerializedName("documents")
    val documents: List<AuctionDocumentResponse>
)
