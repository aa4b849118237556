/*
 * Gson model of three device flags: buyer, seller and old.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class GetDeviceInfoResponse(
    @SerializedName("is_buyer")
    val isBuyer: Boolean,
    @SerializedName("is_old")
    val isOld: Boolean,
    @SerializedName("is_seller")
    val isSeller: Boolean
) : BaseResponse()
