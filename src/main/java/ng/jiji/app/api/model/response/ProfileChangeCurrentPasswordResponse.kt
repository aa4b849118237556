/*
 * Gson fills this with password-change errors: a string-to-string map plus one general message.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProfileChangeCurrentPasswordResponse(

    @SerializedName("errors")
    val errors: Map<String, String>?,

    @SerializedName("error")
    val error: String?

) : BaseResponse()
