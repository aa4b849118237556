/*
 * Asks for a slug under the given domain in a bottom dialog with one text field, using the domain
 * as the floating label. An optional starting slug fills the field and an optional error is shown
 * on open. Any later edit clears the error, resets the field state and enables Save only for
 * non-empty text. Save passes the dialog and the current text to the listener without dismissing,
 * so the caller can dismiss it or call showError.
 */
package ng.jiji.app.views.dialogs.input_string

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import ng.jiji.app.R
import ng.jiji.app.views.edittext.MaterialEditText
import ng.jiji.app.views.fields.ValueState

class InputSiteSlugDialog(
    context: Context,
    private val slug: String?,
    private val domain: String,
    private val error: String?,
    private val listener: (dialog: InputSiteSlugDialog, value: String) -> Unit
) : Dialog(context, R.style.BottomDialogTheme), TextWatcher {

    private lateinit var saveBtn: Button
    private lateinit var editText: MaterialEditText
    private lateinit var tvError: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_input_string)
        tvError = findViewById(R.id.error_text)
        editText = findViewById(R.id.text)
        editText.requestFocus()
        editText.setFloatingLabelText(domain)
        // A non-empty starting slug begins in the OK state; a null or empty one begins as UNKNOWN.
        editText.setState(if (!slug.isNullOrEmpty()) ValueState.OK else ValueState.UNKNOWN)
        editText.setShowOkMark(false)
        slug?.let { editText.setText(it, false) }
        saveBtn = findViewById(R.id.save)
        // A blank starting slug such as "  " keeps Save disabled on open. Later edits enable it
        // for any non-empty text, whitespace included.
        saveBtn.isEnabled = slug != null && !slug.isBlank()
        saveBtn.setOnClickListener { listener.invoke(this, editText.text.toString()) }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        setupWindow()
        error?.let { showError(it) }
        // The watcher is attached last, so the prefilled text and the initial error are not
        // cleared by onTextChanged.
        editText.addTextChangedListener(this)
    }

    private fun setupWindow() {
        window?.let {
            val params = WindowManager.LayoutParams()
            // If copying fails, params keeps its defaults and the overrides below still apply.
            try {
                params.copyFrom(it.attributes)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            params.horizontalMargin = 0F
            params.verticalMargin = 0F
            params.gravity = Gravity.BOTTOM
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            params.horizontalWeight = 1F
            it.attributes = params
        }
    }

    /**
     * This relies on views bound in onCreate; calling it earlier throws
     * UninitializedPropertyAccessException.
     */
    fun showError(error: CharSequence) {
        tvError.visibility = View.VISIBLE
        tvError.text = error
        editText.setState(ValueState.INVALID)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Typing "a" enables Save and deleting it back to "" disables it; either edit also hides
        // any error.
        saveBtn.isEnabled = !s.isNullOrEmpty()
        tvError.visibility = View.GONE
        tvError.text = null
        editText.setState(ValueState.UNKNOWN)
    }

    override fun afterTextChanged(s: Editable?) {}
}
