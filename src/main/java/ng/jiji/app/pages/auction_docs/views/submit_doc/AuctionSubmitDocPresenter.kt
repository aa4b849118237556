/*
 * Drives a form for submitting auction documents: it loads form definitions for the allowed
 * document types, builds a fixed set of main fields plus a set that depends on the chosen document
 * type, and tracks whether the form is valid. setInitialData must run before present or saveState,
 * because both read its lateinit properties. Submitting is a chain: validateAndSubmitForm uploads
 * one attached file per pass, and each upload callback calls it again until every file is uploaded
 * and submitForm can send the JSON. staticFields, fields, uploadedDocs and the uploading flag are
 * shared across these steps.
 */
package ng.jiji.app.pages.auction_docs.views.submit_doc

import com.annimon.stream.Stream

import javax.inject.Inject

import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.common.page.form.presenter.BaseFormPresenter
import ng.jiji.app.fields.DefaultFormFieldFactory
import ng.jiji.app.fields.fields.AttachedDocumentField
import ng.jiji.app.fields.fields.AttachedFileField
import ng.jiji.app.fields.fields.BaseFormField
import ng.jiji.app.fields.fields.ZeroBasedStaticSelectField
import ng.jiji.app.pages.auction_docs.model.IAuctionVerifyDocsModel
import ng.jiji.app.pages.auction_docs.model.SubmitDocFormParams
import ng.jiji.app.pages.auction_docs.model.SubmitDocRequestSnapshot
import ng.jiji.app.pages.auction_docs.model.api.AuctionAttachFileResponse
import ng.jiji.app.pages.auction_docs.model.api.AuctionSubmitFormResponse
import ng.jiji.app.views.fields.select.singleselect.ISelectPickerFieldView
import ng.jiji.bl_entities.fields.IFieldParams
import ng.jiji.bl_entities.fields.ValidatorNew
import ng.jiji.networking.base.NetworkResponse
import ng.jiji.utils.files.FileContentSource
import ng.jiji.utils.files.FileUtils
import ng.jiji.utils.json.IMap
import ng.jiji.utils.json.JSON

import org.json.JSONObject

class AuctionSubmitDocPresenter @Inject constructor(
    view: IAuctionSubmitDocView,
    private val model: IAuctionVerifyDocsModel
) : BaseFormPresenter<IAuctionSubmitDocView>(view), BaseFormField.IFieldChangedListener {

    /**
     * Picker fields built by the factory use this presenter as their picker delegate.
     */
    private val fieldFactory = DefaultFormFieldFactory()
        .withPickerFields(this)

    /**
     * Built from formParams.main and kept when the document type changes.
     */
    private val staticFields: MutableList<BaseFormField<*>> = ArrayList()
    /**
     * Rebuilt on every document type change from formParams.forms for the chosen id.
     */
    private val fields: MutableList<BaseFormField<*>> = ArrayList()

    lateinit var docName: String
    private lateinit var validDocTypes: IntArray
    /**
     * Wraps the request params, so it also holds field values written by saveState, which are read
     * back into new fields.
     */
    private lateinit var initialValues: IMap

    private var docTypeField: ZeroBasedStaticSelectField<ISelectPickerFieldView>? = null
    /**
     * True when the document type select has exactly one option; the field is then hidden again
     * after every showFields call.
     */
    private var isDocTypeHidden = false
    /**
     * Last validity sent to the view, so showFormValid is called only when it changes.
     */
    private var isFormValid = false

    private var formParams: SubmitDocFormParams? = null

    fun setInitialData(request: PageRequest) {
        docName = JSON.optString(request.params, "doc_name")
        validDocTypes = JSON.parseIntArray(request.params.optJSONArray("valid_doc_types"))
        initialValues = JSON.wrap(request.params)
    }

    fun present() {
        loadFormFields()
    }

    /**
     * Writes the current values of all fields into a fresh JSON and adds doc_name and
     * valid_doc_types, so setInitialData can rebuild the page from the same request.
     */
    fun saveState(request: PageRequest) {
        val json = JSONObject()
        val params = JSON.wrap(json)
        val snapshot = SubmitDocRequestSnapshot(params)
        snapshot.writeList(staticFields + fields)

        request.params = json
            .put("doc_name", docName)
            .put("valid_doc_types", JSON.fromIntArray(validDocTypes))
    }

    // region Fetch Fields...

    private fun loadFormFields() {
        view.showLoadingState(true)
        model.loadSubmitDocForms(
            validDocTypes.toSet()
        ) { response: NetworkResponse<SubmitDocFormParams> ->
            if (!isFinishing()) view.showLoadingState(false)

            if (response.isSuccess()) {
                setFormParams(response.result)
            } else {
                handleError(response.status, response.errorBody)
            }
        }
    }

    private fun createDocTypeField(docTypeParams: IFieldParams): ZeroBasedStaticSelectField<ISelectPickerFieldView> {
        val field = ZeroBasedStaticSelectField<ISelectPickerFieldView>(
            docTypeParams, listOf(
                ValidatorNew.Required(
                    view.getString(R.string.select_doc_type_error)
                )
            )
        )
        field.possibleValues = docTypeParams.valueList
        field.setPickerDelegate(this)
        // Changing the document type rebuilds the dynamic fields instead of running the
        // presenter's field listener.
        field.setValueChangedListener {
            onDocTypeChanged((it as ZeroBasedStaticSelectField<*>).valueId)
        }
        return field
    }

    private fun onDocTypeChanged(valueId: Int) {
        fun getFieldsForDocType(valueId: Int): List<IFieldParams> {
            // A null formParams or an id with no entry in forms gives no dynamic fields.
            return formParams?.forms?.get(valueId) ?: emptyList()
        }
        // The old dynamic fields are written into initialValues before they are cleared, and then
        // read into the new fields, so values entered before a switch can carry over.
        val snapshot = SubmitDocRequestSnapshot(initialValues)
        if (fields.isNotEmpty()) {
            snapshot.writeList(fields)
            fields.clear()
        }
        fields.addAll(
            fieldFactory.createFieldsList(
                getFieldsForDocType(valueId)
            )
        )
        snapshot.readList(fields)

        if (!isFinishing()) {
            view.showFields(staticFields + fields)
            if (isDocTypeHidden) {
                docTypeField?.setViewHidden(true)
            }
        }

        // Listeners are set only on the new fields, so onFieldValueChanged tracks the dynamic
        // fields' validity.
        for (field in fields) {
            field.setValueChangedListener(this)
        }

        validateForm()
    }

    private fun setFormParams(formParams: SubmitDocFormParams) {
        this.formParams = formParams

        // Clearing both lists first makes a repeated response replace the fields rather than
        // append them.
        fields.clear()
        staticFields.clear()

        staticFields.addAll(
            formParams.main
                .mapNotNull {
                    // The field named doc_type becomes the select built by createDocTypeField;
                    // mapNotNull drops any params for which the factory returns null.
                    if (it.name == "doc_type") {
                        createDocTypeField(it).also { field -> docTypeField = field }
                    } else {
                        fieldFactory.createFormField(it)
                    }
                }
        )

        // Restores saved values into the static fields before they are shown.
        SubmitDocRequestSnapshot(initialValues)
            .readList(staticFields)

        docTypeField?.let {
            isDocTypeHidden = (it.possibleValues?.size == 1)
        }
        if (!isFinishing()) {
            view.showFields(staticFields + fields)
            if (isDocTypeHidden) {
                docTypeField?.setViewHidden(true)
            }
        }

        // If no document type was restored, the first option is selected and onDocTypeChanged is
        // called directly to build its fields.
        docTypeField?.let {
            if (it.value == null) {
                val values = it.possibleValues
                if (!values.isNullOrEmpty()) {
                    val value = values.first()
                    it.value = value
                    onDocTypeChanged(value.id)
                }
            }
        }
    }

    // endregion

    // region Form Submitting...

    /// request flag
    private var uploading = false

    /**
     * Runs in order: document type check, validation of every field, then attached files. The
     * first attached field with no URI shows an error, and the first one not yet in uploadedDocs
     * starts an upload and returns. For example, with files A and B the first pass uploads A, its
     * callback re-enters and uploads B, and the third pass reaches submitForm.
     */
    fun validateAndSubmitForm() {
        if (docTypeField?.value == null) {
            docTypeField?.showFieldError(
                view.getString(R.string.select_doc_type_error)
            )
            return
        }

        // filter rather than any, so every field is validated instead of stopping at the first
        // failure.
        val invalidFields = (staticFields + fields).filter {
            !it.validateValue()
        }
        if (invalidFields.isNotEmpty()) {
            return
        }

        for (field in fields) {
            if (field is AttachedDocumentField) {
                val uri = field.uri
                if (uri == null) {
                    field.showFieldError(
                        view.getString(R.string.attach_file_error)
                    )
                    return
                } else if (!uploadedDocs.containsKey(uri.toString())) {
                    uploadFile(field.fileInfo)
                    return
                }
            } else if (field is AttachedFileField) {
                val uri = field.uri
                if (uri == null) {
                    field.showFieldError(
                        view.getString(R.string.attach_file_error)
                    )
                    return
                } else if (!uploadedDocs.containsKey(uri.toString())) {
                    uploadFile(field.fileInfo)
                    return
                }
            }
        }

        submitForm()
    }

    /**
     * Maps a file URI string to the image value returned by the upload, so a file already uploaded
     * is not sent again on later passes.
     */
    private val uploadedDocs: MutableMap<String, String> = LinkedHashMap()

    private fun uploadFile(file: FileUtils.FileUriInfo) {
        // Shared with submitForm, so a second tap during an upload or submit is ignored.
        if (uploading) return
        uploading = true

        view.callbacks()?.progressShow(R.string.uploading_document)

        model.uploadDocFile(
            FileContentSource(view.applicationContext, file)
        ) { response: NetworkResponse<AuctionAttachFileResponse> ->
            uploading = false
            if (!isFinishing()) view.callbacks()?.progressHide()

            if (response.isSuccess()) {
                if (response.result.image != null) {
                    // Stored before re-entering validateAndSubmitForm, which then moves on to the
                    // next file or submits.
                    uploadedDocs[file.fileUri.toString()] = response.result.image!!
                    if (!isFinishing()) {
                        validateAndSubmitForm()
                    }

                } else if (!isFinishing()) {
                    // A success response with no image stops the chain and only shows a message.
                    view.showInstantMessage(
                        2000,
                        R.string.document_upload_error
                    )
                }
            } else { // error
                handleError(response.status, response.errorBody)
            }
        }
    }

    private fun submitForm() {
        if (uploading) return
        uploading = true

        view.callbacks()?.progressShow(R.string.uploading_document)

        val json = JSONObject()
        val params = JSON.wrap(json)

        // Field values are written first; attached file entries are then overwritten with the
        // uploaded image values from uploadedDocs.
        val request = SubmitDocRequestSnapshot(params)
        request.writeList(staticFields + fields)

        val files = fields.mapNotNull {
            when (it) {
                is AttachedDocumentField -> {
                    it.uri?.let { uri -> it.name to uri }
                }
                is AttachedFileField -> {
                    it.uri?.let { uri -> it.name to uri }
                }
                else -> null
            }
        }
        for ((formFieldName, fieldUri) in files) {
            val image = uploadedDocs[fieldUri.toString()]
            json.put(formFieldName, image)
        }

        model.submitForm(json) { response: NetworkResponse<AuctionSubmitFormResponse> ->
            uploading = false
            if (!isFinishing()) view.callbacks()?.progressHide()

            if (response.isSuccess()) {
                // A successful response can still carry status "error" with a map of field errors;
                // an empty map falls back to a generic message.
                if (response.result.status == "error") { // check fields validation errors first
                    if (!isFinishing()) {
                        val errors = response.result?.result
                        if (!errors.isNullOrEmpty()) {
                            showValidationErrors(errors)
                        } else {
                            view.showInstantMessage(
                                2000, view.getString(R.string.error_please_try_again_later)
                            )
                        }
                    }

                } else if (!isFinishing()) {
                    view.showDocumentSubmittedSuccessfully()
                }

            } else { // error
                handleError(response.status, response.errorBody)
            }
        }
    }

    /**
     * Each field looks up its own error in the map; only fields that found one are passed to the
     * view.
     */
    private fun showValidationErrors(errors: Map<String, String>) {
        val invalidFields = (
            fields.filter { it.readValidationError(errors) }
            + staticFields.filter { it.readValidationError(errors) }
        )
        view.showInvalidFields(invalidFields)
    }

    // endregion

    // region Fields Manager...

    override fun getFieldsStream(): Stream<BaseFormField<*>> {
        return Stream.concat(
            Stream.of(staticFields),
            Stream.of(fields)
        )
    }

    private fun validateForm() {
        // Only the dynamic fields are checked here; static fields, including the document type,
        // are not part of this flag.
        val isValid = (fields.firstOrNull { it.findFirstValidationError() != null } == null)
        if (isValid != isFormValid) {
            isFormValid = isValid
            if (!isFinishing()) view.showFormValid(isValid)
        }
    }

    override fun onFieldValueChanged(field: BaseFormField<*>?) {
        // A field turning invalid marks the form invalid at once. A field turning valid needs a
        // full recheck, because other fields may still be invalid.
        val isValid = (field?.findFirstValidationError() == null)
        if (isValid != isFormValid) {
            if (!isValid)  {
                isFormValid = false
                view.showFormValid(false)
            } else {
                validateForm()
            }
        }
    }

    // endregion
}
