/*
 * Styles a MaterialButton as enabled or disabled through tint, text and stroke colors only;
 * isEnabled is not set. Java callers see these functions on ButtonKt.
 */
@file:JvmName("ButtonKt")

package ng.jiji.app.ui.util.ext

import androidx.annotation.ColorRes
import com.google.android.material.button.MaterialButton
import ng.jiji.app.R

@JvmOverloads
fun MaterialButton.setEnable(flag: Boolean, @ColorRes enableColorId: Int = R.color.primary50) {
    if (flag) {
        backgroundTintList = context.getColorStateListCompat(enableColorId)
        setTextColor(context.getColorCompat(R.color.white_or_black))
        setIconTint(context.getColorStateListCompat(R.color.white_or_black))
    } else {
        backgroundTintList = context.getColorStateListCompat(R.color.neutral10)
        setTextColor(context.getColorCompat(R.color.neutral30))
        setIconTint(context.getColorStateListCompat(R.color.neutral30))
    }
}

/**
 * Only the disabled branch sets an icon tint, and the background tint is never touched here.
 */
fun MaterialButton.setOutlinedEnable(flag: Boolean, @ColorRes enableColorId: Int = R.color.primary50) {
    if (flag) {
        strokeColor = context.getColorStateListCompat(enableColorId)
        setTextColor(context.getColorCompat(enableColorId))
    } else {
        setIconTint(context.getColorStateListCompat(R.color.neutral30))
        strokeColor = context.getColorStateListCompat(R.color.neutral30)
        setTextColor(context.getColorCompat(R.color.neutral30))
    }
}
