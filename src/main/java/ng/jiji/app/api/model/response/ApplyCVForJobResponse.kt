/*
 * Adds an optional error message to the fields of BaseResponse.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class ApplyCVForJobResponse(@SerializedName("error") val error: String?): BaseResponse()
