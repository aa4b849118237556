/*
 * Pairs an optional advert with an optional Values block. The block holds a list of integers and
 * the number of tops left.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class AdvertTopResponse(
        @SerializedName("advert")
        val advert: AdvertResponse.Advert?,

        @SerializedName("values")
        val values: Values?

) : BaseResponse() {

    data class Values(
            @SerializedName("items")
            val items: List<Int>,

            @SerializedName("tops_left")
            val topsLeft: Int
    )

}
