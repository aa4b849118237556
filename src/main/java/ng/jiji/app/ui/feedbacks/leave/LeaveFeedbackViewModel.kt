/*
 * Drives a screen where the user leaves or edits feedback about a seller: a star rating, a "how
 * was it" choice, a comment and up to five photos. Arguments set seller and opinion ids, and
 * onShow then loads the seller's name if it is missing, the form field definitions and, when
 * editing, the existing opinion. Each input handler updates private state and re-runs validation
 * to toggle the save button. Photos are scaled, compressed and uploaded at once in parallel
 * coroutines, with a shared counter deciding when blocking loading ends. Submitting sends either
 * an edit or a create request and reports the outcome through events.
 */
package ng.jiji.app.ui.feedbacks.leave

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.CreateOpinionRequest
import ng.jiji.app.api.model.request.toRequest
import ng.jiji.app.api.model.response.CreateOpinionFieldsResponse
import ng.jiji.app.api.model.response.OpinionsResponse.Opinion
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.Flags
import ng.jiji.app.helper.FileHelper
import ng.jiji.app.managers.RateAppManager
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.launch
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.chat.ChatViewModel
import ng.jiji.app.ui.feedbacks.seller.OpinionImagesItemsAdapter
import ng.jiji.app.ui.post_ad.PostAdAction
import ng.jiji.app.ui.post_ad.PostAdViewModel
import ng.jiji.app.ui.select.SelectItem
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

@HiltViewModel
class LeaveFeedbackViewModel @Inject constructor(
    private val api: JijiApi,
    private val fileHelper: FileHelper,
    private val configProvider: ConfigProvider,
    private val rateAppManager: RateAppManager
) : BaseViewModel() {

    /**
     * MAX_PHOTOS caps attached images: showData hides the add tile at this count, and the picker
     * is offered only the remaining slots.
     */
    companion object {
        const val MAX_PHOTOS = 5
        private const val PARAM_IMAGE_IDS = "image_ids"
        private const val PARAM_OPINION_IMAGE = "opinion_image"
    }

    /**
     * Sentinels: sellerId -1 and an empty sellerGuid together mean no seller was given, which
     * makes onShow close the screen.
     */
    private var sellerId = -1
    private var sellerGuid = ""
    private var advertId: Long? = null
    /**
     * Zero means a new opinion; any other value selects the edit request path and the loading of
     * the existing opinion.
     */
    private var myOpinionId = 0L
    internal var opinion: Opinion? = null

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * Field definitions from the server; the "result" field supplies the how-was-it choices and
     * the "text" field the length validations.
     */
    private var fields = emptyList<CreateOpinionFieldsResponse.Field>()

    /**
     * -1 marks stars or howWasIt as not chosen yet, which getErrors reports as missing.
     */
    private var stars = -1
    private var howWasIt = -1
    private var text = ""

    internal var images = emptyList<Opinion.Image>()

    /**
     * Counts image uploads still running; it is only changed inside synchronized blocks because
     * each upload runs in its own coroutine.
     */
    private var uploadsInProgress = 0

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        sellerId = arguments?.get("ARG_SELLER_ID")?.toIntOrNull() ?: -1
        sellerGuid = arguments?.get("ARG_SELLER_GUID") ?: ""
        advertId = arguments?.get("ARG_ADVERT_ID")?.toLongOrNull()
        myOpinionId = arguments?.get("ARG_OPINION_ID")?.toLongOrNull() ?: 0L
        opinion = null

        val sellerName = arguments?.get("ARG_SELLER_NAME") ?: ""

        // These two UiState properties are vars set on the current value in place, so later copy
        // calls carry them along.
        _uiState.value.isNewFeedback = myOpinionId == 0L
        _uiState.value.sellerName = sellerName
    }

    /**
     * If a seller id or guid exists but no name came in the arguments, loadSellerInfo fetches the
     * name first and then calls loadData itself.
     */
    override fun onShow() {
        when {
            sellerId == -1 && sellerGuid.isEmpty() -> close()
            _uiState.value.sellerName.isEmpty() -> loadSellerInfo()
            else -> loadData()
        }
    }

    private fun loadData() {
        // The opinion is fetched only when editing and only once, and the fields only while still
        // empty, so showing the screen again does not repeat requests.
        if (myOpinionId != 0L && opinion == null) loadOpinion()
        if (fields.isEmpty()) loadOpinionFields()
    }

    private fun loadSellerInfo() {
        // Returns early while any blocking load is running, so repeated onShow calls start only
        // one request.
        if (loading != Loading.NONE) return

        showLoading(Loading.BLOCKING)

        launch {
            // Prefers the guid and falls back to the numeric id as text, for example an empty guid
            // with id 42 gives "42".
            val sellerLogin = sellerGuid.ifEmpty { null } ?: sellerId.toString()

            val result = api.sellerAds(sellerLogin, "", emptyMap(), null)
            showLoading(Loading.NONE)

            handleErrors(result).onSuccess { data ->
                sellerId = data.userId
                sellerGuid = data.userGuid

                val sellerName = data.userName ?: ""
                _uiState.update { it.copy(sellerName = sellerName) }

                loadData()
            }
        }
    }

    /**
     * Unlike the other loaders this neither checks nor sets loading, so it runs alongside
     * loadOpinionFields; both call showData, and the one that finishes last shows the complete
     * state.
     */
    private fun loadOpinion() {
        launch {
            api.opinion(myOpinionId).onSuccess { response ->
                if (response.isSuccess) {
                    opinion = response.opinion

                    // Null stars or result map to the -1 sentinel, so the form still treats them
                    // as unchosen.
                    stars = response.opinion.stars ?: -1
                    howWasIt = response.opinion.result ?: -1
                    text = response.opinion.comment
                    images = response.opinion.images ?: emptyList()

                    showData()
                }
            }
        }
    }

    private fun loadOpinionFields() {
        if (loading != Loading.NONE) return

        showLoading(Loading.BLOCKING)

        launch {
            val result = api.createOpinionFields()
            showLoading(Loading.NONE)

            handleErrors(result).onSuccess { response ->
                if (response.isSuccess) {
                    fields = response.fields
                    showData()
                } else {
                    event(ShowToastMessage(messageRes = R.string.bad_request))
                    close()
                }
            }
        }
    }

    internal fun showData() {
        // Turns the chosen id into its display text; before the fields load this yields an empty
        // string.
        val howWasItValue = fields.find { it.name == "result" }?.values?.find { it.id == howWasIt }
        val howWasItName = howWasItValue?.value ?: ""

        val items = mutableListOf<LeaveFeedbackImageItem>()
        // When neither the flag is active nor any image exists, the image list stays empty. With 3
        // images it holds an add tile plus 3 image items; with 5 it holds only the 5 images.
        if (Flags.isActive("app_11159") || images.isNotEmpty()) {
            if (images.size < MAX_PHOTOS) items += LeaveFeedbackImageItem.Add(images.isEmpty())
            items += images.map { LeaveFeedbackImageItem.Image(it) }
        }

        // Reads the limit from the "text" field's MaxLength validation, for example value "500"
        // gives 500, and defaults to 0 when the validation or a parsable number is missing.
        val textMaxLength = fields
            .find { it.name == "text" }
            ?.validations
            ?.find { it.type == "MaxLength" }
            ?.value
            ?.toIntOrNull() ?: 0

        _uiState.update {
            it.copy(
                stars = stars,
                howWasIt = howWasItName,
                text = text,
                textMaxLength = textMaxLength,
                imageItems = items
            )
        }

        showEnableSave()
    }

    fun onAction(action: Action) {
        when (action) {
            is PostAdAction.OnImageAddClick -> {
                // Requests only the free slots, for example 2 attached images let the picker
                // return at most 3.
                event(PostAdViewModel.OpenImagePicker(MAX_PHOTOS - images.size))
            }
            is OpinionImagesItemsAdapter.OnImageClick -> onImageClick(action.position)
            is LeaveFeedbackImageItemsAdapter.OnDeleteImageClick -> onDeleteImageClick(action.id)
        }
    }

    fun onRatingClick(value: Int) {
        stars = value
        _uiState.update { it.copy(stars = value) }
        showEnableSave()
    }

    fun onHowItWasClick() {
        val field = fields.find { it.name == "result" } ?: return
        val items = field
            .values
            ?.map {
                SelectItem.Single(
                    it.id.toString(),
                    it.value,
                    it.hint ?: "",
                    selected = it.id == howWasIt
                )
            } ?: emptyList()

        event(ShowHowItWasDialog(items))
    }

    fun onHowWasItResult(value: Int) {
        howWasIt = value
        // Reads the display name the same way showData does, so the chosen id and the shown text
        // stay in step.
        val result = fields.find { it.name == "result" }?.values?.find { it.id == howWasIt }?.value ?: ""
        _uiState.update { it.copy(howWasIt = result) }
        showEnableSave()
    }

    fun onTextChanged(value: String) {
        text = value
        showEnableSave()
    }

    /**
     * Uses the same checks as submission, so the save button is enabled exactly when onSubmitClick
     * would send the request.
     */
    private fun showEnableSave() {
        val enable = getErrors().isEmpty()
        event(ShowEnableSave(enable))
    }

    private fun onImageClick(position: Int) {
        val imageUrls = images.map { it.url }
        event(ChatViewModel.ShowGalleryFragment(imageUrls, position))
    }

    fun onImagePickerResult(paths: List<String>) {
        paths.forEach { localPath ->
            launch(Dispatchers.Default) {
                synchronized(this@LeaveFeedbackViewModel) {
                    // Raising the counter before any work keeps loading set until the last
                    // parallel upload has finished.
                    uploadsInProgress++
                    loading = Loading.BLOCKING
                }

                // work with files
                val localFile = File(localPath)

                val localBitmap = withContext(Dispatchers.IO) {
                    fileHelper.getScaledBitmap(localPath, configProvider.getPrefs().uploadMaxLength)
                }

                // The millisecond timestamp gives each upload its own temp file name.
                val fileUpload = fileHelper.getTempFile("OPINION_IMAGE_UPLOAD_${System.currentTimeMillis()}", ".jpeg")

                // When either step fails, the counter still has to go down, otherwise loading
                // would never clear.
                if (localBitmap == null || fileUpload == null) {
                    showMessage(R.string.error_unknown)
                    onUploadFinished()
                    return@launch
                }

                val uploadQuality = configProvider.getPrefs().uploadQuality

                withContext(Dispatchers.IO) {
                    fileHelper.compressBitmapToFile(localBitmap, fileUpload, uploadQuality, ".jpeg")
                }

                // The bitmap is no longer needed once written to the file, so its memory is freed
                // before the network call.
                localBitmap.recycle()

                // Copies EXIF from the picked file, because the freshly compressed JPEG does not
                // carry the original's metadata.
                fileHelper.copyExif(localFile, fileUpload)

                // API call

                val multipart = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(PARAM_OPINION_IMAGE, fileUpload.name, fileUpload.asRequestBody())
                    .build()

                val result = api.opinionsImageAdd(multipart)

                // Loading is cleared here and again at the end once no other upload is running, so a
                // message from the last result never shows while loading is still set.
                onUploadFinished()

                if (result is NetworkResult.NoConnection) {
                    showMessage(R.string.no_internet_connection)
                }
                if (result is NetworkResult.Error) {
                    showMessage(R.string.bad_request)
                }

                result.onSuccess { response ->
                    if (response.isSuccess) {
                        val image = Opinion.Image(response.imageId, response.imageUrl, "")
                        // Appending under the lock keeps two uploads finishing together from
                        // dropping each other's image.
                        synchronized(this@LeaveFeedbackViewModel) { images = images + image }

                        showData()

                        // When editing, the updated image list is pushed to the caller at once,
                        // because the upload has already attached it on the server.
                        opinion?.let {
                            it.images = images
                            event(SetResult(it))
                        }
                    } else {
                        showMessage(R.string.bad_request)
                    }
                }

                synchronized(this@LeaveFeedbackViewModel) {
                    if (uploadsInProgress == 0) loading = Loading.NONE
                }
            }
        }
    }

    /**
     * Example: picking 3 photos raises the counter to 3; each upload lowers it once, and loading
     * clears when it reaches 0.
     */
    private fun onUploadFinished() = synchronized(this) {
        uploadsInProgress--
        if (uploadsInProgress == 0) loading = Loading.NONE
    }

    private fun onDeleteImageClick(id: Long) {
        // Also blocks deletion while uploads keep loading set, so the list is not changed during
        // an upload.
        if (loading != Loading.NONE) return

        showLoading(Loading.BLOCKING)

        launch {
            val params = mapOf(PARAM_IMAGE_IDS to listOf(id))
            val request = params.toRequest()

            val result = api.opinionsImageDelete(request)
            showLoading(Loading.NONE)

            if (result is NetworkResult.NoConnection) {
                showMessage(R.string.no_internet_connection)
            }

            if (result is NetworkResult.Error) {
                showMessage(R.string.bad_request)
            }

            result.onSuccess { response ->
                if (response.isSuccess) {
                    // The image is removed locally only after the server confirms it, and then an
                    // edited opinion gets the new list.
                    images = images.filter { it.id != id }

                    opinion?.let {
                        it.images = images
                        event(SetResult(it))
                    }

                    showData()
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    fun onSubmitClick() {
        val errors = getErrors()

        if (errors.isEmpty()) {
            // Validation runs first, so a form with errors shows them even while a request is
            // running.
            if (loading != Loading.NONE) return

            showLoading(Loading.BLOCKING)

            launch {
                // Only images with an empty icon are sent; new uploads get an empty icon, while
                // images loaded from an existing opinion keep theirs.
                val imagesIds = images.filter { it.icon.isEmpty() }.map { it.id }
                val request = CreateOpinionRequest(stars, howWasIt, text, imagesIds)

                // A non-zero myOpinionId sends an edit of that opinion, otherwise a new opinion is
                // created for sellerId; advertId may be null in both.
                val result = if (myOpinionId != 0L) api.editOpinion(myOpinionId, advertId, request)
                else api.createOpinion(sellerId, advertId, request)

                showLoading(Loading.NONE)

                handleErrors(result).onSuccess { response ->
                    if (response.isSuccess) {
                        event(SetResult(response.opinion))

                        // A new opinion shows a success dialog and keeps the screen open, while an
                        // edit shows a toast and closes.
                        if (myOpinionId == 0L) {
                            event(ShowSuccessDialog)

                            // ask for app rating
                            if (stars == 5 && rateAppManager.isAppReadyForRating(2)) {
                                event(ShowRateAppDialog)
                            }
                        } else {
                            event(ShowToastMessage(messageRes = R.string.saved))
                            close()
                        }
                    } else {
                        // Shows the server's message when one is given, and the generic
                        // bad-request text otherwise.
                        val message = response.message ?: ""

                        if (message.isEmpty()) {
                            showMessage(R.string.bad_request)
                        } else {
                            showMessage(message)
                        }
                    }
                }
            }
        } else {
            event(ShowErrors(errors))
        }
    }

    /**
     * Returns field keys mapped to messages, where rating and result carry empty messages and only
     * mark the inputs; an empty map means the form is valid.
     */
    private fun getErrors(): Map<String, String> {
        val errors = mutableMapOf<String, String>()

        if (stars == -1) errors["rating"] = ""
        if (howWasIt == -1) errors["result"] = ""

        // Both checks write the same "text" key, so if both fail, the later validation's message
        // wins. Example: MinLength "20" with a 12-character comment stores that validation's
        // errorMessage.
        fields.find { it.name == "text" }?.validations?.forEach { validation ->
            when (validation.type) {
                "MinLength" -> {
                    val minLength = validation.value?.toIntOrNull() ?: 0
                    if (text.length < minLength) errors["text"] = validation.errorMessage
                }
                "MaxLength" -> {
                    val maxLength = validation.value?.toIntOrNull() ?: 0
                    if (text.length > maxLength) errors["text"] = validation.errorMessage
                }
            }
        }

        return errors
    }

    /**
     * Screen state sent to the view as LiveData; stars, howWasIt and text mirror the private
     * fields as of the last update.
     */
    data class UiState(
        var isNewFeedback: Boolean = true,
        val stars: Int = 0,
        val howWasIt: String = "",
        val text: String = "",
        val textMaxLength: Int = 0,

        var sellerName: String = "",
        var imageItems: List<LeaveFeedbackImageItem> = emptyList()
    )

    /**
     * Sent after every input change and each showData, to enable or disable saving.
     */
    data class ShowEnableSave(val enable: Boolean) : Event
    data class ShowErrors(val errors: Map<String, String>) : Event

    data class ShowHowItWasDialog(val items: List<SelectItem.Single>) : Event

    data object ShowSuccessDialog : Event

    /**
     * Carries the created or edited opinion back to the caller, also after image changes during an
     * edit.
     */
    data class SetResult(val opinion: Opinion) : Event
}
