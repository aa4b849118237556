/*
 * Stacks a styled text button over a progress bar and moves through three states: active, loading
 * and loaded. The progress bar comes from an inflated layout, while the button is built in code
 * from styled attributes. The first click clears the text, blocks further clicks, shows the
 * progress bar and calls the listener's active callback. setLoadedState then swaps in the
 * loaded-result click handler, sets the new text and background, and hides the progress bar.
 * setListener must be called before any click, because the listener is lateinit.
 */
package ng.jiji.app.views.buttons

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import ng.jiji.app.R

class LoadingButton : FrameLayout {

    private val button: TextView
    private val progressBar: ProgressBar

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Inflating comes first so that findViewById for the progress bar further down can find
        // it.
        inflate(context, R.layout.view_loading_button, this)

        val array = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton)

        try {
            val style = array.getResourceId(
                R.styleable.LoadingButton_loading_button_style,
                R.style.OrangeRoundedButton
            )
            // The chosen style is passed as defStyleRes, with defStyleAttr 0. Because attrs are
            // passed too, XML attributes given on the LoadingButton also reach this inner
            // TextView.
            button = TextView(context, attrs, 0, style)

            // getDimension returns pixels, so the unit must be COMPLEX_UNIT_PX; using sp here
            // would scale the size twice.
            button.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                array.getDimension(
                    R.styleable.LoadingButton_loading_button_text_size,
                    resources.getDimension(R.dimen.text4)
                )
            )
            button.setTextColor(
                array.getColor(
                    R.styleable.LoadingButton_loading_button_text_color,
                    ContextCompat.getColor(context, R.color.white_or_black)
                )
            )
            button.text = array.getString(R.styleable.LoadingButton_loading_button_text)
            button.setOnClickListener {
                setLoadingState()
                listener.onActiveButtonClick()
            }

            // Index 0 puts the button below the inflated children, so the progress bar draws over
            // it.
            addView(button, 0)

            progressBar = findViewById(R.id.progress_bar)

        } finally {
            // Runs even if a lookup above throws, so the TypedArray is always returned.
            array.recycle()
        }

    }

    /**
     * If setListener was never called, either click handler throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnClickListenerLoadingButton

    fun setListener(listener: OnClickListenerLoadingButton) {
        this.listener = listener
    }

    private fun setLoadingState() {
        button.text = ""
        // This is set after the listener was attached and stops repeat clicks during loading; only
        // setLoadedState makes the button clickable again.
        button.isClickable = false
        progressBar.visibility = View.VISIBLE
    }

    fun setLoadedState(
        @DrawableRes background: Int,
        text: String
    ) {
        // This replaces the initial handler, and nothing restores it, so later clicks never
        // re-enter the loading state.
        button.setOnClickListener {
            listener.onLoadedResultClick()
        }
        button.text = text
        button.background = ContextCompat.getDrawable(context, background)
        button.isClickable = true
        progressBar.visibility = View.GONE
    }

}
