/*
 * Gson fills this with the result of SMS verification: an optional error, a retry flag, and an
 * optional list of users with id, name and avatar.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProfileChangePasswordSmsVerifyResponse(

    @SerializedName("error")
    val error: String?,

    @SerializedName("retry")
    val retry: Boolean,

    @SerializedName("users")
    val users: List<User>?

) : BaseResponse() {

    data class User(

        @SerializedName("user_id")
        val userId: Int,

        @SerializedName("name")
        val name: String,

        @SerializedName("avatar_url")
        val avatarUrl: String?
    )
}
