package ng.jiji.app.ui.post_ad

import android.net.Uri
import androidx.lifecycle.viewModelScope
import java.io.File
import javax.inject.Inject
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.app.api.JijiApi
import ng.jiji.app.config.ConfigProvider
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.helper.FileHelper
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.managers.RateAppManager
import ng.jiji.app.provider.ContextUtilsProvider
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.repository.CategoriesRepository
import ng.jiji.app.trackers.IScreenViewsTracker
import ng.jiji.categories.providers.ICategoriesProvider
import ng.jiji.regions.providers.IRegionsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import ng.jiji.analytics.events.Event
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.Field
import ng.jiji.app.api.model.Package
import ng.jiji.app.api.model.response.EditAdvertFormValuesResponse
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.model.Text
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.app.pages.base.adapter.fields.FormValues
import ng.jiji.app.ui.post_ad.bulk_price.BulkPricesViewModel
import ng.jiji.app.model.PostAdPhoto
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class PostAdViewModel @Inject constructor(
    internal val fieldsManager: FieldsManager,
    internal val api: JijiApi,
    internal val profileManager: ProfileManager,
    internal val advertFormRepository: AdvertFormRepository,
    internal val categoryProvider: ICategoriesProvider,
    internal val categoriesRepository: CategoriesRepository,
    internal val eventLogger: IEventsLogger,
    internal val contextUtils: ContextUtilsProvider,
    internal val fileHelper: FileHelper,
    internal val userPreferences: UserPreferences,
    internal val regionsProvider: IRegionsProvider,
    internal val configProvider: ConfigProvider,
    internal val gsonProvider: GsonProvider,
    internal val globalScreenViewsTracker: IScreenViewsTracker,
    internal val rateAppManager: RateAppManager,
) : BaseViewModel() {

    //region uploading images

    fun uploadImages(categoryId: Int, advertId: Long) {
        viewModelScope.launch {
            showLoading(Loading.NON_BLOCKING)

            // Only photos not yet on the server (id 0) with a local file are uploaded; already
            // uploaded ones keep their id and are skipped.
            val list = photos.filter { it.id == 0L && it.path.isNotEmpty() }
            for (photo in list) {
                photo.progress = 0
                photo.errors = listOf()
            }
            showItems()

            // photos rejected by the server, removed from the list once all uploads are done
            val failedImages = mutableListOf<PostAdPhoto>()

            for (photo in list) {
                try {
                    val origFile = File(photo.path)
                    Timber.e("original photo: ${photo.path}, size ${origFile.length()}")

                    val bitmap = withContext(Dispatchers.IO) {
                        this@PostAdViewModel.scaledBitmap(context, photo)
                    }
                    val toUpload = fileHelper.getTempFile("POST_AD_UPLOAD_${System.currentTimeMillis()}", ".webp")

                    // A photo that cannot be decoded or given a temp file is skipped without
                    // changing its progress or errors, and stays in the list.
                    if (bitmap == null || toUpload == null) {
                        showMessage(R.string.bad_image_chosen)
                        continue
                    }

                    val photoQuality = configProvider.getPrefs().uploadQuality

                    withContext(Dispatchers.IO) {
                        compressBitmap(context, bitmap, toUpload, photoQuality)
                    }
                    // The bitmap is recycled right after compression to free its memory before the
                    // network call.
                    bitmap.recycle()

                    // EXIF is copied after compression because re-encoding the bitmap writes a
                    // file without the original metadata.
                    fileHelper.copyExif(origFile, toUpload)

                    val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("category_id", categoryId.toString())
                        .addFormDataPart(
                            "image",
                            toUpload.name,
                            toUpload.asRequestBody()
                        ).build()
                    // Any quality below 100 means the image was re-encoded lossily, which is
                    // reported to the server with the upload.
                    val isCompressed = photoQuality < 100

                    val postAdImageResult = api.addAdvertImage(
                        advertId,
                        isCompressed,
                        body
                    )

                    // NoConnection marks the photo failed but keeps it in the list, unlike Error,
                    // so it can be retried later.
                    if (postAdImageResult is NetworkResult.NoConnection) {
                        showMessage(R.string.no_internet_connection)

                        photo.errors = listOf("no connection")
                        photo.progress = -1
                    }

                    if (postAdImageResult is NetworkResult.Error) {
                        showMessage(R.string.bad_request)

                        photo.errors = listOf("bad request")
                        photo.progress = -1

                        failedImages.add(photo)
                    }

                    if (postAdImageResult is NetworkResult.Success) {
                        val result = postAdImageResult.result

                        if (result.isSuccess) {
                            photo.id = result.imageId
                            photo.url = result.imageUrl
                            photo.progress = 100
                        } else {
                            // A server rejection with no message falls back to the generic
                            // bad-request text, and the stored error is then empty.
                            val text = result.result ?: ""

                            if (text.isEmpty()) {
                                showMessage(R.string.bad_request)
                            } else {
                                showMessage(text)
                            }

                            photo.errors = listOf(text)
                            photo.progress = -1

                            failedImages.add(photo)
                        }

                    }

                    this@PostAdViewModel.showItems()

                } catch (ex: Exception) {
                    showMessage(R.string.bad_image_chosen)

                    eventLogger.log(Event.NonFatal(ex))
                }

            }

            // Removal waits until the loop ends so the list being iterated is not replaced midway.
            if (failedImages.isNotEmpty()) {
                photos = photos.toMutableList().apply {
                    removeAll(failedImages)
                }.toList()
                this@PostAdViewModel.showItems()
            }

            showLoading(Loading.NONE)
        }
    }

    // events of the post ad screen; the screen reads the fields named here

    data class ShowChildSelectedBeforeParentError(val parentFieldTitle: String) : Event
    data class ShowNoFieldValuesToSelect(val fieldTitle: String) : Event
    data class ShowNoChildFieldValuesToSelect(val fieldTitle: String, val parentFieldsTitles: List<String>) : Event
    data class ShowConfirmDeletePhotoDialog(val photo: PostAdPhoto) : Event
    data class OpenImagePicker(val maxPhotos: Int) : Event
    data class ShowPhotosLimitReachedError(val maxPhotos: Int) : Event
    data class TakePhoto(val cameraOutputUri: Uri) : Event
    data object ShowPhotoPicker : Event
    data object CheckCameraPermissionAndTakePicture : Event
    data class ShowPostAdPhotosFragment(
        val photos: List<PostAdPhoto>?,
        val position: Int,
        val advertId: Long,
        val categoryId: Int
    ) : Event
    data class ShowPostAdGroupFieldFragment(
        val fieldName: String,
        val fieldTitle: Text,
        val fields: List<Field>?,
        val groupIndex: Int,
        val formValues: FormValues?,
        val errors: Map<String, FieldError>?
    ) : Event
    data class ShowBulkPricesFragment(val field: Field?, val bulkPrices: List<BulkPricesViewModel.BulkPrice>?) : Event
    data object OpenPostNewAdFragment : Event
    data class ShowCategoriesFragment(
        val categorySlug: String,
        val advertId: Long?,
        val suggestTerm: String?,
        val enableChangeTop: Boolean
    ) : Event
    data class OpenPostAdGuidesFragment(val categoryId: Int) : Event
    data class ShowPostAdPremiumServicesFragment(
        val advertId: Long,
        val title: String,
        val subtitle: String,
        val packages: List<Package>?,
        val redirectPageRequest: PageRequest? = null
    ) : Event
    data class OpenBuyPackageFragment(val pkg: Package) : Event
    data class OpenDeliveryOptionFragment(val deliveryId: Int?) : Event
    data class OpenSelectDeliveryOptionsFragment(
        val name: String,
        val optionsJson: String,
        val maxOptions: Int?,
        val maxOptionsExceededError: String?,
        val categoryName: String?
    ) : Event
    data object ShowPostCarOrInspectionDialog : Event
    data object ShowConfirmDiscardChangesDialog : Event
    data class OpenPayCashFragment(val item: Package, val origin: PickerOrigin, val advertId: Long) : Event
    data class ShowTopPurchasedDialog(val advertId: Long?, val topsCount: Int, val packageTitle: String) : Event
    data class ShowGetOneListingDialog(val advertId: Long, val pkg: Package, val price: String, val period: Int) : Event
    data class ShowByPromoByBalanceDialog(val advertId: Long, val pkgName: Package, val price: String, val period: Int) : Event
    data class ShowPremiumPackagePurchasedDialog(val packageTitle: String) : Event
    data class ShowSelectPaymentMethodDialog(val pkg: Package, val advertId: Long, val priceText: String) : Event
    data class ShowSuccessPopupAndLeave(
        val request: PageRequest,
        val navigationParams: NavigationParams,
        val saveAndPostAdLater: Boolean
    ) : Event
    data object ShowWhatIsAuctionDialog : Event
    data class ShowApplyDeliveriesToAdsDialog(val deliveryIds: List<Int>) : Event
    data class ShowPriceRecommendationDialog(val icon: Int, val title: Text, val message: Text) : Event
    data class PhoneFieldData(val value: String?, val userPhone: EditAdvertFormValuesResponse.PostAdvert.UserPhone?)

}
