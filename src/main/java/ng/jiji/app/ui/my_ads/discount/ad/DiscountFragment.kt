/*
 * Screen for setting, changing or deleting a discount on one advert: the user types a percent or a
 * discounted price, picks a start date and a duration, then saves. Text watchers and click
 * handlers pass input to a DiscountViewModel that is shared at activity scope. The view model
 * answers in two ways: a uiState that onInitData draws onto the whole form, and one-off events
 * that onEvent turns into dialogs, a date picker, field errors or fragment results. Choices made
 * in the start-date and duration dialogs come back through child fragment result listeners
 * registered in onViewCreated. Outcomes reach the caller through setFragmentResult under
 * DISCOUNT_FRAGMENT.
 */
package ng.jiji.app.ui.my_ads.discount.ad

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.response.ProfileInfoResponse.AdvertDiscountInfo
import ng.jiji.app.databinding.FragmentDiscountBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.dialog.DiscountDurationDialog
import ng.jiji.app.ui.dialog.DiscountStartDateDialog
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.strikeThrough
import ng.jiji.app.utils.loadImage
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.utils.ext.formatDate
import ng.jiji.utils.ext.formatPrice
import ng.jiji.utils.ext.getTextValue
import java.util.Date

@AndroidEntryPoint(BaseViewModelFragment::class)
class DiscountFragment : Hilt_DiscountFragment<DiscountViewModel>(R.layout.fragment_discount) {

    companion object {

        /**
         * Request key for every result this screen sets; the three keys below are the bundle keys
         * the listener reads.
         */
        const val DISCOUNT_FRAGMENT = "DISCOUNT_FRAGMENT"
        const val RESULT_ADVERT_ID = "RESULT_ADVERT_ID"
        const val RESULT_DISCOUNT = "RESULT_DISCOUNT"
        /**
         * Present and true only when the user taps the apply-other button in the success dialog.
         */
        const val RESULT_APPLY_OTHER = "RESULT_APPLY_OTHER"

        /**
         * Optional values are added only when non-null and are stored as strings, so an absent
         * argument means no preset value. For example, percent 15 is stored as "15".
         */
        fun makePageRequest(
            advertStr: String,
            advertDiscountInfoStr: String,
            percent: Int?,
            startDate: Long?,
            duration: Int?
        ): PageRequest =
            PageRequest(R.layout.fragment_discount, true).apply {
                addArgument("ARG_ADVERT_ID", advertStr)
                addArgument("ARG_ADVERT_DISCOUNT_INFO", advertDiscountInfoStr)
                if (percent != null) {
                    addArgument("ARG_PERCENT", percent.toString())
                }
                if (startDate != null) {
                    addArgument("ARG_START_DATE", startDate.toString())
                }
                if (duration != null) {
                    addArgument("ARG_DURATION", duration.toString())
                }
            }
    }

    /**
     * The view model is keyed by the request's viewModelTag, or by the class name when there is
     * none, in the activity's provider. Fragments in one activity that use the same tag get the
     * same instance. Lazy creation means requireActivity runs on first use, so it must not be
     * touched before the fragment is attached.
     */
    override val viewModel: DiscountViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(request?.viewModelTag ?: DiscountViewModel::class.java.canonicalName!!, DiscountViewModel::class.java)
    }

    val binding by FragmentViewBindingProperty(FragmentDiscountBinding::bind)

    override fun getTitle(): CharSequence = getText(R.string.discount_details)

    override fun getBottomBarAppearance(): BarAppearance = BarAppearance.HIDDEN

    override val pageName: String
        get() = "DiscountDetails"

    override fun onInitView(view: View) {
        // Each edit clears any required-field error on this field and sends the trimmed text to
        // the view model. setText in the uiState observer also fires this watcher, so values the
        // view model publishes come back to it.
        binding.etPercent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.tilPercent.error = null
                viewModel.onPercentChanged(s.getTextValue().trim())
            }
        })
        binding.etPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.tilPrice.error = null
                viewModel.onPriceChanged(s.getTextValue().trim())
            }
        })
        // The keyboard is hidden before the view model opens a dialog or picker, so it does not
        // stay over them.
        binding.llStartDate.setOnClick {
            binding.llStartDate.hideKeyboard()
            viewModel.onStartDateClick()
        }
        binding.llDuration.setOnClick {
            binding.llDuration.hideKeyboard()
            viewModel.onDurationClick()
        }
        // The hint gets the currency symbol inserted into its format string.
        binding.tilPrice.hint =
            getString(R.string.discounted_price_hint, getString(R.string.currency_symbol))
        binding.bSave.setOnClick {
            binding.bSave.hideKeyboard()
            viewModel.onSaveClick()
        }
        // Delete is not sent directly; only the confirmation dialog's yes button calls
        // onDeleteClick.
        binding.bDelete.setOnClick {
            showConfirmDeleteDialog()
        }
        binding.bCancel.setOnClick {
            back()
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Every uiState redraws the full form, so the view keeps no state of its own apart from
        // the field text and its errors.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            val minPercent = String.format("%d%%", uiState.minPercent)
            val maxPercent = String.format("%d%%", uiState.maxPercent)
            binding.tilPercent.helperText =
                getString(R.string.discount_duration_between_n_and_n, minPercent, maxPercent)
            // Helper text uses the secondary colour while no percent is entered or the discount is
            // valid. If a percent is entered but showDiscount is false, it turns error50 to show
            // the range was not met.
            val helperTextColor =
                if (uiState.percent == null || uiState.showDiscount) requireContext().getColorStateListCompat(
                    R.color.text_secondary
                )
                else requireContext().getColorStateListCompat(R.color.error50)
            binding.tilPercent.setHelperTextColor(helperTextColor)
            // Uses imgUrl and falls back to the first image's url; with neither, loadImage gets
            // null.
            binding.ivPhoto.loadImage(uiState.advert?.imgUrl ?: uiState.advert?.images?.firstOrNull()?.url)
            binding.cvVideo.isVisible = uiState.advert?.video != null
            // Shows the discounted price while showDiscount holds. Otherwise it shows the old
            // price of an existing discount, then the advert's own price.
            binding.tvPrice.text =
                if (uiState.showDiscount) uiState.priceWithDiscount.formatPrice(
                    getString(R.string.currency_symbol)
                )
                else uiState.advert?.discount?.oldPrice?.view ?: uiState.advert?.priceObj?.view
            binding.tvPricePeriod.text = uiState.advert?.priceObj?.period;
            binding.tvPricePeriod.isVisible = uiState.advert?.priceObj?.period != null
            binding.tvOldPrice.text = uiState.advert?.discount?.oldPrice?.view ?: uiState.advert?.priceObj?.view
            binding.tvOldPrice.strikeThrough()
            // INVISIBLE rather than GONE keeps the block's space, so the layout does not jump when
            // the discount becomes valid.
            binding.llDiscount.visibility = if (uiState.showDiscount) VISIBLE else INVISIBLE
            // For example, percent 20 is shown as "-20%".
            binding.tvDiscount.text = String.format("-%d%%", uiState.percent)
            val timeLeft = uiState.advert?.discount?.timeLeftFormatted ?: ""
            binding.tvTimeLeft.isVisible = timeLeft.isNotEmpty()
            binding.tvTimeLeft.text = if (timeLeft.isNotEmpty()) timeLeft else ""
            binding.tvTitle.text = uiState.advert?.title
            // Moving the cursor to the end after setText keeps typing in place, because setText
            // resets the selection.
            binding.etPercent.setText(uiState.percent?.toString() ?: "")
            binding.etPercent.setSelection(binding.etPercent.length())
            binding.etPrice.setText(uiState.priceWithDiscount?.let { it.formatPrice() } ?: "")
            binding.etPrice.setSelection(binding.etPrice.length())
            // The length filter is only set for a positive limit; at zero or below, the field
            // keeps its current filters.
            if (uiState.maxPriceLength > 0) {
                binding.etPrice.filters = arrayOf(InputFilter.LengthFilter(uiState.maxPriceLength))
            }
            // selectedStartDate is epoch milliseconds, as Date expects.
            binding.tvStartDate.text = Date(uiState.selectedStartDate).formatDate()
            binding.ivStartDateArrow.isVisible = uiState.enableStartDate
            binding.llStartDate.isClickable = uiState.enableStartDate
            binding.tvDuration.text = getString(R.string.n_days, uiState.selectedDuration)
            binding.tvAdvertAttributes.text = uiState.advert?.region
            // Delete and cancel are shown one at a time: delete when there is a discount to
            // remove, cancel otherwise.
            binding.bDelete.isVisible = uiState.enableDelete
            binding.bCancel.isVisible = !uiState.enableDelete
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with this fragment as lifecycle owner, so results are only delivered while it
        // is started. Registering again for a key replaces the older listener.
        initResults()
    }

    private fun initResults() {
        // The request keys match the tags the dialogs are shown with. getInt and getLong return 0
        // when the key is absent.
        childFragmentManager.setFragmentResultListener("DISCOUNT_DURATION_DIALOG", this) { _, bundle ->
            val duration = bundle.getInt("RESULT_DURATION")
            viewModel.onDurationSelected(duration)
        }
        childFragmentManager.setFragmentResultListener("DISCOUNT_START_DATE_DIALOG", this) { _, bundle ->
            val startDate = bundle.getLong("RESULT_START_DATE")
            viewModel.onStartDateSelected(startDate)
        }
    }

    /**
     * Event types not listed here are ignored.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is DiscountViewModel.ShowStartDateDialog -> {
                showStartDateDialog(event.startDate, event.selected)
            }
            is DiscountViewModel.ShowStartDatePicker -> {
                showStartDatePicker(event.startDate, event.selected)
            }
            is DiscountViewModel.ShowSelectDurationDialog -> {
                showSelectDurationDialog(event.duration, event.selected)
            }
            is DiscountViewModel.HighlightRequiredField -> {
                // Percent is always marked as required; price is marked only when its field is
                // empty.
                binding.tilPercent.error = getString(R.string.required_field)
                if (binding.etPrice.length() == 0) {
                    binding.tilPrice.error = getString(R.string.required_field)
                }
            }
            is DiscountViewModel.ShowConfirmShortenDurationDialog -> {
                showConfirmShortenDurationDialog()
            }
            is DiscountViewModel.SetFragmentResult -> {
                // Reports only the advert id, without discount or apply-other flags.
                setFragmentResult(
                    DISCOUNT_FRAGMENT,
                    bundleOf(RESULT_ADVERT_ID to event.advertId)
                )
            }
            is DiscountViewModel.ShowSuccessDialog -> {
                showSuccessDialog(event)
            }
            is DiscountViewModel.ShowErrorDialog -> {
                showErrorDialog(event.message)
            }
            else -> {}
        }
    }

    private fun showStartDateDialog(startDate: AdvertDiscountInfo.StartDate, selected: Long) {
        DiscountStartDateDialog().apply {
            arguments = bundleOf(
                "ARG_START_DATE" to startDate,
                "ARG_SELECTED" to selected
            )
            show(childFragmentManager, "DISCOUNT_START_DATE_DIALOG")
        }
    }

    private fun showStartDatePicker(startDate: AdvertDiscountInfo.StartDate, selected: Long) {
        // startDate.min and max are multiplied by 1000, turning seconds into the milliseconds the
        // validators compare. For example, 1700000000 becomes 1700000000000. allOf accepts only
        // days that pass both the forward and the backward bound.
        val validator =
            CompositeDateValidator.allOf(
                listOf(
                    DateValidatorPointForward.from(startDate.min * 1000L),
                    DateValidatorPointBackward.before(startDate.max * 1000L)
                )
            )
        val constraints = CalendarConstraints.Builder()
            .setValidator(validator).build()
        val datePicker =
            MaterialDatePicker.Builder.datePicker()
                .setTitleText(R.string.start_date)
                .setSelection(selected)
                .setCalendarConstraints(constraints)
                .build()
        // The picker hands its selection in milliseconds straight to the view model, unlike the
        // custom dialog, which answers through a fragment result.
        datePicker.addOnPositiveButtonClickListener { viewModel.onStartDateSelected(it) }
        // Shown with an empty tag, so neither result listener in initResults is involved.
        datePicker.show(childFragmentManager, "")
    }

    private fun showSelectDurationDialog(duration: AdvertDiscountInfo.Duration, selected: Int) {
        // The limits and current selection are passed as arguments; the chosen value returns
        // through the DISCOUNT_DURATION_DIALOG listener.
        DiscountDurationDialog().apply {
            arguments = bundleOf(
                "ARG_DURATION" to duration,
                "ARG_SELECTED" to selected
            )
            show(childFragmentManager, "DISCOUNT_DURATION_DIALOG")
        }
    }

    private fun showConfirmDeleteDialog() {
        // Close and no only dismiss; yes is the single path to deletion.
        SmallDialogs.Builder(context, R.layout.dialog_bottom_discount_confirm_delete, true)
            .withButtons(intArrayOf(R.id.ivClose, R.id.bYes, R.id.bNo)) { view ->
                if (view.id == R.id.bYes) {
                    viewModel.onDeleteClick()
                }
            }.show()
    }

    private fun showConfirmShortenDurationDialog() {
        // Shown when the view model needs consent to shorten an existing discount; only yes
        // continues the save through onConfirmShortenDurationClick.
        SmallDialogs.Builder(context, R.layout.dialog_bottom_discount_confirm_shorten_duration, true)
            .withButtons(intArrayOf(R.id.ivClose, R.id.bYes, R.id.bNo)) { view ->
                if (view.id == R.id.bYes) {
                    viewModel.onConfirmShortenDurationClick()
                }
            }.show()
    }

    private fun showErrorDialog(massage: String) {
        // Only an OK button with no handler, so the dialog just closes and the form stays as it
        // was.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(massage)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    private fun showSuccessDialog(event: DiscountViewModel.ShowSuccessDialog) {
        // The result is set before the dialog appears, so the caller learns of the save even if
        // the user leaves another way. With empty advertIds or null discounts, the values are
        // null.
        setFragmentResult(
            DISCOUNT_FRAGMENT,
            bundleOf(
                RESULT_ADVERT_ID to event.advertIds.firstOrNull(),
                RESULT_DISCOUNT to event.discounts?.firstOrNull()
            )
        )
        // The apply-other button is visible only when showApplyOther is true.
        SmallDialogs.Builder(context, R.layout.dialog_bottom_discount_success, true)
            .setupView(R.id.tvTitle, TextView::class.java) { it.text = event.title }
            .setupView(R.id.tvMessage, TextView::class.java) { it.text = event.body }
            .setupView(R.id.bApplyOther, MaterialButton::class.java) { it.isVisible = event.showApplyOther }
            .withOnCancelListener { back() }
            .withButtons(intArrayOf(R.id.ivClose, R.id.bOk, R.id.bApplyOther)) { view ->
                when (view.id) {
                    R.id.ivClose, R.id.bOk -> back()
                    R.id.bApplyOther -> {
                        // A second result under the same key adds RESULT_APPLY_OTHER, so the
                        // caller can open the flow for another advert.
                        setFragmentResult(
                            DISCOUNT_FRAGMENT,
                            bundleOf(
                                RESULT_ADVERT_ID to event.advertIds.firstOrNull(),
                                RESULT_DISCOUNT to event.discounts?.firstOrNull(),
                                RESULT_APPLY_OTHER to true
                            )
                        )
                        back()
                    }
                }
            }.show()
    }
}
