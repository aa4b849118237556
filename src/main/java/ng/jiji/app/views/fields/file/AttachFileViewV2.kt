/*
 * Field view for attaching one document, which switches between an attach prompt and a row showing
 * the attached file's name. initSubviews binds the child views that the other methods read, so it
 * must run before them. showFileDetails and clearValue swap the two layouts, and the file name
 * text they set also decides whether setShowClearButton can show the clear button.
 */
package ng.jiji.app.views.fields.file

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout

import ng.jiji.app.R
import ng.jiji.app.views.fields.IFieldViewPickerDelegate
import ng.jiji.app.views.fields.SimpleInputView
import ng.jiji.app.views.fields.ValueState
import ng.jiji.utils.files.FileUtils
import ng.jiji.utils.texts.TextUtils

/**
 * View with button for attaching document
 * View with information for existence of attached document. It can be deleted
 */
class AttachFileViewV2 : SimpleInputView, IAttachedFileView {

    private lateinit var attachDocLayout: ConstraintLayout
    private lateinit var docAttachedLayout: ConstraintLayout
    private lateinit var fileName: TextView
    private lateinit var footnote: TextView
    private lateinit var clearDocButton: ImageView
    private lateinit var error: TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    @LayoutRes
    override fun layoutRes(): Int = R.layout.view_attach_doc

    override fun initSubviews(context: Context) {
        super.initSubviews(context)
        attachDocLayout = findViewById(R.id.add_doc_layout)
        docAttachedLayout = findViewById(R.id.doc_added_layout)
        fileName = findViewById(R.id.file_name)
        footnote = findViewById(R.id.footnote)
        error = findViewById(R.id.error_text)
        clearDocButton = findViewById(R.id.clear_doc_btn)
    }

    override fun setDelegate(listener: IFieldViewPickerDelegate?) {
        // Clicks on the attach prompt open the picker only while the view is enabled; a null
        // listener makes clicks do nothing.
        attachDocLayout.setOnClickListener { view ->
            if (isEnabled) listener?.openPicker()
        }
    }

    /**
     * The delegate is attached only to the clear button, not to the attach prompt.
     */
    override fun setClearValueDelegate(delegate: View.OnClickListener?) {
        clearDocButton.setOnClickListener(delegate)
    }

    override fun showFieldState(state: ValueState) {

    }

    override fun showLabel(label: CharSequence?) {

    }

    override fun setShowClearButton(showClear: Boolean) {
        val fileNameIsEmpty = fileName.text.isNullOrEmpty()
        // The button stays hidden when there is no file name, even if showClear is true, for
        // example right after clearValue.
        clearDocButton.visibility = if (showClear && !fileNameIsEmpty) VISIBLE else GONE
    }

    override fun clearValue() {
        attachDocLayout.visibility = VISIBLE
        docAttachedLayout.visibility = GONE

        fileName.text = null
    }

    override fun showFileDetails(fileInfo: FileUtils.FileUriInfo?) {
        // Null info changes nothing, so a file already shown stays shown; valid info also hides
        // any error text.
        if (fileInfo != null) {
            attachDocLayout.visibility = GONE
            error.visibility = GONE
            docAttachedLayout.visibility = VISIBLE
            fileName.text = fileInfo.displayName
        }
    }

    override fun showFootnotes(footNotes: String?) {
        if (footNotes.isNullOrEmpty()) {
            footnote.visibility = GONE
        } else {
            footnote.visibility = VISIBLE
            // The footnote string is rendered as HTML markup before it is displayed.
            footnote.text = TextUtils.html(footNotes)
        }
    }

    override fun showError(text: CharSequence?) {
        super.showError(text)

    }
}
