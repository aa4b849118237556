/*
 * Gson-mapped response with the field definitions for an opinion form, read from the
 * "opinion-type" key. Each Field reuses the value type from DocsFormResponse and the shared
 * validation type, so both forms are described the same way. title has no SerializedName, so Gson
 * matches it by its property name.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class CreateOpinionFieldsResponse(
    @SerializedName("opinion-type")
    val fields: List<Field>
) : BaseResponse() {

    data class Field(
        @SerializedName("name")
        val name: String,

        @SerializedName("field_type")
        val fieldType: String?,

        @SerializedName("placeholder")
        val placeholder: String?,

        val title: String?,

        @SerializedName("values")
        val values: List<DocsFormResponse.Form.Field.Value>?,

        @SerializedName("validation")
        val validations: List<ng.jiji.app.api.model.Field.Validation>?,

        @SerializedName("input_type")
        val inputType: String?
    ) {

        /**
         * Expected values of Field.name for the rating, result and text inputs.
         */
        companion object {
            const val NAME_RATING = "rating"
            const val NAME_RESULT = "result"
            const val NAME_TEXT = "text"
        }

    }
}
