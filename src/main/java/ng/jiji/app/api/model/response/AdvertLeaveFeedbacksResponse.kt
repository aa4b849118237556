/*
 * Models a reply holding a list of advert entries. Each entry pairs an advert's id, guid, title
 * and optional picture with the id, guid and name of the user it belongs to.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class AdvertLeaveFeedbacksResponse (

        @SerializedName("results")
        val results: List<AdvertLeaveFeedback>

) : BaseResponse() {

    /**
     * advertId is a Long while userId is an Int.
     */
    data class AdvertLeaveFeedback(
            @SerializedName("advert_id")
            val advertId: Long,
            @SerializedName("guid")
            val guid: String,
            @SerializedName("title")
            val title: String,
            @SerializedName("img_url")
            val imgUrl: String?,
            @SerializedName("user_id")
            val userId: Int,
            @SerializedName("user_guid")
            val userGuid: String,
            @SerializedName("user_name")
            val userName: String
    )

}
