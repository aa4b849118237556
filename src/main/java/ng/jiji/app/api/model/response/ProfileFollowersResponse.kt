/*
 * Holds the followers that Gson decodes from the results key, and the list is null when that key
 * is absent. Gson can still leave a missing Follower field null, despite its non-null Kotlin type.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProfileFollowersResponse (
        @SerializedName("results") val followers: List<Follower>?
) {
    data class Follower(
            @SerializedName("avatar_url") val avatarUrl: String,
            @SerializedName("first_name") val firstName: String,
            @SerializedName("last_name") val lastName: String,
            @SerializedName("is_followed") val isFollowed: Boolean,
            @SerializedName("is_following") val isFollowing: Boolean,
            @SerializedName("url") val url: String,
            @SerializedName("user_id") val userId: Int
    )
}
