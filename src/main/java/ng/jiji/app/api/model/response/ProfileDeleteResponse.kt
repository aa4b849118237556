/*
 * Gson fills contact, error and a key-to-message errors map, each null when its key is absent.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProfileDeleteResponse(

    @SerializedName("contact")
    val contact: String?,

    @SerializedName("error")
    val error: String?,

    @SerializedName("errors")
    val errors: Map<String, String>?,
) : BaseResponse()
