/*
 * Bottom sheet choosing a start date from the suggestion chips of the StartDate argument. The text
 * field is read-only and only shows the title of the current value. A chip updates both the
 * selected field and the text, and Save sends selected without further checks. Without a StartDate
 * argument the sheet dismisses itself at once.
 */
package ng.jiji.app.ui.dialog

import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ng.jiji.app.api.model.response.ProfileInfoResponse.AdvertDiscountInfo
import ng.jiji.app.databinding.DialogBottomDiscountStartDateBinding

/**
 * Picks the discount start date among the suggested choices; the chosen value goes back as
 * RESULT_START_DATE under DISCOUNT_START_DATE_DIALOG.
 */
class DiscountStartDateDialog : BottomSheetDialogFragment() {

    companion object {
        const val ARG_START_DATE = "ARG_START_DATE"
        const val ARG_SELECTED = "ARG_SELECTED"
        const val RESULT_START_DATE = "RESULT_START_DATE"
        const val DISCOUNT_START_DATE_DIALOG = "DISCOUNT_START_DATE_DIALOG"
    }

    /**
     * This is a field, not a local, because both the chip listener and the Save button read it
     * after onViewCreated returns.
     */
    private var selected = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogBottomDiscountStartDateBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogBottomDiscountStartDateBinding.bind(view)
        val startDate = if (SDK_INT >= 33) {
            arguments?.getParcelable(ARG_START_DATE, AdvertDiscountInfo.StartDate::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(ARG_START_DATE)
        } ?: return dismiss()
        // getLong returns 0 for a missing key, so 0 or a negative value falls back to
        // startDate.default.
        selected = arguments?.getLong(ARG_SELECTED)?.takeIf { it > 0 } ?: startDate.default

        // Removing the key listener blocks typing, so the shown title can only change through the
        // chips.
        binding.etStartDate.keyListener = null
        // If selected matches none of the values, the field stays blank but Save still sends that
        // value.
        binding.etStartDate.setText(startDate.values.firstOrNull { it.value == selected }?.title ?: "")

        binding.rvSuggestions.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvSuggestions.adapter = PriceSuggestionItemsAdapter(object : OnClickListener {
            override fun onClick(price: String) {
                startDate.values.firstOrNull { it.title == price }?.let {
                    selected = it.value
                    binding.etStartDate.setText(it.title)
                }
            }
        }).apply { submitList(startDate.values.map { PriceSuggestionItem(it.title) }) }

        binding.ivClose.setOnClickListener { dismiss() }
        binding.bSave.setOnClickListener {
            // No validation happens here: the value is always one from the arguments or one picked
            // from a chip.
            setFragmentResult(DISCOUNT_START_DATE_DIALOG, bundleOf(RESULT_START_DATE to selected))
            dismiss()
        }
    }
}
