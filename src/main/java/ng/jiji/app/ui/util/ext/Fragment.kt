package ng.jiji.app.ui.util.ext

import android.content.Intent
import android.content.res.Resources

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import kotlin.math.max
import kotlin.math.min

import ng.jiji.app.R

/**
 * Uses the whole physical screen, not the fragment's width. E.g. a 1080 px wide portrait screen
 * with a 300 px minimum column gives 1080/300 = 3 columns; results under 2 are raised to 2.
 */
fun Fragment.getColumnCount(): Int {
    // Get screen width in pixels
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    val screenHeight = Resources.getSystem().displayMetrics.heightPixels

    // In landscape the longer side is the width, in portrait the shorter one.
    val screenValue = if (requireContext().isLandscapeOrientation())
        max(screenWidth, screenHeight)
    else
        min(screenWidth, screenHeight)

    // Get the column width from the dimension

    val columnWidthPixels = resources.getDimension(R.dimen.list_column_min_width).toInt()

    // Calculate and return the number of columns, ensuring it's at least 2
    return max((screenValue / columnWidthPixels), 2)
}

fun Fragment.launcherActivityResult(onResult: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onResult(it)
    }
