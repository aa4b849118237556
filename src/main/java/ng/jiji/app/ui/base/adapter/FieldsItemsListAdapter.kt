/*
 * Extension helpers for Material text fields, plus a RecyclerView adapter that turns form rows
 * into view holders. onCreateViewHolder picks a holder by layout id. Each holder's onBind copies
 * the row's label, value, enabled flag and error into its views. Listeners installed in init or
 * onBind write user edits back into the same FieldItem and send a FieldAction to the adapter's
 * OnActionListener. Text rows detach their TextWatcher while binding, so only edits typed by the
 * user reach the listener. validate and showInputProgress are standalone helpers that map a value
 * and its state to a ValueState.
 */
package ng.jiji.app.ui.base.adapter

import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.min
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemFieldCategoryBinding
import ng.jiji.app.databinding.ItemFieldCheckboxBinding
import ng.jiji.app.databinding.ItemFieldDateRangeBinding
import ng.jiji.app.databinding.ItemFieldFloatBinding
import ng.jiji.app.databinding.ItemFieldMultiSelectBinding
import ng.jiji.app.databinding.ItemFieldNumberBinding
import ng.jiji.app.databinding.ItemFieldPriceBinding
import ng.jiji.app.databinding.ItemFieldRadioGroupBinding
import ng.jiji.app.databinding.ItemFieldRegionBinding
import ng.jiji.app.databinding.ItemFieldSelectBinding
import ng.jiji.app.databinding.ItemFieldSelectStrBinding
import ng.jiji.app.databinding.ItemFieldTextAreaBinding
import ng.jiji.app.databinding.ItemFieldTextBinding
import ng.jiji.app.databinding.ItemFieldTextStatusBinding
import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.app.pages.base.adapter.fields.FieldItem
import ng.jiji.app.pages.base.adapter.fields.Validator
import ng.jiji.app.pages.base.adapter.fields.format
import ng.jiji.app.pages.settings.company_settings.ModeratedStringItem
import ng.jiji.app.ui.util.ext.asAsterisk
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getString
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.views.edittext.MaterialEditText
import ng.jiji.app.views.fields.ValueState

/**
 * Switches the layout, its edit text and the text colour together: text_primary when enabled,
 * neutral10 when not. With no edit text attached, only the layout changes.
 */
fun TextInputLayout.setEnable(enabled: Boolean) {
    isEnabled = enabled
    editText?.setTextColor(context.getColorCompat(if (enabled) R.color.text_primary else R.color.neutral10))
    editText?.isEnabled = enabled
}

/**
 * Resolves the resource id to text before showing it as the error; to clear the error, set error
 * to null directly.
 */
fun TextInputLayout.setErrorRes(errorRes: Int) {
    error = context.getString(errorRes)
}

/**
 * Picks the counter text and state from the length of currentValue. With min 10 and max 50, "abc"
 * gives INVALID "3/10", 60 characters give INVALID "60/50" and 20 give OK "20/50".
 */
fun MaterialEditText.showInputProgress(
    min: Int,
    max: Int,
    currentValue: String?,
) {
    val (state, progress) = when {
        // Checked first, so null or empty text is INVALID with an empty counter even when min is
        // 0.
        currentValue.isNullOrEmpty() -> ValueState.INVALID to ""
        currentValue.length < min -> ValueState.INVALID to "${currentValue.length}/$min"
        currentValue.length > max -> ValueState.INVALID to "${currentValue.length}/$max"
        // max equal to Int.MAX_VALUE means no upper limit, so the else branch shows only the bare
        // length, for example "3".
        max < Int.MAX_VALUE -> ValueState.OK to "${currentValue.length}/$max"
        else -> ValueState.OK to currentValue.length.toString()
    }

    showCharCounter(progress, state)
}

/**
 * The format specifiers in the resource must match args in count and type, or getString throws.
 */
fun TextView.setFormat(@StringRes res: Int, vararg args: Any) {
    text = context.getString(res, *args)
}

/**
 * A null validator counts as a pass. Before any user edit, a prefilled value the validator rejects
 * is INVALID at once, even while focused; after an edit, a failing value stays UNKNOWN while
 * focused and turns INVALID once focus leaves. isEmpty defaults to a null check, so pass it
 * explicitly when a blank string should count as empty.
 */
fun <T> validate(
    validator: Validator<T>?,
    value: T,
    hasFocus: Boolean,
    userInteraction: Boolean, // значение уже отредактировано пользователем
    isEmpty: Boolean = value == null,
): Pair<ValueState, FieldError?> {
    // Runs on every call even when a branch below ignores the result; null here is treated as
    // valid everywhere below.
    val validationResult = validator?.validate(value)

    return if (!userInteraction) {
        // до первого ввода пустое значение - нейтральное состояние
        if (isEmpty) {
            ValueState.UNKNOWN to null
        } else {
            if (validationResult != null) ValueState.INVALID to validationResult
            else ValueState.OK to null
        }
    } else {
        // после любого ввода
        if (validationResult == null) {
            // значение валидно: пустое - нейтральное состояние
            if (isEmpty) ValueState.UNKNOWN to null
            else ValueState.OK to null
        } else {
            // во время редактирования получаем нейтральное состояние, если ошибка при валидации
            if (hasFocus) ValueState.UNKNOWN to null
            else ValueState.INVALID to validationResult // после любого взаимодействия с полем, получаем красное приглашение если оно невалидно
        }
    }
}

/**
 * Treats Go, Search, Send, Next and Done as one finish action and consumes it by returning true.
 * Because Next is consumed too, the keyboard's Next key runs onDoneListener instead of moving
 * focus to the following field. Any other action returns false and keeps its default handling. The
 * default listener hides the keyboard and clears focus.
 */
fun TextInputEditText.setOnDoneClick(
    onDoneListener: () -> Unit = {
        hideKeyboard()
        clearFocus()
    }
) {
    setOnEditorActionListener { _, action, _ ->
        when (action) {
            EditorInfo.IME_ACTION_GO,
            EditorInfo.IME_ACTION_SEARCH,
            EditorInfo.IME_ACTION_SEND,
            EditorInfo.IME_ACTION_NEXT,
            EditorInfo.IME_ACTION_DONE -> {
                onDoneListener()
                true
            }
            else -> false
        }
    }
}

/**
 * Chains listener after any listener already set instead of replacing it, and the old one runs
 * first. Each call wraps the current listener again, so two calls in one bind add two more
 * listeners.
 */
fun TextInputEditText.addOnFocusChangeListener(
    listener: View.OnFocusChangeListener
) {
    onFocusChangeListener?.let { old ->
        setOnFocusChangeListener { v, hasFocus ->
            old.onFocusChange(v, hasFocus)
            listener.onFocusChange(v, hasFocus)
        }
    } ?: run {
        onFocusChangeListener = listener
    }
}

/**
 * Puts the cursor and selection back after replacing the text, clamped to the new length. A
 * selection of 5..7 over a new 3-character text becomes 3..3, and null text counts as length 0.
 */
fun TextInputEditText.setTextSavingSelection(
    text: String?
) {
    // Captured before setText replaces both the text and its selection.
    val selection = selectionStart to selectionEnd

    setText(text, TextView.BufferType.NORMAL)

    val length = text?.length ?: 0

    val start = min(selection.first, length)
    val end = min(selection.second, length)

    setSelection(start, end)
}

/**
 * Binds the form field rows (FieldItem) to their layouts and reports every edit or click to
 * onActionListener as a FieldAction. Subclasses add their own rows and fall back to this adapter.
 */
open class FieldsItemsListAdapter(
    private val onActionListener: OnActionListener,
) : ItemsListAdapter() {

    /**
     * viewType is the row's layout resource id, and each holder binds that layout with its
     * matching generated binding class; ids not listed here fall through to ItemsListAdapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        return when (viewType) {
            R.layout.item_field_category -> CategoryViewHolder(inflateAsChild(parent, viewType))
            R.layout.item_field_select -> SelectViewHolder(inflateAsChild(parent, viewType))
            R.layout.item_field_select_str -> SelectStrViewHolder(inflateAsChild(parent, viewType))
            R.layout.item_field_multi_select -> MultiSelectViewHolder(inflateAsChild(parent, viewType))
            R.layout.item_field_checkbox -> CheckBoxViewHolder(inflateAsChild(parent, viewType))
            R.layout.item_field_radio_group -> RadioGroupViewHolder(inflateAsChild(parent, viewType))
            R.layout.item_field_region -> RegionViewHolder(inflateAsChild(parent, viewType))
            R.layout.item_field_text -> InputTextViewHolder(inflateAsChild(parent, viewType))
            R.layout.item_field_text_area -> InputTextAreaViewHolder(inflateAsChild(parent, viewType))
            R.layout.item_field_text_status -> InputTextStatusViewHolder(inflateAsChild(parent, viewType))
            R.layout.item_field_number -> InputNumberViewHolder(inflateAsChild(parent, viewType))
            R.layout.item_field_price -> InputPriceViewHolder(inflateAsChild(parent, viewType))
            R.layout.item_field_float -> InputFloatViewHolder(inflateAsChild(parent, viewType))
            R.layout.item_field_date_range -> DateRangeViewHolder(inflateAsChild(parent, viewType))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Base for every field row holder here; its helpers turn a row's label and FieldError into
     * display strings.
     */
    open inner class FieldViewHolder<T : FieldItem>(itemView: View) : InnerItemViewHolder<T>(itemView) {
        /**
         * Public so the TextWatcher classes, which live outside the adapter, can reach the
         * adapter's listener through the holder.
         */
        val listener: OnActionListener get() = onActionListener

        /**
         * A null label resolves to an empty string, leaving only whatever required.asAsterisk()
         * appends.
         */
        protected fun label(label: ng.jiji.app.model.Text?, required: Boolean): String =
            itemView.getString(label).orEmpty() + required.asAsterisk()

        /**
         * Null in gives null out, which the text-input rows pass to TextInputLayout.error to clear
         * the message.
         */
        protected fun errorText(error: FieldError?): String? = error?.format(itemView.context)
    }

    /**
     * Sets the text with the watcher detached, so binding never reports an edit.
     */
    private fun TextInputEditText.setTextSilently(text: String?, watcher: TextWatcher) {
        // Detached first, so neither the comparison nor setText below reaches the watcher.
        removeTextChangedListener(watcher)
        // Null and empty count as the same text. Skipping an unchanged value keeps the cursor in
        // place when the row is rebound with the text the user just typed.
        if (this.text?.toString().orEmpty() != text.orEmpty()) setTextSavingSelection(text)
        addTextChangedListener(watcher)
    }

    inner class CategoryViewHolder(view: View) : FieldViewHolder<FieldItem.CategoryItem>(view) {
        val binding = ItemFieldCategoryBinding.bind(view)

        /**
         * Set once per holder and reads item at click time, so the listener follows rebinding to
         * another row; a click before the first bind does nothing.
         */
        init {
            // Sends the whole row, so the handler sees its current category and error along with
            // it.
            binding.vSelect.setOnClickListener { item?.let { listener.onAction(FieldAction.CategoryClicked(it)) } }
        }

        override fun onBind(item: FieldItem.CategoryItem) {
            binding.vSelect.label = label(item.label, item.required)
            binding.vSelect.value = item.category?.name
            binding.vSelect.isEnabled = item.enabled
            binding.vSelect.showError(errorText(item.error))
        }
    }

    inner class SelectViewHolder(view: View) : FieldViewHolder<FieldItem.SelectItem>(view) {
        val binding = ItemFieldSelectBinding.bind(view)

        init {
            binding.vSelect.setOnClickListener {
                // Sends the name with the current value and all choices, so the picker needs
                // nothing else from the row.
                item?.let { listener.onAction(FieldAction.SelectClicked(it.name, it.value, it.values)) }
            }
        }

        override fun onBind(item: FieldItem.SelectItem) {
            binding.vSelect.label = label(item.label, item.required)
            binding.vSelect.value = itemView.getString(item.value?.title)
            binding.vSelect.isEnabled = item.enabled
            binding.vSelect.showError(errorText(item.error))
        }
    }

    inner class SelectStrViewHolder(view: View) : FieldViewHolder<FieldItem.SelectStrItem>(view) {
        val binding = ItemFieldSelectStrBinding.bind(view)

        init {
            binding.vSelect.setOnClickListener {
                // Same contract as the select row, with the string-valued item's name, value and
                // values.
                item?.let { listener.onAction(FieldAction.SelectStrClicked(it.name, it.value, it.values)) }
            }
        }

        override fun onBind(item: FieldItem.SelectStrItem) {
            binding.vSelect.label = label(item.label, item.required)
            binding.vSelect.value = itemView.getString(item.value?.title)
            binding.vSelect.isEnabled = item.enabled
            binding.vSelect.showError(errorText(item.error))
        }
    }

    inner class MultiSelectViewHolder(view: View) : FieldViewHolder<FieldItem.MultiSelectItem>(view) {
        val binding = ItemFieldMultiSelectBinding.bind(view)

        init {
            binding.vSelect.setOnClickListener {
                // The click only reports; it doesn't change the row's chosenValues itself.
                item?.let { listener.onAction(FieldAction.MultiSelectClicked(it.name, it.chosenValues, it.allValues)) }
            }
        }

        override fun onBind(item: FieldItem.MultiSelectItem) {
            binding.vSelect.label = label(item.label, item.required)
            // Titles that resolve to null are dropped and the rest are joined with ", "; an empty
            // choice gives an empty string.
            binding.vSelect.value = item.chosenValues.mapNotNull { itemView.getString(it.title) }.joinToString(", ")
            binding.vSelect.isEnabled = item.enabled
            binding.vSelect.showError(errorText(item.error))
        }
    }

    inner class CheckBoxViewHolder(view: View) : FieldViewHolder<FieldItem.CheckBoxItem>(view) {
        val binding = ItemFieldCheckboxBinding.bind(view)

        override fun onBind(item: FieldItem.CheckBoxItem) {
            // Removed before isChecked is set; otherwise binding a recycled checkbox would fire
            // the previous row's listener with this row's state.
            binding.cbInput.setOnCheckedChangeListener(null)
            binding.cbInput.text = itemView.getString(item.label)
            binding.cbInput.isChecked = item.checked
            binding.cbInput.isEnabled = item.enabled
            binding.tvError.text = errorText(item.error)
            binding.tvError.isVisible = item.error != null
            // Installed after binding and captures this bind's item; writing checked back keeps
            // the row in step, so a later rebind doesn't revert the box.
            binding.cbInput.setOnCheckedChangeListener { _, isChecked ->
                item.checked = isChecked
                listener.onAction(FieldAction.CheckboxChanged(item.name, isChecked))
            }
        }
    }

    inner class RadioGroupViewHolder(view: View) : FieldViewHolder<FieldItem.RadioGroupItem>(view) {
        val binding = ItemFieldRadioGroupBinding.bind(view)

        override fun onBind(item: FieldItem.RadioGroupItem) {
            binding.label.text = label(item.label, item.required)
            // Detached before the buttons are rebuilt, so removing, adding and checking buttons
            // doesn't report a selection.
            binding.radiogroup.setOnCheckedChangeListener(null)
            // Buttons are rebuilt on every bind, so the group always matches item.values, even in
            // a recycled holder.
            binding.radiogroup.removeAllViews()
            item.values.forEach { value ->
                binding.radiogroup.addView(RadioButton(itemView.context).apply {
                    // The button id is the value id, which both check below and the listener's
                    // checkedId rely on, so ids must be distinct within values.
                    id = value.id
                    text = itemView.getString(value.title)
                    isEnabled = item.enabled
                })
            }
            // A null valueId leaves no button checked.
            item.valueId?.let { binding.radiogroup.check(it) }
            binding.errorText.text = errorText(item.error)
            binding.errorText.isVisible = item.error != null
            // Stores the checked id in the row before reporting it, together with all values, so
            // the handler can look the choice up.
            binding.radiogroup.setOnCheckedChangeListener { _, checkedId ->
                item.valueId = checkedId
                listener.onAction(FieldAction.RadioGroupSelect(item.name, checkedId, item.values))
            }
        }
    }

    inner class RegionViewHolder(view: View) : FieldViewHolder<FieldItem.RegionItem>(view) {
        val binding = ItemFieldRegionBinding.bind(view)

        init {
            // Sends the whole row, read at click time, as the category row does.
            binding.vSelect.setOnClickListener { item?.let { listener.onAction(FieldAction.RegionClicked(it)) } }
        }

        override fun onBind(item: FieldItem.RegionItem) {
            binding.vSelect.label = label(item.label, item.required)
            binding.vSelect.value = item.region?.name
            binding.vSelect.isEnabled = item.enabled
            binding.vSelect.showError(errorText(item.error))
        }
    }

    inner class InputTextViewHolder(view: View) : FieldViewHolder<FieldItem.InputStringItem>(view) {
        val binding = ItemFieldTextBinding.bind(view)
        /**
         * One watcher per holder, detached and reattached around each bind by setTextSilently.
         */
        private val watcher = InputTextTextWatcher(this)

        init {
            binding.etInput.setOnDoneClick()
            // The unit chip reports only the field name; it is visible only while optionUnitValue
            // is set.
            binding.cvUnit.setOnClickListener {
                item?.let { listener.onAction(FieldAction.TextInputSelectUnitClick(it.name)) }
            }
        }

        override fun onBind(item: FieldItem.InputStringItem) {
            binding.tilInput.hint = label(item.label, item.required)
            binding.tilInput.helperText = itemView.getString(item.helperText)
            // Runs before setEnable and error, so the watcher's own error clearing can't wipe the
            // error set just below.
            binding.etInput.setTextSilently(item.text, watcher)
            binding.tilInput.setEnable(item.enabled)
            binding.cvUnit.isVisible = item.optionUnitValue != null
            binding.tvUnit.text = item.optionUnitValue
            binding.tilInput.error = errorText(item.error)
        }
    }

    inner class InputTextAreaViewHolder(view: View) : FieldViewHolder<FieldItem.InputTextAreaItem>(view) {
        val binding = ItemFieldTextAreaBinding.bind(view)
        private val watcher = InputTextAreaTextWatcher(this)

        override fun onBind(item: FieldItem.InputTextAreaItem) {
            binding.tilInput.hint = label(item.label, item.required)
            binding.tilInput.helperText = itemView.getString(item.helperText)
            binding.etInput.setTextSilently(item.text, watcher)
            binding.tilInput.setEnable(item.enabled)
            binding.tilInput.error = errorText(item.error)
        }
    }

    /**
     * Row of a text whose value is moderated: the status sits under the field.
     */
    inner class InputTextStatusViewHolder(view: View) : FieldViewHolder<ModeratedStringItem>(view) {
        val binding = ItemFieldTextStatusBinding.bind(view)
        /**
         * Exposed for InputTextStatusTextWatcher, which hides it as soon as the user edits.
         */
        val tvError: TextView get() = binding.tvError
        private val watcher = InputTextStatusTextWatcher(this)

        /**
         * Takes the edited text into the bound item and reports it.
         */
        fun notifyItemChanged() {
            // Does nothing before the first bind.
            val item = item ?: return
            val newText = binding.metInput.text?.toString()
            // Reports only real changes, so a repeated callback with the same text sends nothing;
            // here null and "" count as different values.
            if (item.text != newText) {
                item.text = newText
                listener.onAction(FieldAction.TextInput(item.name, newText))
            }
        }

        override fun onBind(item: ModeratedStringItem) {
            // Same detach, compare and reattach sequence as setTextSilently, but it uses plain
            // setText rather than setTextSavingSelection.
            binding.metInput.removeTextChangedListener(watcher)
            binding.metInput.setFloatingLabelText(itemView.getString(item.label))
            if (binding.metInput.text?.toString().orEmpty() != item.text.orEmpty()) binding.metInput.setText(item.text)
            binding.metInput.addTextChangedListener(watcher)
            binding.tvStatus.text = item.status
            // The status line shows only for non-empty status text.
            binding.tvStatus.isVisible = !item.status.isNullOrEmpty()
            binding.tvError.text = errorText(item.error)
            binding.tvError.isVisible = item.error != null
        }
    }

    inner class InputNumberViewHolder(view: View) : FieldViewHolder<FieldItem.InputNumberItem>(view) {
        val binding = ItemFieldNumberBinding.bind(view)
        private val watcher = InputNumberTextWatcher(this)

        init {
            binding.etInput.setOnDoneClick()
        }

        override fun onBind(item: FieldItem.InputNumberItem) {
            binding.tilInput.hint = label(item.label, item.required)
            binding.tilInput.helperText = itemView.getString(item.helperText)
            binding.tilInput.suffixText = itemView.getString(item.unit)
            // number?.toString() is the form toLongOrNull parses back, so rebinding the stored
            // number leaves the text alone; typed "007" is stored as 7 and would show as "7" on
            // the next bind.
            binding.etInput.setTextSilently(item.number?.toString(), watcher)
            binding.tilInput.setEnable(item.enabled)
            binding.tilInput.error = errorText(item.error)
        }
    }

    inner class InputPriceViewHolder(view: View) : FieldViewHolder<FieldItem.InputPriceItem>(view) {
        val binding = ItemFieldPriceBinding.bind(view)
        private val watcher = InputPriceTextWatcher(this)

        init {
            binding.etInput.setOnDoneClick()
        }

        override fun onBind(item: FieldItem.InputPriceItem) {
            binding.tilInput.hint = label(item.label, item.required)
            // The currency symbol comes from a string resource and sits before the typed digits.
            binding.tilInput.prefixText = itemView.context.getString(R.string.currency_symbol)
            // The stored price is shown through PriceTextWatcher.formattedPrice; setTextSilently
            // rewrites the field only when that string differs from the current text.
            binding.etInput.setTextSilently(item.price?.let { ng.jiji.app.views.fields.price.PriceTextWatcher.formattedPrice(it) }, watcher)
            binding.tilInput.setEnable(item.enabled)
            binding.tilInput.error = errorText(item.error)
        }
    }

    inner class InputFloatViewHolder(view: View) : FieldViewHolder<FieldItem.InputFloatItem>(view) {
        val binding = ItemFieldFloatBinding.bind(view)

        /**
         * Uses a comma as the decimal separator; the watcher turns typed dots into commas.
         */
        val decimalFormat = DecimalFormat("#.##########", DecimalFormatSymbols().apply { decimalSeparator = ',' })
        private val watcher = InputFloatTextWatcher(this)

        init {
            binding.etInput.setOnDoneClick()
        }

        override fun onBind(item: FieldItem.InputFloatItem) {
            binding.tilInput.hint = label(item.label, item.required)
            binding.tilInput.helperText = itemView.getString(item.helperText)
            binding.tilInput.suffixText = itemView.getString(item.unit)
            // Formatting and parsing share decimalFormat, so a rebind keeps the user's text unless
            // it had surplus characters: typed "2,50" or "2," come back as "2,5" and "2".
            binding.etInput.setTextSilently(item.number?.let { decimalFormat.format(it) }, watcher)
            binding.tilInput.setEnable(item.enabled)
            binding.tilInput.error = errorText(item.error)
        }
    }

    inner class DateRangeViewHolder(view: View) : FieldViewHolder<FieldItem.DateRangeItem>(view) {
        val binding = ItemFieldDateRangeBinding.bind(view)

        init {
            // true marks the start picker and false the end picker; both send the whole row read
            // at click time.
            binding.vFromDate.setOnClickListener { item?.let { listener.onAction(FieldAction.DateRangeClicked(it, true)) } }
            binding.vToDate.setOnClickListener { item?.let { listener.onAction(FieldAction.DateRangeClicked(it, false)) } }
        }

        /**
         * Dates are (year, month) pairs, shown as "MM/yyyy".
         */
        private fun Pair<Int, Int>.format() = "%02d/%d".format(second, first)

        override fun onBind(item: FieldItem.DateRangeItem) {
            // A RangeErrors splits its messages between the two pickers; any other FieldError goes
            // to the shared text at the bottom, which stays hidden for range errors.
            val rangeError = item.error as? FieldError.RangeErrors
            // Only the start picker carries the row label.
            binding.vFromDate.label = label(item.label, item.required)
            binding.vFromDate.value = item.dateFrom?.format()
            binding.vFromDate.isEnabled = item.enabled
            binding.vFromDate.showError(errorText(rangeError?.fromError))
            binding.vToDate.value = item.dateTo?.format()
            // The end picker is disabled while untilNow is set, even when the row is enabled.
            binding.vToDate.isEnabled = item.enabled && !item.untilNow
            binding.vToDate.showError(errorText(rangeError?.toError))
            // Detached before isChecked is set so binding doesn't report; the new listener then
            // updates untilNow in the row before reporting it.
            binding.cbTillNow.setOnCheckedChangeListener(null)
            binding.cbTillNow.isChecked = item.untilNow
            binding.cbTillNow.setOnCheckedChangeListener { _, checked ->
                item.untilNow = checked
                listener.onAction(FieldAction.DateRangeTillNowChanged(item, checked))
            }
            binding.tvError.text = if (rangeError == null) errorText(item.error) else null
            binding.tvError.isVisible = item.error != null && rangeError == null
        }
    }
}
