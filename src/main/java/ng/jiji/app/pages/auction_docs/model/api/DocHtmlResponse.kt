/*
 * Wraps the single optional text body returned by the agreement and intro requests.
 */
package ng.jiji.app.pages.auction_docs.model.api

import com.google.gson.annotations.SerializedName

@Deprecated("")
data class DocHtmlResponse(
    @SerializedName("text")
    val text: String?
)
