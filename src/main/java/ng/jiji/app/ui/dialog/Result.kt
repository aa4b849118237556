package ng.jiji.app.ui.dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the user did with a notice banner dialog: the action ("submit", "redirect" or "close"), the
 * link of a redirect and the values typed into the inputs, keyed by slug.
 */
@Parcelize
data class Result(
    val bannerId: Int,
    val action: String,
    val link: String = "",
    val values: Map<String, String> = emptyMap(),
) : Parcelable
