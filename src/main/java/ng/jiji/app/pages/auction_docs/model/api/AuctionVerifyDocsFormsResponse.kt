/*
 * Gson maps the document-verification forms payload onto these classes: an optional alert, the doc
 * types now under moderation, one form per document type, and a shared "main" field list. Every
 * form and the main list use the same field description, which holds display text, input, field
 * and data types, a parent id, selectable and popular values, and validation rules.
 */
package ng.jiji.app.pages.auction_docs.model.api

import com.google.gson.annotations.SerializedName

/**
 * forms and main are declared non-null, but Gson fills fields by reflection without checking
 * Kotlin nullability, so a missing key still leaves them null at runtime.
 */
data class AuctionVerifyDocsFormsResponse(
    @SerializedName("alert")
    val alert: String?,
    @SerializedName("doc_types_on_moderation")
    val docsOnModeration: List<Int>?,
    @SerializedName("forms")
    val forms: List<AuctionVerifyDocsFormResponse>,
    @SerializedName("main")
    val main: List<FieldParamsResponse>
) {
    /**
     * docType is an Int, the same type as the entries of docsOnModeration.
     */
    data class AuctionVerifyDocsFormResponse(
        @SerializedName("doc_type")
        val docType: Int,
        @SerializedName("form")
        val fields: List<FieldParamsResponse>
    )
    /**
     * Every property is nullable, so readers must handle any key the server omits.
     */
    data class FieldParamsResponse(
        @SerializedName("hint")
        val hint: String?,
        @SerializedName("read_only")
        val readOnly: Boolean?,
        @SerializedName("id")
        val id: Int?,
        @SerializedName("parent_id")
        val parentId: Int?,
        @SerializedName("unit")
        val unit: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("image")
        val imageUrl: String?,
        @SerializedName("input_type")
        val inputType: String?,
        @SerializedName("field_type")
        val fieldType: String?,
        @SerializedName("data_type")
        val dataType: String?,
        @SerializedName("placeholder")
        val placeholder: String?,
        @SerializedName("footnotes")
        val footnotes: List<String>?,
        @SerializedName("values")
        val values: List<FieldValueResponse>?,
        @SerializedName("popular_values")
        val popularValues: List<FieldValueResponse>?,
        @SerializedName("validation")
        val validation: List<FieldValidationResponse>?
    )
    /**
     * value stays a String whatever kind of rule type names, so any parsing is left to the reader.
     */
    data class FieldValidationResponse(
        @SerializedName("error_message")
        val errorMessage: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("value")
        val value: String?
    )
    /**
     * Only value is non-null; id and title may be missing.
     */
    data class FieldValueResponse(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("value")
        val value: String,
        @SerializedName("title")
        val title: String?
    )
}
