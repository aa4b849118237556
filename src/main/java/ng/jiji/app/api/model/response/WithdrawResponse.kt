/*
 * Gson model for a withdraw reply holding an optional text string.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class WithdrawResponse(
    @SerializedName("text")
    val text: String?,
) : BaseResponse() {
}
