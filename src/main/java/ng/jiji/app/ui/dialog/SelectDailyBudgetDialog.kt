/*
 * Shows a bottom sheet where the user types a daily budget, checks it against optional minimum and
 * maximum bounds, and posts it as a fragment result. show() packs the starting value, texts and
 * validation rules into the arguments, and onCreate copies them into fields. onViewCreated fills
 * the views and adds a text watcher that keeps dailyBudget, the save button's label and its
 * enabled state in step with the field. Save checks the bounds again before posting, while the
 * close button dismisses without posting anything.
 */
package ng.jiji.app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ng.jiji.app.R
import ng.jiji.app.api.model.response.ProfileBusinessDetailsDeliveryResponse
import ng.jiji.app.databinding.DialogBottomSelectDailyBudgetBinding
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.util.ext.showKeyboard
import ng.jiji.app.views.fields.price.PriceTextWatcher
import ng.jiji.utils.ext.formatPrice
import ng.jiji.utils.ext.onlyDigits

class SelectDailyBudgetDialog : BottomSheetDialogFragment() {

    companion object {
        const val SELECT_DAILY_BUDGET_DIALOG = "SELECT_DAILY_BUDGET_DIALOG"

        const val RESULT_DAILY_BUDGET = "RESULT_DAILY_BUDGET"

        private const val ARG_DAILY_BUDGET = "ARG_DAILY_BUDGET"
        private const val ARG_NOTE = "ARG_NOTE"
        private const val ARG_TIP = "ARG_TIP"
        private const val ARG_HINT = "ARG_HINT"
        private const val ARG_VALIDATIONS = "ARG_VALIDATIONS"
        private const val ARG_SAVE_BUTTON_TEXT = "ARG_SAVE_BUTTON_TEXT"

        /**
         * Creates the dialog with its arguments and shows it under the SELECT_DAILY_BUDGET_DIALOG
         * tag; saveButtonText may contain the "%@" placeholder.
         */
        fun show(
            fragmentManager: FragmentManager,
            value: Long,
            note: String,
            tip: String,
            hint: String,
            validations: List<ProfileBusinessDetailsDeliveryResponse.Field.Validation>,
            saveButtonText: String,
        ) {
            SelectDailyBudgetDialog().apply {
                arguments = bundleOf(
                    ARG_DAILY_BUDGET to value,
                    ARG_NOTE to note,
                    ARG_TIP to tip,
                    ARG_HINT to hint,
                    ARG_VALIDATIONS to validations,
                    ARG_SAVE_BUTTON_TEXT to saveButtonText,
                )
            }.show(fragmentManager, SELECT_DAILY_BUDGET_DIALOG)
        }
    }

    /**
     * Holds the last value parsed from the field. isValidValue checks it, and Save posts it.
     */
    private var dailyBudget = 0L
    private var note: String = ""
    private var tip: String = ""
    private var hint: String = ""
    private var validations = ArrayList<ProfileBusinessDetailsDeliveryResponse.Field.Validation>()
    private var saveButtonText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            // getLong returns 0 when the key is missing.
            dailyBudget = getLong(ARG_DAILY_BUDGET)
        }

        // Each text field keeps its empty default when its argument is missing.
        arguments?.getString(ARG_NOTE)?.let {
            note = it
        }

        arguments?.getString(ARG_TIP)?.let {
            tip = it
        }

        arguments?.getString(ARG_HINT)?.let {
            hint = it
        }

        arguments?.getParcelableArrayList<ProfileBusinessDetailsDeliveryResponse.Field.Validation>(
            ARG_VALIDATIONS
        )?.let {
            validations.addAll(it)
        }

        arguments?.getString(ARG_SAVE_BUTTON_TEXT)?.let {
            saveButtonText = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.dialog_bottom_select_daily_budget,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DialogBottomSelectDailyBudgetBinding.bind(view)

        binding.tvNote.text = note
        binding.tvTip.text = tip
        // The tip row is hidden when there is no tip text.
        binding.tvTip.isVisible = tip.isNotEmpty()

        binding.tilDailyBudget.hint = hint

        binding.etDailyBudget.requestFocus()
        // The formatting watcher is added before the parsing one, and both are added before
        // setText, so the starting value passes through both.
        binding.etDailyBudget.addTextChangedListener(
            PriceTextWatcher()
        )
        binding.etDailyBudget.showKeyboard()
        binding.etDailyBudget.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Keeps only the digits so formatting characters do not break parsing; for example
                // "12,500" becomes 12500. A field with no digits, or more than a Long can hold,
                // gives 0.
                dailyBudget = text.toString()
                    .onlyDigits()
                    .toLongOrNull() ?: 0

                val dailyBudgetFormatted = dailyBudget.formatPrice(getString(R.string.currency_symbol))
                // Clears any error on every edit.
                binding.tilDailyBudget.error = null

                // "%@" in the button text is the placeholder for the formatted amount
                binding.bSave.text = saveButtonText.replace("%@",dailyBudgetFormatted)

                // Save stays enabled only while the value is within the bounds.
                binding.bSave.setEnable(isValidValue())
            }

            override fun afterTextChanged(s: Editable?) { }
        })
        // Setting the text fires the watchers, so the label and enabled state match the starting
        // value; the cursor is then moved to the end.
        binding.etDailyBudget.setText(dailyBudget.toString())
        binding.etDailyBudget.setSelection(binding.etDailyBudget.length())

        binding.bSave.setOnClick {
            // Checked again here so this handler never posts a value outside the bounds.
            if (isValidValue()) {
                setFragmentResult(
                    SELECT_DAILY_BUDGET_DIALOG,
                    bundleOf(
                        RESULT_DAILY_BUDGET to dailyBudget
                    )
                )
                dismiss()
            }
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Uses the first MinValue rule and the first MaxValue rule. Both bounds are inclusive, and a
     * missing rule leaves that side open. With MinValue 500 and MaxValue 10000, both 500 and 10000
     * pass, while 499 and an empty field (0) fail.
     */
    private fun isValidValue(): Boolean {
        val minValue = validations
            .firstOrNull { it.type == "MinValue" }
            ?.value?.toLong()

        val maxValue = validations
            .firstOrNull { it.type == "MaxValue" }
            ?.value?.toLong()

        return (minValue == null || dailyBudget >= minValue) &&
                (maxValue == null || dailyBudget <= maxValue)
    }


    /**
     * Lets the dialog window resize when the keyboard opened in onViewCreated appears, so the
     * field and save button stay above it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        return dialog
    }

}
