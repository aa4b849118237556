/*
 * Parcelable holder for displayable text, given either as a literal string or as a string resource
 * id with optional format arguments.
 */
package ng.jiji.app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class Text(
        val text: String? = null,
        @StringRes
        val textRes: Int? = null,
        val args: List<String>? = null
) : Parcelable {
    constructor(@StringRes textRes: Int, args: List<String>? = null) : this(null, textRes, args)
    constructor(text: String?) : this(text, null, null)
}
