/*
 * Converts auction document verification responses into list state and submit-form field
 * parameters, and stores that list state as JSON through the injected Gson. The public status
 * converter builds the list with an agreement row first, then one row per document. The form
 * converter runs each field through the private converters for the field, its values and its
 * validators. Main fields have their values filtered by the given doc type ids, and only forms for
 * those ids are kept. Private overloads of fromNetwork are chosen by argument type.
 */
package ng.jiji.app.pages.auction_docs.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import javax.inject.Inject

import ng.jiji.app.pages.auction_docs.model.api.AuctionDocumentResponse
import ng.jiji.app.pages.auction_docs.model.api.AuctionVerifyDocsFormsResponse
import ng.jiji.app.pages.auction_docs.model.api.AuctionVerifyDocsResponse
import ng.jiji.bl_entities.fields.FieldValue
import ng.jiji.bl_entities.fields.IFieldValue
import ng.jiji.bl_entities.fields.ValidatorNew

class AuctionDocsConverter @Inject constructor(
    private val gson: Gson
) {

    /**
     * Built at runtime because a class literal cannot carry the generic argument. Reading and
     * writing both use it, so the JSON holds a list of AuctionDocumentState.
     */
    private val docListType: Type = TypeToken.getParameterized(
        MutableList::class.java,
        AuctionDocumentState::class.java
    ).type

    fun fromNetwork(data: AuctionVerifyDocsResponse): List<AuctionDocumentState> {
        // The agreement row is always first, with an empty name and no doc type ids. For example,
        // agreementSigned false and two documents give three rows, the first Required.
        return listOf(
            AuctionDocumentState(
                validDocTypeIds = emptyList(),
                docName = "",
                state = if (data.agreementSigned) AuctionVerifyDocState.Verified else AuctionVerifyDocState.Required,
                type = AuctionVerifyDocType.Agreement
            )
        ) + data.documents.map { fromNetwork(it) }
    }

    /**
     * The type is left at its default, Document, which separates these rows from the agreement
     * row.
     */
    private fun fromNetwork(doc: AuctionDocumentResponse): AuctionDocumentState {
        return AuctionDocumentState(
            validDocTypeIds = doc.docTypes,
            docName = doc.title,
            state = parseDocStatus(doc.status)
        )
    }

    /**
     * Any status outside the four listed maps to Unknown, so new server values still convert.
     */
    private fun parseDocStatus(status: String): AuctionVerifyDocState {
        return when(status) {
            "required" -> AuctionVerifyDocState.Required
            "on_review" -> AuctionVerifyDocState.Waiting
            "declined" -> AuctionVerifyDocState.Declined
            "verified" -> AuctionVerifyDocState.Verified
            else -> AuctionVerifyDocState.Unknown
        }
    }

    /**
     * Reads the format written by docsToJson, including each row's sectionOffset.
     */
    fun docsFromJson(value: String): List<AuctionDocumentState> {
        return gson.fromJson(value, docListType)
    }

    fun docsToJson(value: List<AuctionDocumentState>): String {
        return gson.toJson(value, docListType)
    }

    // Values are kept only if their id is in filterValues; a null filter keeps all values.
    private fun fromNetwork(
        field: AuctionVerifyDocsFormsResponse.FieldParamsResponse,
        filterValues: Set<Int>? = null
    ) = field.run {
        // A missing id or parentId becomes 0.
        AuctionSubmitDocFieldParams(
            id?:0, parentId?:0, name, dataType, title, inputType, placeholder, unit,
            values = values?.filter {
                filterValues?.contains(it.id)?: true
            }?.map {
                fromNetwork(it)
            },
            validation = validation?.mapNotNull { fromNetwork(it) },
            footnotes = footnotes
        )
    }

    private fun fromNetwork(data: AuctionVerifyDocsFormsResponse.FieldValidationResponse): ValidatorNew? {
        val type = data.type?: return null
        // A missing type or an unlisted type gives null. The mapNotNull call on the field's
        // validation list then drops it, so such rules are ignored.
        return when(type){
            "DataRequired", "required" -> ValidatorNew.Required(data.errorMessage)
            "max_count", "max_value", "max", "Max", "max_length", "MaxLength", "MaxCount", "MaxValue", "FileSize" -> ValidatorNew.Max(data.type, data.value, data.errorMessage)
            "min_count", "min_value", "min", "Min", "min_length", "MinLength", "MinCount", "MinValue" -> ValidatorNew.Min(data.type, data.value, data.errorMessage)
            "Pattern", "pattern", "PhoneRegexp" -> ValidatorNew.RegExp(data.type, data.errorMessage, data.value)
            "AnyRegexp" -> ValidatorNew.RegExpMulti(data.errorMessage, data.value)
            "FileExt" -> ValidatorNew.FileTypes(data.type, data.errorMessage, data.value)
            else -> null
        }
    }

    /**
     * A missing id becomes 0; the last two arguments are the same for every value.
     */
    private fun fromNetwork(value: AuctionVerifyDocsFormsResponse.FieldValueResponse): IFieldValue {
        return FieldValue(
            value.id?: 0,
            value.value,
            value.title,
            -1,
            false
        )
    }

    fun fromNetwork(
        forms: AuctionVerifyDocsFormsResponse,
        validDocTypes: Set<Int>
    ): SubmitDocFormParams {
        // Main field values are kept only if their ids appear in validDocTypes. With validDocTypes
        // {2, 5}, values with ids 2, 3 and 5 leave 2 and 5.
        return SubmitDocFormParams(
            main = forms.main.map { fromNetwork(it, validDocTypes) },
            forms = forms.forms.filter {
                // Forms whose docType is not in validDocTypes are dropped entirely.
                validDocTypes.contains(it.docType)
            }.associate {
                // Form fields get no filter, so all their values are kept. If two forms share a
                // docType, associate keeps the later one.
                it.docType to it.fields.map { fromNetwork(it) }
            }
        )
    }
}
