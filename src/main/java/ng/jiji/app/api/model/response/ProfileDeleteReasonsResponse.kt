/*
 * Gson sets fields reflectively, so reasons and confirmTypes can still be null when their keys are
 * missing, even though Kotlin declares them non-null.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProfileDeleteReasonsResponse(

    @SerializedName("reason")
    val reasons: List<Reason>,

    @SerializedName("pwd")
    val pwd: Boolean?,

    @SerializedName("confirm_types")
    val confirmTypes: List<ConfirmType>,

) : BaseResponse() {

    /**
     * detailsNeeded and type may be null, so read null as absent.
     */
    data class Reason(

        @SerializedName("id")
        val id: Int,

        @SerializedName("value")
        val value: String,

        @SerializedName("details_needed")
        val detailsNeeded: Boolean?,

        @SerializedName("change_request_type")
        val type: String?
    )

    data class ConfirmType(

        @SerializedName("type")
        val type: String,

        @SerializedName("contact")
        val contact: String
    ) {
        /**
         * ConfirmType.type stays a String, so unlisted values parse unchanged.
         */
        companion object {

            const val TYPE_DIRECT = "direct"

            const val TYPE_EMAIL = "email"

            const val TYPE_PHONE = "phone"

            const val TYPE_SMS = "sms"
        }
    }
}
