/*
 * Gson model of the fields a free evaluation form asks for, read from the "scheme" array. Each
 * field has an input type, an optional current value, optional choice values and optional
 * validation rules, whose type is shared with the business delivery response.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class FreeEvaluationFieldsResponse(
    @SerializedName("scheme")
    val fields: List<Field>
) : BaseResponse() {

    data class Field(
        @SerializedName("filter_name")
        val filterName: String,
        @SerializedName("input_type")
        val inputType: String,
        @SerializedName("value")
        var value: String?,
        @SerializedName("title")
        val title: String,
        @SerializedName("values")
        var values: List<Value>?,
        @SerializedName("validation")
        val validations: List<ProfileBusinessDetailsDeliveryResponse.Field.Validation>?
    ) {
        data class Value(
            @SerializedName("value")
            val value: String,
            @SerializedName("id")
            val id: Int)
    }
}
