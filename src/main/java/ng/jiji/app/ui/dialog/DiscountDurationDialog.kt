/*
 * Bottom sheet with a number field and a horizontal row of suggestion chips built from the
 * Duration argument. A chip writes its numeric value into the field, and any edit clears the
 * error. Save parses the field and checks it against min and max before sending the result and
 * closing. Without a Duration argument the sheet dismisses itself at once.
 */
package ng.jiji.app.ui.dialog

import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ng.jiji.app.R
import ng.jiji.app.api.model.response.ProfileInfoResponse.AdvertDiscountInfo
import ng.jiji.app.databinding.DialogBottomDiscountDurationBinding

/**
 * Picks the discount duration: one of the suggested choices or a number typed within min..max.
 * The choice goes back as RESULT_DURATION under DISCOUNT_DURATION_DIALOG.
 */
class DiscountDurationDialog : BottomSheetDialogFragment() {

    companion object {
        const val ARG_DURATION = "ARG_DURATION"
        const val ARG_SELECTED = "ARG_SELECTED"
        const val RESULT_DURATION = "RESULT_DURATION"
        const val DISCOUNT_DURATION_DIALOG = "DISCOUNT_DURATION_DIALOG"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogBottomDiscountDurationBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogBottomDiscountDurationBinding.bind(view)
        // API 33 and later use the typed getParcelable; older versions use the deprecated untyped
        // call.
        val duration = if (SDK_INT >= 33) {
            arguments?.getParcelable(ARG_DURATION, AdvertDiscountInfo.Duration::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(ARG_DURATION)
        } ?: return dismiss()
        // getInt returns 0 for a missing key, and 0 or any negative value falls back to
        // duration.default. For example, ARG_SELECTED 14 preselects 14, while an absent key shows
        // the default.
        val selected = arguments?.getInt(ARG_SELECTED)?.takeIf { it > 0 } ?: duration.default

        binding.etDuration.setText(selected.toString())
        // Any edit clears the error, so a stale message does not stay after the user corrects the
        // value.
        binding.etDuration.doAfterTextChanged { binding.tilDuration.error = null }

        binding.rvSuggestions.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvSuggestions.adapter = PriceSuggestionItemsAdapter(object : OnClickListener {
            override fun onClick(price: String) {
                // Chips carry only their title, so the value is found by matching the title; if
                // two values share a title, the first one wins.
                duration.values.firstOrNull { it.title == price }?.let {
                    binding.etDuration.setText(it.value.toString())
                }
            }
        }).apply { submitList(duration.values.map { PriceSuggestionItem(it.title) }) }

        binding.ivClose.setOnClickListener { dismiss() }
        binding.bSave.setOnClickListener {
            // Empty or non-numeric text parses to null and is rejected. For example, with min 1
            // and max 30, "45" and "abc" show the error, while "7" is sent as the Int 7.
            val value = binding.etDuration.text?.toString()?.toIntOrNull()
            if (value == null || value < duration.min || value > duration.max) {
                binding.tilDuration.error = getString(R.string.required_field)
            } else {
                setFragmentResult(DISCOUNT_DURATION_DIALOG, bundleOf(RESULT_DURATION to value))
                dismiss()
            }
        }
    }
}
