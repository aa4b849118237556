/*
 * Describes the phone-settings reply, which Gson fills through the SerializedName keys: flags and
 * a list of UserPhone entries, each holding its status, document review state and confirmation
 * counters. The UserPhone companion turns a status string into a color resource and keeps the
 * known status and confirmation-type strings. Several UserPhone fields are var, so they can be
 * changed after parsing.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

import ng.jiji.app.R

class SettingsPhonesResponse(
    @SerializedName("can_add_more")
    val canAddMore: Boolean?,

    @SerializedName("is_safety_change")
    val isSafetyChange: Boolean?,

    @SerializedName("user_phones")
    val userPhones: List<UserPhone>,

    @SerializedName("multiple_phone_packages")
    val multiplePhonePackages: List<String>?,
) : BaseResponse() {
    /**
     * As a data class, two UserPhone entries are equal only when every field matches, including
     * the mutable counters and flags.
     */
    data class UserPhone(
        @SerializedName("id")
        val id: Int,

        @SerializedName("phone")
        val phone: String,

        @SerializedName("confirmed")
        var confirmed: Boolean,

        @SerializedName("preferred")
        var preferred: Boolean?,

        @SerializedName("status")
        val status: String,

        @SerializedName("message")
        val message: String?,

        @SerializedName("doc_on_review")
        val docOnReview: Boolean?,

        @SerializedName("doc_declined")
        val docDeclined: Boolean?,

        @SerializedName("decline_reason")
        val declineReason: String?,

        @SerializedName("confirm_type")
        var confirmType: String?,

        @SerializedName("sms_attempts")
        var smsAttempts: Int? = 0,

        @SerializedName("call_attempts")
        var callAttempts: Int = 0,

        @SerializedName("code_attempts")
        var codeAttempts: Int? = 0,

        @SerializedName("can_resend")
        var canResend: Int? = 0,

        @SerializedName("edit_sms_enabled")
        val editSmsEnabled: Boolean? = null,
    ) {
        companion object {
            /**
             * Exact, case-sensitive match against the status constants, so "active" gives
             * primary50. Both draft and declined give error50, and any other string, such as
             * "Active", falls back to text_primary.
             */
            fun getPhoneStatusColor(status: String): Int {
                return when (status) {
                    STATUS_DRAFT -> R.color.error50
                    STATUS_MODERATION -> R.color.secondary50
                    STATUS_ACTIVE -> R.color.primary50
                    STATUS_DECLINED -> R.color.error50
                    else -> R.color.text_primary
                }
            }

            /**
             * Status strings the color lookup tests against.
             */
            const val STATUS_MODERATION = "moderation"
            const val STATUS_ACTIVE = "active"
            const val STATUS_DRAFT = "draft"
            const val STATUS_DECLINED = "declined"

            const val CONFIRM_TYPE_SMS = "sms"
            const val CONFIRM_TYPE_CALL = "call"
        }
    }
}
