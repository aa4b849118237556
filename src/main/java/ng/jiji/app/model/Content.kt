/*
 * Gson-mapped content entry: a title, a link with its method and style, an advert id, and nested
 * Data holding advert ids and a region id.
 */
package ng.jiji.app.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a no-argument constructor exists and missing keys stay null.
 */
data class Content(
    @SerializedName("title")    var title: String? = null,
    @SerializedName("link")     var link: String? = null,
    @SerializedName("method")   var method: String? = null,
    @SerializedName("style")    var style: String? = null,
    @SerializedName("advert_id") var advertId: Long? = null,
    @SerializedName("data")     var data: Data? = null,
) {

    data class Data(
        @SerializedName("adverts") var adverts: List<Long>? = null,
        @SerializedName("region_id") var regionId: Int? = null,
    )

    companion object {
        const val METHOD_POST = "POST"
    }
}
