/*
 * Gson-mapped referral amounts; both default to 0 when absent from JSON.
 */
package ng.jiji.app.model

import com.google.gson.annotations.SerializedName

data class ReferralProgram (
    @SerializedName("earn_amount") val earnAmount: Int = 0,
    @SerializedName("other_earn_amount") val otherEarnAmount: Int = 0
)
