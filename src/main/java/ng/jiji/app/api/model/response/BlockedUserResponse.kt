/*
 * Gson-mapped reply about a blocked account, with document upload and review flags, a limit flag,
 * possible resolutions and text blocks for display. It inherits isSuccess from BaseResponse, so
 * callers can check the status before reading the details. The header is read from either "header"
 * or "header_text"; if both appear, Gson keeps the last one it reads.
 */
package ng.jiji.app.api.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking so that reflective Gson mapping still finds these fields.
 */
@Keep
data class BlockedUserResponse(
    @SerializedName("can_load_doc") val canLoadDoc: Boolean?,
    @SerializedName("lanrenix") val lanreNix: Boolean?,
    @SerializedName("decline_reason") val declineReason: String?,
    @SerializedName("doc_declined") val docDeclined: Boolean?,
    @SerializedName("doc_on_review") val docOnReview: Boolean?,
    @SerializedName("limit_reached") val limitReached: Boolean?,
    @SerializedName("resolution") val resolutions: List<SubmitIssueResolution>?,
    @SerializedName("action") val action: String?,
    @SerializedName("body") var body: String?,
    @SerializedName("footer") var footer: String?,
    @SerializedName(value = "header", alternate = ["header_text"]) var header: String?,
    @SerializedName("result") var details: String?,
    @SerializedName("title") var title: String?,
) : BaseResponse() {
    /**
     * One offered way out of the block, which may carry its own document flags, image and decline
     * reason.
     */
    @Keep
    data class SubmitIssueResolution(
        @SerializedName("type") val type: String?,
        @SerializedName("text") val text: String?,
        @SerializedName("img_url") val imgUrl: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("can_load_doc") val canLoadDoc: Boolean?,
        @SerializedName("doc_declined") val docDeclined: Boolean?,
        @SerializedName("decline_reason") val declineReason: String?,
    ) {
        /**
         * True only for the three type constants below; a null or unlisted type gives false.
         */
        val isSupported: Boolean
            get() = type == TYPE_LOGIN_MAIN_ACCOUNT || type == TYPE_ATTACH_DOC || type == TYPE_BUY_BOOST

        companion object {
            const val TYPE_LOGIN_MAIN_ACCOUNT = "login_main_account"
            const val TYPE_ATTACH_DOC = "attach_doc"
            const val TYPE_BUY_BOOST = "buy_boost"
        }
    }
}
