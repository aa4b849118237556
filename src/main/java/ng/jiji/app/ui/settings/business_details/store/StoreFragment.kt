/*
 * Edits one store's business details: name, region, address, tips, working hours and working days.
 * View listeners send each edit to StoreViewModel, and every uiState emission redraws all fields
 * from scratch. One-shot events from the view model set field labels, show errors, and open the
 * region picker, time picker or delete dialog. The picked region returns as a fragment result
 * under the key "RegionFragment". The four tint fields must be filled in onCreate before the
 * uiState observer calls setWorkingDay.
 */
package ng.jiji.app.ui.settings.business_details.store

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.response.ProfileBusinessDetailsDeliveryResponse
import ng.jiji.app.databinding.FragmentSettingsStoreBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.region.RegionFragment
import ng.jiji.app.ui.region.RegionViewModel
import ng.jiji.app.ui.settings.business_details.company.BusinessCompanyViewModel
import ng.jiji.app.ui.settings.business_details.delivery_option.DeliveryOptionViewModel
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.regions.entities.Region

/**
 * Hilt generates Hilt_StoreFragment as the superclass, and the annotation argument names
 * BaseViewModelFragment as that generated class's base.
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class StoreFragment : Hilt_StoreFragment<StoreViewModel>(R.layout.fragment_settings_store) {

    /**
     * These tints are for the seven working-day buttons and are resolved once in onCreate. Reading
     * one before onCreate throws, because they are lateinit.
     */
    private lateinit var colorWhite: ColorStateList
    private lateinit var colorGrey50: ColorStateList
    private lateinit var colorGreen5: ColorStateList
    private lateinit var colorGreen90: ColorStateList

    override val pageName: String = "SettingsStore"

    /**
     * The view model is scoped to the activity, so it survives recreation of this fragment. It is
     * keyed by the request's viewModelTag when one is set, else by the class's canonical name, so
     * screens opened with the same key share one instance.
     */
    override val viewModel: StoreViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            defaultViewModelProviderFactory
        ).get(request?.viewModelTag ?: StoreViewModel::class.java.canonicalName!!, StoreViewModel::class.java)
    }

    /**
     * The binding is built from the fragment's view, so it is only usable between view creation
     * and view destruction.
     */
    val binding: FragmentSettingsStoreBinding by FragmentViewBindingProperty(FragmentSettingsStoreBinding::bind)

    override fun getTitle(): CharSequence = getText(R.string.business_details_store)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! makes a color resource that resolves to null fail here at creation, rather than
        // later in setWorkingDay.
        colorWhite = requireContext().getColorStateListCompat(R.color.white_or_black)!!
        colorGrey50 = requireContext().getColorStateListCompat(R.color.neutral50)!!
        colorGreen5 = requireContext().getColorStateListCompat(R.color.primary5)!!
        colorGreen90 = requireContext().getColorStateListCompat(R.color.primary90)!!

        // On API 33 and above the typed getParcelable is used. Older versions cast with as?, so a
        // value that is missing or not a Region becomes null and is ignored.
        setFragmentResultListener("RegionFragment") { _, bundle ->
            val region = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("FIELD_REGION", Region::class.java)
            } else {
                @Suppress("DEPRECATION") (bundle.getParcelable<Parcelable>("FIELD_REGION") as? Region)
            }
            if (region != null) {
                viewModel.onRegionResult(region)
            }
        }
    }

    /**
     * Each text watcher clears its own field's error and passes the trimmed text, for example "
     * My Shop " becomes "My Shop". A null sequence is sent as an empty string. The setText calls
     * in the uiState observer also fire these watchers, so rendered values flow back into the view
     * model.
     */
    override fun onInitView(view: View) {
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tilName.error = null
                viewModel.onNameChanged((s?.toString() ?: "").trim())
            }
        })
        // The region error is cleared before the view model is asked to open the picker.
        binding.vRegion.setOnClickListener {
            binding.vRegion.showError(null)
            viewModel.onRegionClick()
        }

        binding.etAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tilAddress.error = null
                viewModel.onAddressChanged((s?.toString() ?: "").trim())
            }
        })
        binding.etTips.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tilTips.error = null
                viewModel.onTipsChanged((s?.toString() ?: "").trim())
            }
        })
        // Both time rows turn the working-time caption back from the error color to text_primary
        // and clear their own error before asking for a picker.
        binding.vWorkingTimeFrom.setOnClickListener {
            binding.tvWorkingTime.setTextColor(requireContext().getColorCompat(R.color.text_primary))
            binding.vWorkingTimeFrom.showError(null)
            viewModel.onWorkingTimeFromClick()
        }
        binding.vWorkingTimeTo.setOnClickListener {
            binding.tvWorkingTime.setTextColor(requireContext().getColorCompat(R.color.text_primary))
            binding.vWorkingTimeTo.showError(null)
            viewModel.onWorkingTimeToClick()
        }
        // Day buttons 0 to 6 use the same indexes as uiState.workingDays and as possibleValues in
        // showFields. Tapping a day clears the shared days error and hides its message line.
        binding.bWorkingDay0.setOnClickListener {
            binding.tvWorkingDays.setTextColor(requireContext().getColorCompat(R.color.text_primary))
            binding.tvWorkingDaysError.visibility = View.GONE
            viewModel.onWorkingDayClick(0)
        }
        binding.bWorkingDay1.setOnClickListener {
            binding.tvWorkingDays.setTextColor(requireContext().getColorCompat(R.color.text_primary))
            binding.tvWorkingDaysError.visibility = View.GONE
            viewModel.onWorkingDayClick(1)
        }
        binding.bWorkingDay2.setOnClickListener {
            binding.tvWorkingDays.setTextColor(requireContext().getColorCompat(R.color.text_primary))
            binding.tvWorkingDaysError.visibility = View.GONE
            viewModel.onWorkingDayClick(2)
        }
        binding.bWorkingDay3.setOnClickListener {
            binding.tvWorkingDays.setTextColor(requireContext().getColorCompat(R.color.text_primary))
            binding.tvWorkingDaysError.visibility = View.GONE
            viewModel.onWorkingDayClick(3)
        }
        binding.bWorkingDay4.setOnClickListener {
            binding.tvWorkingDays.setTextColor(requireContext().getColorCompat(R.color.text_primary))
            binding.tvWorkingDaysError.visibility = View.GONE
            viewModel.onWorkingDayClick(4)
        }
        binding.bWorkingDay5.setOnClickListener {
            binding.tvWorkingDays.setTextColor(requireContext().getColorCompat(R.color.text_primary))
            binding.tvWorkingDaysError.visibility = View.GONE
            viewModel.onWorkingDayClick(5)
        }
        binding.bWorkingDay6.setOnClickListener {
            binding.tvWorkingDays.setTextColor(requireContext().getColorCompat(R.color.text_primary))
            binding.tvWorkingDaysError.visibility = View.GONE
            viewModel.onWorkingDayClick(6)
        }

        // Save and delete only notify the view model. Delete leads back here as a
        // confirmation-dialog event.
        binding.bSave.setOnClickListener {
            viewModel.onSaveClick()
        }

        binding.bDelete.setOnClickListener {
            viewModel.onDeleteClick()
        }
    }

    /**
     * Observing with viewLifecycleOwner stops updates once the view is destroyed. Each emission
     * rewrites every field.
     */
    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) {
            binding.etName.setText(it.name)
            // setText moves the cursor to the start, so it is put back at the end after each
            // redraw.
            binding.etName.setSelection(binding.etName.length())

            binding.vRegion.value = it.regionName

            binding.etAddress.setText(it.address)
            binding.etAddress.setSelection(binding.etAddress.length())

            // Only "approved", "declined" and "reviewing" show the status row, each with its own
            // icon, tint and label. Any other value, including null, hides the row.
            when (it.addressStatus) {
                "approved" -> {
                    binding.llAddressStatus.visibility = View.VISIBLE
                    binding.ivAddressStatus.backgroundTintList = requireContext().getColorStateListCompat(
                        R.color.primary50
                    )
                    binding.ivAddressStatus.setBackgroundResource(R.drawable.ic_active)
                    binding.tvAddressStatus.setTextColor(
                        requireContext().getColorCompat(
                            R.color.primary50
                        )
                    )
                    binding.tvAddressStatus.setText(R.string.approved)
                }

                "declined" -> {
                    binding.llAddressStatus.visibility = View.VISIBLE
                    binding.ivAddressStatus.backgroundTintList = requireContext().getColorStateListCompat(
                        R.color.error50
                    )
                    binding.ivAddressStatus.setBackgroundResource(R.drawable.ic_declined)
                    binding.tvAddressStatus.setTextColor(
                        requireContext().getColorCompat(
                            R.color.error50
                        )
                    )
                    binding.tvAddressStatus.setText(R.string.declined)
                }

                "reviewing" -> {
                    binding.llAddressStatus.visibility = View.VISIBLE
                    binding.ivAddressStatus.setBackgroundResource(R.drawable.ic_reviewing)
                    binding.ivAddressStatus.backgroundTintList = requireContext().getColorStateListCompat(
                        R.color.secondary50
                    )
                    binding.tvAddressStatus.setText(R.string.reviewing)
                    binding.tvAddressStatus.setTextColor(
                        requireContext().getColorCompat(
                            R.color.secondary50
                        )
                    )
                }

                else -> {
                    binding.llAddressStatus.visibility = View.GONE
                }
            }

            binding.etTips.setText(it.tips)
            binding.etTips.setSelection(binding.etTips.length())

            binding.vWorkingTimeFrom.value = it.workingTimeFrom
            binding.vWorkingTimeTo.value = it.workingTimeTo

            // A day button shows as selected when its index is in workingDays. For example, {0, 4}
            // highlights only buttons 0 and 4.
            setWorkingDay(binding.bWorkingDay0, it.workingDays.contains(0))
            setWorkingDay(binding.bWorkingDay1, it.workingDays.contains(1))
            setWorkingDay(binding.bWorkingDay2, it.workingDays.contains(2))
            setWorkingDay(binding.bWorkingDay3, it.workingDays.contains(3))
            setWorkingDay(binding.bWorkingDay4, it.workingDays.contains(4))
            setWorkingDay(binding.bWorkingDay5, it.workingDays.contains(5))
            setWorkingDay(binding.bWorkingDay6, it.workingDays.contains(6))

            // The delete button is hidden, not disabled, when showDelete is false.
            binding.bDelete.visibility = if (it.showDelete) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * A selected day gets a primary90 stroke and text on a primary5 background. An unselected day
     * gets neutral50 stroke and text on white_or_black.
     */
    private fun setWorkingDay(bWorkingDay: MaterialButton, workingDay: Boolean) {
        bWorkingDay.strokeColor = if (workingDay) colorGreen90 else colorGrey50
        bWorkingDay.backgroundTintList = if (workingDay) colorGreen5 else  colorWhite
        bWorkingDay.setTextColor(if (workingDay) colorGreen90 else  colorGrey50)
    }

    /**
     * The when has no else branch, so events of any other type are ignored. Some handled event
     * classes belong to BusinessCompanyViewModel and DeliveryOptionViewModel, not StoreViewModel.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is BusinessCompanyViewModel.ShowEnableSave -> {
                binding.bSave.setEnable(event.enable)
            }
            is StoreViewModel.ShowFields -> {
                showFields(event.fields)
            }
            is StoreViewModel.ShowChooseRegion -> {
                showChooseRegion(event.regionId)
            }
            is StoreViewModel.ShowsTimePicker -> {
                showTimePicker(event.index, event.from)
            }
            is DeliveryOptionViewModel.ShowConfirmDeleteDialog -> {
                showConfirmDeleteDialog(event.title)
            }
            is DeliveryOptionViewModel.ShowErrors -> {
                showErrors(event.errors)
            }
        }
    }

    /**
     * Labels come from the server's field list, matched on the field name. Names not listed here
     * are skipped.
     */
    private fun showFields(fields: List<ProfileBusinessDetailsDeliveryResponse.Field>) {
        fields.forEach {
            when (it.name) {
                "name" -> binding.tilName.hint = it.titleFormatted
                "region_id" -> binding.vRegion.label = it.titleFormatted
                "address" -> binding.tilAddress.hint = it.titleFormatted
                "tips" -> binding.tilTips.hint = it.titleFormatted
                "working_time" -> binding.tvWorkingTime.text = it.titleFormatted
                "working_days" -> {
                    // Day button texts are read from possibleValues positions 0 to 6. If
                    // possibleValues is null, every button text becomes null. If it is present, it
                    // needs at least seven entries for get to succeed.
                    binding.tvWorkingDays.text = it.titleFormatted
                    binding.bWorkingDay0.text = it.possibleValues?.get(0)?.value
                    binding.bWorkingDay1.text = it.possibleValues?.get(1)?.value
                    binding.bWorkingDay2.text = it.possibleValues?.get(2)?.value
                    binding.bWorkingDay3.text = it.possibleValues?.get(3)?.value
                    binding.bWorkingDay4.text = it.possibleValues?.get(4)?.value
                    binding.bWorkingDay5.text = it.possibleValues?.get(5)?.value
                    binding.bWorkingDay6.text = it.possibleValues?.get(6)?.value
                }
            }
        }
    }

    /**
     * The current regionId is passed in so the picker opens on it. The chosen Region comes back
     * through the fragment result listener set up in onCreate.
     */
    private fun showChooseRegion(regionId: Int) {
        open(RegionFragment.makeRegionSelection(RegionViewModel.Input(regionId, 0, true)))
    }

    /**
     * Index 0 is the "from" time and any other index is the "to" time. The stored text is split on
     * ":". For "08:30" the picker starts at 8:30. For null, or text whose hour part does not
     * parse, the hour defaults to 9 for from and 18 for to.
     */
    private fun showTimePicker(index: Int, time: String?) {
        val titleRes = if (index == 0) R.string.from else R.string.to
        val builder = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setTitleText(titleRes)
        builder.setHour(if (time != null) {
            time.split(":").getOrNull(0)?.toIntOrNull() ?: if (index == 0) 9 else 18
        } else {
            if (index == 0) 9 else 18
        })
        builder.setMinute(if (time != null) {
            // A minute part that is missing or not a number falls back to 0. For example, "abc"
            // gives hour 9 or 18 and minute 0.
            time.split(":").getOrNull(1)?.toIntOrNull() ?: 0
        } else {
            0
        })
        val picker = builder.build()
        picker.addOnPositiveButtonClickListener {
            // The confirmed time is zero-padded 24-hour text, so 7 h 5 min is sent as "07:05".
            val min = String.format("%02d:%02d", picker.hour, picker.minute)
            viewModel.onWorkingTime(index, min)
        }
        // Cancelling sends an empty string for that index instead of keeping the old time.
        picker.addOnNegativeButtonClickListener { viewModel.onWorkingTime(index, "") }
        // The picker is shown on childFragmentManager, so it is tied to this fragment.
        picker.show(childFragmentManager, "tag")
    }

    /**
     * The title text is inserted into the description string. Of the three buttons wired up, only
     * bDelete calls onConfirmDeleteClick; close and cancel trigger nothing in the view model.
     */
    private fun showConfirmDeleteDialog(title: String) {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_business_details_delete, true)
            .setupView(R.id.tvTitle, TextView::class.java) {
                it.text = getString(R.string.business_details_delete_store)
            }
            .setupView(R.id.tvDescription, TextView::class.java) {
                it.text = getString(R.string.business_details_delete_message, title)
            }
            .withButtons(intArrayOf(R.id.ivClose, R.id.bDelete, R.id.bCancel)) {
                if (it.id == R.id.bDelete) {
                    viewModel.onConfirmDeleteClick()
                }
            }
            .show()
    }

    /**
     * Error keys are matched to fields, and unknown keys are ignored. Each shown error stays until
     * the matching listener in onInitView clears it when the user edits that field.
     */
    private fun showErrors(errors: Map<String, String>) {
        errors.forEach {
            when (it.key) {
                "name" -> {
                    binding.tilName.error = it.value
                }
                "region_id" -> {
                    binding.vRegion.showError(it.value)
                }
                "address" -> {
                    binding.tilAddress.error = it.value
                }
                "tips" -> {
                    binding.tilTips.error = it.value
                }
                "working_time" -> {
                    // A server "working_time" error turns the caption red and shows the same
                    // message on both time rows.
                    binding.tvWorkingTime.setTextColor(requireContext().getColorCompat(R.color.error50))
                    binding.vWorkingTimeFrom.showError(it.value)
                    binding.vWorkingTimeTo.showError(it.value)
                }
                "WORKING_TIME_FROM" -> {
                    // These uppercase keys ignore the message they carry and show the generic
                    // required-field text on one row only.
                    binding.vWorkingTimeFrom.showError(getString(R.string.required_field))
                }
                "WORKING_TIME_TO" -> {
                    binding.vWorkingTimeTo.showError(getString(R.string.required_field))
                }
                "working_days" -> {
                    // A working-days error shows a 2000 ms instant message, turns the days caption
                    // red, and shows the inline error line.
                    showInstantMessage(2000, it.value)
                    binding.tvWorkingDays.setTextColor(requireContext().getColorCompat(R.color.error50))
                    binding.tvWorkingDaysError.text = it.value
                    binding.tvWorkingDaysError.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        /**
         * Builds the request that opens this screen. The store id is added as the string argument
         * "ARG_STORE_ID", for example 42 becomes "42". With a null id no argument is added at all.
         */
        fun makePageRequest(storeId: Int?): PageRequest {
            return PageRequest(R.layout.fragment_settings_store)
                .also { request ->
                    storeId?.let {
                        request.addArgument("ARG_STORE_ID", it.toString())
                    }
                }
        }
    }
}
