/*
 * Hosts the screen for posting a new ad or editing an existing one. The form is a list: the view
 * model publishes items through uiState, the adapter sends user actions back to it, and the view
 * model answers with events that onEvent turns into navigation, dialogs or pickers. Results from
 * pickers and other screens return through activity-result launchers and fragment-result
 * listeners, and each is handed straight to the view model. The launchers are created as
 * properties and the listeners are set in onViewCreated. The view model is kept at activity scope,
 * so form state outlives the pages this screen opens.
 */
package ng.jiji.app.ui.post_ad

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import javax.inject.Inject

import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.api.model.Field
import ng.jiji.app.api.model.Package
import ng.jiji.app.api.model.response.ProfileBusinessDetailsDeliveriesResponse
import ng.jiji.app.databinding.DialogBottomConfirmClearBinding
import ng.jiji.app.databinding.DialogBottomPayWithCashBinding
import ng.jiji.app.databinding.DialogBottomPriceRecommendationBinding
import ng.jiji.app.databinding.DialogGetOneListingBinding
import ng.jiji.app.databinding.DialogPayPromoUseBalanceBinding
import ng.jiji.app.databinding.FragmentPostAdBinding
import ng.jiji.app.model.PostAdPhoto
import ng.jiji.app.model.Text
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.pages.ILeavePageHandler
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.adapter.fields.FormValues
import ng.jiji.app.pages.base.adapter.fields.FormValuesWrapper
import ng.jiji.app.pages.base.adapter.fields.SelectValue
import ng.jiji.app.pages.base.adapter.fields.format
import ng.jiji.app.pages.pickers.select.MultiSelectPickerContract
import ng.jiji.app.pages.pickers.select.SingleSelectPickerContract
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.auction.info.AuctionInfoFragment
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.FieldAction
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.dialog.AuctionOrPostAdDialog
import ng.jiji.app.ui.image_picker.ImagePickerActivityContract
import ng.jiji.app.ui.my_ads.MyAdsFragment
import ng.jiji.app.ui.payment.PaymentFragment
import ng.jiji.app.ui.post_ad.bulk_price.BulkPricesFragment
import ng.jiji.app.ui.post_ad.bulk_price.BulkPricesViewModel
import ng.jiji.app.ui.post_ad.categories.PostAdCategoriesFragment
import ng.jiji.app.ui.post_ad.group_field.PostAdGroupFieldFragment
import ng.jiji.app.ui.post_ad.photos.PostAdImagesFragment
import ng.jiji.app.ui.post_ad_delivery.ApplyDeliveriesToAdsDialogFragment
import ng.jiji.app.ui.post_ad_delivery.SelectDeliveryOptionsFragment
import ng.jiji.app.ui.post_ad_guides.PostAdGuidesFragment
import ng.jiji.app.ui.premium.post_ad_services.PremiumPostAdServicesFragment
import ng.jiji.app.ui.rate_app.RateAppDialogFragment
import ng.jiji.app.ui.region.RegionFragment
import ng.jiji.app.ui.select.single.SingleSelectDialog
import ng.jiji.app.ui.settings.business_details.delivery_option.DeliveryOptionFragment
import ng.jiji.app.ui.util.ext.applicationDetailsIntent
import ng.jiji.app.ui.util.ext.getString
import ng.jiji.app.ui.util.ext.hasPermissions
import ng.jiji.app.ui.util.ext.getScreenSize
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.launcherActivityResult
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.setTextRes
import ng.jiji.app.ui.view.BottomTab
import ng.jiji.app.views.dialogs.DetailedConfirmDialog
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.app.windows.withButtons
import ng.jiji.app.ui.premium.services.toPremiumServiceItem
import ng.jiji.regions.entities.Region
import ng.jiji.utils.ext.dpToPx
import ng.jiji.utils.ext.getExactPosition
import ng.jiji.utils.ext.setExactPosition
import ng.jiji.utils.ext.setSmoothPosition

import timber.log.Timber

/**
 * Lets the page host ask before leaving: requestLeavePage hands the decision to the view model,
 * which may answer by emitting ShowConfirmDiscardChangesDialog.
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class PostAdFragment :
    Hilt_PostAdFragment<PostAdViewModel>(R.layout.fragment_post_ad),
    ILeavePageHandler {

    /**
     * Holds the argument keys this page reads from its PageRequest and the factories that build
     * requests for each entry mode: a new ad, editing an ad, or a CV.
     */
    companion object {
        const val ARG_CATEGORY_ID = "category_id"
        const val ARG_ADVERT_ID = "advert_id"
        const val ARG_LIMIT_TOP_CATEGORY = "limit_top_category"
        const val ARG_APPLY_JOB_ID = "apply_job_id"
        const val ARG_NEW_ADVERT = "new_advert"

        /**
         * Adds the category only when it is positive, so makePageRequest(), makePageRequest(null)
         * and makePageRequest(0) all give a plain new-ad request with no arguments.
         * makePageRequest(5) gives one with category_id set to "5".
         */
        fun makePageRequest(categoryId: Int? = null) =
            PageRequest(R.layout.fragment_post_ad).apply {
                categoryId?.let {
                    if (it > 0) {
                        addArgument(ARG_CATEGORY_ID, "$it")
                    }
                }
            }

        /**
         * Puts the advert id in as a string, the same form every argument here takes, so the page
         * opens on that advert.
         */
        fun makeEditPageRequest(advertId: Long) =
            PageRequest(R.layout.fragment_post_ad).apply {
                addArgument(ARG_ADVERT_ID, "$advertId")
            }

        /**
         * Always limits the top category to the fixed value. A cvId goes under the same advert-id
         * key that editing uses, so passing one opens that CV for editing. jobId is added only
         * when given.
         */
        fun makeCVPageRequest(cvId: Long? = null, jobId: Long? = null): PageRequest =
            PageRequest(R.layout.fragment_post_ad).apply {
                addArgument(
                    ARG_LIMIT_TOP_CATEGORY,
                    "110"
                )
                cvId?.let { addArgument(ARG_ADVERT_ID, "$it") }
                jobId?.let { addArgument(ARG_APPLY_JOB_ID, "$it") }
            }

        /**
         * Caps how many images the system photo picker lets the user select in one go. Only
         * photoPickerLauncher uses this cap.
         */
        private const val MAX_SELECT_PHOTOS_COUNT = 10
    }

    /**
     * Turns event payloads (fields, packages, photos, form values) into JSON strings for the page
     * requests of child screens, and parses the bulk-price JSON those screens send back.
     */
    @Inject
    lateinit var gsonProvider: GsonProvider

    /**
     * Takes the view model from the activity's store, not the fragment's, under the request's
     * viewModelTag or, if there is none, the class's canonical name. A page opened with the same
     * tag gets the same instance. It is lazy, so it must not be read before the fragment is
     * attached to an activity.
     */
    override val viewModel: PostAdViewModel by lazy {
        requireActivity().let { owner ->
            val factory = ViewModelProvider(owner, defaultViewModelProviderFactory)
            val tag = request?.viewModelTag ?: PostAdViewModel::class.java.canonicalName
            factory.get(tag, PostAdViewModel::class.java)
        }
    }

    /**
     * Binds to the view lazily through the delegate, so it can only be read while the fragment's
     * view exists.
     */
    private val binding: FragmentPostAdBinding by FragmentViewBindingProperty(FragmentPostAdBinding::bind)

    override fun getTitle(): String = getString(R.string.post_new_ad)

    override fun getBottomBarTab(): BottomTab? = BottomTab.PostAd

    /**
     * Names the page by mode for reporting: "PostAd" when the view model holds a new advert,
     * otherwise "EditAd".
     */
    override val pageName: String get() {
        return if (viewModel.newAdvert) "PostAd" else "EditAd"
    }

    /**
     * Reports the advert id as the only parameter, or null when there is no id yet, as with an ad
     * that has not been saved.
     */
    override val pageParameters: Map<String, Any?>? get() {
        return viewModel.advertId?.let { id ->
            mapOf("id" to id)
        }
    }

    /**
     * A null result, such as from a cancelled picker, is dropped. A returned item whose id is -1
     * becomes a null SelectValue, so the view model gets a selection with no value for that field
     * rather than a real choice.
     */
    private val selectPickerLauncher = registerForActivityResult(SingleSelectPickerContract()) {
        it ?: return@registerForActivityResult
        val (fieldName, selected) = it
        val selectValue = selected?.takeIf { value -> value.id != -1 }?.let { value ->
            SelectValue(id = value.id, title = Text(value.name))
        }
        viewModel.onAction(FieldAction.SingleValueSelected(fieldName, selectValue))
    }

    /**
     * A null result is dropped, but a null list inside a result is passed on as null. Every other
     * item becomes a SelectValue with its id and name.
     */
    private val multiSelectPickerLauncher = registerForActivityResult(MultiSelectPickerContract()) {
        it ?: return@registerForActivityResult
        val (fieldName, selected) = it
        val selectValues = selected?.map { value ->
            SelectValue(
                id = value.id,
                title = Text(value.name)
            )
        }
        viewModel.onAction(FieldAction.MultiSelectValuesSelected(fieldName, selectValues))
    }

    /**
     * Passes the custom image picker's result to the view model unchanged, including any empty or
     * cancelled result.
     */
    private val imagePickerLauncher: ActivityResultLauncher<ImagePickerActivityContract.Input?> =
        registerForActivityResult(ImagePickerActivityContract()) { result ->
            viewModel.onImagePickerResult(result)
        }

    /**
     * Handles the gallery picker used when the system photo picker is not available. Any result
     * other than RESULT_OK is ignored.
     */
    private val galleryPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }
            // Gathers the multi-select URIs from clipData first, then adds the single data URI
            // only if it is not already there. For example, clipData [a, b] with data a gives [a,
            // b], while a one-image pick that fills only data gives [a].
            val paths = mutableListOf<Uri>()
            result.data?.clipData?.let { clipData ->
                for (i in 0 until clipData.itemCount) {
                    paths.add(clipData.getItemAt(i).uri)
                }
            }
            result.data?.data?.let { path ->
                if (!paths.contains(path)) {
                    paths.add(path)
                }
            }
            viewModel.onGalleryPickerResult(paths)
        }

    /**
     * Runs when the user comes back from the app's system settings page. It continues to the
     * camera only if the camera permission was granted there. Otherwise it does nothing.
     */
    private val applicationDetailsLauncher = launcherActivityResult {
        if (requireContext().hasPermissions(Manifest.permission.CAMERA)) {
            viewModel.onTakePhotoClick()
        }
    }

    /**
     * When the permission is granted, this continues to the camera. When it is denied and no
     * rationale should be shown, the system will not ask again, so a bottom dialog offers to open
     * app settings through applicationDetailsLauncher. A plain denial that still allows a
     * rationale does nothing.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            viewModel.onTakePhotoClick()
        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            // User has checked "No more questions"
            SmallDialogs.Builder(context, R.layout.dialog_bottom_camera_permission, true)
                .withButtons(R.id.bAdjust) {
                    val intent = requireContext().applicationDetailsIntent()
                    applicationDetailsLauncher.launch(intent)
                }
                .withButtons(R.id.ivClose, R.id.bCancel) { }
                .show()
        }
    }

    /**
     * The launch input is the output URI from the TakePhoto event. The view model hears only about
     * success, since a cancelled or failed capture returns false.
     */
    private val takePhotoLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) {
        if (it) {
            viewModel.onTakePhotoSuccess()
        }
    }

    /**
     * Uses the system photo picker limited to MAX_SELECT_PHOTOS_COUNT. The list is forwarded even
     * when empty, which is what a cancel returns.
     */
    private val photoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(MAX_SELECT_PHOTOS_COUNT)
    ) { paths ->
        viewModel.onPhotoPickerResult(paths)
    }

    /**
     * Sets the fragment-result listeners. The two on childFragmentManager catch dialogs this
     * fragment shows with childFragmentManager. The ktx setFragmentResultListener calls listen on
     * parentFragmentManager, where sibling pages and SingleSelectDialog publish. Each key below
     * must match the key the sender uses.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Answer from the apply-deliveries dialog. RESULT_SAVE true applies the returned ids to
        // all ads, and that list may be null. A missing flag or false counts as declining.
        childFragmentManager.setFragmentResultListener(
            "SaveDeliveriesDialogFragment",
            viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.getBoolean("RESULT_SAVE", false)) {
                val deliveries = bundle.getIntegerArrayList("RESULT_DELIVERIES")
                viewModel.onApplyDeliveriesToAllAdsClick(deliveries)
            } else {
                viewModel.onDontApplyDeliveriesToAllAdsClick()
            }
        }

        // If both flags are set, posting the auction ad wins. If neither is set, as when the
        // dialog is dismissed, nothing happens.
        childFragmentManager.setFragmentResultListener(
            "AUCTION_OR_POST_AD_DIALOG",
            viewLifecycleOwner
        ) { _, bundle ->
            val isPostAd = bundle.getBoolean("RESULT_POST_AUCTION", false)
            val isWhatIsAuction = bundle.getBoolean("RESULT_WHAT_IS_AUCTION", false)

            when {
                isPostAd -> viewModel.onPostAuctionAdClicked()
                isWhatIsAuction -> viewModel.onWhatIsAuctionClicked()
            }
        }

        // Results without the deliveries key are ignored. A missing field name or a missing list
        // also drops the result.
        setFragmentResultListener("SelectDeliveryOptionsFragment") { _, bundle ->
            if (bundle.containsKey("RESULT_SELECTED_DELIVERIES")) {
                val fieldName = bundle.getString("RESULT_NAME") ?: return@setFragmentResultListener
                val options =
                    bundle.getParcelableArrayListOf<ProfileBusinessDetailsDeliveriesResponse.DeliveryOption>("RESULT_SELECTED_DELIVERIES")
                if (options != null) {
                    viewModel.onDeliveriesSelected(fieldName, options)
                }
            }
        }

        // Only a positive deleted id is forwarded. The -1 default, used when the key is missing,
        // and zero are ignored.
        setFragmentResultListener("DeliveryOptionViewModel") { _, bundle ->
            val deletedId = bundle.getInt("RESULT_DELETED_ID", -1)
            if (deletedId > 0) {
                viewModel.onDeliveryOptionDeleted(deletedId)
            }
        }

        // On success, the package and redirect URL are forwarded, and either may be null. On
        // failure, an error message appears only when RESULT_ERROR is set, so a result with
        // neither flag set shows nothing.
        setFragmentResultListener("PaymentViewModel") { _, bundle ->
            val isSuccess = bundle.getBoolean("RESULT_SUCCESS", false)
            if (isSuccess) {
                val pkg = bundle.getParcelableOf<Package>("RESULT_PACKAGE")
                val redirectUrl = bundle.getString("RESULT_PAYMENT_URL")
                viewModel.onPurchasedPremiumService(pkg, redirectUrl)
            } else {
                val isError = bundle.getBoolean("RESULT_ERROR", false)
                if (isError) {
                    showInstantMessage(1000, R.string.payment_error)
                }
            }
        }

        // Forwarded only when the bundle holds a Region under FIELD_REGION.
        setFragmentResultListener("RegionFragment") { _, bundle ->
            bundle.getParcelableOf<Region>("FIELD_REGION")?.let { region ->
                viewModel.onAction(FieldAction.RegionChanged(region))
            }
        }

        // A missing photo list becomes an empty list and a missing action becomes an empty string,
        // so the view model always gets non-null values.
        setFragmentResultListener("POST_AD_PHOTOS_FRAGMENT") { _, bundle ->
            val result = bundle.getParcelableArrayListOf<PostAdPhoto>("RESULT_PHOTOS") ?: emptyList()
            val action = bundle.getString("RESULT_ACTION") ?: ""

            viewModel.onPhotosResult(result, action)
        }

        // The prices come as a JSON string. A TypeToken keeps the generic List<BulkPrice> type for
        // Gson. Malformed JSON is logged and treated as null. A missing string also gives null,
        // since Gson returns null for null input. Both cases reach the view model as an empty
        // list.
        setFragmentResultListener("BULK_PRICES_FRAGMENT") { _, bundle ->
            val prices = try {
                val typeOf = object : TypeToken<List<BulkPricesViewModel.BulkPrice>>() {}.type
                gsonProvider.gson.fromJson<List<BulkPricesViewModel.BulkPrice>>(
                    bundle.getString("RESULT_BULK_PRICES"),
                    typeOf
                )
            } catch (e: JsonParseException) {
                Timber.e(e)
                null
            }
            viewModel.onBulkPriceResult(prices ?: emptyList())
        }

        // Missing values become empty strings. This listener receives the result of the
        // SingleSelectDialog opened on parentFragmentManager in onEvent.
        setFragmentResultListener("SINGLE_SELECT_DIALOG") { _, bundle ->
            val fieldName = bundle.getString("RESULT_FIELD_NAME") ?: ""
            val selectedId = bundle.getString("RESULT_SELECTED_ID") ?: ""

            viewModel.onSingleSelectResult(fieldName, selectedId)
        }

        // A missing slug is passed as an empty string.
        setFragmentResultListener("POST_AD_CATEGORIES_FRAGMENT") { _, bundle ->
            val categorySlug = bundle.getString("RESULT_SLUG") ?: ""

            viewModel.onCategoriesResult(categorySlug)
        }

        // The group-field editor returns one of three outcomes. RESULT_DELETED wins over
        // everything else. Otherwise, values with index -1 (also the default when no index is
        // sent) mean a new item, and values with an index such as 2 mean item 2 was edited.
        // Without values and without the delete flag, nothing is sent.
        setFragmentResultListener("POST_AD_GROUP_FIELD_FRAGMENT") { _, bundle ->
            val isRemoved = bundle.getBoolean("RESULT_DELETED")
            val fieldName = bundle.getString("RESULT_FIELD_NAME", "")
            val valueIndex = bundle.getInt("RESULT_FIELD_INDEX", -1)
            val values =
                bundle.getParcelableOf<FormValues>("RESULT_FIELD_VALUES")
            when {
                isRemoved -> {
                    viewModel.onAction(
                        PostAdAction.GroupFieldRemoveClicked(
                            groupName = fieldName!!,
                            index = valueIndex
                        )
                    )
                }
                values != null && valueIndex == -1 -> {
                    viewModel.onAction(
                        PostAdAction.GroupFieldAdded(
                            groupName = fieldName!!,
                            itemValues = values
                        )
                    )
                }
                values != null -> {
                    viewModel.onAction(
                        PostAdAction.GroupFieldEdited(
                            groupName = fieldName!!,
                            index = valueIndex,
                            itemValues = values
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs with the platform's save callback so the view model can persist the draft when the
     * fragment's state is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.onSaveState()
    }

    /**
     * Gives the view model the screen size, then sets up the toolbar and the form list.
     */
    override fun onInitView(view: View) {
        super.onInitView(view)

        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = requireContext().getScreenSize().y

        viewModel.setScreenSize(screenWidth = screenWidth, screenHeight = screenHeight)

        binding.toolbarIvBack.setOnClick { back() }
        binding.toolbarBClear.setOnClick {
            showConfirmClearDialog()
        }

        // On screens wider than 590dp, each side gets a tenth of the width as padding. For
        // example, at 1200px wide where 590dp is 1180px, the padding is 120px per side. Narrower
        // screens get no horizontal padding, and the vertical padding is left as it was.
        val paddingHorizontal = if (screenWidth > 590.dpToPx()) {
            screenWidth / 10
        } else {
            0
        }
        binding.vList.setPadding(
            paddingHorizontal, binding.vList.paddingTop,
            paddingHorizontal, binding.vList.paddingBottom
        )
        binding.vList.layoutManager = LinearLayoutManager(requireContext())
        // Every item action passes through here before reaching the view model.
        binding.vList.adapter = PostAdItemsListAdapter(object : OnActionListener {
            override fun onAction(action: Action) {
                // Text, number, float and price inputs report whether editing is finished. Every
                // other action counts as finished.
                val finishedInput = when (action) {
                    is FieldAction.TextInput -> action.finishedInput
                    is FieldAction.NumberInput -> action.finishedInput
                    is FieldAction.FloatInput -> action.finishedInput
                    is PostAdAction.PriceChanged -> action.finishedInput
                    else -> true
                }
                // When input is finished, this hides the keyboard and moves focus to the invisible
                // focus-thief view, so the edited field loses focus before the view model handles
                // the action.
                if (finishedInput) {
                    binding.vFocusThief.hideKeyboard()
                    binding.vFocusThief.requestFocus()
                }
                viewModel.onAction(action)
            }
        })
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        super.onInitData(savedInstanceState)

        // Each state update sets the title and the clear button's visibility and submits the
        // items. The callback runs after the list diff is applied, so the view model learns which
        // items are on screen only once they are shown.
        viewModel.uiState.observe(viewLifecycleOwner) {
            binding.toolbarTvTitle.setTextRes(it.title)
            binding.toolbarBClear.isVisible = it.isClearVisible

            (binding.vList.adapter as? PostAdItemsListAdapter)?.submitList(it.items) {
                viewModel.onItemsListDisplayed(it.items)
            }
        }
    }

    /**
     * Saves the list's exact scroll position so the view model can restore it. It then passes the
     * request arguments to onFinish.
     */
    override fun saveViewState() {
        super.saveViewState()
        viewModel.setInitialScrollPosition(binding.vList.getExactPosition())
        viewModel.onFinish(request?.arguments)
    }

    /**
     * Maps each view model event to a UI effect. Events not listed here are ignored.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is FieldsManager.OnCategoryClick -> {
                viewModel.onCategoryClick()
            }

            is PostAdViewModel.ShowCategoriesFragment -> {
                // Opens category selection with the current slug, advert id, suggested search term
                // and whether the top category may be changed.
                open(
                    PostAdCategoriesFragment.makePageRequest(
                        slug = event.categorySlug,
                        advertId = event.advertId,
                        suggestTerm = event.suggestTerm,
                        enableChangeTop = event.enableChangeTop
                    )
                )
            }

            is FieldsManager.OpenRegionPicker -> {
                open(RegionFragment.makeRegionSelection(event.params))
            }

            is FieldsManager.OpenSingleSelectPicker -> {
                selectPickerLauncher.launch(event.params)
            }

            is FieldsManager.OpenMultiSelectionPicker -> {
                multiSelectPickerLauncher.launch(event.params)
            }

            is FieldsManager.OpenSingleSelectDialog -> {
                // The callback's result goes back as a SingleValueSelected action, the same path
                // the picker activity uses.
                showSingleSelectDialog(this, event.params) { fieldName, value ->
                    viewModel.onAction(FieldAction.SingleValueSelected(fieldName, value))
                }
            }

            is FieldsManager.ShowMultiSelectDialog -> {
                showMultiSelectDialog(this, event.params) { fieldName, values ->
                    viewModel.onAction(FieldAction.MultiSelectValuesSelected(fieldName, values))
                }
            }

            is FieldsManager.ShowSingleSelectDialog -> {
                // Shown on parentFragmentManager, so its result arrives through the
                // SINGLE_SELECT_DIALOG listener, not a callback.
                SingleSelectDialog.show(
                    fragmentManager = parentFragmentManager,
                    fieldName = event.fieldName,
                    title = event.title,
                    items = event.items
                )
            }

            is FieldsManager.OpenDateRangePicker -> {
                // The callback reports which item changed, whether the from date or the to date
                // was set, and the chosen year-month.
                showDateRangePicker(
                    fragment = this,
                    item = event.item,
                    fromDate = event.fromDate
                ) { item, isFrom, value ->
                    viewModel.onAction(
                        FieldAction.DateRangeChanged(
                            item = item,
                            fromDate = isFrom,
                            yearMonth = value
                        )
                    )
                }
            }

            is PostAdViewModel.ShowBulkPricesFragment -> {
                // The field and the prices are passed as JSON strings. A null payload becomes an
                // empty string.
                val mainField = event.field?.let { gsonProvider.gson.toJson(it, Field::class.java) } ?: ""
                val bulkPrices = event.bulkPrices?.let { gsonProvider.gson.toJson(it, List::class.java) } ?: ""
                open(BulkPricesFragment.makePageRequest(mainField, bulkPrices))
            }

            is PostAdViewModel.OpenPostNewAdFragment -> {
                // Replaces this page with a fresh new-ad page instead of pushing one on top.
                router?.openWithAnim(makePageRequest(), NavigationParams.PUSH_REPLACE())
            }

            is PostAdViewModel.OpenPostAdGuidesFragment -> {
                open(PostAdGuidesFragment.makePageRequest(event.categoryId))
            }

            is PostAdViewModel.ShowPostAdPremiumServicesFragment -> {
                // Null packages become an empty string. The redirect request tells that page where
                // to go afterwards.
                val packages = event.packages?.let { gsonProvider.gson.toJson(it, List::class.java) } ?: ""
                open(
                    PremiumPostAdServicesFragment.makePageRequest(
                        advertId = event.advertId,
                        title = event.title,
                        subtitle = event.subtitle,
                        jsonPackages = packages,
                        redirectRequest = event.redirectPageRequest
                    )
                )
            }

            is PostAdViewModel.OpenBuyPackageFragment -> {
                // The package is passed as JSON along with its payment URL, and its full title
                // fills the page-title template.
                val pkg = gsonProvider.gson.toJson(event.pkg, Package::class.java)
                open(
                    PaymentFragment.makePageRequest(
                        hintPackage = pkg,
                        paymentUrl = event.pkg.paymentUrl,
                        title = getString(R.string.web_payment_page_title_tmpl, event.pkg.fullTitle)
                    )
                )
            }

            is PostAdViewModel.OpenDeliveryOptionFragment -> {
                open(DeliveryOptionFragment.makePageRequest(event.deliveryId))
            }

            is PostAdViewModel.OpenSelectDeliveryOptionsFragment -> {
                open(
                    SelectDeliveryOptionsFragment.makePageRequest(
                        fieldName = event.name,
                        selectedIds = event.optionsJson,
                        maxOptions = event.maxOptions,
                        maxOptionsExceededError = event.maxOptionsExceededError,
                        categoryName = event.categoryName
                    )
                )
            }
            is PostAdViewModel.ShowPostCarOrInspectionDialog -> {
                // Shown on childFragmentManager, so the answer arrives through the
                // AUCTION_OR_POST_AD_DIALOG listener.
                AuctionOrPostAdDialog.show(childFragmentManager)
            }
            is PostAdViewModel.ShowPostAdGroupFieldFragment -> {
                showPostAdGroupFieldFragment(event)
            }

            is PostAdViewModel.ShowConfirmDiscardChangesDialog -> {
                // Asks whether to save edits before leaving. Save posts the ad, and the other
                // button discards the changes.
                DetailedConfirmDialog.Builder(
                    requireContext(),
                    true
                )
                    .text(getString(R.string.confirm_leave_edit_ad))
                    .yesButton(getString(R.string.save)) {
                        viewModel.onConfirmedPostOnPageLeave()
                    }
                    .noButton(getString(R.string.dont_save_action)) {
                        viewModel.onConfirmedDiscardChanges()
                    }
                    .show()
            }

            is PostAdViewModel.CheckCameraPermissionAndTakePicture -> {
                checkCameraPermissionAndTakePicture()
            }

            is PostAdViewModel.OpenPayCashFragment -> {
                // Opens the cash payment page for the item, origin and advert. The last two
                // arguments are passed as null.
                open(
                    RequestBuilder.makePayCash(
                        event.item.toPremiumServiceItem(),
                        event.origin,
                        event.advertId,
                        null,
                        null
                    )
                )
            }

            is PostAdViewModel.ShowTopPurchasedDialog -> {
                showTopPurchasedDialog(event.advertId, event.topsCount, event.packageTitle)
            }

            is PostAdViewModel.ShowGetOneListingDialog -> {
                showGetOneListingDialog(event.advertId, event.pkg, event.price, event.period)
            }

            is PostAdViewModel.ShowByPromoByBalanceDialog -> {
                showByPromoByBalanceDialog(event.advertId, event.pkgName, event.price, event.period)
            }

            is PostAdViewModel.ShowPremiumPackagePurchasedDialog -> {
                showPremiumPackagePurchasedDialog(event.packageTitle)
            }

            is PostAdViewModel.ShowConfirmDeletePhotoDialog -> {
                showConfirmDeletePhotoDialog(event.photo)
            }

            is PostAdViewModel.TakePhoto -> {
                takePhotoLauncher.launch(event.cameraOutputUri)
            }

            is PostAdViewModel.ShowPhotoPicker -> {
                showPhotoPicker()
            }

            is PostAdViewModel.ShowPostAdPhotosFragment -> {
                val photos = event.photos?.let { gsonProvider.gson.toJson(it, List::class.java) } ?: ""
                open(
                    PostAdImagesFragment.makePageRequest(
                        photos = photos,
                        featured = event.position,
                        advertId = event.advertId,
                        categoryId = event.categoryId
                    )
                )
            }

            is PostAdViewModel.ShowChildSelectedBeforeParentError -> {
                showInstantMessage(1000, R.string.please_select_first, event.parentFieldTitle)
            }

            is PostAdViewModel.ShowNoFieldValuesToSelect -> {
                showInstantMessage(
                    1000,
                    R.string.no_attribute_values_tmpl,
                    event.fieldTitle
                )
            }

            is PostAdViewModel.ShowNoChildFieldValuesToSelect -> {
                showInstantMessage(
                    1000,
                    R.string.no_child_attribute_values_for_parent_tmpl,
                    event.fieldTitle,
                    event.parentFieldsTitles.joinToString(", ")
                )
            }

            is PostAdViewModel.ShowSelectPaymentMethodDialog -> {
                showSelectPaymentMethodDialog(event.pkg, event.advertId, event.priceText)
            }

            is BaseViewModel.ScrollToPosition -> {
                if (event.smooth) {
                    binding.vList.setSmoothPosition(event.position)
                } else {
                    binding.vList.setExactPosition(event.position to event.offset)
                }
            }

            is PostAdViewModel.ShowSuccessPopupAndLeave -> {
                // Needs the router, or nothing happens. The dialog is built before navigating so
                // that its post-another-ad button can open a fresh post-ad page through the same
                // router.
                val activity = router ?: return
                val dialogSuccess = SmallDialogs.Builder(
                    context,
                    R.layout.dialog_bottom_ad_posted,
                    true
                )
                    .withButtons(R.id.bPostAnotherAd) {
                        activity.open(makePageRequest())
                    }
                    .withButtons(R.id.ivClose, R.id.bOk) { }

                // Navigates first, then shows the dialog only when the ad was not saved to post
                // later. In the saved-for-later case, only the navigation happens.
                activity.openWithAnim(event.request, event.navigationParams)
                if (!event.saveAndPostAdLater) {
                    dialogSuccess.show()
                }
            }

            is PostAdViewModel.ShowWhatIsAuctionDialog -> {
                open(
                    AuctionInfoFragment.makePageRequest(
                        closeText = getString(R.string.got_it)
                    )
                )
            }

            is PostAdViewModel.ShowApplyDeliveriesToAdsDialog -> {
                ApplyDeliveriesToAdsDialogFragment.show(
                    fragmentManager = childFragmentManager,
                    deliveryIds = event.deliveryIds
                )
            }
            is PostAdViewModel.ShowPriceRecommendationDialog -> {
                showPriceRecommendationDialog(
                    icon = event.icon,
                    title = event.title,
                    message = event.message
                )
            }
            is BaseViewModel.ShowRateAppDialog -> {
                RateAppDialogFragment.show(parentFragmentManager)
            }
            is PostAdViewModel.ShowPhotosLimitReachedError -> {
                showInstantMessage(2000, R.string.post_ad_photos_limit_reached, event.maxPhotos)
            }
            is PostAdViewModel.OpenImagePicker -> {
                // Opens the custom image picker with the photo limit from the event.
                imagePickerLauncher.launch(ImagePickerActivityContract.Input(maxPhotos = event.maxPhotos))
            }
        }
    }

    /**
     * Opens the editor for one group of fields. It passes the field title, the field list as JSON,
     * the group index, the current values and any errors.
     */
    private fun showPostAdGroupFieldFragment(event: PostAdViewModel.ShowPostAdGroupFieldFragment) {
        val name = getString(event.fieldTitle) ?: ""
        val fields = event.fields?.let { gsonProvider.gson.toJson(it, List::class.java) } ?: ""

        val errors = mutableListOf<String>()
        event.errors?.values?.forEach {
            it.format(requireContext())?.let { formatted ->
                errors.add(formatted)
            }
        }
        // An empty or missing error map becomes null rather than "{}". Each error is formatted to
        // a string with the current context before it is serialized.
        val fieldErrors = event.errors
            ?.takeIf { it.isNotEmpty() }
            ?.mapValues { it.value.format(requireContext()) }
            ?.let {
                gsonProvider.gson.toJson(it, Map::class.java)
            }
        // The values are wrapped in FormValuesWrapper before being serialized. Null values give a
        // null JSON argument.
        val formValues = event.formValues
            ?.let { FormValuesWrapper(it) }
            ?.let {
                gsonProvider.gson.toJson(it, FormValuesWrapper::class.java)
            }
        open(
            PostAdGroupFieldFragment.makePageRequest(
                fieldName = event.fieldName,
                title = name,
                groupIndex = event.groupIndex,
                fieldsJson = fields,
                valuesJson = formValues,
                errorsJson = fieldErrors
            )
        )
    }

    /**
     * Goes straight to the view model when the camera permission is held. Otherwise it asks for
     * it, and the answer is handled by cameraPermissionLauncher.
     */
    private fun checkCameraPermissionAndTakePicture() {
        val context = requireContext()
        if (context.hasPermissions(Manifest.permission.CAMERA)) {
            viewModel.onTakePhotoClick()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Uses the system photo picker only when it is available and the API level is at least 30.
     * Otherwise it falls back to the gallery intent.
     */
    private fun showPhotoPicker() {
        val context = requireContext()
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        ) {
            photoPickerLauncher.launch(
                PickVisualMediaRequest(mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        } else {
            showGalleryPicker()
        }
    }

    /**
     * Asks for images with multiple selection allowed, wrapped in a chooser with no title. The
     * results are read by galleryPickerLauncher.
     */
    private fun showGalleryPicker() {
        val intent = Intent()
        intent.setType("image/*")
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.setAction(Intent.ACTION_PICK)
        galleryPickerLauncher.launch(Intent.createChooser(intent, null))
    }

    /**
     * Only the Remove button deletes the photo. Close and Cancel just dismiss the dialog.
     */
    private fun showConfirmDeletePhotoDialog(photo: PostAdPhoto) {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_remove_photo, true)
            .withButtons(R.id.bRemove) {
                viewModel.onDeletePhotoConfirmed(photo)
            }
            .withButtons(R.id.ivClose, R.id.bCancel) { }
            .show()
    }

    /**
     * Shows the icon, title and message from the event. Both buttons just close the dialog.
     */
    private fun showPriceRecommendationDialog(icon: Int, title: Text, message: Text) {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_price_recommendation, true)
            .withBinding(DialogBottomPriceRecommendationBinding::bind) { binding, _ ->
                binding.ivIcon.setImageResource(icon)
                binding.tvTitle.text = getString(title)
                binding.tvMessage.text = getString(message)
            }
            .withButtons(R.id.ivClose, R.id.bGotIt) { }
            .show()
    }

    /**
     * A non-null advertId means the tops came with posting an ad. Otherwise the user bought tops
     * directly. For example, after posting with 3 tops, the message reports 2 left, since one went
     * to this ad, and the extra button opens My Ads to activate more. With exactly 1 top, the
     * single-top text is shown and there is no second button.
     */
    private fun showTopPurchasedDialog(advertId: Long?, topsCount: Int, packageTitle: String) {
        val canActivateMoreTops = topsCount != 1
        val title: String
        val message: String
        if (advertId != null) { // posting an ad
            title = getString(R.string.congrats)
            message = if (topsCount <= 1) {
                getString(R.string.single_top_activated_after_postad)
            } else {
                getString(R.string.top_activated_from_tops_bundle_after_postad, (topsCount - 1).toString())
            }
        } else { // just purchased a single top or a tops bundle
            title = getString(R.string.you_re_all_set)
            message = if (topsCount <= 1) {
                getString(R.string.single_top_activated_after_topad)
            } else {
                getString(R.string.tops_payment_processed_tmpl, packageTitle)
            }
        }
        // The listener is attached to the dialog that show returns, so the view model hears about
        // every dismissal, not just the post-new-ad click.
        DetailedConfirmDialog.Builder(context, false)
            .title(title)
            .text(message)
            .yesButton(getString(R.string.post_new_ad).uppercase(Locale.ROOT)) {
                viewModel.onPremiumPurchasedDialogPostNewAdClick()
            }
            .let {
                if (canActivateMoreTops) {
                    it.noButton(getString(R.string.activate_tops)) {
                        open(MyAdsFragment.makePageRequest())
                    }
                } else {
                    it
                }
            }
            .show()
            .setOnDismissListener {
                viewModel.onPremiumPurchasedDialogDismiss()
            }
    }

    /**
     * Confirms the purchase of a package by its title, offers to post a new ad, and reports the
     * dismissal the same way as the tops dialog.
     */
    private fun showPremiumPackagePurchasedDialog(packageTitle: String) {
        DetailedConfirmDialog.Builder(context, false)
            .title(getString(R.string.you_re_all_set))
            .text(getString(R.string.boost_payment_processed_tmpl, packageTitle))
            .yesButton(getString(R.string.post_new_ad).uppercase(Locale.ROOT)) {
                viewModel.onPremiumPurchasedDialogPostNewAdClick()
            }
            .show()
            .setOnDismissListener {
                viewModel.onPremiumPurchasedDialogDismiss()
            }
    }

    /**
     * Offers online or cash payment for the package, with the price shown on both buttons. Each
     * button tells the view model first and then closes the dialog.
     */
    private fun showSelectPaymentMethodDialog(pkg: Package, advertId: Long, priceText: String) {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_pay_with_cash, true)
            .withBinding(DialogBottomPayWithCashBinding::bind) { binding, dialog ->
                binding.ivClose.setOnClick {
                    dialog.dismiss()
                }
                binding.tvMessage.text = getString(
                    R.string.for_package_with_x_duration, pkg.titleText, pkg.duration?.toString()
                )
                binding.bOnline.text = getString(R.string.dialog_pay_with_cash_button_pay_online_format, priceText)
                binding.bOnline.setOnClick {
                    viewModel.onPayOnlineClicked(pkg, advertId)
                    dialog.dismiss()
                }
                binding.bInvoice.text = getString(R.string.dialog_pay_with_cash_button_pay_cash, priceText)
                binding.bInvoice.setOnClick {
                    viewModel.onPayCashClicked(pkg, advertId)
                    dialog.dismiss()
                }
            }
            .show()
    }

    /**
     * Offers to buy one listing for the given period and price, or to save the ad and post it
     * later. Close does nothing beyond dismissing.
     */
    private fun showGetOneListingDialog(advertId: Long, pkg: Package, price: String, period: Int) {
        SmallDialogs.Builder(context, R.layout.dialog_get_one_listing, true)
            .withBinding(DialogGetOneListingBinding::bind) { binding, _ ->
                binding.tvMessage.text = getString(R.string.post_without_prodo_dialog_text, period)
                binding.bGetOneListing.text = getString(R.string.get_one_listing_for, price)
            }
            .withButtons(R.id.ivClose) {
                // no-op
            }
            .withButtons(R.id.bGetOneListing) {
                viewModel.onGetOneListingClick(advertId, pkg)
            }
            .withButtons(R.id.bSaveAndPostLater) {
                viewModel.onSaveAdPostLaterDialogClick()
            }
            .show()
    }

    /**
     * Offers to pay for the promotion from the balance. The deduct button goes through the same
     * onPayOnlineClicked path as online payment.
     */
    private fun showByPromoByBalanceDialog(advertId: Long, pkg: Package, price: String, period: Int) {
        SmallDialogs.Builder(context, R.layout.dialog_pay_promo_use_balance, true)
            .withBinding(DialogPayPromoUseBalanceBinding::bind) { binding, _ ->
                binding.tvMessage.text = getString(
                    R.string.pay_promo_using_balance_dialog_text, pkg.titleText,  period
                )
                binding.bDeductFromBalance.text = getString(R.string.pay_promo_using_balance_dialog_bt_text, price)
            }
            .withButtons(R.id.ivClose) {
                // no-op
            }
            .withButtons(R.id.bDeductFromBalance) {
                viewModel.onPayOnlineClicked(pkg, advertId)
            }
            .show()
    }

    /**
     * All three buttons share one handler, which checks the clicked view's id. Only Yes clears the
     * form.
     */
    private fun showConfirmClearDialog() {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_confirm_clear, true)
            .withBinding(DialogBottomConfirmClearBinding::bind) { binding, _ ->
                binding.tvTitle.text = getString(R.string.confirm_clear_post_ad)
                binding.tvMessage.text = getString(R.string.confirm_clear_post_ad_description)
            }
            .withButtons(R.id.ivClose, R.id.bCancel, R.id.bYes) {
                if (it.id == R.id.bYes) {
                    viewModel.onClearClick()
                }
            }
            .show()
    }

    /**
     * The return value comes from the view model, which decides whether the page may close now or
     * must first ask about unsaved changes.
     */
    override fun requestLeavePage(): Boolean {
        return viewModel.onBackClicked()
    }

}

/** Reads a parcelable using the typed API on Android 13+ and the legacy one below. */
@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Bundle.getParcelableOf(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        // Below Android 13, the untyped read is cast with as?, so a value of another type gives
        // null instead of throwing.
        getParcelable<Parcelable>(key) as? T
    }

/** Reads a parcelable list using the typed API on Android 13+ and the legacy one below. */
@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Bundle.getParcelableArrayListOf(key: String): List<T>? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayList(key, T::class.java)
    } else {
        // Below Android 13, the element type is not checked at runtime, so the list is trusted to
        // hold T.
        getParcelableArrayList<T>(key)
    }
