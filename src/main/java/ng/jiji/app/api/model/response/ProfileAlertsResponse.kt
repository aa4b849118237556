/*
 * Gson model for a titled list of profile alerts, where the list may be null. Each Alert holds its
 * text, an optional destination URL, two close flags and a type string. It maps that type to a
 * color resource, so the UI can tint the alert by severity.
 */
package ng.jiji.app.api.model.response

import androidx.annotation.ColorRes
import com.google.gson.annotations.SerializedName

import ng.jiji.app.R

class ProfileAlertsResponse(

    @SerializedName("title")
    val title: String,

    @SerializedName("alerts")
    val alerts: List<Alert>?

) : BaseResponse() {

    data class Alert(

        @SerializedName("id")
        val id: Int,

        @SerializedName("can_close")
        val canClose: Boolean,

        @SerializedName("content")
        val content: String,

        @SerializedName("dest_url")
        val destUrl: String?, // url

        @SerializedName("title")
        val title: String,

        @SerializedName("log_close")
        val logClose: Boolean,

        @SerializedName("type")
        val type: String // warning, success, danger
    ) {

        /**
         * The type is matched by exact, case-sensitive equality with the constants below. For
         * example, "danger" gives error50, while "Danger", an empty type or any unknown type falls
         * back to neutral50.
         */
        val color: Int
            @ColorRes
            get() = when (type) {

                SUCCESS -> R.color.primary50
                DANGER  -> R.color.error50
                WARNING -> R.color.secondary50
                else    -> R.color.neutral50
            }

        /**
         * These are the only three type strings that color recognises.
         */
        companion object {
            const val SUCCESS = "success"
            const val DANGER = "danger"
            const val WARNING = "warning"
        }
    }
}
