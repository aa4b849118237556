/*
 * Wraps a single list of form fields read from the "fields" key.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName
import ng.jiji.app.api.model.Field

class AdvertLoanFormFieldsResponse(
        @SerializedName("fields")
        val fields: List<Field> = ArrayList()
) : BaseResponse()
