/*
 * A vertical selector row that shows either a placeholder or label as its main text, or a chosen
 * value with the label above it, plus an optional icon, a trailing arrow or clear image, and an
 * error line. Each setter for value, label, placeHolder and showClear re-renders through
 * updateState, so they can be set in any order. XML attributes supply the initial icon, label and
 * value, while setEnabled and showError recolor parts separately.
 */
package ng.jiji.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import ng.jiji.app.R
import ng.jiji.app.databinding.ViewSelectButtonBinding
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getColorStateListCompat

class SelectButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    /**
     * Initializers run in source order, so this must stay above the init block that reads
     * attributes, whose setters reach updateState and use the binding.
     */
    val binding = ViewSelectButtonBinding.inflate(LayoutInflater.from(context), this)

    var value: String? = null
        set(value) {
            field = value
            updateState()
        }

    var label: String? = null
        set(value) {
            field = value
            updateState()
        }

    var placeHolder: String? = null
        set(value) {
            field = value
            updateState()
        }

    var showClear: Boolean = false
        set(value) {
            field = value
            updateState()
        }

    init {
        val styledAttrs =
            context.obtainStyledAttributes(attrs, R.styleable.SelectButtonView, defStyleAttr, 0)

        val icon = styledAttrs.getResourceId(R.styleable.SelectButtonView_select_button_icon, 0)
        // Missing attributes become empty strings, so an unset value takes the placeholder path
        // and shows the label, since placeHolder is still null here.
        label = styledAttrs.getString(R.styleable.SelectButtonView_select_button_label).orEmpty()
        value = styledAttrs.getString(R.styleable.SelectButtonView_select_button_value).orEmpty()

        setIcon(icon)

        styledAttrs.recycle()
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        // A resource id of 0 means the attribute was absent, which hides the icon.
        binding.ivIcon.visibility = if (iconRes > 0) VISIBLE else GONE
        if (iconRes > 0) binding.ivIcon.setImageResource(iconRes)
    }

    private fun updateState() {
        // An empty or whitespace-only value hides the small label; the main text falls back to
        // placeHolder, then label, and the clear image is never shown.
        if (value.isNullOrBlank()) {
            binding.tvLabel.isVisible = false
            binding.tvValue.text = placeHolder ?: label
            binding.ivArrow.setImageResource(R.drawable.ic_arrow)
        } else {
            binding.tvLabel.text = label
            binding.tvLabel.isVisible = !label.isNullOrBlank()
            binding.tvValue.text = value

            if (showClear) {
                binding.ivArrow.setImageResource(R.drawable.ic_cancel_outlined)
            } else {
                binding.ivArrow.setImageResource(R.drawable.ic_arrow)
            }
        }
    }

    fun showError(text: String?) {
        binding.vCardView.setStrokeColor(
            context.getColorStateListCompat(if (text == null) R.color.select_button_view_stroke_color else R.color.error50)
        )
        binding.tvError.text = text
        binding.tvError.isVisible = !text.isNullOrEmpty()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.vCardView.isEnabled = enabled
        binding.tvLabel.setTextColor(
            context.getColorCompat(
                if (enabled) R.color.text_secondary else R.color.neutral10
            )
        )
        binding.tvValue.setTextColor(
            context.getColorCompat(
                if (enabled) {
                    // The color comes from value at call time; updateState never sets text colors.
                    if (!value.isNullOrEmpty()) R.color.text_primary else R.color.text_secondary
                } else {
                    R.color.neutral10
                }
            )
        )

        binding.ivIcon.alpha = if (enabled) 1.0f else 0.38f
        binding.ivArrow.alpha = if (enabled) 1.0f else 0.38f
    }

    override fun removeCallbacks(action: Runnable?): Boolean {
        return super.removeCallbacks(action)
    }

    /**
     * Set minimum height to [LinearLayout] which is content for the [binding]
     */
    fun setMinHeight(minHeight: Int) {
        // The minimum height goes to the inner container, not to this view.
        binding.llContainer.minimumHeight = minHeight
    }
}
