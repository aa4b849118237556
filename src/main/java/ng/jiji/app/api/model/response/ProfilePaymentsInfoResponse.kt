/*
 * Gson model telling whether the profile can buy a boost and whether it is a paid employer.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProfilePaymentsInfoResponse(
    @SerializedName("can_buy_boost")
    val canBuyBoost: Boolean,
    @SerializedName("is_paid_employer")
    val isPaidEmployer: Boolean
) : BaseResponse()
