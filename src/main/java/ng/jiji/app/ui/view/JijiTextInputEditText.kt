/*
 * A text field that tells an optional listener whenever the context-menu paste action is chosen,
 * then lets the standard paste go ahead.
 */
package ng.jiji.app.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

class JijiTextInputEditText : TextInputEditText {

    var listener: PasteTextListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste) {
            // Runs before super performs the paste, so the pasted text is not yet in the field.
            listener?.onPaste()
        }
        return super.onTextContextMenuItem(id)
    }

    interface PasteTextListener {
        fun onPaste()
    }
}
