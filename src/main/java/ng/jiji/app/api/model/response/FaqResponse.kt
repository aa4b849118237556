/*
 * Holds a single FAQ entry that Gson fills from the "result" object: its title and content text,
 * its parent's id and a siteUrl string.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class FaqResponse(
    @SerializedName("result")
    val result: Result,
) : BaseResponse() {
    class Result(
        @SerializedName("id")
        val id: Int,
        @SerializedName("parent_id")
        val parentId: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("content")
        val content: String,
        @SerializedName("site_url")
        val siteUrl: String
    )
}
