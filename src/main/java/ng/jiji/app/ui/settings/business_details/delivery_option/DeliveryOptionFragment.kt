/*
 * Edits one delivery option in the business details settings. Every text edit, click and dialog
 * choice goes to an activity-scoped DeliveryOptionViewModel, and the fragment draws the uiState
 * and events it sends back. Each text watcher first clears its field's error and label color, then
 * passes the trimmed text on. Results travel through fragment results both ways. A region picked
 * in RegionFragment arrives under the "RegionFragment" key. The outcome is published under
 * "DeliveryOptionViewModel": it is preset to a cancelled bundle in onCreate and replaced by the
 * FinishWithResult bundle just before going back.
 */
package ng.jiji.app.ui.settings.business_details.delivery_option

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.response.ProfileBusinessDetailsDeliveryResponse
import ng.jiji.app.databinding.FragmentSettingsDeliveryOptionBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.region.RegionFragment
import ng.jiji.app.ui.region.RegionViewModel
import ng.jiji.app.ui.settings.business_details.company.BusinessCompanyViewModel
import ng.jiji.app.ui.settings.business_details.store.StoreViewModel
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.regions.entities.Region
import ng.jiji.utils.ext.getTextValue

@AndroidEntryPoint(BaseViewModelFragment::class)
class DeliveryOptionFragment : Hilt_DeliveryOptionFragment<DeliveryOptionViewModel>(
    R.layout.fragment_settings_delivery_option
) {

    companion object {
        /**
         * All arguments are strings, so a deliveryId of 42 is stored as "42". A null id or title
         * adds no argument at all, which is different from adding an empty value.
         */
        fun makePageRequest(
            deliveryId: Int? = null,
            defaultTitle: String? = null
        ): PageRequest = PageRequest(R.layout.fragment_settings_delivery_option)
            .apply {
                deliveryId?.let { addArgument("ARG_DELIVERY_ID", it.toString()) }
                defaultTitle?.let { addArgument("ARG_DEFAULT_TITLE", it) }
            }
    }

    val binding: FragmentSettingsDeliveryOptionBinding
            by FragmentViewBindingProperty(FragmentSettingsDeliveryOptionBinding::bind)

    // Scoped to the activity, keyed by the request's view model tag when present
    override val viewModel: DeliveryOptionViewModel by lazy {
        val provider = ViewModelProvider(
            requireActivity(),
            defaultViewModelProviderFactory
        )
        // Without a request tag every screen falls back to the class's canonical name, so they all
        // share one view model instance in the activity. The !! relies on canonicalName being
        // non-null, which holds for this named top-level class.
        val viewModelTag = request?.viewModelTag ?: DeliveryOptionViewModel::class.java.canonicalName
        provider.get(viewModelTag!!, DeliveryOptionViewModel::class.java)
    }


    override val pageName = "SettingsDeliveryOption"

    override fun getTitle(): CharSequence = getText(R.string.business_details_delivety_option)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cancelled bundle goes out first, so a caller listening on this key sees
        // RESULT_CANCELLED when the user leaves without saving. FinishWithResult later sends its
        // own bundle under the same key.
        setFragmentResult(
            "DeliveryOptionViewModel",
            Bundle().apply { putBoolean("RESULT_CANCELLED", true) }
        )

        setFragmentResultListener("RegionFragment") { _, inBundle ->
            val region = if (Build.VERSION.SDK_INT >= 33) {
                inBundle.getParcelable("FIELD_REGION", Region::class.java)
            } else {
                @Suppress("DEPRECATION")
                inBundle.getParcelable<Parcelable>("FIELD_REGION") as? Region
            }
            region?.let(viewModel::onRegionResult)
        }
    }

    override fun onInitView(view: View) {
        // These watchers also fire when the uiState observer calls setText. Each state update
        // therefore clears the error and reports the same trimmed value back to the view model.
        binding.etName.doAfterTextChanged {
            binding.tilName.error = null

            viewModel.onNameChanged(name = it.getTextValue().trim())
        }

        binding.vRegion.setOnClickListener {
            viewModel.onRegionClick()
        }

        binding.etEstimationDaysFrom.doAfterTextChanged {
            // The "from" and "to" inputs share one label. Editing either input restores the
            // label's primary color after showErrors turned it red.
            binding.tvEstimationDays.setTextColor(requireContext().getColorCompat(R.color.text_primary))
            binding.tilEstimationDaysFrom.error = null

            viewModel.onEstimationDaysFromChanged(value = it.getTextValue().trim())
        }

        binding.etToEstimationDays.doAfterTextChanged {
            binding.tvEstimationDays.setTextColor(requireContext().getColorCompat(R.color.text_primary))
            binding.tilEstimationDaysTo.error = null

            viewModel.onEstimationDaysToChanged(value = it.getTextValue().trim())
        }

        binding.vChargeDelivery.setOnClickListener {
            viewModel.onChargeDeliveryClick()
        }

        binding.etFeeFrom.doAfterTextChanged {
            binding.tvFee.setTextColor(requireContext().getColorCompat(R.color.text_primary))
            binding.tilFeeFrom.error = null

            viewModel.onFeeFromChanged(value = it.getTextValue().trim())
        }

        binding.etFeeTo.doAfterTextChanged {
            binding.tvFee.setTextColor(requireContext().getColorCompat(R.color.text_primary))
            binding.tilFeeTo.error = null

            viewModel.onFeeToChanged(value = it.getTextValue().trim())
        }

        binding.bSave.setOnClickListener {
            viewModel.onSaveClick()
        }

        binding.bDelete.setOnClickListener {
            viewModel.onDeleteClick()
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // setText puts the cursor back at the start. Each setSelection(length()) then moves it to
        // the end, so for "Lagos" the cursor lands at 5. A null number becomes setText(null),
        // which empties the field.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.etName.setText(state.name)
            binding.etName.setSelection(binding.etName.length())
            binding.vRegion.value = state.regionName

            binding.etEstimationDaysFrom.setText(state.estimationDaysFrom?.toString())
            binding.etEstimationDaysFrom.setSelection(binding.etEstimationDaysFrom.length())

            binding.etToEstimationDays.setText(state.estimationDaysTo?.toString())
            binding.etToEstimationDays.setSelection(binding.etToEstimationDays.length())

            binding.vChargeDelivery.value = state.chargeDeliveryValue

            // The fee label and the fee input row are always shown or hidden together, both
            // following showFee.
            binding.tvFee.isVisible = state.showFee
            binding.llFee.isVisible = state.showFee

            binding.etFeeFrom.setText(state.feeFrom?.toString())
            binding.etFeeFrom.setSelection(binding.etFeeFrom.length())

            binding.etFeeTo.setText(state.feeTo?.toString())
            binding.etFeeTo.setSelection(binding.etFeeTo.length())

            binding.bDelete.isVisible = state.showDelete
        }
    }

    /**
     * Events come from several view model classes that share these types. Any event not matched
     * here is ignored, because the when has no else branch.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is BusinessCompanyViewModel.ShowEnableSave -> binding.bSave.setEnable(event.enable)

            is DeliveryOptionViewModel.ShowConfirmDeleteDialog -> {
                showConfirmDeleteDialog(title = event.title)
            }

            is StoreViewModel.ShowFields -> showFields(fields = event.fields)

            is DeliveryOptionViewModel.ShowErrors -> showErrors(errors = event.errors)

            is DeliveryOptionViewModel.ShowChargeDeliveryDialog -> {
                showChargeDeliveryDialog(title = event.title)
            }

            is StoreViewModel.ShowChooseRegion -> showChooseRegion(regionId = event.regionId)

            is DeliveryOptionViewModel.FinishWithResult -> {
                // The result is sent before back(), so it replaces the cancelled bundle set in
                // onCreate under the same key.
                setFragmentResult("DeliveryOptionViewModel", event.bundle)

                back()
            }
        }
    }

    /**
     * Server error keys are mapped to widgets. For "estimation_days" and "fee" the message appears
     * on both range inputs and the shared label turns red. Keys not listed here are skipped
     * without any message.
     */
    private fun showErrors(errors: Map<String, String>) = errors.forEach { (field, message) ->
        when (field) {
            "name" -> binding.tilName.error = message
            "region_id" -> binding.vRegion.showError(message)
            "estimation_days" -> {
                binding.tvEstimationDays.setTextColor(requireContext().getColorCompat(R.color.error50))
                binding.tilEstimationDaysFrom.error = message
                binding.tilEstimationDaysTo.error = message
            }
            "charge_delivery" -> binding.vChargeDelivery.showError(message)
            "fee" -> {
                binding.tvFee.setTextColor(requireContext().getColorCompat(R.color.error50))
                binding.tilFeeFrom.error = message
                binding.tilFeeTo.error = message
            }
        }
    }

    /**
     * Uses the same field keys as showErrors to fill hints, labels and header texts from
     * titleFormatted. Fields with other names change nothing.
     */
    private fun showFields(fields: List<ProfileBusinessDetailsDeliveryResponse.Field>) = fields
        .forEach { field ->
            when (field.name) {
                "name" -> binding.tilName.hint = field.titleFormatted
                "region_id" -> binding.vRegion.label = field.titleFormatted
                "estimation_days" -> binding.tvEstimationDays.text = field.titleFormatted
                "charge_delivery" -> binding.vChargeDelivery.label = field.titleFormatted
                "fee" -> binding.tvFee.text = field.titleFormatted
            }
        }

    private fun showChargeDeliveryDialog(title: String) = SmallDialogs.Builder(
        context,
        R.layout.dialog_bottom_delivery_charge_fee,
        true
    )
        .setupView(R.id.delivery_charge_fee_tv_title, TextView::class.java) { titleTV ->
            titleTV.text = title
        }
        .withButtons(
            intArrayOf(
                R.id.delivery_charge_fee_iv_close,
                R.id.delivery_charge_fee_b_yes,
                R.id.delivery_charge_fee_b_no
            )
        ) { button ->
            if (button.id == R.id.delivery_charge_fee_b_yes) {
                // "Yes" reports id 1 and "No" reports id 0, each with its localized text as the
                // display value. The close button reaches this callback too, but it matches
                // neither branch, so nothing is reported for it.
                viewModel.onChargeDeliverySelected(
                    id = 1,
                    value = getString(R.string.yes)
                )
            } else if (button.id == R.id.delivery_charge_fee_b_no) {
                viewModel.onChargeDeliverySelected(
                    id = 0,
                    value = getString(R.string.no)
                )
            }
        }
        .show()

    /**
     * The title parameter is placed in the description text. The dialog's title view always shows
     * the fixed delete-delivery string.
     */
    private fun showConfirmDeleteDialog(title: String) = SmallDialogs.Builder(
        context,
        R.layout.dialog_bottom_business_details_delete,
        true
    )
        .setupView(R.id.tvTitle, TextView::class.java) { titleTV ->
            titleTV.text = getString(R.string.business_details_delete_delivery)
        }
        .setupView(R.id.tvDescription, TextView::class.java) { descriptionTV ->
            descriptionTV.text = getString(R.string.business_details_delete_message, title)
        }
        .withButtons(
            intArrayOf(
                R.id.ivClose,
                R.id.bDelete,
                R.id.bCancel
            )
        ) { button ->
            if (button.id == R.id.bDelete) {
                // Only the delete button confirms the deletion. The close and cancel buttons
                // trigger nothing in the view model.
                viewModel.onConfirmDeleteClick()
            }
        }
        .show()

    private fun showChooseRegion(regionId: Int) {
        // The region the user picks comes back through the "RegionFragment" result listener
        // registered in onCreate, which passes it to onRegionResult.
        val input = RegionViewModel.Input(regionId, 0, true)

        open(RegionFragment.makeRegionSelection(input))
    }
}
