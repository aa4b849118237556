/*
 * Gson model of pro sales steps: an optional video, the required actions, content made of a header
 * and steps, and two optional buttons that share the BuyBoostButton shape. Action types arrive as
 * plain strings, and isSupported tells the four known types apart from any others.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProSalesStepsResponse (

    @SerializedName("video")
    val video: Video?,

    @SerializedName("actions_required")
    val actionsRequired: List<Action>,

    @SerializedName("content")
    val content: Content,

    @SerializedName("buy_boost_button")
    val buyBoostButton: BuyBoostButton?,

    @SerializedName("request_call_button")
    val requestCallButton: BuyBoostButton?

) : BaseResponse() {

    data class Video (

        @SerializedName("id")
        val id: String,

        @SerializedName("img_url")
        val imgUrl: String?

    )

    data class Action (

        @SerializedName("type")
        val type: String

    ) {
        companion object {
            const val TYPE_BID_AMOUNT = "bid_amount"
            const val TYPE_DAILY_BUDGET = "daily_budget"
            const val TYPE_POST_AD = "post_ad"
            const val TYPE_BUY_BOOST_PACKAGE = "buy_boost_package"
        }

        /**
         * The comparison is exact and case-sensitive, so "post_ad" gives true, while "Post_Ad" or
         * an empty type gives false.
         */
        fun isSupported(): Boolean {
            return type == TYPE_BID_AMOUNT || type == TYPE_DAILY_BUDGET || type == TYPE_POST_AD ||
                    type == TYPE_BUY_BOOST_PACKAGE
        }
    }

    data class Content (

        @SerializedName("header")
        val header: String,

        @SerializedName("steps")
        val steps: List<Step>

    ) {
        /**
         * A step with completed set to false is one the seller has not finished yet, and its
         * subtitle may be absent.
         */
        data class Step (

            @SerializedName("emoji")
            val emoji: String,

            @SerializedName("title")
            val title: String,

            @SerializedName("subtitle")
            val subtitle: String?,

            @SerializedName("completed")
            val completed: Boolean

        )
    }

    /**
     * This type also backs requestCallButton, and its title and packageUrl may each be null.
     */
    data class BuyBoostButton (

        @SerializedName("label")
        val label: String,

        @SerializedName("title")
        val title: String?,

        @SerializedName("package_url")
        val packageUrl: String?

    )
}
