/*
 * Gson model for one page of profile notifications. It holds a has_more flag and an optional list
 * of notifications. Each notification has an id, a creation time, a numeric status and type, and
 * optional params that carry texts, images and related ids. isSupported checks a notification's
 * type against fourteen listed codes, which are the plain and grouped forms of seven kinds.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProfileNotificationsResponse(
    @SerializedName("has_more") val hasMore: Boolean,
    @SerializedName("results") val notifications: List<RemoteNotification>?
) : BaseResponse() {

    data class RemoteNotification(
        @SerializedName("id") val id: Int,
        @SerializedName("date_created") val dateCreated: Long,
        @SerializedName("status") var status: Int,
        @SerializedName("type") val type: Int,
        @SerializedName("params") val params: Params?
    ) {
        data class Params(
            @SerializedName("advert_id") val advertId: Int?,
            @SerializedName("img") val img: String?,
            @SerializedName("logo") val logo: String?,
            @SerializedName("text") val text: String,
            @SerializedName("title") val title: String,
            @SerializedName("user_id") val userId: Int?,
            @SerializedName("child_type") val childType: Int?
        )

        /**
         * Builds a new list on every call and checks whether type is in it. For example, a type of
         * 62 (JOB_APPLY_GROUPED) returns true, while 0 or any unlisted code returns false. Status
         * and params play no part in the check.
         */
        fun isSupported(): Boolean = type in listOf(
            JOB_APPLY,
            JOB_APPLY_GROUPED,
            CV_REVIEWED,
            CV_REVIEWED_GROUPED,
            CV_TO_MY_ADS,
            CV_TO_MY_ADS_GROUPED,
            REQUEST_TO_CALL_BACK,
            REQUEST_TO_CALL_BACK_GROUPED,
            NEW_FEEDBACK,
            NEW_FEEDBACK_GROUPED,
            NEW_FEEDBACK_REPLY,
            NEW_FEEDBACK_REPLY_GROUPED,
            ADVERT_ADDED_TO_FAV,
            ADVERT_ADDED_TO_FAV_GROUPED
        )

        companion object {
            /**
             * STATUS_NEW and STATUS_SEEN are values for the status field, which is a var, so code
             * can change it after parsing.
             */
            const val STATUS_NEW = 0
            const val STATUS_SEEN = 1
            const val JOB_APPLY = 48
            const val JOB_APPLY_GROUPED = 62
            const val CV_REVIEWED = 13
            const val CV_REVIEWED_GROUPED = 61
            const val CV_TO_MY_ADS = 56
            const val CV_TO_MY_ADS_GROUPED = 57
            const val REQUEST_TO_CALL_BACK = 58
            const val REQUEST_TO_CALL_BACK_GROUPED = 59
            const val NEW_FEEDBACK = 69
            const val NEW_FEEDBACK_GROUPED = 70
            const val NEW_FEEDBACK_REPLY = 71
            const val NEW_FEEDBACK_REPLY_GROUPED = 72
            const val ADVERT_ADDED_TO_FAV = 67
            const val ADVERT_ADDED_TO_FAV_GROUPED = 68
        }
    }
}
