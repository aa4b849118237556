/*
 * Extensions that change how a TextView looks: a left compound drawable by resource id, where the
 * default 0 clears it, bold or normal style on the current typeface, the bundled Roboto font, and
 * text color from a color resource.
 */
package ng.jiji.app.views.extensions_view

import android.graphics.Typeface
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import ng.jiji.app.R

fun TextView.leftDrawable(@DrawableRes id: Int = 0) {
    this.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
}

fun TextView.bold() {
    this.setTypeface(this.typeface, Typeface.BOLD)
}

fun TextView.normal() {
    this.setTypeface(Typeface.create(this.typeface, Typeface.NORMAL))
}

fun TextView.initRobotoTypeface() {
    this.setTypeface(ResourcesCompat.getFont(context, R.font.ff_roboto))
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    this.setTextColor(ContextCompat.getColor(context, colorRes))
}
