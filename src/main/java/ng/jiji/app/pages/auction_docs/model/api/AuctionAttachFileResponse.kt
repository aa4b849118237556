/*
 * Gson-mapped reply to a document file upload.
 */
package ng.jiji.app.pages.auction_docs.model.api

import com.google.gson.annotations.SerializedName

data class AuctionAttachFileResponse(
    @SerializedName("image")
    val image: String?,
    @SerializedName("status")
    val status: String?
)
