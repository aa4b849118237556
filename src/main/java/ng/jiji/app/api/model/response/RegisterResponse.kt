/*
 * Holds registration errors read from the "result" key, each key mapping to a list of messages.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class RegisterResponse (
    @SerializedName("result") val errors: Map<String, List<String>>?
) : BaseResponse()
