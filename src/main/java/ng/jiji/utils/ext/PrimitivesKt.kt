/*
 * Numeric and text extensions: dp and sp to pixels using the system display metrics, a string from
 * an `Editable` that may be null, and prices with US digit grouping. The `@JvmName` functions let
 * Java call the same logic by plain names.
 */
@file:JvmName("PrimitivesKt")

package ng.jiji.utils.ext

import android.content.res.Resources
import android.text.Editable
import android.util.TypedValue

import java.util.Locale

import kotlin.math.roundToInt

/**
 * Rounds the float result to the nearest int, e.g. 1 dp at density 1.5 gives 1.5f, which rounds to
 * 2.
 */
fun Int.dpToPx(): Int = toFloat().dpToPx().roundToInt()

fun Float.dpToPx(): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    Resources.getSystem().displayMetrics
)

/** Call form of Int.dpToPx for a plain value: dpToPx(600). */
@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

@JvmName("dpToPxOf")
fun dpToPx(dp: Float): Float = dp.dpToPx()

/**
 * Unlike `dpToPx`, this returns an unrounded Float.
 */
fun Int.spToPx(): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    this.toFloat(),
    Resources.getSystem().displayMetrics
)

/**
 * A null `Editable` gives an empty string instead of "null".
 */
val Editable?.textValue: String
    get() = this?.toString() ?: ""

@JvmName("textValueOf")
fun Editable?.getTextValue(): String = textValue

/**
 * Widens to Long and uses the Long formatter, so both types give the same output.
 */
fun Int?.formatPrice(currencySymbol: String = ""): String =
    if (this == null) ""
    else this.toLong().formatPrice(currencySymbol)

/**
 * Null gives "". For example, 1234567 gives "1,234,567" with no symbol and "NGN 1,234,567" with
 * symbol "NGN".
 */
fun Long?.formatPrice(currencySymbol: String = ""): String =
    if (this == null) ""
    else {
        if (currencySymbol.isEmpty()) {
            String.format(Locale.US, "%,d", this)
        } else {
            String.format(Locale.US, "%s %,d", currencySymbol, this)
        }
    }
