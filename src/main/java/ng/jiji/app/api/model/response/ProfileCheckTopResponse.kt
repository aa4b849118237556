/*
 * Gson fills this with whether activation is allowed and an optional maximum advert price kept as
 * text.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProfileCheckTopResponse(

    @SerializedName("can_activate")
    val canActivate: Boolean,

    @SerializedName("advert_price_max")
    val advertPriceMax: String?

) : BaseResponse()
