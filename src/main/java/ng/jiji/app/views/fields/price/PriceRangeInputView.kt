/*
 * A range slider input that shows a currency symbol next to both the min and max values.
 * initSubviews finds the two currency labels in its layout, and setCurrency writes the same symbol
 * into each.
 */
package ng.jiji.app.views.fields.price

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import ng.jiji.app.R
import ng.jiji.app.views.fields.ranges.RangeSliderInputView

class PriceRangeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RangeSliderInputView(context, attrs, defStyleAttr) {

    override fun layoutRes() = R.layout.view_input_price_range_slider

    private lateinit var minCurrency: TextView
    private lateinit var maxCurrency: TextView

    override fun initSubviews(context: Context) {
        super.initSubviews(context)
        minCurrency = findViewById(R.id.min_price_currency)
        maxCurrency = findViewById(R.id.max_price_currency)
    }

    /**
     * showSliderView is set to false whatever the argument.
     */
    override fun setSliderVisible(showSlider: Boolean) {
        showSliderView = false
    }

    fun setCurrency(currencySymbol: String) {
        minCurrency.text = currencySymbol
        maxCurrency.text = currencySymbol
    }

}
