/*
 * Gson-mapped description of document forms: one Form per doc type, shared main fields, and the
 * doc types under moderation. Each Field carries a rendering hint, selectable values and a
 * validation list, which isRequired and getMaxLength read.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class DocsFormResponse(
    val forms: List<Form>,
    val main: List<Form.Field>,
    @SerializedName("doc_types_on_moderation")
    val docTypesOnModeration: List<Int>,
    val alert: String?
) : BaseResponse() {

    data class Form(
        @SerializedName("doc_type")
        val docType: Int,
        @SerializedName("form")
        val fields: List<Field>
    ) {

        data class Field(
            @SerializedName("data_type")
            val dataType: String?,

            @SerializedName("field_type")
            val fieldType: String?,

            @SerializedName("image")
            val image: String?,

            @SerializedName("input_type")
            val inputType: String?,

            @SerializedName("name")
            val name: String,

            @SerializedName("placeholder")
            val placeholder: String?,

            val title: String?,

            @SerializedName("validation")
            val validations: List<ng.jiji.app.api.model.Field.Validation>?,

            @SerializedName("values")
            val values: List<Value>?,

            ) {

            /**
             * Returns true only if some validation has type "DataRequired" and its value is
             * exactly the string "true". For example, a value of "True" or a null list gives
             * false.
             */
            fun isRequired(): Boolean {
                return this.validations?.any {
                    it.type == "DataRequired" && it.value == "true"
                } ?: false
            }

            /**
             * Reads only the first "MaxLength" entry and ignores any later ones. It returns null
             * if the list is null, no entry matches, or the value is not an integer. For example,
             * "50" gives 50 and "abc" gives null.
             */
            fun getMaxLength(): Int? {
                return this.validations
                    ?.firstOrNull { it.type == "MaxLength" }
                    ?.value?.toIntOrNull()
            }

            /**
             * Expected values of name, used to match known fields.
             */
            companion object {
                const val NAME_DATE_BIRTH = "date_birth"
                const val NAME_DOC_NUMBER = "doc_number"
                const val NAME_DOC_TYPE = "doc_type"
                const val NAME_EMAIL = "email"
                const val NAME_FIRST_NAME = "first_name"
                const val NAME_IMAGE = "image"
                const val NAME_LAST_NAME = "last_name"
                const val NAME_PHONE = "phone"
            }

            data class Value(
                @SerializedName("id")
                val id: Int,

                @SerializedName("value")
                val value: String,

                @SerializedName("hint")
                val hint: String?
            )
        }
    }

}
