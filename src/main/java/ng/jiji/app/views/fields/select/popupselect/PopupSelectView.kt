/*
 * Shows a selection field in one of two modes, chosen by setAppearanceSettings: a full material
 * edit text with a floating label, or a compact text view. Both subviews forward clicks to
 * onClick, which asks the delegate to open the picker only while enabled. The label and
 * placeholder setters read the stored settings at call time, so settings should be applied first;
 * a later mode switch does not move text that was already set. Values go through TextUtils.html
 * into both subviews, so the value stays visible after a mode switch.
 */
package ng.jiji.app.views.fields.select.popupselect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible

import ng.jiji.app.R
import ng.jiji.app.views.edittext.MaterialEditText
import ng.jiji.app.views.fields.AppearanceSettings
import ng.jiji.app.views.fields.SimpleInputView
import ng.jiji.app.views.fields.ValueState
import ng.jiji.utils.texts.TextUtils

/**
 * Select field; a click asks the delegate to open the picker.
 */
open class PopupSelectView<Item> : SimpleInputView,
    IPopupSelectView<Item>,
    View.OnClickListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleRes: Int) : super(context, attrs, defStyleRes)

    protected var text: MaterialEditText? = null
    private var compactText: TextView? = null
    private var delegate: IPopupSelectionFieldDelegate<Item>? = null
    private var appearanceSettings = AppearanceSettings.NORMAL

    override fun initSubviews(context: Context) {
        super.initSubviews(context)
        compactText = findViewById<TextView>(R.id.compact_text)?.also { it.setOnClickListener(this) }
        text = findViewById<MaterialEditText>(R.id.text)?.also { it.setOnClickListener(this) }
        // The field starts in the OK state until showError or showFieldState changes it.
        text?.state = ValueState.OK
    }

    override fun layoutRes() = R.layout.view_input_popup_select

    override fun showPlaceholder(hint: CharSequence) {
        // Compact mode ignores placeholders, because there the label fills the placeholder slot.
        if (!appearanceSettings.isCompact) text?.placeholderText = hint
    }

    override fun showLabel(label: CharSequence) {
        if (appearanceSettings.isCompact) {
            // Compact mode has no floating label, so the label serves as both placeholder and
            // hint.
            text?.placeholderText = label
            compactText?.hint = label
        } else {
            text?.floatingLabelText = label
        }
    }

    override fun setDelegate(delegate: IPopupSelectionFieldDelegate<Item>) {
        this.delegate = delegate
    }

    override fun showValue(value: String?) {
        // A null value clears both views; non-null text is parsed as HTML, so markup in it is
        // rendered rather than shown literally.
        text?.setText(value?.let { TextUtils.html(it) }, false)
        compactText?.text = value?.let { TextUtils.html(it) }
    }

    override fun setSingleLineMode(singleLine: Boolean) {
        super.setSingleLineMode(singleLine)
        text?.setSingleLine(singleLine)
        // Runs for either value of singleLine, so this always hides the floating label.
        text?.showFloatingLabel(false)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        text?.isEnabled = enabled
        compactText?.isEnabled = enabled
    }

    override fun showError(msg: CharSequence?) {
        super.showError(msg)
        // A null message leaves the current state as it is and does not reset it to OK.
        msg?.let { text?.state = ValueState.INVALID }
    }

    override fun clearValue() {
        text?.setText(null, false)
        compactText?.text = null
    }

    override fun showFieldState(state: ValueState) {
        text?.state = state
    }

    override fun setAppearanceSettings(settings: AppearanceSettings) {
        appearanceSettings = settings
        if (settings.isCompact) {
            compactText?.isVisible = true
            text?.isVisible = false
            text?.setShortFilterView()
        } else {
            compactText?.isVisible = false
            text?.isVisible = true
        }
        if (settings.isStateHighlightable) text?.setHighlightableState()
        if (settings.hasBackgroundColor()) text?.setNormalBackgroundColor(settings.backgroundColor)
    }

    override fun onClick(v: View) {
        if (isEnabled) {
            if (delegate != null) delegate?.openPicker()
        }
    }

    fun setIconRes(iconRes: Int) {
        compactText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            context.getDrawable(iconRes), null, null, null
        )
        // The full field keeps a select mark at the end beside the icon at the start; the compact
        // view gets the icon only.
        text?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            context.getDrawable(iconRes), null, context.getDrawable(R.drawable.ic_select_mark), null
        )
    }

}
