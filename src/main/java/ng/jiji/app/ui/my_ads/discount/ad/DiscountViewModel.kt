/*
 * Backs a screen that adds, edits or deletes the discount on one advert. onCreateViewModel reads
 * the advert and the discount limits from JSON arguments, works out the starting percent,
 * discounted price, start date and duration, and publishes them through a StateFlow that the view
 * sees as LiveData. The percent and price text handlers each recompute the other field from the
 * advert's old price. Save and delete send one blocking network call at a time, then emit dialog
 * events or close the screen. Every handler reads the parsed advert and info fields, and onShow
 * closes the screen when either one is missing.
 */
package ng.jiji.app.ui.my_ads.discount.ad

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.JsonParseException
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.JijiApi
import ng.jiji.app.api.model.request.SaveDiscountRequest
import ng.jiji.app.api.model.response.AdvertResponse.Advert
import ng.jiji.app.api.model.response.ProfileDiscountsResponse
import ng.jiji.app.api.model.response.ProfileInfoResponse.AdvertDiscountInfo
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModel.Event
import ng.jiji.app.pages.base.BaseViewModel.Loading
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.utils.ext.isToday
import ng.jiji.utils.ext.onlyDigits
import timber.log.Timber
import kotlin.math.roundToInt

@HiltViewModel
class DiscountViewModel @Inject constructor(
    private val jijiApi: JijiApi,
    private val gsonProvider: GsonProvider
) : BaseViewModel() {

    /**
     * The view renders this snapshot, which is replaced through copy. selectedStartDate holds
     * epoch milliseconds. percent is null while the typed text is not a number.
     */
    data class UiState(
        val advert: Advert? = null,
        val showDiscount: Boolean = false,
        val percent: Int? = null,
        val minPercent: Int = 0,
        val maxPercent: Int = 100,
        var priceWithDiscount: Long? = null,
        val maxPriceLength: Int = 0,
        val selectedDuration: Int = 1,
        val selectedStartDate: Long = 0L,
        val enableStartDate: Boolean = true,
        val enableDelete: Boolean = false
    )

    data object HighlightRequiredField : Event
    data object ShowConfirmShortenDurationDialog : Event
    data class ShowErrorDialog(val message: String) : Event
    data class ShowStartDateDialog(
        val startDate: AdvertDiscountInfo.StartDate,
        val selected: Long
    ) : Event
    data class ShowStartDatePicker(
        val startDate: AdvertDiscountInfo.StartDate,
        val selected: Long
    ) : Event
    data class ShowSelectDurationDialog(
        val duration: AdvertDiscountInfo.Duration,
        val selected: Int
    ) : Event
    /**
     * Carries the ids and discounts the server returns after a successful save, and whether to
     * offer applying the discount to other adverts.
     */
    class ShowSuccessDialog(
        val advertIds: List<Long>,
        val discounts: List<ProfileDiscountsResponse.Discount>?,
        val title: String,
        val body: String,
        val showApplyOther: Boolean
    ) : Event
    /**
     * Emitted only after a successful delete, just before the screen closes.
     */
    class SetFragmentResult(val advertId: Long) : Event

    private val _uiState = MutableStateFlow(UiState())
    val uiState: LiveData<UiState> = _uiState.asLiveData()

    /**
     * Both fields are set together, and only when both arguments parse. Otherwise they stay null
     * and onShow closes the screen.
     */
    private var advert: Advert? = null
    private var advertDiscountInfo: AdvertDiscountInfo? = null

    override fun onCreateViewModel(arguments: HashMap<String, String>?) {
        // A parse failure is logged and becomes null, so setup stops early instead of throwing.
        val advert = arguments?.get(ARG_ADVERT)?.let {
            try {
                gsonProvider.gson.fromJson(it, Advert::class.java)
            } catch (e: JsonParseException) {
                Timber.e(e)
                null
            }
        }

        val advertDiscountInfo = arguments?.get(ARG_ADVERT_DISCOUNT_INFO)?.let {
            try {
                gsonProvider.gson.fromJson(it, AdvertDiscountInfo::class.java)
            } catch (e: JsonParseException) {
                Timber.e(e)
                null
            }
        }

        if (advert == null || advertDiscountInfo == null) {
            return
        }

        // An existing discount means edit mode. This enables delete and makes saveDiscount call
        // editDiscount instead of saveDiscount.
        val isEditMode = advert.discount != null
        val minPercent = advertDiscountInfo.percent.min
        val maxPercent = advertDiscountInfo.percent.max
        val argStartDate = arguments[ARG_START_DATE]?.toLongOrNull()?.let {
            it * 1000 // seconds to millis
        }

        // The start date comes from the argument first, then the server default (also in seconds),
        // then the current time.
        val startDate = argStartDate
            ?: advertDiscountInfo.startDate?.default?.let { it * 1000 }
            ?: System.currentTimeMillis()

        // A passed start date that is not in the future locks the date field. onSaveClick then
        // asks for confirmation before the duration is shortened.
        val enableStartDate = argStartDate == null || argStartDate > System.currentTimeMillis()
        val duration = arguments[ARG_DURATION]?.toIntOrNull()
            ?: advertDiscountInfo.duration.default

        // The old price comes first because in edit mode priceObj may already hold the discounted
        // price.
        val currentPrice = advert.discount?.oldPrice?.value
            ?: advert.priceObj?.value

        // This leaves room for group separators. For example, 1000000 has 7 digits, and 7 + 7/3 =
        // 9 characters.
        val maxPriceLength = (currentPrice?.toString()?.length ?: 0)
            .let {
                it + it / 3 // extra room for digit group separators
            }
        val initPercent = arguments[ARG_PERCENT]?.toIntOrNull()
            ?: advertDiscountInfo.percent.default

        // When an edited discount's old price differs from the current price, the current price is
        // already discounted and is shown as it is. Otherwise the percent is applied with integer
        // division, so 20000 at 15 percent gives 20000 * 85 / 100 = 17000.
        val priceWithDiscount = when {
            advert.discount != null && advert.discount?.oldPrice?.value != advert.priceObj?.value ->
                advert.priceObj?.value
            else -> {
                val priceForAd = advert.priceObj?.value
                if (priceForAd != null) {
                    priceForAd * (100 - initPercent) / 100
                } else null
            }
        }

        // Without a price on the advert there is nothing to preview, so the discount section stays
        // hidden.
        val showDiscount = priceWithDiscount != null

        this.advert = advert
        this.advertDiscountInfo = advertDiscountInfo

        _uiState.update {
            it.copy(
                advert = advert,
                showDiscount = showDiscount,
                percent = initPercent,
                minPercent = minPercent,
                maxPercent = maxPercent,
                priceWithDiscount = priceWithDiscount,
                maxPriceLength = maxPriceLength,
                selectedDuration = duration,
                selectedStartDate = startDate,
                enableStartDate = enableStartDate,
                enableDelete = isEditMode
            )
        }
    }

    override fun onShow() {
        if (advert == null || advertDiscountInfo == null) {
            close()
        }
    }

    /**
     * Checks run in order: a missing or out-of-range percent first, then the shorten-duration
     * confirmation, then the save.
     */
    fun onSaveClick() {
        val percent = _uiState.value.percent
        val minPercent = advertDiscountInfo?.percent?.min ?: 0
        val maxPercent = advertDiscountInfo?.percent?.max ?: 100
        // This compares against the running discount's duration. With no existing discount it
        // compares against 0, so no confirmation is asked.
        val needConfirmation = !_uiState.value.enableStartDate
                && _uiState.value.selectedDuration < (advert?.discount?.duration ?: 0)
        if (percent == null || percent < minPercent || percent > maxPercent) {
            event(HighlightRequiredField)
        } else if (needConfirmation) {
            event(ShowConfirmShortenDurationDialog)
        } else {
            saveDiscount()
        }
    }

    fun onConfirmShortenDurationClick() {
        saveDiscount()
    }

    private fun saveDiscount() {
        // While a request is in flight, further clicks are ignored.
        if (loading != Loading.NONE) return

        showLoading(Loading.BLOCKING)

        launch {
            // An empty or unparsable price field is sent as 0.
            val newPrice = _uiState.value.priceWithDiscount ?: 0L
            val date = Calendar.getInstance()
                .apply { timeInMillis = _uiState.value.selectedStartDate }
            val isAddMode = advert?.discount == null
            // A new discount starting today is sent with a null fromDate. Every other case sends
            // the start date in seconds.
            val fromDate = if (date.isToday() && isAddMode) {
                null
            } else {
                _uiState.value.selectedStartDate / 1000
            }

            val duration = _uiState.value.selectedDuration

            val ads = listOf(advert!!.id)
            val message = null
            val discount = SaveDiscountRequest.Discount(
                fromDate, duration, message, newPrice
            )
            val request = SaveDiscountRequest(advertIds = ads, discount)

            val result = if (isAddMode) {
                jijiApi.saveDiscount(request)
            } else {
                jijiApi.editDiscount(request)
            }

            // Loading is cleared for every outcome before the result is inspected.
            showLoading(Loading.NONE)

            // Only a Success returned by handleErrors is handled further here.
            val handled = handleErrors(result)
            if (handled is NetworkResult.Success) {
                val response = handled.result
                if (response.isSuccess) {
                    val ids = response.discounts?.map { it.advertId }.orEmpty()
                    val title = response.popupInfo?.title.orEmpty()
                    val body = response.popupInfo?.body.orEmpty()
                    // The apply-to-others option is offered only when the server reports a
                    // positive count left.
                    val showApplyOther = (response.meta?.left ?: 0) > 0
                    event(ShowSuccessDialog(ids, response.discounts, title, body, showApplyOther))
                } else {
                    // The first server error message is shown in a dialog. Without one, a generic
                    // bad-request message is shown.
                    val error = response.errors?.firstOrNull()?.msg
                    if (!error.isNullOrEmpty()) {
                        event(ShowErrorDialog(error))
                    } else {
                        showMessage(R.string.bad_request)
                    }
                }
            }
        }
    }

    fun onDeleteClick() {
        // This uses the same single-request guard as saveDiscount. On success it emits the
        // fragment result and then closes.
        if (loading != Loading.NONE) return

        showLoading(Loading.BLOCKING)

        launch {
            val ads = listOf(advert!!.id)
            val result = jijiApi.deleteDiscount(ads)

            showLoading(Loading.NONE)

            val handled = handleErrors(result)
            if (handled is NetworkResult.Success) {
                val profileDiscounts = handled.result
                if (profileDiscounts.isSuccess) {
                    event(SetFragmentResult(advert!!.id))
                    close()
                } else {
                    showMessage(R.string.bad_request)
                }
            }
        }
    }

    /**
     * Non-numeric text gives a null percent. The price is recomputed only while the percent is
     * within the server limits. For example, an old price of 5000 at 20 percent gives 4000. An
     * out-of-range percent is kept but clears the price.
     */
    fun onPercentChanged(text: String) {
        val intValue: Int? = text.toIntOrNull()
        if (intValue != _uiState.value.percent) {
            val minPercent = advertDiscountInfo?.percent?.min ?: 0
            val maxPercent = advertDiscountInfo?.percent?.max ?: 100
            val oldPrice = advert?.discount?.oldPrice?.value
                ?: advert?.priceObj?.value

            val showDiscount = intValue != null && intValue in minPercent..maxPercent
            val priceWithDiscount =
                if (showDiscount && oldPrice != null) (oldPrice * (100 - intValue!!) / 100) else null

            _uiState.update {
                it.copy(
                    showDiscount = showDiscount,
                    percent = intValue,
                    priceWithDiscount = priceWithDiscount
                )
            }
        }
    }

    /**
     * Separators are stripped first, so "4,000" becomes 4000. With an old price of 5000, r = 80
     * and the percent becomes 100 - 80 = 20. A price above the old price gives r over 100, which
     * sets the percent to 0.
     */
    fun onPriceChanged(text: String) {
        val priceWithDiscount = text.onlyDigits().toLongOrNull()

        // If the parsed value equals the current state, nothing changes.
        if (priceWithDiscount != _uiState.value.priceWithDiscount) {
            val oldPrice = advert?.discount?.oldPrice?.value
                ?: advert?.priceObj?.value

            val percent: Int? = if (priceWithDiscount != null && oldPrice != null) {
                val r = (priceWithDiscount * 100.0 / oldPrice).roundToInt()
                 if (r in 0 .. 100) {
                     (100 - priceWithDiscount * 100.0 / oldPrice).roundToInt()
                } else 0
            } else null

            val minPercent = advertDiscountInfo?.percent?.min ?: 0
            val maxPercent = advertDiscountInfo?.percent?.max ?: 100

            // The discount preview shows only when the derived percent falls within the server's
            // min and max.
            val showDiscount = percent != null && percent in minPercent..maxPercent

            _uiState.update {
                it.copy(
                    showDiscount = showDiscount,
                    percent = percent,
                    priceWithDiscount = priceWithDiscount
                )
            }
        }
    }

    /**
     * If the server sent no start-date options, nothing is shown.
     */
    fun onStartDateClick() {
        advertDiscountInfo
            ?.startDate
            ?.let {
                event(ShowStartDateDialog(it, _uiState.value.selectedStartDate))
            }
    }

    fun onStartDateSelected(startDate: Long) {
        // Long.MAX_VALUE asks for the custom date picker instead of a fixed choice. Any other
        // value is stored as the start date in milliseconds.
        if (startDate == Long.MAX_VALUE) {
            advertDiscountInfo
                ?.startDate
                ?.let {
                    event(ShowStartDatePicker(it, _uiState.value.selectedStartDate))
                }
        } else {
            _uiState.update { it.copy(selectedStartDate = startDate) }
        }
    }

    fun onDurationClick() {
        advertDiscountInfo
            ?.duration
            ?.let {
                event(ShowSelectDurationDialog(it, _uiState.value.selectedDuration))
            }
    }

    /**
     * The chosen duration is stored without a range check and is compared against the running
     * discount's duration when saving.
     */
    fun onDurationSelected(duration: Int) {
        _uiState.update { it.copy(selectedDuration = duration) }
    }

    companion object {
        /**
         * These keys are read in onCreateViewModel. The advert and info values are JSON, the start
         * date is epoch seconds, and the duration and percent are integers.
         */
        const val ARG_ADVERT = "ARG_ADVERT_ID"
        const val ARG_ADVERT_DISCOUNT_INFO = "ARG_ADVERT_DISCOUNT_INFO"
        const val ARG_START_DATE = "ARG_START_DATE"
        const val ARG_DURATION = "ARG_DURATION"
        const val ARG_PERCENT = "ARG_PERCENT"
    }
}
