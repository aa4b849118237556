/*
 * Gson-mapped API response adding an optional "result" string to BaseResponse.
 */
package ng.jiji.bl_entities.response

import com.google.gson.annotations.SerializedName

import ng.jiji.app.api.model.response.BaseResponse

data class ApiStatusResponse(
    @SerializedName("result") val result: String?,
) : BaseResponse()
