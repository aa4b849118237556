/*
 * Drives the screen that creates a new advert or edits an existing one. Arguments set the advert
 * and category ids, then the advert and its category form are loaded. The form's fields, values
 * and errors live in the shared FieldsManager, and every change ends in showItems, which rebuilds
 * the list published through uiState. User input arrives as Actions in onAction, and results of
 * other screens come back through the onXxxResult and onXxx callbacks. Navigation and dialogs are
 * sent to the screen as the Event classes declared at the end. onCreateViewModel must run first,
 * since uploads, price hints and posting all return early while advertId is null.
 */
package ng.jiji.app.ui.post_ad

import dagger.hilt.android.lifecycle.HiltViewModel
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
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import java.text.NumberFormat
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import ng.jiji.app.api.model.request.MapRequest
import ng.jiji.app.api.model.response.AdvertFormFieldsResponse
import ng.jiji.app.api.model.response.CategoriesResponse
import ng.jiji.app.api.model.response.PostAdResponse
import ng.jiji.app.api.model.response.PriceRecommendationResponse
import ng.jiji.app.api.model.response.ProfileBusinessDetailsDeliveriesResponse
import ng.jiji.app.pages.base.adapter.fields.SelectValue
import ng.jiji.app.pages.base.adapter.fields.Value
import ng.jiji.app.service.jobs.FinishPostAdNotificationJob
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.FieldAction
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.my_ads.MyAdsFragment

/**
 * Hilt injects every dependency. Most state is internal, so code elsewhere in the same module that
 * works on this screen can read and write it directly.
 */
@HiltViewModel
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

    /**
     * The snapshot the screen renders: a title, whether the clear button shows, and the list items
     * of the form.
     */
    data class UiState(
        val title: Text? = null,
        val isClearVisible: Boolean = false,
        val items: List<Item> = emptyList(),
    )

    /**
     * Starts as an empty state. asLiveData collects the flow only while the LiveData has active
     * observers.
     */
    internal val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    internal val gson: GsonProvider get() = gsonProvider
    /**
     * Read through the fields manager on every access, so this view model and the manager always
     * share one value store.
     */
    internal val formValues: FormValues get() = fieldsManager.formValues

    var advertId: Long? = null
    /**
     * Recomputed in onCreateViewModel as advertId == null. It selects "PostAd" or "EditAd" when
     * posting, and it decides whether a draft is kept or a discard is confirmed.
     */
    var newAdvert: Boolean = true
    internal var initialCategoryId: Int? = null
    internal var limitTopCategoryId: Int? = null
    internal var applyJobId: Long? = null
    internal var selectCategoryAfterLoad: Boolean = true

    internal var postAdvert: EditAdvertFormValuesResponse.PostAdvert? = null
    internal var category: CategoriesResponse.Category? = null
    internal var form: AdvertFormFieldsResponse? = null
    internal var categoryParams: EditAdvertFormValuesResponse.CategoryParams? = null
    internal var correctCategoryId: Int? = null
    /**
     * Decline messages keyed by field name. Only the keys are used here, passed to loadFields as
     * the set of declined fields.
     */
    internal var declineReasons: Map<String, List<String>> = mapOf()
    internal var declinedDependantFields: Set<String> = setOf()
    internal val autoFilledFieldNames: MutableSet<String> = mutableSetOf()
    /**
     * Cache of select values keyed by field id and parent value id. It is replaced by a copy on
     * each insert and is never mutated in place.
     */
    internal var dynamicSelectValues: Map<Pair<Int?, Int?>, List<SelectValue>> = mapOf()
    /**
     * Extra fields keyed by field name and chosen value id. updateFields appends all of them after
     * the form and delivery fields.
     */
    internal var dynamicExtendedFields: Map<Pair<String, Int?>, List<Field>> = mapOf()
    /**
     * Keyed by category id. A missing entry gives showItems a null availability.
     */
    internal var postAdGuidesAvailability: Map<Int, Boolean> = mapOf()
    /**
     * Expanded flag per sub-list type, written by SubListStateChanged before each redraw.
     */
    internal val expandableSubListState: MutableMap<String, Boolean> = mutableMapOf()
    internal var groupedAutoFillItemsActive: Boolean = true
    internal var isPublicCV: Boolean = false

    /**
     * Replaced as a whole list rather than mutated, except for the per-photo progress, errors, id
     * and url fields that uploads update in place.
     */
    internal var photos: List<PostAdPhoto> = emptyList()
    internal var showAllImages: Boolean = false
    /**
     * Set by onTakePhotoClick before the camera opens. onTakePhotoSuccess reads it once and clears
     * it.
     */
    private var cameraFile: File? = null
    /**
     * Photos whose upload is running, compared by identity, so overlapping uploadImages calls
     * never send the same photo twice.
     */
    private val uploadingPhotos = mutableListOf<PostAdPhoto>()

    /**
     * The first phone becomes user_phone when posting. The optional second one is sent only when
     * it has a value.
     */
    internal var phoneFieldData1: PhoneFieldData = PhoneFieldData(null, null)
    internal var phoneFieldData2: PhoneFieldData? = null

    internal var premiumService: AdFormItem.PremiumService? = null
    /**
     * Non-null only while the use-balance checkbox is on. posting then adds use_balance = true.
     */
    internal var checkedUseBalance: AdvertFormFieldsResponse.Balance? = null
    internal var invoiceEnabled: Boolean = false

    /**
     * Cleared on a category change, so a hint for the old category is not shown.
     */
    internal var priceRecommendation: PriceRecommendationResponse? = null
    internal var jobPriceRecommendation: Job? = null

    /**
     * A one-shot scroll target, consumed by onItemsListDisplayed.
     */
    internal var itemToScroll: Item? = null
    internal var fieldNameToScroll: String? = null
    private var initialScrollPosition: Pair<Int, Int>? = null
    /**
     * Snapshot of the values right after loading. onBackClicked compares against it to detect
     * unsaved edits.
     */
    private var loadedValues: Map<String, Value> = emptyMap()
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0

    /**
     * The fields manager reports events and value changes through these handlers, which hold this
     * view model. Without them, changes made in field items would never reach onFieldValueChanged.
     */
    init {
        fieldsManager.onEvent = EventHandler(this)
        fieldsManager.onFieldValueChanged = FieldValueChangedHandler(this)
    }

    /**
     * Missing or non-numeric arguments become null through toLongOrNull or toIntOrNull. For
     * example, an advert id of "abc" gives advertId null, so newAdvert is true. The invoice flag
     * loads in its own coroutine, in parallel with the advert.
     */
    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        super.onCreateViewModel(arguments)
        advertId = arguments?.get(PostAdFragment.ARG_ADVERT_ID)?.toLongOrNull()
        initialCategoryId = arguments?.get(PostAdFragment.ARG_CATEGORY_ID)?.toIntOrNull()
        limitTopCategoryId = arguments?.get(PostAdFragment.ARG_LIMIT_TOP_CATEGORY)?.toIntOrNull()
        applyJobId = arguments?.get(PostAdFragment.ARG_APPLY_JOB_ID)?.toLongOrNull()
        newAdvert = advertId == null
        viewModelScope.launch { loadInvoiceEnabledBody() }
        loadAdvert()
    }

    /** Loads the advert being edited, or a new draft, and then its category form. */
    internal fun loadAdvert() {
        // The blocking loader covers the whole load and is hidden once the suspend call returns.
        viewModelScope.launch {
            showLoading(Loading.BLOCKING)
            // The load receives a mutable holder whose element starts as an empty map.
            loadAdvert(advertId, Ref.ObjectRef<Map<Long, List<String>>>().apply { element = emptyMap() })
            showLoading(Loading.NONE)
        }
    }

    /** Shows the loaded advert and loads the form of its category. */
    internal fun loadAdvertMainPart() {
        // The list is drawn first. Only when a category is known is its id written into the values
        // and its form fetched.
        viewModelScope.launch {
            showItems()
            category?.let { category ->
                formValues.set("category_id", Value.Num("category_id", category.id))
                loadFields(category.id)
            }
        }
    }

    internal suspend fun loadFields(categoryId: Int) {
        showLoading(Loading.NON_BLOCKING)
        // A missing title is sent as an empty string. The declined field names come from the keys
        // of declineReasons.
        loadFields(categoryId, formValues.getString("title") ?: "", declineReasons.keys, postAdvert)
    }

    internal suspend fun loadExtendedFields(name: String, valueId: Int?): List<Field>? {
        // Without a category or an advert id, no extended fields are fetched and null is returned.
        val categoryId = category?.id ?: return null
        val id = advertId ?: return null
        return loadExtendedFields(dynamicExtendedFields, name, valueId, categoryId, id)
    }

    /**
     * Renamed on the JVM so it does not clash with the form property's own setter. Assigning
     * through it keeps fieldsManager.fields in step with the form.
     */
    @JvmName("applyForm")
    internal fun setForm(response: AdvertFormFieldsResponse?) {
        form = response
        updateFields()
    }

    /**
     * Renamed on the JVM for the same reason as applyForm. It also rebuilds the field list after
     * replacing the extended fields.
     */
    @JvmName("applyDynamicExtendedFields")
    internal fun setDynamicExtendedFields(extended: Map<Pair<String, Int?>, List<Field>>) {
        dynamicExtendedFields = extended
        updateFields()
    }

    /**
     * Order matters: form fields, then delivery fields, then every extended list. For example, 3
     * form fields, 1 delivery field and two extended entries of 2 fields each give 8 fields.
     */
    private fun updateFields() {
        fieldsManager.fields = (form?.formFields.orEmpty()) + (form?.deliveryFields.orEmpty()) +
                dynamicExtendedFields.values.flatten()
    }

    /**
     * Applies the loaded values, then copies the resulting values as the baseline for change
     * detection. Later edits therefore differ from it, while the loaded values do not.
     */
    internal fun applyFormValues(values: Map<String, Value>) {
        applyLoadedValues(values)
        loadedValues = formValues.values.toMap()
    }

    /** Turns the advert's raw attributes into form values of the matching fields. */
    internal fun parseAdvertValues(attributes: Map<String, Any>, formFields: List<Field>): Map<String, Value> {
        val parsed = FieldsManager(regionsProvider, configProvider)
        parsed.fields = formFields
        formFields.forEach { field -> attributes[field.name]?.let { parsed.setRawValue(field, it) } }
        return parsed.formValues.values
    }

    internal fun getValue(name: String): Value? = formValues.get(name)

    internal fun validateField(field: Field, values: FormValues): FieldError? =
        fieldsManager.validateField(field, values)

    /**
     * Only formFields are checked, not delivery or extended fields. With no form the result is
     * false, and with an empty field list it is true.
     */
    internal fun isFieldsValid(): Boolean =
        form?.formFields?.all { validateField(it, formValues) == null } ?: false

    /**
     * isNeedAttention is passed on as forceEditable.
     */
    internal fun createFieldItem(
        field: Field,
        form: FormValues,
        errors: Map<String, FieldError>,
        isNeedAttention: Boolean,
    ): Item? = fieldsManager.createFieldItem(field, form, errors, forceEditable = isNeedAttention)

    /** Rebuilds the list from the current state. */
    fun showItems() {
        // The arguments are read when the coroutine runs, so they reflect the state at that moment
        // rather than at the time of the call.
        viewModelScope.launch {
            showItems(
                advert = postAdvert,
                category = category,
                errors = fieldsManager.errors,
                guidesAvailability = category?.let { postAdGuidesAvailability[it.id] },
                form = form,
                premiumService = premiumService,
                applyJobId = applyJobId,
                scrollFrom = fieldNameToScroll,
                declined = declinedDependantFields,
                autofilled = autoFilledFieldNames,
                dynamicItems = dynamicExtendedFields,
            )
        }
    }

    /** Values of a select field for the given parent value; cached per field and parent value. */
    internal suspend fun getAttributeValues(field: Field, parentValue: Int?): List<SelectValue>? {
        // The cache key includes a null parent, so values without a parent are cached too.
        dynamicSelectValues[field.id to parentValue]?.let { return it }
        // A field without an id uses its own static values and makes no request.
        val fieldId = field.id ?: return field.getAllValues()
        val values = withContext(Dispatchers.IO) {
            // A null parent is sent to the repository as 0.
            advertFormRepository.attributeValues(fieldId, parentValue ?: 0)
        } ?: return null
        dynamicSelectValues = dynamicSelectValues.toMutableMap().apply { put(field.id to parentValue, values) }
        return values
    }

    /** The entered phones are valid when each filled line matches the phone pattern. */
    internal suspend fun checkPhones(): Boolean {
        // Without a configured pattern, every phone passes. Empty or null lines are skipped, so no
        // phones at all also passes.
        val regex = configProvider.prefs.phoneRegex?.toRegex()
        return listOfNotNull(phoneFieldData1, phoneFieldData2)
            .mapNotNull { it.value?.takeIf { value -> value.isNotEmpty() } }
            .all { regex == null || regex.matches(it) }
    }

    internal suspend fun loadPriceRecommendation() {
        // Needs a known advert. On a failed request the previous recommendation stays, and no
        // redraw happens.
        val id = advertId ?: return
        val result = api.advertPriceRecommendation(id, MapRequest(formValues.toMap()))
        if (result is NetworkResult.Success) {
            priceRecommendation = result.result
            showItems()
        }
    }

    /**
     * Only the file name is checked, ignoring case. For example, ".../Screenshot_01.png" gives
     * true.
     */
    internal fun checkScreenshot(path: String): Boolean =
        File(path).name.contains("screenshot", ignoreCase = true)

    /**
     * Uses US grouping whatever the device locale. For example, 1234567 gives "1,234,567".
     */
    internal fun formatPrice(price: Long): String = NumberFormat.getIntegerInstance(Locale.US).format(price)

    /** A post is free when no paid package is selected. */
    internal fun freePostAd(service: AdFormItem.PremiumService?): Boolean =
        service == null || service.free || service.useTop || (service.price ?: 0L) <= 0L

    /**
     * groupBy keeps types in order of first appearance. The selected id is attached only to the
     * group that contains it. For types A, B, A with the selected id in B, group A gets null and
     * group B gets the id.
     */
    internal fun groupPackages(
        list: List<AdFormItem.PremiumService>,
        selected: String?
    ): List<AdFormItem.PremiumServiceGroup> =
        list.groupBy { it.type }.map { (type, packages) ->
            AdFormItem.PremiumServiceGroup(
                subType = type,
                packages = packages,
                selectedPackageId = selected?.takeIf { id -> packages.any { it.id == id } }
            )
        }

    internal fun onSelectClicked(fieldName: String, value: SelectValue?, values: List<SelectValue>) {
        viewModelScope.launch { selectClicked(fieldName, values, value) }
    }

    internal fun onMultiSelectClicked(fieldName: String, list: Collection<SelectValue>, values: List<SelectValue>) {
        viewModelScope.launch {
            // No extra values are passed; the empty map is the last argument.
            onMultiSelectClicked(fieldName, values, list, form?.formFields.orEmpty(), mapOf())
        }
    }

    fun onAction(action: Action) {
        // Branch order matters: the specific FieldAction cases must come before the generic "is
        // FieldAction" case, which hands every other field action to the fields manager.
        when (action) {
            is FieldAction.SelectClicked -> onSelectClicked(action.name, action.value, action.values)
            is FieldAction.MultiSelectClicked -> onMultiSelectClicked(action.name, action.valueIds, action.values)
            is FieldAction.CheckboxChanged -> {
                val field = fieldsManager.findField(action.name)
                fieldsManager.setValue(action.name, Value.Bool(action.name, action.isChecked))
                // Checking an input_extend box loads its extra fields. Unchecking it, or any other
                // checkbox, goes through the usual change handling.
                if (action.isChecked && field?.inputType == "input_extend") {
                    viewModelScope.launch { checkboxChangedBody(action.name) }
                } else {
                    onFieldValueChanged(action.name, true)
                }
            }
            is FieldAction -> fieldsManager.onAction(action)
            is PostAdAction.AddGroupClicked -> event(
                ShowPostAdGroupFieldFragment(action.item.name, action.item.label, action.item.fields, -1, null, null)
            )
            is PostAdAction.EditGroupClicked -> editGroupClickedBody(
                action,
                (formValues.get(action.item.name) as? Value.MultiGroup)?.value?.getOrNull(action.index) ?: FormValues()
            )
            is PostAdAction.GroupFieldAdded -> {
                // New group entries are appended after the existing ones. With no value yet, the
                // list starts empty.
                val current = (formValues.get(action.groupName) as? Value.MultiGroup)?.value.orEmpty()
                fieldsManager.setValue(action.groupName, Value.MultiGroup(action.groupName, current + action.itemValues))
                onFieldValueChanged(action.groupName, true)
            }
            is PostAdAction.GroupFieldEdited -> {
                val current = (formValues.get(action.groupName) as? Value.MultiGroup)?.value.orEmpty().toMutableList()
                // An out-of-range index leaves the entries unchanged, yet the value is still
                // written back and the change reported.
                if (action.index in current.indices) current[action.index] = action.itemValues
                fieldsManager.setValue(action.groupName, Value.MultiGroup(action.groupName, current))
                onFieldValueChanged(action.groupName, true)
            }
            is PostAdAction.GroupFieldRemoveClicked -> {
                val current = (formValues.get(action.groupName) as? Value.MultiGroup)?.value.orEmpty().toMutableList()
                if (action.index in current.indices) current.removeAt(action.index)
                fieldsManager.setValue(action.groupName, Value.MultiGroup(action.groupName, current))
                onFieldValueChanged(action.groupName, true)
            }
            is PostAdAction.DeliveryOptionClicked -> event(OpenDeliveryOptionFragment(action.delivery.id))
            is PostAdAction.SelectDeliveryOptionsClicked -> {
                val field = fieldsManager.findField(action.item.name)
                event(
                    OpenSelectDeliveryOptionsFragment(
                        name = action.item.name,
                        optionsJson = gsonProvider.gson.toJson(field?.deliveryValues ?: action.item.options),
                        maxOptions = action.item.maxOptions,
                        maxOptionsExceededError = action.item.maxOptionsExceededError,
                        categoryName = category?.name
                    )
                )
            }
            is PostAdAction.OnBulkPriceClick -> {
                // The stored map of quantity to price is turned into a list for the editor. With
                // no value, null is passed.
                val bulk = formValues.get(action.item.name) as? Value.BulkPrices
                event(
                    ShowBulkPricesFragment(
                        fieldsManager.findField(action.item.name),
                        bulk?.bulkPrices?.map { BulkPricesViewModel.BulkPrice(it.key, it.value) }
                    )
                )
            }
            is PostAdAction.PostAdClicked -> postAd(action.saveAndPostAdLater)
            is PostAdAction.GuidesButtonClicked -> category?.let { event(OpenPostAdGuidesFragment(it.id)) }
            is PostAdAction.OnTermsAndConditionsClick -> action.link?.let { event(OpenBrowser(it)) }
            is PostAdAction.OnImageAddClick, is PostAdAction.OnSelectPhotoClick -> {
                // The picker is told how many photos are left. For example, with 17 photos it may
                // return 3.
                if (photos.size >= MAX_PHOTOS) {
                    event(ShowPhotosLimitReachedError(MAX_PHOTOS))
                } else {
                    logImagePickerOpened()
                    event(OpenImagePicker(MAX_PHOTOS - photos.size))
                }
            }
            is PostAdAction.OnTakePhotoClick -> event(CheckCameraPermissionAndTakePicture)
            is PostAdAction.OnShowAllImagesClick -> {
                showAllImages = action.showAll
                showItems()
            }
            is PostAdAction.OnDeletePhotoClick ->
                photos.find { it.url == action.url || it.path == action.url }
                    ?.let { event(ShowConfirmDeletePhotoDialog(it)) }
            is PostAdAction.OnPhotoClick -> event(
                ShowPostAdPhotosFragment(
                    photos,
                    photos.indexOfFirst { it.url == action.url || it.path == action.url }.coerceAtLeast(0),
                    advertId ?: 0L,
                    category?.id ?: 0
                )
            )
            is PostAdAction.OnPhotosOrderChanged -> viewModelScope.launch { changeImagesOrder(action.ids) }
            is PostAdAction.ChangeToSuggestedCategoryClicked -> {
                // An id that the repository cannot resolve is ignored.
                categoriesRepository.getCategory(action.item.correctCategoryId)?.let { onCategorySelected(it) }
            }
            is PostAdAction.SubListStateChanged -> {
                expandableSubListState[action.item.subListType] = action.expanded
                showItems()
            }
            is PostAdAction.UseBalanceChecked -> {
                checkedUseBalance = if (action.isChecked) action.balance else null
                showItems()
            }
            is PostAdAction.PremiumServiceSelected -> {
                premiumService = action.service
                showItems()
            }
            is PostAdAction.PriceTypeChanged -> {
                fieldsManager.setValue(action.item.name, Value.Num(action.item.name, action.selectedPriceType))
                onFieldValueChanged(action.item.name, true)
            }
            is PostAdAction.PricePeriodChanged -> {
                fieldsManager.setValue(action.item.name, action.value?.let { Value.Sel(action.item.name, it) })
                onFieldValueChanged(action.item.name, true)
            }
            is PostAdAction.PriceChanged -> {
                // The Boolean from setValue becomes resetErrors. The change is reported only when
                // typing has finished, while the recommendation refresh starts on every price
                // change.
                val reset = fieldsManager.setValue(action.item.name, Value.Num(action.item.name, action.price))
                if (action.finishedInput) {
                    onFieldValueChanged(action.item.name, reset)
                }
                viewModelScope.launch { refreshPriceRecommendation(this, priceChanged = true) }
            }
            is PostAdAction.PriceRecommendationClicked -> priceRecommendation?.let {
                event(
                    ShowPriceRecommendationDialog(
                        icon = R.drawable.ic_price_cut,
                        title = Text(it.priceRecommendation),
                        message = Text(action.recommendationType)
                    )
                )
            }
        }
    }

    /** Called by the fields manager and the actions once a field's value changed. */
    fun onFieldValueChanged(name: String, resetErrors: Boolean) {
        // category_id switches the whole form and stops here. is_public_cv updates the flag and
        // then continues like any other field.
        when (name) {
            "category_id" -> {
                formValues.getInt("category_id")?.let { categoriesRepository.getCategory(it) }
                    ?.let { onCategorySelected(it) }
                return
            }
            "is_public_cv" -> isPublicCV = (formValues.get(name) as? Value.Bool)?.value == true
        }
        val field = fieldsManager.findField(name)
        // A single_select_extend field loads the extra fields for the chosen value id before
        // redrawing. Other fields redraw only when errors reset or the field is known, so an
        // unknown name with resetErrors false changes nothing.
        if (field?.inputType == "single_select_extend") {
            viewModelScope.launch {
                loadExtendedFields(name, (formValues.get(name) as? Value.Sel)?.value?.id)
                showItems()
            }
        } else if (resetErrors || field != null) {
            showItems()
        }
    }

    /**
     * Clears the price hint and extended fields of the old category, writes the new id into both
     * the advert and the values, then redraws before fetching the new form.
     */
    private fun onCategorySelected(newCategory: CategoriesResponse.Category) {
        category = newCategory
        postAdvert?.categoryId = newCategory.id
        formValues.set("category_id", Value.Num("category_id", newCategory.id))
        priceRecommendation = null
        dynamicExtendedFields = mapOf()
        viewModelScope.launch {
            showItems()
            loadFields(newCategory.id)
        }
    }

    /**
     * Without a loaded form, the user is asked to pick a category and nothing is sent. Otherwise
     * the blocking loader starts before the post flow begins.
     */
    private fun postAd(saveAndPostAdLater: Boolean) {
        val form = form ?: run {
            event(ShowMessageRes(R.string.select_product_category))
            return
        }
        viewModelScope.launch {
            showLoading(Loading.BLOCKING)
            onPostAdClick(form, saveAndPostAdLater, form.listingData, formValues)
        }
    }

    /** Sends the form values to the server; the advert is published, or saved to post later. */
    internal suspend fun postAdvert(saveAndPostAdLater: Boolean, listingData: AdvertFormFieldsResponse.ListingData?) {
        // Needs a known advert id. The form values are copied, so the extra keys added below never
        // enter the form.
        val id = advertId ?: return
        val params = formValues.toMap().toMutableMap()
        // Falls back from the entered phone to the profile phone, and then to an empty string.
        params["user_phone"] = phoneFieldData1.value ?: profileManager.profile?.phone ?: ""
        phoneFieldData2?.value?.let { params["user_phone_2"] = it }
        profileManager.profile?.fullName?.let { params["user_name"] = it }
        if (isPublicCV) params["is_public_cv"] = true
        premiumService?.let { params["package"] = it.id }
        checkedUseBalance?.let { params["use_balance"] = true }
        if (saveAndPostAdLater) params["save_and_post_later"] = true
        listingData?.let { params["listing_id"] = it.id }

        // The same request serves both flows; only the action name differs between new and edited
        // adverts.
        val result = handleErrors(api.postAdvert(id, if (newAdvert) "PostAd" else "EditAd", MapRequest(params)))
        val response = (result as? NetworkResult.Success)?.result ?: return
        val errors = response.errors
        // Server field errors replace the current ones. The list scrolls to the first failing
        // field and returns before any logging or clean-up.
        if (errors.isNotEmpty()) {
            fieldsManager.errors = errors.mapValues { FieldError.Message(it.value.toString()) }
            fieldNameToScroll = errors.keys.firstOrNull()
            showItems()
            return
        }
        // Once the post is accepted, the saved draft is dropped and the reminder job is told no
        // begun advert remains.
        eventLogger.log(ng.jiji.analytics.events.Event.CompletedPostingAdvert(PostAdViewModelAdInfo(id, formValues.values, category?.id)))
        userPreferences.remove("begun_advert")
        FinishPostAdNotificationJob.onBegunAdAvailabilityChanged(false)
        // A null canPostFreeAd counts as allowed. The package screen opens only when the server
        // says no and offers at least one package.
        if (response.canPostFreeAd == false && !response.packages.isNullOrEmpty()) {
            event(ShowPostAdPremiumServicesFragment(id, response.messages[PostAdResponse.TITLES_H1].orEmpty(),
                response.messages[PostAdResponse.TITLES_DESCRIPTION].orEmpty(), response.packages.values.toList()))
            return
        }
        // The delivery dialog needs an existing delivery value. Without one, the flow falls
        // through to the success page.
        if (response.showDeliveryPopup == true) {
            (formValues.values.values.firstOrNull { it is Value.DeliveryOptions } as? Value.DeliveryOptions)
                ?.let { event(ShowApplyDeliveriesToAdsDialog(it.value.map { option -> option.id })) ; return }
        }
        openSuccessPage(saveAndPostAdLater)
    }

    internal fun openSuccessPage(saveAndPostAdLater: Boolean = false) {
        // Replaces the current page with the My Ads page.
        event(ShowSuccessPopupAndLeave(MyAdsFragment.makePageRequest(), NavigationParams.PUSH_REPLACE(), saveAndPostAdLater))
    }

    /**
     * Quietly does nothing until both the category and the advert id are known.
     */
    fun uploadImages() {
        val categoryId = category?.id ?: return
        val id = advertId ?: return
        uploadImages(categoryId, id)
    }

    fun onImagePickerResult(paths: List<String>?) {
        // Picker paths become file URIs. A null result is treated as an empty selection.
        viewModelScope.launch { onPickerResult(paths.orEmpty().map { Uri.fromFile(File(it)) }) }
    }

    fun onGalleryPickerResult(uris: List<Uri>) {
        viewModelScope.launch { onPickerResult(uris) }
    }

    fun onPhotoPickerResult(uris: List<Uri>) {
        viewModelScope.launch { onPickerResult(uris) }
    }

    fun onTakePhotoClick() {
        // The millisecond timestamp keeps each capture in its own temp file. If the file or its
        // provider URI cannot be made, the camera is not opened.
        val file = fileHelper.getTempFile("POST_AD_CAMERA_${System.currentTimeMillis()}", ".jpeg") ?: return
        val uri = fileHelper.getProviderUriForFile(file) ?: return
        cameraFile = file
        event(TakePhoto(uri))
    }

    fun onTakePhotoSuccess() {
        // The file is cleared before use, so a repeated success callback adds the photo only once.
        // The first photo becomes the main one.
        val file = cameraFile ?: return
        cameraFile = null
        photos = photos + PostAdPhoto(path = file.path, isMain = photos.isEmpty())
        showItems()
        uploadImages()
    }

    fun onDeletePhotoConfirmed(photo: PostAdPhoto) {
        viewModelScope.launch { deletePhotoConfirmed(photo) }
    }

    fun onPhotosResult(result: List<PostAdPhoto>, action: String) {
        photos = result
        showItems()
        // Photos with id 0 have not been uploaded yet, so uploading starts only when such a photo
        // is present.
        if (result.any { it.id == 0L }) uploadImages()
    }

    fun onApplyDeliveriesToAllAdsClick(deliveries: List<Int>?) {
        viewModelScope.launch { applyDeliveriesToAllAdsBody(deliveries.orEmpty()) }
    }

    fun onDontApplyDeliveriesToAllAdsClick() {
        openSuccessPage()
    }

    fun onDeliveriesSelected(fieldName: String, options: List<ProfileBusinessDetailsDeliveriesResponse.DeliveryOption>) {
        fieldsManager.setValue(fieldName, Value.DeliveryOptions(fieldName, options))
        onFieldValueChanged(fieldName, true)
    }

    fun onDeliveryOptionDeleted(deletedId: Int) {
        // Removes the deleted option from every delivery value in the form, not just one field.
        formValues.values.values.filterIsInstance<Value.DeliveryOptions>().forEach { value ->
            fieldsManager.setValue(value.name, Value.DeliveryOptions(value.name, value.value.filter { it.id != deletedId }))
        }
        showItems()
    }

    fun onPostAuctionAdClicked() {
        postAd(saveAndPostAdLater = false)
    }

    fun onWhatIsAuctionClicked() {
        event(ShowWhatIsAuctionDialog)
    }

    fun onPurchasedPremiumService(pkg: Package?, redirectUrl: String?) {
        event(ShowPremiumPackagePurchasedDialog(pkg?.title ?: ""))
    }

    fun onBulkPriceResult(prices: List<BulkPricesViewModel.BulkPrice>) {
        // Only the first bulk_price field of the form is used. Without one, the result is ignored.
        val field = form?.formFields?.firstOrNull { it.inputType == "bulk_price" } ?: return
        fieldsManager.setValue(
            field.name,
            Value.BulkPrices(field.name, prices.filter { it.isValid() }.associate { it.quantityId to it.price }.toMutableMap())
        )
        onFieldValueChanged(field.name, true)
    }

    fun onSingleSelectResult(fieldName: String, selectedId: String) {
        // a field whose values were loaded for its parent's choice finds the chosen one among those
        val loaded = fieldsManager.findField(fieldName)?.takeIf { it.getAllValues().isEmpty() }?.let { field ->
            dynamicSelectValues.filterKeys { it.first == field.id }.values.flatten().find { it.id.toString() == selectedId }
        }
        // A found loaded value is passed as an object. Otherwise the raw id string goes to the
        // fields manager to resolve.
        fieldsManager.onAction(loaded?.let { FieldAction.SingleValueSelected(fieldName, it) } ?: FieldAction.SingleValueStrSelected(fieldName, selectedId))
    }

    fun onCategoriesResult(categorySlug: String) {
        // A slug that the repository cannot resolve is ignored.
        categoriesRepository.getCategory(categorySlug)?.let { onCategorySelected(it) }
    }

    fun onCategoryClick() {
        event(
            ShowCategoriesFragment(
                categorySlug = category?.slug ?: "",
                advertId = advertId,
                suggestTerm = formValues.getString("title"),
                enableChangeTop = categoryParams?.allowChangeTop ?: newAdvert
            )
        )
    }

    /** Keeps the draft of a new advert so it can be restored on the next visit. */
    fun onSaveState() {
        // Only new adverts with a loaded advert keep a draft. Values present in the form override
        // the advert's own category, region, title and description.
        val advert = postAdvert ?: return
        if (!newAdvert) return
        val draft = advert.copy(
            categoryId = category?.id ?: advert.categoryId,
            regionId = formValues.getInt("region_id") ?: advert.regionId,
            title = formValues.getString("title") ?: advert.title,
            description = formValues.getString("description") ?: advert.description,
            attributes = formValues.toMap(),
        )
        // The draft is stored as JSON under "begun_advert", the key that a successful post and a
        // discard remove.
        userPreferences.storeString("begun_advert", gsonProvider.gson.toJson(draft))
        FinishPostAdNotificationJob.onBegunAdAvailabilityChanged(true)
    }

    fun onFinish(arguments: Map<String, String>?) {
        onSaveState()
    }

    fun setScreenSize(screenWidth: Int, screenHeight: Int) {
        this.screenWidth = screenWidth
        this.screenHeight = screenHeight
    }

    fun setInitialScrollPosition(position: Pair<Int, Int>?) {
        initialScrollPosition = position
    }

    fun onItemsListDisplayed(items: List<Item>) {
        // The target is consumed even when it is not in the list. indexOf compares by equality,
        // and a missing item gives no scroll.
        val target = itemToScroll ?: return
        itemToScroll = null
        fieldNameToScroll = null
        items.indexOf(target).takeIf { it >= 0 }?.let { event(ScrollToPosition(it, smooth = true)) }
    }

    fun onConfirmedPostOnPageLeave() {
        postAd(saveAndPostAdLater = false)
    }

    fun onConfirmedDiscardChanges() {
        // The stored draft is removed as well, so it is not restored later.
        userPreferences.remove("begun_advert")
        // the changes are dropped, so the leave that close() asks for goes ahead without asking again
        loadedValues = formValues.values.toMap()
        close()
    }

    fun onPremiumPurchasedDialogPostNewAdClick() {
        event(OpenPostNewAdFragment)
    }

    fun onPremiumPurchasedDialogDismiss() {
        openSuccessPage()
    }

    fun onPayOnlineClicked(pkg: Package, advertId: Long) {
        event(OpenBuyPackageFragment(pkg))
    }

    fun onPayCashClicked(pkg: Package, advertId: Long) {
        event(OpenPayCashFragment(pkg, PickerOrigin.POSTAD, advertId))
    }

    fun onGetOneListingClick(advertId: Long, pkg: Package) {
        event(OpenBuyPackageFragment(pkg))
    }

    fun onSaveAdPostLaterDialogClick() {
        postAd(saveAndPostAdLater = true)
    }

    fun onClearClick() {
        viewModelScope.launch { clearPostAd() }
    }

    /**
     * Returns whether the page may be left now: editing an advert with changes asks first and
     * holds the leave.
     */
    fun onBackClicked(): Boolean {
        // Edited adverts whose values equal the loaded snapshot leave without a dialog. New
        // adverts always leave, after saving their draft.
        if (!newAdvert && formValues.values != loadedValues) {
            event(ShowConfirmDiscardChangesDialog)
            return false
        }
        onSaveState()
        return true
    }

    //region uploading images

    fun uploadImages(categoryId: Int, advertId: Long) {
        viewModelScope.launch {
            showLoading(Loading.NON_BLOCKING)

            // Picks photos not yet uploaded (id 0) that have a local path and are not already
            // being sent by another run.
            val list = photos.filter { it.id == 0L && it.path.isNotEmpty() && uploadingPhotos.none { u -> u === it } }
            uploadingPhotos.addAll(list)
            for (photo in list) {
                // Progress and errors are reset before the first redraw, so retried photos no
                // longer show their old failure.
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
                        // Scaling runs on the IO dispatcher. A null bitmap, or a missing temp
                        // file, skips the photo with a message, and the photo stays in the list.
                        this@PostAdViewModel.scaleUploadPhoto(photo)
                    }
                    val toUpload = fileHelper.getTempFile("POST_AD_UPLOAD_${System.currentTimeMillis()}", ".webp")

                    if (bitmap == null || toUpload == null) {
                        showMessage(R.string.bad_image_chosen)
                        continue
                    }

                    // The configured quality drives both compression and the isCompressed flag,
                    // which is true for any value below 100.
                    val photoQuality = configProvider.getPrefs().uploadQuality

                    withContext(Dispatchers.IO) {
                        compressUploadFile(bitmap, toUpload, photoQuality)
                    }
                    // The bitmap is freed once the file is written. The original's EXIF data is
                    // then copied onto the upload file.
                    bitmap.recycle()

                    fileHelper.copyExif(origFile, toUpload)

                    val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("category_id", categoryId.toString())
                        .addFormDataPart(
                            "image",
                            toUpload.name,
                            toUpload.asRequestBody()
                        ).build()
                    val isCompressed = photoQuality < 100

                    val postAdImageResult = api.addAdvertImage(
                        advertId,
                        isCompressed,
                        body
                    )

                    // A lost connection marks the photo with progress -1 but keeps it in the list,
                    // so a later upload run can retry it.
                    if (postAdImageResult is NetworkResult.NoConnection) {
                        showMessage(R.string.no_internet_connection)

                        photo.errors = listOf("no connection")
                        photo.progress = -1
                    }

                    // A request error marks the photo and queues it for removal once every upload
                    // has finished.
                    if (postAdImageResult is NetworkResult.Error) {
                        showMessage(R.string.bad_request)

                        photo.errors = listOf("bad request")
                        photo.progress = -1

                        failedImages.add(photo)
                    }

                    if (postAdImageResult is NetworkResult.Success) {
                        val result = postAdImageResult.result

                        // On success the photo takes the server id and url. A later run, which
                        // selects only id 0, therefore skips it unless the returned id is 0.
                        if (result.isSuccess) {
                            photo.id = result.imageId
                            photo.url = result.imageUrl
                            photo.progress = 100
                        } else {
                            val text = result.result ?: ""

                            // An empty server message falls back to the generic bad-request text.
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

                    eventLogger.log(ng.jiji.analytics.events.Event.NonFatal(ex))
                }

            }

            // Clears the in-flight entries of this run by identity, so later runs may pick these
            // photos again.
            uploadingPhotos.removeAll { u -> list.any { it === u } }

            // Failed photos are removed from a copy, and the list is replaced and redrawn only
            // when something failed.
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
    /**
     * position is an index into photos, and 0 when the tapped photo was not found.
     */
    data class ShowPostAdPhotosFragment(
        val photos: List<PostAdPhoto>?,
        val position: Int,
        val advertId: Long,
        val categoryId: Int
    ) : Event
    /**
     * groupIndex -1 with null values means a new entry, as sent by AddGroupClicked.
     */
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
    /**
     * redirectPageRequest defaults to null. The post flow sends only the advert, the texts and the
     * packages.
     */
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
    /**
     * isChanged compares the entered phone with the profile phone. Both null gives false, while an
     * entered value with no profile phone gives true.
     */
    data class PhoneFieldData(val value: String?, val userPhone: EditAdvertFormValuesResponse.PostAdvert.UserPhone?) {
        val isChanged: Boolean get() = value != userPhone?.phone
    }

    companion object {
        /**
         * Caps the photo count. The picker is given the remaining room, and adding stops at this
         * limit.
         */
        const val MAX_PHOTOS = 20
    }

}
