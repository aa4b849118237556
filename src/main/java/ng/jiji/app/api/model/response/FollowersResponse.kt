/*
 * Holds one page of users that Gson fills from the "results" array, along with totalCount and a
 * hasNext flag.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class FollowersResponse(
    @SerializedName("results")
    val users: List<User>?,

    @SerializedName("total_count")
    val totalCount: Int,

    @SerializedName("has_next")
    val hasNext: Boolean
) : BaseResponse() {

    /**
     * isFollowing is a var, so a row's follow state can be flipped in place. The names, avatar and
     * url may each be null.
     */
    data class User(
        @SerializedName("user_id")
        val id: Int,

        @SerializedName("guid")
        val guid: String,

        @SerializedName("first_name")
        val firstName: String?,

        @SerializedName("last_name")
        val lastName: String?,

        @SerializedName("avatar_url")
        val avatarUrl: String?,

        @SerializedName("url")
        val url: String?,

        @SerializedName("is_following")
        var isFollowing: Boolean
    )
}
