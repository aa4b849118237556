/*
 * Gson maps the JSON key "pwd" to whether the old password is required.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProfileChangePasswordSettingsResponse(

    @SerializedName("pwd")
    val oldPasswordRequired: Boolean

) : BaseResponse()
