/*
 * Gson fills a single error text and a key-to-message map, each null when absent.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProfileDeleteCheckPasswordResponse(

    @SerializedName("error")
    val error: String?,

    @SerializedName("errors")
    val errors: Map<String, String>?,
) : BaseResponse()
