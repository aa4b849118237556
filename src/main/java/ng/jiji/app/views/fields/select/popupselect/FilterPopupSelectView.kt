/*
 * Renders a compact filter chip whose single text view shows the placeholder, label or chosen
 * value, and whose container click asks the delegate to open the picker while the view is enabled.
 * initSubviews wires the subviews from the quick-filter layout, hides the optional icon and sets a
 * drop-down arrow. The text setters below dereference textView with !!, so initSubviews must have
 * found it before they run, or they throw. showFieldState switches the chip between a highlighted
 * look for OK and a plain look otherwise, and setIconRes toggles the leading icon.
 */
package ng.jiji.app.views.fields.select.popupselect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ng.jiji.app.R
import ng.jiji.app.views.fields.AppearanceSettings
import ng.jiji.app.views.fields.SimpleInputView
import ng.jiji.app.views.fields.ValueState

/**
 * Quick filter field; a click asks the delegate to open the picker.
 */
open class FilterPopupSelectView<Item> : SimpleInputView,
    IPopupSelectView<Item>, View.OnClickListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleRes: Int) : super(context, attrs, defStyleRes)

    /**
     * Protected so subclasses can reach the text directly; placeholder, label and value all write
     * to this same view, so the last call wins.
     */
    protected var textView: TextView? = null
    private var ivArrow: ImageView? = null
    private var delegate: IPopupSelectionFieldDelegate<Item>? = null
    private var ivIcon: ImageView? = null
    private var container: View? = null
    private var appearanceSettings = AppearanceSettings.NORMAL

    override fun initSubviews(context: Context) {
        super.initSubviews(context)
        textView = findViewById(R.id.text)
        ivArrow = findViewById(R.id.ivClose)
        // The icon starts hidden and appears only after setIconRes is given a resource.
        ivIcon = findViewById<ImageView>(R.id.ivIcon)?.also { it.isVisible = false }
        // Only the container gets the click listener, so taps reach onClick through it.
        container = findViewById<View>(R.id.llContainer)?.also { it.setOnClickListener(this) }
        ivArrow?.setImageResource(R.drawable.ic_arrow_drop_down_16dp)
    }

    override fun layoutRes() = R.layout.view_quick_filter

    override fun showPlaceholder(hint: CharSequence) {
        textView!!.text = hint
    }

    override fun showLabel(label: CharSequence) {
        textView!!.text = label
    }

    override fun setDelegate(delegate: IPopupSelectionFieldDelegate<Item>) {
        this.delegate = delegate
    }

    override fun showValue(value: String?) {
        textView!!.text = value
    }

    override fun setSingleLineMode(singleLine: Boolean) {
        super.setSingleLineMode(singleLine)
        textView!!.setSingleLine(singleLine)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        textView!!.isEnabled = enabled
    }

    override fun showError(msg: CharSequence) {
        super.showError(msg)
    }

    override fun clearValue() {
        textView!!.text = null
    }

    override fun showFieldState(state: ValueState?) {
        // Only OK highlights the chip; null and every other state take the plain branch, which
        // resets each of the same four views.
        if (state === ValueState.OK) {
            ivIcon?.isSelected = true
            textView?.isSelected = true
            container?.setBackgroundResource(R.drawable.ripple_lllgreen_r27_green_stroke1)
            ivArrow?.imageTintList = ContextCompat.getColorStateList(
                context, R.color.primary90
            )
        } else {
            textView?.isSelected = false
            ivIcon?.isSelected = false
            container?.setBackgroundResource(R.drawable.ripple_white_r27_lllgreen_stroke1)
            ivArrow?.imageTintList = ContextCompat.getColorStateList(
                context, R.color.black_or_white
            )
        }
    }

    override fun setAppearanceSettings(settings: AppearanceSettings) {
        appearanceSettings = settings
    }

    override fun onClick(v: View) {
        if (isEnabled) {
            delegate?.openPicker()
        }
    }

    // Hides the icon when no resource is given
    fun setIconRes(iconRes: Int?) {
        if (iconRes != null) {
            ivIcon?.isVisible = true
            // Clears the selection so a newly shown icon starts unhighlighted until
            // showFieldState(OK) marks it.
            ivIcon?.isSelected = false
            ivIcon?.setImageResource(iconRes)
        } else ivIcon?.isVisible = false
    }

}
