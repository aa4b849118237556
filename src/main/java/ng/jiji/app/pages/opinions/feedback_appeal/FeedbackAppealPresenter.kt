/*
 * Drives an appeal form made of a reason text area and up to five file-attachment slots, whose
 * files are uploaded before the appeal is sent. setInitialData restores counters and the opinion
 * item from the page request, and present builds the fields through createFormParams and
 * setFormParams. Choosing or removing a file rebuilds the whole field list with one slot more or
 * fewer. On submit, each attached file not yet uploaded is sent, atomic counters track finished
 * uploads, and submitForm posts the reason with the server file ids once every started upload has
 * succeeded.
 */
package ng.jiji.app.pages.opinions.feedback_appeal

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.annimon.stream.Stream
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlin.math.min
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.common.page.form.presenter.BaseFormPresenter
import ng.jiji.app.common.page.form.view.IBaseFormView
import ng.jiji.app.fields.CustomAttributesProvider
import ng.jiji.app.fields.DefaultFormFieldFactory
import ng.jiji.app.fields.fields.AttachedDocumentField
import ng.jiji.app.fields.fields.AttachedFileField
import ng.jiji.app.fields.fields.BaseFormField
import ng.jiji.app.fields.fields.MapSnapshotStream
import ng.jiji.app.mvp.view.IBaseView
import ng.jiji.app.pages.auction_docs.model.SubmitDocFormParams
import ng.jiji.app.pages.auction_docs.model.SubmitDocRequestSnapshot
import ng.jiji.app.pages.opinions.feedback_appeal.model.api.FeedbackAppealAttachFileResponse
import ng.jiji.app.pages.opinions.feedback_appeal.model.api.FeedbackAppealSubmitFormResponse
import ng.jiji.bl_entities.fields.FieldParams
import ng.jiji.bl_entities.fields.IFieldParams
import ng.jiji.bl_entities.fields.ValidatorNew
import ng.jiji.bl_entities.opinion.OpinionItem
import ng.jiji.bl_entities.opinion.OpinionListConverter
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.networking.base.NetworkResponse
import ng.jiji.utils.collections.Lists
import ng.jiji.utils.files.FileContentSource
import ng.jiji.utils.files.FileUtils
import ng.jiji.utils.files.IFileSource
import ng.jiji.utils.interfaces.Status
import ng.jiji.utils.json.IMap
import ng.jiji.utils.json.IReadableMap
import ng.jiji.utils.json.IWritableMap
import ng.jiji.utils.json.JSON
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as its own value-change listener and attachment-removal delegate, so every field edit and
 * file removal comes back into this presenter.
 */
class FeedbackAppealPresenter @Inject constructor(view: IFeedbackAppealView, model: IFeedbackAppealModel):
    BaseFormPresenter<FeedbackAppealPresenter.IFeedbackAppealView>(view),
    BaseFormField.IFieldChangedListener,
    AttachedFileField.IFieldRemovedListener {

    /**
     * Set by setInitialData, which must run before saveState reads it, or the lateinit access
     * throws.
     */
    lateinit var docName: String
    private var feedbackId: Long = 0
    /**
     * Number of slots already holding a file; createFormParams shows one more empty slot than
     * this, capped at MAX_ATTACH_LIMIT.
     */
    private var filesAdded: Int = 0

    private var formParams: SubmitDocFormParams? = null

    /**
     * Set while uploads or the final submit are in flight; submitForm returns early while it is
     * true.
     */
    private var uploading: Boolean = false

    private val appContext: Context

    private val fieldFactory = DefaultFormFieldFactory().withPickerFields(this)
    private val staticFields: MutableList<BaseFormField<*>> = mutableListOf()
    /**
     * Nothing in this presenter adds to this list, so all fields built by setFormParams live in
     * staticFields.
     */
    private val fields: MutableList<BaseFormField<*>> = mutableListOf() // Dynamic fields

    private val attachmentFields: ArrayList<IFieldParams> = ArrayList()

    /**
     * Maps a file URI string to the file id the server returned, so a file already uploaded is not
     * sent again on a later submit.
     */
    private val uploadedDocs: MutableMap<String, String> = mutableMapOf()
    /**
     * Counts uploads started in the current submit, compared against the success and failure
     * totals in the upload callback.
     */
    private var uploadCurrent: AtomicInteger = AtomicInteger(0)
    private var uploadSuccessTotal: AtomicInteger = AtomicInteger(0)
    private var uploadFailureTotal: AtomicInteger = AtomicInteger(0)
    /**
     * Cached result of the last full validation; onFieldValueChanged compares single fields
     * against it to avoid revalidating everything.
     */
    private var isFormValid = false

    private var reasonFirstInteraction = true

    private var opinionItemType: Int? = null
    private var opinionItem: OpinionItem? = null

    private var currentAttachmentNumber: Int = 1

    private var model: IFeedbackAppealModel

    init {
        this.model = model
        this.view = view
        this.appContext = view.applicationContext
    }

    /**
     * Each value falls back to a default when request.params is null: "Appeal" for the name, and
     * the current feedbackId and filesAdded for the counters.
     */
    fun setInitialData(request: PageRequest, state: Bundle? = null) {
        docName = JSON.optString(
            request.params ?: JSON.mapToJSON(mapOf(Pair("doc_name", "Appeal"))),
            "doc_name",
            "Appeal"
        )
        feedbackId = JSON.optLong(
            request.params ?: JSON.mapToJSON(mapOf(Pair(FEEDBACK_ID_KEY, feedbackId))),
            FEEDBACK_ID_KEY
        )
        filesAdded = JSON.optInteger(
            request.params ?: JSON.mapToJSON(mapOf(Pair(FILES_ADDED_KEY, filesAdded))),
            FILES_ADDED_KEY
        )
        reasonFirstInteraction = request.params?.optBoolean(REASON_FIELD_FIRST_INTERACTION_KEY, reasonFirstInteraction)
            ?: reasonFirstInteraction

        // With no files added yet this is 1, pointing at the first attachment slot.
        currentAttachmentNumber = filesAdded + 1

        opinionItemType = JSON.optInteger(request.params, OPINION_ITEM_TYPE_KEY)
        opinionItem = (request.params?.opt(OPINION_ITEM_KEY) as JSONObject?)?.let {
            OpinionListConverter().parseItem(it)
        }

        // A saved Bundle takes priority over the request params when restoring field values.
        if (state != null) {
            loadValues(JSON.wrap(state), staticFields)
        } else if (request.params != null) {
            loadValues(JSON.wrap(request.params ?: JSONObject()), staticFields)
        }
    }

    /**
     * Builds the fields before handing them to the view, so present must follow setInitialData for
     * the slot count to be right.
     */
    fun present() {
        loadFormFields()

        view?.loadFromState(null)
        view?.showFields(staticFields + fields)
    }

    fun saveState(request: PageRequest, state: Bundle? = null) {
        val json = JSONObject()
        val mainParams = formParams?.main
        val reasonFieldParams = mainParams?.firstOrNull {it.name == REASON_FIELD_NAME}
        // Reads the reason field's first-interaction flag so that a rebuilt form keeps showing or
        // hiding its early validation the same way; it defaults to true when there are no form
        // params yet.
        reasonFirstInteraction = (reasonFieldParams as? FieldParams)?.isFirstInteraction ?: true

        request.params = json.put("doc_name", docName)
                .put(FEEDBACK_ID_KEY, feedbackId)
                .put(FILES_ADDED_KEY, filesAdded)
                .put(CURRENT_ATTACHMENT_NUMBER_KEY, currentAttachmentNumber)
                .put(OPINION_ITEM_KEY, opinionItem?.toJSON())
                .put(OPINION_ITEM_TYPE_KEY, opinionItem?.type)
                .put(REASON_FIELD_FIRST_INTERACTION_KEY, reasonFirstInteraction)

        // request.params was just assigned json, so when no Bundle is given the else branch always
        // runs and field values are written through a wrapper of that same JSON.
        if (state != null) {
            saveValues(JSON.wrap(state), staticFields + fields)
        } else if (request.params != null) {
            saveValues(JSON.wrap(request.params), staticFields + fields)
        }
        request.params = json
    }

    fun saveValues(map: IWritableMap?, fields: Collection<BaseFormField<*>>) {
        val ss = MapSnapshotStream(map as IMap?)
        ss.writeList(fields)
    }

    fun loadValues(map: IReadableMap?, fields: Collection<BaseFormField<*>>) {
        val ss = MapSnapshotStream(map as IMap?)
        ss.readList(fields)
    }

    /**
     * Rebuilds every field from scratch, so callers that want to keep user input save the view
     * state first and load it back afterwards.
     */
    fun loadFormFields() {
        if (!isFinishing) {
            view?.showLoadingState(true)
        }
        var fp =  createFormParams()
        if (!isFinishing) {
            view?.showLoadingState(false)
        }

        // A failure while building fields is reported as a generic error, and the method still
        // goes on to show whatever fields exist.
        try {
            setFormParams(fp)
        } catch (ex: Exception) {
            handleError(Status.S_ERROR, JSONObject())
        }

        if (!isFinishing) {
            view?.showFields(staticFields + fields)
        }

        // Listeners are attached again after every rebuild because setFormParams creates new field
        // objects.
        for (field in staticFields) {
            field.setValueChangedListener(this)
        }

        for (field in fields) {
            field.setValueChangedListener(this)
        }

        for (field in staticFields) {
            if (field is AttachedFileField) {
                field.setClearValueDelegate(this)
            }
        }

        for (field in fields) {
            if (field is AttachedFileField) {
                field.setClearValueDelegate(this)
            }
        }

        // Recomputes isFormValid for the new fields, so the submit state matches the rebuilt form.
        validateForm()
    }

    private fun createFormParams(): SubmitDocFormParams {
        val reason: String = appContext.getString(R.string.specify_your_reason)
        // The reason must be present and between 20 and 250 characters.
        val vns = arrayOf(
            ValidatorNew.Min(appContext.getString(
                R.string.field_min_length_error,
                20),
                20),
            ValidatorNew.Max(appContext.getString(
                R.string.field_max_length_error,
                250),
                250),
            ValidatorNew.Required(appContext.getString(R.string.field_required))
        )

        val mainList = ArrayList<IFieldParams>()
        mainList.add(CustomAttributesProvider.textAreaField(REASON_FIELD_NAME, reason, null, *vns).setFirstInteraction(reasonFirstInteraction))

        attachmentFields.clear()

        // The loop is inclusive, so it makes attachmentCount + 1 slots: filesAdded 0 gives
        // attach_id_1 only, filesAdded 2 gives attach_id_1 to attach_id_3, and filesAdded 4 or
        // more gives five slots, the limit.
        val attachmentCount = min(filesAdded, MAX_ATTACH_LIMIT - 1)
        for (i in 0..attachmentCount) {
            val fieldName = "$ATTACH_FIELD_NAME_PREFIX${i+1}"
            val attachTitle = appContext.getString(R.string.attach_an_evidence)
            val attachDesc = appContext.getString(R.string.attach_an_evidence)

            // Only these extensions pass the FileTypes validator; any other file shows the upload
            // error text.
            val formats = JSONArray("[\".pdf\", \".svg\", \".jpg\", \".jpeg\", \".png\", \".webp\", \".heic\", \".heif\"]").toString()
            val fileNotSupportedError = appContext.getString(R.string.document_upload_error)

            val vns = listOf(
                ValidatorNew.FileTypes("FileExt", fileNotSupportedError, formats)
            )

            val descList = Lists.newArrayList(appContext.getString(R.string.feedback_appeal_attachment_description_1))
            attachmentFields.add(
                CustomAttributesProvider.attachedFile(
                    fieldName,
                    attachTitle,
                    attachDesc,
                    false,
                    vns,
                    descList
                )
            )
            currentAttachmentNumber = filesAdded + 1
        }

        // The reason field comes first, so inside staticFields the slot attach_id_N sits at index
        // N, which onFieldRemoved relies on.
        mainList.addAll(attachmentFields as List<FieldParams>)

        return SubmitDocFormParams(mainList, mapOf())
    }

    /**
     * Clears both lists before adding fields; fields the factory cannot build are skipped.
     */
    private fun setFormParams(formParams: SubmitDocFormParams) {
        this.formParams = formParams
        fields.clear()
        staticFields.clear()

        val refreshableFields: MutableList<BaseFormField<*>> = mutableListOf()
        for (param in formParams.main) {
            val field = fieldFactory.createFormField(param)
            if (field != null) {
                refreshableFields.add(field)
            }
        }
        staticFields.addAll(refreshableFields)

        view?.loadFromState(null)
    }

    /**
     * Nothing is uploaded or sent while any field fails validation.
     */
    fun validateAndSubmitForm() {
        val invalidFields = (staticFields + fields)
            .filter { field -> !field.validateValue() }
        if (invalidFields.isNotEmpty()) {
            return
        }

        // Counters restart on each submit so the callbacks compare only against uploads started by
        // this call.
        uploadCurrent.set(0)
        uploadSuccessTotal.set(0)
        uploadFailureTotal.set(0)
        uploading = false

        for (field in staticFields + fields) {
            if (field is AttachedDocumentField) {
                val uri: Uri? = field.uri
                val fileInfo: FileUtils.FileUriInfo? = field.fileInfo
                // Reads as uri == null || (uri == Uri.EMPTY && fileInfo != null); a slot with no
                // URI gets an error message but does not stop the submit.
                if (uri == null || uri == Uri.EMPTY && fileInfo != null) {
                    field.showFieldError(view?.getString(R.string.attach_file_error))
                } else if (!uploadedDocs.containsKey(uri.toString()) && fileInfo != null) {
                    uploadFile(fileInfo)
                }
            } else if (field is AttachedFileField) {
                val uri: Uri? = field.uri
                val fileInfo: FileUtils.FileUriInfo? = field.fileInfo
                if (uri == null || uri == Uri.EMPTY && fileInfo != null) {
                    field.showFieldError(view?.getString(R.string.attach_file_error))
                } else if (!uploadedDocs.containsKey(uri.toString()) && fileInfo != null) {
                    uploadFile(fileInfo)
                }
            }
        }

        // Both counters are zero only when no upload was started, so the form is sent right away;
        // otherwise the last successful upload callback sends it.
        if (uploadCurrent.get() == uploadSuccessTotal.get()) {
            // no files to upload
            submitForm()
        }
    }

    private fun uploadFile(file: FileUtils.FileUriInfo) {
        uploading = true
        uploadCurrent.incrementAndGet()
        view?.callbacks()?.progressShow(R.string.uploading_document)

        model.uploadDocFile(
            FileContentSource(view?.applicationContext, file),
            INetworkRequestCallback { response: NetworkResponse<FeedbackAppealAttachFileResponse> ->
                val current = uploadCurrent.get()
                // Counts finished uploads including this one; for example, with two started, the
                // first callback sees 2 against 1 and keeps the progress shown, and the second
                // sees 2 against 2 and hides it.
                val total = uploadSuccessTotal.get() + uploadFailureTotal.get() + 1
                if (current == total) {
                    // Clearing uploading before submitForm is called below lets its guard pass
                    // once the last upload has succeeded.
                    uploading = false
                    if (!isFinishing()) {
                        view?.callbacks()?.progressHide()
                    }
                }

                if (response.isSuccess) {
                    val docId = response.result?.fileId
                    if (docId != null) {
                        uploadedDocs[file.fileUri.toString()] = docId
                        if (!isFinishing) {
                            // Revalidating here updates isFormValid before the check below decides
                            // whether to submit.
                            validateForm()
                        }
                        val successes = uploadSuccessTotal.incrementAndGet()
                        // Submits only when every started upload has succeeded; one failure means
                        // this never matches in the current round.
                        if (isFormValid && uploadCurrent.get() == successes) {
                            this@FeedbackAppealPresenter.submitForm()
                        }
                    } else {
                        uploadFailureTotal.incrementAndGet()
                        if (!isFinishing) {
                            view?.showInstantMessage(2000, R.string.document_upload_error)
                        }
                    }
                } else {
                    uploadFailureTotal.incrementAndGet()
                    handleError(response.status, response.errorBody)
                }
            }
        )
    }

    /**
     * findIndexed sets reqIndex on each element it tests, so after a match it holds the matched
     * slot's index among the attachment fields.
     */
    override fun onFileChosen(attributeName: String?, uri: Uri?) {
        var reqIndex = -1
        getFieldsStream().filter { bf -> bf is AttachedFileField }
            .map { field -> field as AttachedFileField }
            .findIndexed { i, field ->
                reqIndex = i
                attributeName == field.name
            }.executeIfPresent {
                // Picking a file for the last, empty slot adds a new slot; replacing a file in an
                // earlier slot leaves the count alone. With filesAdded 1, choosing index 1 raises
                // it to 2, and the rebuild shows three slots.
                if (reqIndex >= filesAdded) {
                    filesAdded++
                }
            }

        // Saving and restoring the view state around loadFormFields keeps the values the user
        // entered, because the rebuild creates new field objects.
        view?.saveToState(null)
        loadFormFields()
        view?.loadFromState(null)
        view?.showFields(staticFields + fields)
        super.onFileChosen(attributeName, uri)
    }

    override fun onFieldRemoved(field: BaseFormField<*>?) {
        // Takes the number after the prefix as the index in staticFields; when the name lacks the
        // prefix or the field is null, staticFields.size is used instead, so nothing is removed.
        val fieldIndex = if (field != null && field.name != null) {
            Integer.parseInt(
                field.name.substringAfterLast(
                    "$ATTACH_FIELD_NAME_PREFIX",
                    staticFields.size.toString()
                )
            )
        } else {
            staticFields.size
        }

        (field as AttachedFileField).setViewHidden(true)

        // Walks from the end down to the removed index, giving each later field the name of the
        // one before it.
        for (i in (staticFields.size - 2) downTo fieldIndex) {
            val nextField = staticFields[i + 1] as AttachedFileField
            nextField.name = (staticFields[i] as AttachedFileField).name
        }

        if (fieldIndex < staticFields.size) {
            staticFields.removeAt(fieldIndex)
        }

        // One fewer filled slot, so the rebuild below makes one fewer attachment field.
        filesAdded--

        view?.saveToState(null)
        loadFormFields()
        view?.loadFromState(null)
        view?.showFields(staticFields + fields)
    }

    private fun submitForm() {
        if (uploading) {
            return
        }
        // Reuses the uploading flag to stop a second submit while this request is pending.
        uploading = true
        view?.callbacks()?.progressShow(R.string.uploading_document)

        val params = JSONObject()
        val snapshot = SubmitDocRequestSnapshot(JSON.wrap(params))

        // Only the reason field is written from staticFields; attachments go in as server ids
        // under doc_ids, not as field values.
        snapshot.writeList(staticFields.filter { it.name == REASON_FIELD_NAME } + fields)

        val uploadedDocIds = mutableListOf<String?>()
        val pairs = mutableListOf<Pair<String?, Uri>>()

        for(pfield in staticFields) {
            if (pfield is AttachedDocumentField) {
                val uri = pfield.uri
                if (uri != null) {
                    pairs.add(Pair(pfield.name, uri))
                }
            } else if (pfield is AttachedFileField) {
                val uri = pfield.uri
                if (uri != null) {
                    pairs.add(Pair(pfield.name, uri))
                }
            }
        }

        for (pair in pairs) {
            val uri = pair.second
            // URIs without a server id, such as empty slots or failed uploads, are left out of
            // doc_ids.
            if (uploadedDocs[uri.toString()] != null) {
                uploadedDocIds.add(uploadedDocs[uri.toString()])
            }
        }

        params.put("doc_ids", JSONArray(uploadedDocIds))

        model.submitForm(
            params,
            feedbackId,
            INetworkRequestCallback { response: NetworkResponse<FeedbackAppealSubmitFormResponse> ->
                uploading = false
                if (!isFinishing()) {
                    view?.callbacks()?.progressHide()
                }
                if (response.isSuccess) {
                    // A transport-level success can still carry status "error" with per-field
                    // messages in result.
                    if (response.result.status == "error") {
                        if (!isFinishing()) {
                            val fieldErrors = response.result?.result
                            if (fieldErrors != null && fieldErrors.isNotEmpty()) {
                                showValidationErrors(fieldErrors)
                            } else {
                                view?.showInstantMessage(2000, view?.getString(R.string.error_please_try_again_later))
                            }
                        }
                    } else {
                        // success
                        if (!isFinishing()) {
                            view?.showDocumentSubmittedSuccessfully()
                        }
                    }
                } else {
                    handleError(response.status, response.errorBody)
                }
            }
        )
    }

    /**
     * Collects fields that accept a server error for their own name, plus filled attachment slots
     * when the server flags doc_ids, and passes them to the view together.
     */
    private fun showValidationErrors(errors: Map<String, String>) {
        val errorFields: List<BaseFormField<*>?> = (fields + staticFields)
            .filter { field -> field.readValidationError(errors) }
            .toList()

        val filesError = (fields + staticFields)
            .filter {
                // A doc_ids error is shown on every attachment slot that holds a file, since it
                // does not name a single file.
                errors.containsKey("doc_ids")
                    && it.name.startsWith(ATTACH_FIELD_NAME_PREFIX)
                    && !it.userReadableValue().isNullOrEmpty()
            }
            .onEach {
                it.showFieldError(errors["doc_ids"])
            }

        val allFields = errorFields + filesError

        if (allFields.isNotEmpty()) {
            view?.showInvalidFields(allFields)
        }
    }

    /**
     * staticFields and fields in order, matching the attachment indices that onFileChosen counts.
     */
    override fun getFieldsStream(): Stream<BaseFormField<*>?> {
        return Stream.concat(
            Stream.of(staticFields),
            Stream.of(fields)
        )
    }

    /**
     * When validity flips, only the view's submit state is updated; when it stays the same, each
     * invalid field's first error is shown, and a form that stays valid yields an empty map and
     * shows nothing.
     */
    private fun validateForm() {
        val invalidFields = (staticFields + fields)
            .filter { it.findFirstValidationError() != null }
        val oldFormValid = isFormValid
        isFormValid = invalidFields.isEmpty()
        if (isFormValid != oldFormValid) {
            if (!isFinishing) {
                view?.showFormValid(isFormValid)
            }
        } else if (!isFinishing) {
            val errors: MutableMap<String, String> = mutableMapOf()
            for (invalidField in invalidFields) {
                errors[invalidField.name] = invalidField.findFirstValidationError().toString()
            }
            showValidationErrors(errors)
        }
    }

    /**
     * Checks only the changed field: an invalid field makes the form invalid at once, while a
     * valid one triggers a full check because other fields may still fail.
     */
    override fun onFieldValueChanged(field: BaseFormField<*>?) {
        val isValid = (field?.findFirstValidationError() == null)
        if (isValid != isFormValid) {
            if (!isValid) {
                isFormValid = false
                view?.showFormValid(isFormValid)
            } else {
                validateForm()
            }
        }
    }

    /**
     * The two network calls the presenter needs: one upload per file, then one submit for the
     * appeal.
     */
    interface IFeedbackAppealModel {
        fun uploadDocFile(fileContentSource: IFileSource, callback: INetworkRequestCallback<FeedbackAppealAttachFileResponse>)
        fun submitForm(params: JSONObject, feedbackId: Long, callback: INetworkRequestCallback<FeedbackAppealSubmitFormResponse>)
    }

    /**
     * Rendering and state hooks the presenter calls; saveToState and loadFromState wrap each field
     * rebuild.
     */
    interface IFeedbackAppealView : IBaseFormView, IBaseView {
        fun showHint(hint: String)
        fun showFields(fields: List<BaseFormField<*>?>)
        fun showInvalidFields(invalidFields: List<BaseFormField<*>?>)
        fun showFormValid(isValid: Boolean)
        fun showLoadingState(loading: Boolean)
        fun showDocumentSubmittedSuccessfully()
        fun saveToState(outState: Bundle?)
        fun loadFromState(state: Bundle?)
    }

    companion object {
        const val OPINION_ITEM_TYPE_KEY = "opinion_item_type"
        const val OPINION_ITEM_KEY = "opinion_item"
        /**
         * Id of the feedback being appealed, kept in page params and passed to submitForm.
         */
        const val FEEDBACK_ID_KEY = "feedback_id"
        const val FILES_ADDED_KEY = "files_added"
        const val CURRENT_ATTACHMENT_NUMBER_KEY = "current_attachment_number"
        /**
         * Name the reason field is built with, looked up in saveState and submitForm and matched
         * against server errors.
         */
        const val REASON_FIELD_NAME = "comment"
        const val REASON_FIELD_FIRST_INTERACTION_KEY = "reason_field_first_interaction"
        /**
         * Caps the attachment slots at five; createFormParams subtracts one because its loop is
         * inclusive.
         */
        const val MAX_ATTACH_LIMIT = 5
        /**
         * Slot names are this prefix plus a 1-based number, which onFieldRemoved parses back into
         * an index.
         */
        const val ATTACH_FIELD_NAME_PREFIX = "attach_id_"
    }
}
