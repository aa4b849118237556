/*
 * Drives a multi-step identity verification form. The screen asks which document type the user
 * has, collects that document's fields, and uploads a photo of it. `onShow` loads the form
 * description once, then `showItems` rebuilds the whole item list from four things: the cached
 * form, the entered params, the per-field errors and the picked image file. Every user action
 * first updates that shared state and then re-renders. Submitting validates the chosen form,
 * uploads the image, stores the server's image name in params, and finally posts all params, all
 * under the same `reason`.
 */
package ng.jiji.app.ui.settings.user.verify_identity

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.Field
import ng.jiji.app.api.model.response.DocsFormResponse
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.helper.FileHelper
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Text
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.post_ad.PostAdViewModel
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.app.ui.settings.user.duplicate.UserDuplicateItemsAdapter

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import timber.log.Timber

/**
 * Keeps all form state in plain fields. It is read and written from coroutines started with
 * `launch`, and re-rendering always goes through `showItems`.
 */
@HiltViewModel
class VerifyIdentityViewModel @Inject constructor(
    private val api: JijiApi,
    private val profileManager: ProfileManager,
    val fileHelper: FileHelper,
    private val gsonProvider: GsonProvider,
    val configProvider: ConfigProvider,
) : BaseViewModel() {

    /**
     * Stays null until a successful `docsForm` response arrives. While it is null, `showItems` and
     * every field lookup do nothing, and `onShow` asks for the form again.
     */
    private var formData: DocsFormResponse? = null
    /**
     * Holds the locally compressed JPEG made from the picked image. `onRemoveImageClick` clears
     * it, and `sendDocFile` uploads it.
     */
    private var uploadFile: File? = null

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * Passed unchanged to `docsForm`, `sendDocFile` and `sendDocForm`, so all three calls refer to
     * the same verification case.
     */
    private var reason = "blocked_user"
    /**
     * Maps field names to entered values, plus `doc_type`, `phone_id` and, after upload, the
     * server's `image` name. The whole map is sent as the form body.
     */
    private val params = mutableMapOf<String, String>()
    /**
     * Holds at most one message per field name, and `showItems` shows it next to that field.
     */
    private val fieldsErrors = mutableMapOf<String, String>()

    override fun onCreateViewModel(args: HashMap<String, String>?) {
        // A missing or empty `ARG_REASON` keeps the default `blocked_user`, which maps to subtitle
        // 0.
        reason = args?.get("ARG_REASON")?.takeIf { it.isNotEmpty() } ?: reason
        // For example, an `ARG_PHONE_ID` of "42" stores "42" under `phone_id`, while "abc" fails
        // `toIntOrNull` and adds nothing.
        args?.get("ARG_PHONE_ID")?.toIntOrNull()?.let {
            params[PARAM_PHONE_ID] = "$it"
        }
        _uiState.update {
            it.copy(
                subTitleResId = when (reason) {
                    "email_change" -> R.string.verify_identity_change_email
                    "phone_change" -> R.string.verify_identity_change_phone
                    else -> 0
                }
            )
        }
    }

    /**
     * Runs each time the screen is shown. The form is requested only while none is cached, and the
     * screen closes when there is no profile.
     */
    override fun onShow() {
        if (profileManager.hasProfile()) {
            if (formData == null) {
                loadData()
            }
        } else {
            close()
        }
    }

    private fun loadData() {
        // Skips the request while any load is running, so repeated `onShow` calls cannot start two
        // requests.
        if (loading != Loading.NONE) return
        launch {
            loading = Loading.BLOCKING
            val result = api.docsForm(reason)
            loading = Loading.NONE

            // Any non-success result leaves `formData` null, so the next `onShow` tries the load
            // again.
            when (val r = handleErrors(result)) {
                is NetworkResult.Success -> {
                    val response = r.result
                    if (response.isSuccess) {
                        formData = response
                        val mainField = response.main.first()

                        // Fall back to the first document type when none or an unknown one is selected
                        val docType = params["doc_type"]?.toIntOrNull()
                        if (docType == null || response.forms.none { it.docType == docType }) {
                            // For example, if params holds `doc_type` "7" but the forms only have
                            // types 1 and 2, it is reset to the id of the main field's first
                            // option.
                            params["doc_type"] = mainField.values?.first()?.id.toString()
                        }
                        showItems()
                    } else {
                        // A response that is not a success closes the screen instead of showing a
                        // partial form.
                        close()
                    }
                }
                else -> { }
            }
        }
    }

    /**
     * Renders the list in a fixed order: an optional alert, the document-type select, the fields
     * of the form matching the chosen type, then submit. Field names not listed in the `when`
     * produce no item.
     */
    private fun showItems() {
        val response = formData ?: return

        val items = mutableListOf<VerifyIdentityItem>()

        val docType = params["doc_type"]?.toIntOrNull()
        val mainField = response.main.first()
        // Null when no type is chosen or the id is not among the options, and the select then
        // shows an empty value.
        val selected =
            mainField.values?.firstOrNull { docType != null && it.id == docType }

        response.alert?.let {
            items.add(VerifyIdentityItem.Alert(it))
        }

        items.add(
            VerifyIdentityItem.Select(
                name = "doc_type",
                title = mainField.title ?: "",
                value = selected?.value ?: "",
                error = null
            )
        )

        // Only the form whose `docType` equals the selected id contributes fields. If nothing is
        // selected, just the alert, the select and submit appear.
        response.forms.firstOrNull { docType != null && it.docType == docType }?.fields?.forEach { field ->
            val error = fieldsErrors[field.name]
            when (field.name) {
                "date_birth" -> {
                    items.add(
                        VerifyIdentityItem.Select(
                            name = field.name,
                            title = field.title ?: "",
                            value = params[field.name] ?: "",
                            error = error,
                        )
                    )
                }
                "image" -> {
                    items.add(
                        VerifyIdentityItem.Image(
                            name = field.name,
                            title = field.title ?: "",
                            path = uploadFile?.path ?: "",
                            extensions = field.validations?.firstOrNull { it.type == "FileExt" }
                                ?.value.let {
                                    try {
                                        gsonProvider.gson.fromJson<List<String>>(
                                            it,
                                            object : TypeToken<List<String>>() {}.type
                                        )
                                    } catch (e: JsonParseException) {
                                        Timber.e(e)
                                        null
                                    }
                                } ?: emptyList(),
                            error = error,
                        )
                    )
                }
                "first_name", "last_name", "phone", "email", "doc_number" -> {
                    items.add(
                        VerifyIdentityItem.Input(
                            field = field,
                            value = params[field.name] ?: "",
                            error = error
                        )
                    )
                    // The document-number input is followed by an info row carrying the same
                    // title. Tapping that row leads to `onDocNumberInfoClick`.
                    if (field.name == "doc_number") {
                        items.add(VerifyIdentityItem.DocNumberInfo(field.title ?: ""))
                    }
                }
            }
        }

        items.add(VerifyIdentityItem.Submit())

        _uiState.update {
            it.copy(
                items = items.toList(),
            )
        }
    }

    /**
     * Maps adapter actions to handlers. The image picker is opened for one image, and its result
     * returns through `onImagePickerResult`.
     */
    fun onAction(action: Action) {
        when (action) {
            is VerifyIdentityItemsAdapter.OnSelectClick -> onSelectClick(action.name)
            is VerifyIdentityItemsAdapter.OnTextChanged -> onTextChanged(action.name, action.value)
            is VerifyIdentityItemsAdapter.OnTextFocusLost -> onTextFocusLost(action.name)
            is VerifyIdentityItemsAdapter.OnDocNumberInfoClick -> onDocNumberInfoClick()
            is VerifyIdentityItemsAdapter.OnSubmitClick -> onSubmitClick()
            is VerifyIdentityItemsAdapter.OnAttachImageClick -> event(PostAdViewModel.OpenImagePicker(1))
            is VerifyIdentityItemsAdapter.OnRemoveImageClick -> onRemoveImageClick()

            is UserDuplicateItemsAdapter.OnLinkClick -> event(ShowWebFragment(Text(""), action.url))
        }
    }

    private fun onSelectClick(name: String) {
        if (name == "doc_type") {
            formData?.main?.first()?.let { field ->
                val docType = params["doc_type"]?.toIntOrNull()
                // Lists every option of the main field and marks the one whose id equals the
                // current `doc_type` as selected.
                val options =
                    field.values?.map {
                        SelectItem.Single(
                            id = it.id.toString(),
                            title = it.value,
                            selected = docType != null && it.id == docType,
                        )
                    } ?: emptyList()
                event(ShowSelectDocTypeDialog(title = field.title ?: "", items = options))
            }
        } else if (name == "date_birth") {
            val docType = params["doc_type"]?.toIntOrNull()
            // The picker opens only when the currently chosen form actually has a `date_birth`
            // field.
            formData?.forms?.firstOrNull { docType != null && it.docType == docType }
                ?.fields?.firstOrNull { it.name == "date_birth" }
                ?.let { field ->
                    event(
                        ShowBirthdayPicker(
                            title = field.title ?: "",
                            birthday = params["date_birth"] ?: "",
                        )
                    )
                }
        }
    }

    /**
     * Stores the raw text and drops its error without re-rendering, so a shown error stays visible
     * until the next `showItems`.
     */
    private fun onTextChanged(name: String, value: String) {
        params[name] = value
        fieldsErrors.remove(name)
    }

    /**
     * Runs the checks only for non-empty values, so leaving a blank field shows no required-field
     * error. Empty fields are caught by `validateForm` on submit.
     */
    private fun onTextFocusLost(name: String) {
        val docType = params["doc_type"]?.toIntOrNull()
        val field =
            formData?.forms?.firstOrNull { docType != null && it.docType == docType }?.fields
                ?.firstOrNull { it.name == name }
                ?: return

        val value = params[name] ?: ""
        if (value.isNotEmpty()) {
            val errors = field.validations.getValidationErrors(value)
            if (errors.isNotEmpty()) {
                // `mutableMapOf` keeps insertion order, so this is the message of the first
                // failing rule type in rule order.
                fieldsErrors[field.name] = errors.values.first()
                showItems()
            }
        }
    }

    /**
     * A new document type changes the set of fields, so all errors are cleared. Earlier values
     * stay in params.
     */
    fun onDocTypeResult(id: Int) {
        params["doc_type"] = id.toString()
        fieldsErrors.clear()
        showItems()
    }

    fun onBirthdaySelected(birthday: String) {
        params["date_birth"] = birthday
        fieldsErrors.remove("date_birth")
        showItems()
    }

    private fun onDocNumberInfoClick() {
        val docType = params["doc_type"]?.toIntOrNull()
        formData?.forms?.firstOrNull { docType != null && it.docType == docType }?.fields
            ?.firstOrNull { it.name == "doc_number" }?.let { field ->
                event(ShowDocumentExampleDialog(field.title ?: "", field.image ?: ""))
            }
    }

    /**
     * Only the first picked path is used. The image is scaled to the configured maximum length and
     * compressed at the configured quality into a new timestamped temp JPEG, and the screen stays
     * blocked until this finishes.
     */
    fun onImagePickerResult(paths: List<String>) {
        paths.firstOrNull()?.let { path ->
            launch(Dispatchers.Default) {
                loading = Loading.BLOCKING
                val src = File(path)
                val bmp = withContext(Dispatchers.IO) {
                    fileHelper.getScaledBitmap(path, configProvider.prefs.uploadMaxLength)
                }
                val dest =
                    fileHelper.getTempFile("VERIFY_IDENTITY_UPLOAD_${System.currentTimeMillis()}", ".jpeg")

                // If scaling or temp-file creation fails, the previous `uploadFile` is left
                // unchanged and a generic error is shown.
                if (bmp == null || dest == null) {
                    showMessage(R.string.error_unknown)
                    loading = Loading.NONE
                    return@launch
                }

                val quality = configProvider.prefs.uploadQuality
                withContext(Dispatchers.IO) {
                    fileHelper.compressBitmapToFile(bmp, dest, quality, ".jpeg")
                }
                fileHelper.copyExif(src, dest)

                uploadFile = dest
                fieldsErrors.remove("image")
                showItems()

                loading = Loading.NONE
            }
        }
    }

    /**
     * Also removes the server `image` name saved by an earlier upload, so a new upload is needed
     * before sending the form.
     */
    private fun onRemoveImageClick() {
        params.remove("image")
        uploadFile = null
        fieldsErrors.remove("image")
        showItems()
    }

    private fun onSubmitClick() {
        if (validateForm()) {
            sendDocFile()
        }
    }

    /**
     * The first of two requests. The file is uploaded as a multipart `image` part, and its
     * returned name goes into params before `sendDocForm` is called.
     */
    private fun sendDocFile() {
        if (loading != Loading.NONE) return
        launch {
            // With no picked file, nothing is sent and no message is shown.
            val file = uploadFile ?: return@launch
            loading = Loading.BLOCKING
            val result = api.sendDocFile(
                reason = reason,
                body = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("image", file.name, file.asRequestBody())
                    .build(),
            )
            // Loading is reset here, before `sendDocForm` checks it, so that its guard lets the
            // second request start.
            loading = Loading.NONE

            when (result) {
                is NetworkResult.NoConnection -> showMessage(R.string.no_internet_connection)
                is NetworkResult.Error -> showMessage(R.string.bad_request)
                is NetworkResult.Success -> {
                    val response = result.result
                    if (response.isSuccess) {
                        params["image"] = response.image
                        sendDocForm()
                    } else {
                        // Server messages listed under `image` are joined with commas, for example
                        // ["too big", "bad type"] becomes "too big,bad type". An empty result
                        // falls back to the generic bad-request text.
                        val message =
                            response.result?.get("image")?.joinToString(",") ?: ""
                        if (message.isEmpty()) {
                            showMessage(R.string.bad_request)
                        } else {
                            event(ShowMessage(message))
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts the whole params map, including `doc_type`, `phone_id` if set, and the uploaded
     * `image` name.
     */
    private fun sendDocForm() {
        if (loading != Loading.NONE) return
        launch {
            loading = Loading.BLOCKING
            val result = api.sendDocForm(
                reason = reason,
                body = params,
            )
            loading = Loading.NONE
            when (result) {
                is NetworkResult.NoConnection -> showMessage(R.string.no_internet_connection)
                is NetworkResult.Error -> showMessage(R.string.bad_request)
                is NetworkResult.Success -> {
                    val response = result.result
                    // `error` takes priority over `message`. On success either one becomes the
                    // dialog text, possibly empty.
                    val message = response.error ?: response.message ?: ""

                    if (response.isSuccess) {
                        event(ShowSuccessDialog(message))
                    } else if (message.isEmpty()) {
                        showMessage(R.string.bad_request)
                    } else {
                        showMessage(message)
                    }
                }
            }
        }
    }

    /**
     * Unlike the focus-loss check, every field of the chosen form is checked even when empty, so
     * `DataRequired` rules apply. The image field is judged by the local file path. The list is
     * re-rendered only when something failed.
     */
    private fun validateForm(): Boolean {
        fieldsErrors.clear()
        val docType = params["doc_type"]?.toIntOrNull()
        formData?.forms?.firstOrNull { docType != null && it.docType == docType }?.fields?.forEach { field ->
            val value =
                when (field.name) {
                    "image" -> uploadFile?.path
                    else -> params[field.name]
                } ?: ""
            val errors = field.validations.getValidationErrors(value)
            if (errors.isNotEmpty()) {
                fieldsErrors[field.name] = errors.values.first()
            }
        }
        if (fieldsErrors.isNotEmpty()) showItems()
        return fieldsErrors.isEmpty()
    }

    /**
     * `subTitleResId` stays 0 unless `reason` is `email_change` or `phone_change`.
     */
    data class UiState(
        var subTitleResId: Int = 0,
        val items: List<VerifyIdentityItem> = emptyList(),
    )

    /**
     * One-shot UI requests sent through `event`, each carrying exactly the data its dialog or
     * screen needs.
     */
    data class ShowVerifyIdentityFragment
    constructor(val reason: String, val phoneId: Int? = null) : Event
    data class ShowSelectDocTypeDialog constructor(val title: String, val items: List<SelectItem.Single>) : Event
    data class ShowBirthdayPicker constructor(val title: String, val birthday: String) : Event
    data class ShowDocumentExampleDialog constructor(val title: String, val url: String) : Event
    data class ShowSuccessDialog constructor(val message: String) : Event

    companion object {
        /**
         * Key under which the numeric phone id from the screen arguments is sent with the form.
         */
        private const val PARAM_PHONE_ID = "phone_id"
    }
}

/**
 * Checks value against each rule and returns failing rule types mapped to their error messages. A
 * null list or no failures gives an empty map, and a repeated rule type keeps only its last
 * message.
 */
internal fun List<Field.Validation>?.getValidationErrors(value: String): Map<String, String> =
    mutableMapOf<String, String>().also {
        // Unknown rule types are ignored. A rule whose value is null or not a number never reports
        // a length error.
        this?.forEach { validation ->
            when (validation.type) {
                "MinLength" ->
                    if (validation.value?.toIntOrNull()?.let { value.isNotEmpty() && value.length < it } == true) {
                        // For example, a value of "ab" with a rule value of "3" has length 2,
                        // which is less than 3, so this fails. Empty values are left to
                        // `DataRequired`.
                        it["MinLength"] = validation.errorMessage
                    }

                "MaxLength" ->
                    if (validation.value?.toIntOrNull()?.let { value.isNotEmpty() && value.length > it } == true) {
                        // For example, a value of "abcd" with a rule value of "3" has length 4,
                        // which is more than 3, so this fails.
                        it["MaxLength"] = validation.errorMessage
                    }

                // Both regex kinds are reported under the "Pattern" key
                "Pattern", "PhoneRegexp" ->
                    if (value.isNotEmpty() && validation.value?.toRegex()?.matches(value) == false) {
                        // `matches` needs the whole value to match, so a pattern of "[0-9]+"
                        // rejects "12a". Empty values are not checked here.
                        it["Pattern"] = validation.errorMessage
                    }

                "DataRequired" ->
                    if (validation.value == "true" && value.isEmpty()) {
                        // Only the literal value "true" makes a field required, and then only an
                        // empty value fails.
                        it["DataRequired"] = validation.errorMessage
                    }
            }
        }
    }
