/*
 * Lets the user pick one of four bid levels (low, medium, turbo or custom), edit a custom amount
 * and save, drawing every view from the view model's uiState. Click handlers send choices to the
 * view model and manage focus and the keyboard. The uiState observer in onInitData then redraws
 * the buttons, image, custom field and save button. A TextWatcher trims the custom amount to two
 * decimal places and reports each edit back; the observer detaches it while writing the field so
 * its own writes are not reported again. A ProSalesStepsViewModel.Success event posts a fragment
 * result and navigates back.
 */
package ng.jiji.app.ui.pro_sales.bid

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentProSalesBidBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.pro_sales.steps.ProSalesStepsViewModel
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.showKeyboard

@AndroidEntryPoint(BaseViewModelFragment::class)
class ProSalesBidFragment :
    Hilt_ProSalesBidFragment<ProSalesBidViewModel>(R.layout.fragment_pro_sales_bid) {

    companion object {
        /**
         * Request key for the result bundle; a listener must register under this same key to
         * receive RESULT_SUCCESS.
         */
        const val PRO_SALES_BID_FRAGMENT = "PRO_SALES_BID_FRAGMENT"
        const val RESULT_SUCCESS = "RESULT_SUCCESS"
        /**
         * Largest number of digits the TextWatcher keeps after the decimal point.
         */
        const val MAX_FRACTIONAL_PART_SIZE = 2

        fun makePageRequest() = PageRequest(R.layout.fragment_pro_sales_bid)
    }

    /**
     * Scoped to the activity and keyed by the request's viewModelTag, or by the class name when
     * there is none, so every fragment using the same key shares one view model and its state.
     */
    override val viewModel: ProSalesBidViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[
            request?.viewModelTag ?: ProSalesBidViewModel::class.java.canonicalName!!,
            ProSalesBidViewModel::class.java
        ]
    }

    val binding by FragmentViewBindingProperty(FragmentProSalesBidBinding::bind)

    override fun getTitle(): CharSequence = getText(R.string.pro_sales)

    override fun onInitView(view: View) {
        binding.bLow.setOnClick {
            viewModel.onBidClick(ProSalesBidViewModel.BID_LOW)
            binding.etCustomValue.hideKeyboard()
        }
        binding.bMedium.setOnClick {
            viewModel.onBidClick(ProSalesBidViewModel.BID_MEDIUM)
            binding.etCustomValue.hideKeyboard()
        }
        binding.bTurbo.setOnClick {
            viewModel.onBidClick(ProSalesBidViewModel.BID_TURBO)
            binding.etCustomValue.hideKeyboard()
        }
        // Unlike the other bids, custom moves focus into the amount field and opens the keyboard
        // so the user can type at once.
        binding.bCustom.setOnClick {
            viewModel.onBidClick(ProSalesBidViewModel.BID_CUSTOM)
            binding.etCustomValue.requestFocus()
            binding.etCustomValue.showKeyboard()
        }
        // The view model changes the amount, and the new value reaches the field through uiState;
        // clearing focus and hiding the keyboard ends any typing in progress.
        binding.cvCustomValueMinus.setOnClick {
            viewModel.onCustomValueMinusClick()
            binding.etCustomValue.clearFocus()
            binding.etCustomValue.hideKeyboard()
        }
        binding.cvCustomValuePlus.setOnClick {
            viewModel.onCustomValuePlusClick()
            binding.etCustomValue.clearFocus()
            binding.etCustomValue.hideKeyboard()
        }
        // Only the Done action is consumed (true); any other action returns false so the default
        // editor handling still runs.
        binding.etCustomValue.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.etCustomValue.hideKeyboard()
                binding.etCustomValue.clearFocus()
                true
            } else {
                false
            }
        }
        binding.bSave.setOnClick { viewModel.onSaveClick() }
    }

    override fun onInitData(savedState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { newState ->
            binding.tvTitle.setText(newState.title)
            binding.tvMessage.setText(newState.message)
            binding.bLow.text = newState.bidsTitles.getOrNull(0)
            // A selectedBid of -1 hides all four bid buttons and, further down, the save button.
            binding.bLow.isVisible = newState.selectedBid != -1
            binding.bMedium.text = newState.bidsTitles.getOrNull(1)
            binding.bMedium.isVisible = newState.selectedBid != -1
            binding.bTurbo.text = newState.bidsTitles.getOrNull(2)
            binding.bTurbo.isVisible = newState.selectedBid != -1
            binding.bCustom.text = newState.bidsTitles.getOrNull(3)
            binding.bCustom.isVisible = newState.selectedBid != -1
            // The image is hidden only for the custom bid; a selectedBid matching none of the
            // three cases below keeps whatever image was set before.
            binding.ivBid.isVisible = newState.selectedBid != ProSalesBidViewModel.BID_CUSTOM
            if (newState.selectedBid == ProSalesBidViewModel.BID_LOW) {
                binding.ivBid.setImageResource(R.drawable.im_bid_30)
            } else if (newState.selectedBid == ProSalesBidViewModel.BID_MEDIUM) {
                binding.ivBid.setImageResource(R.drawable.im_bid_60)
            } else if (newState.selectedBid == ProSalesBidViewModel.BID_TURBO) {
                binding.ivBid.setImageResource(R.drawable.im_bid_90)
            }
            binding.cvCustomNote.isVisible = newState.customNote.isNotEmpty()
            binding.tvCustomNote.text = newState.customNote
            binding.tvCustomTip.isVisible = newState.customTip.isNotEmpty()
            binding.tvCustomTip.text = newState.customTip
            // Update the field without notifying onValueChangedListener
            binding.etCustomValue.removeTextChangedListener(onValueChangedListener)
            // Text is written only when it differs, so echoing back what the user just typed does
            // not reset the cursor; typing "12.5" and getting "12.5" back leaves the field
            // untouched.
            if (newState.currentValue != binding.etCustomValue.text?.toString()) {
                binding.etCustomValue.setText(newState.currentValue)
                binding.etCustomValue.setSelection(binding.etCustomValue.length())
            }
            binding.etCustomValue.addTextChangedListener(onValueChangedListener)
            binding.llCustomValue.isVisible =
                newState.selectedBid == ProSalesBidViewModel.BID_CUSTOM
            setSelected(
                binding.bLow,
                newState.selectedBid == ProSalesBidViewModel.BID_LOW
            )
            setSelected(
                binding.bMedium,
                newState.selectedBid == ProSalesBidViewModel.BID_MEDIUM
            )
            setSelected(
                binding.bTurbo,
                newState.selectedBid == ProSalesBidViewModel.BID_TURBO
            )
            setSelected(
                binding.bCustom,
                newState.selectedBid == ProSalesBidViewModel.BID_CUSTOM
            )
            binding.tvCoverage.text = newState.description
            binding.tvCoverage.isVisible = newState.description.isNotEmpty()
            // The "%@" placeholder in saveText gets the currency symbol plus the amount, with
            // "0.0" standing in for an empty amount, e.g. "Save %@" shows the symbol followed by
            // 0.0.
            if (newState.currentValue.isEmpty()) {
                binding.bSave.text =
                    newState.saveText.replace(
                        oldValue = "%@",
                        newValue = "${getString(R.string.currency_symbol)} 0.0"
                    )
            } else {
                binding.bSave.text =
                    newState.saveText.replace(
                        oldValue = "%@",
                        newValue = "${getString(R.string.currency_symbol)} ${newState.currentValue}"
                    )
            }
            binding.bSave.isVisible = newState.selectedBid != -1
            // When saving is disabled, the custom tip turns to the error colour, signalling that
            // the amount is not acceptable.
            if (newState.enableSave) {
                binding.tvCustomTip.setTextColor(requireContext().getColorCompat(R.color.text_secondary))
            } else {
                binding.tvCustomTip.setTextColor(requireContext().getColorCompat(R.color.error50))
            }
            binding.bSave.setEnable(newState.enableSave)
        }
    }

    /**
     * Selected buttons get the primary10 background with primary80 text; unselected ones get
     * white_or_black with primary50 text.
     */
    private fun setSelected(button: MaterialButton, selected: Boolean) {
        if (selected) {
            button.backgroundTintList =
                requireContext().getColorStateListCompat(R.color.primary10)
            button.setTextColor(
                requireContext().getColorCompat(R.color.primary80)
            )
        } else {
            button.backgroundTintList =
                requireContext().getColorStateListCompat(R.color.white_or_black)
            button.setTextColor(
                requireContext().getColorCompat(R.color.primary50)
            )
        }
    }

    /**
     * Kept as one fixed instance so the remove and add calls in the observer detach and reattach
     * the same watcher.
     */
    private val onValueChangedListener: TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            var value = s?.toString().orEmpty()
            // Keep at most MAX_FRACTIONAL_PART_SIZE digits after the decimal point
            if (value.contains(".")) {
                // Length of the part after the first dot; for "1.234" this is 3, which exceeds 2,
                // so the value is cut to substring(0, 5 - 3 + 2) = "1.23".
                val fractionalPartSize = value.split(".")[1].length
                if (fractionalPartSize > MAX_FRACTIONAL_PART_SIZE) {
                    value = value.substring(0, value.length - fractionalPartSize + MAX_FRACTIONAL_PART_SIZE)
                    // Setting text here triggers this watcher again, since it is still attached;
                    // the nested pass sees at most two decimals and goes straight to reporting the
                    // value.
                    binding.etCustomValue.setText(value)
                    binding.etCustomValue.setSelection(binding.etCustomValue.length())
                }
            }
            // The view model receives the trimmed text and sends it back through uiState, where
            // the equality check keeps it from being rewritten.
            viewModel.onCustomValueChanged(value)
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    override fun onEvent(event: BaseViewModel.Event) {
        // Only the success event is handled here; any other event is ignored by this override.
        if (event is ProSalesStepsViewModel.Success) {
            setFragmentResult(
                PRO_SALES_BID_FRAGMENT,
                bundleOf(RESULT_SUCCESS to true),
            )
            // Navigating back comes after the result is posted, so the listener registered under
            // PRO_SALES_BID_FRAGMENT gets it.
            back()
        }
    }
}
