/*
 * Gson maps this store response, which carries an optional map of error strings.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ProfileBusinessDetailsStoreResponse(
    @SerializedName("errors")
    val errors: Map<String, String>?
) : BaseResponse()
