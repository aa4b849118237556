/*
 * Gson-mapped reply to a form submission, nullable fields.
 */
package ng.jiji.app.pages.auction_docs.model.api

import com.google.gson.annotations.SerializedName

data class AuctionSubmitFormResponse(
    @SerializedName("status")
    val status: String?,
    @SerializedName("result")
    val result: Map<String, String>?
)
