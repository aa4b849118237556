package ng.jiji.app.ui.base.adapter

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.math.min
import ng.jiji.app.R
import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.app.pages.base.adapter.fields.Validator
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.views.edittext.MaterialEditText
import ng.jiji.app.views.fields.ValueState

/**
 * Besides disabling the layout, greys out the text colour, which would otherwise stay primary.
 */
fun TextInputLayout.setEnable(enabled: Boolean) {
    isEnabled = enabled
    editText?.setTextColor(context.getColorCompat(if (enabled) R.color.text_primary else R.color.neutral10))
    editText?.isEnabled = enabled
}

fun TextInputLayout.setErrorRes(errorRes: Int) {
    error = context.getString(errorRes)
}

fun MaterialEditText.showInputProgress(
    min: Int,
    max: Int,
    currentValue: String?,
) {
    // With min 5 and max 20, "abc" shows "3/5" as invalid and "abcdef" shows "6/20" as OK; with no
    // max, only "6" is shown.
    val (state, progress) = when {
        currentValue.isNullOrEmpty() -> ValueState.INVALID to ""
        currentValue.length < min -> ValueState.INVALID to "${currentValue.length}/$min"
        currentValue.length > max -> ValueState.INVALID to "${currentValue.length}/$max"
        max < Int.MAX_VALUE -> ValueState.OK to "${currentValue.length}/$max"
        else -> ValueState.OK to currentValue.length.toString()
    }

    showCharCounter(progress, state)
}

fun TextView.setFormat(@StringRes res: Int, vararg args: Any) {
    text = context.getString(res, *args)
}

/**
 * Chooses the field state; errors are held back until the user has edited the field and focus has
 * left it.
 */
fun <T> validate(
    validator: Validator<T>?,
    value: T,
    hasFocus: Boolean,
    userInteraction: Boolean, // значение уже отредактировано пользователем
    isEmpty: Boolean = value == null,
): Pair<ValueState, FieldError?> {
    // A null result from the validator means the value is valid; a null validator accepts
    // everything.
    val validationResult = validator?.validate(value)

    return if (!userInteraction) {
        // до первого ввода пустое значение - нейтральное состояние
        if (isEmpty) {
            ValueState.UNKNOWN to null
        } else {
            // Before any edit, a prefilled invalid value is shown as an error at once.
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
 * Every listed IME action, including Next, runs the listener, which by default hides the keyboard
 * and clears focus.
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
                // Returning true consumes the action, so the default Next focus move does not
                // happen.
                true
            }
            else -> false
        }
    }
}

fun TextInputEditText.addOnFocusChangeListener(
    listener: View.OnFocusChangeListener
) {
    // Wraps any existing listener instead of replacing it, calling the old one first.
    onFocusChangeListener?.let { old ->
        setOnFocusChangeListener { v, hasFocus ->
            old.onFocusChange(v, hasFocus)
            listener.onFocusChange(v, hasFocus)
        }
    } ?: run {
        onFocusChangeListener = listener
    }
}

fun TextInputEditText.setTextSavingSelection(
    text: String?
) {
    // The selection must be read before setText, which resets it.
    val selection = selectionStart to selectionEnd

    setText(text, TextView.BufferType.NORMAL)

    val length = text?.length ?: 0

    // Clamped to the new length, since setSelection throws if an index is past the end of the
    // text.
    val start = min(selection.first, length)
    val end = min(selection.second, length)

    setSelection(start, end)
}
