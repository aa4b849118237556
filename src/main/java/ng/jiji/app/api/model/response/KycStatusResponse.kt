/*
 * Gson model whose only field is the nullable db_available flag.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class KycStatusResponse(
    @SerializedName("db_available") val dbAvailable: Boolean?
) : BaseResponse()
