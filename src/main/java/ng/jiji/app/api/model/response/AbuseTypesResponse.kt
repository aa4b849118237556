/*
 * Holds the abuse types that Gson reads from the "abuse_types" JSON field. Each type can tell
 * whether it applies to a category, and can be passed between Android components as a Parcelable.
 * writeToParcel and CREATOR must write and read the fields in the same order.
 */
package ng.jiji.app.api.model.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ng.jiji.app.ui.util.notContains

class AbuseTypesResponse(
        @SerializedName("abuse_types")
        val abuseTypes: List<AbuseType>?
) {

    @SuppressLint("ParcelCreator")
    data class AbuseType(
            @SerializedName("db") val db: Int,
            @SerializedName("title") val title: String,
            /** show for these categories only; show for all when null */
            @SerializedName("only_for") val onlyFor: List<Int>?,
            /** do not show for these categories; show for all when null */
            @SerializedName("exclude_for") val excludeFor: List<Int>?
    ) : Parcelable {

        /**
         * A null or empty list sets no limit. For example, with onlyFor [5] and excludeFor null,
         * category 5 passes and category 7 fails; a null categoryId fails any non-empty onlyFor.
         */
        fun isSupported(categoryId: Int?) =
                ((onlyFor.isNullOrEmpty() || onlyFor.contains(categoryId)) &&
                        (excludeFor.isNullOrEmpty() || notContains(excludeFor, categoryId)))

        override fun describeContents(): Int = 0
        /**
         * Layout: db, title, then for each list a presence flag (0 for null, 1 otherwise),
         * followed by the size and the elements. An empty list writes 1 and 0, so it stays
         * distinct from null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(db)
            dest.writeString(title)
            if (onlyFor == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(onlyFor.size)
                for (num in onlyFor) {
                    dest.writeInt(num)
                }
            }
            if (excludeFor == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(excludeFor.size)
                for (num in excludeFor) {
                    dest.writeInt(num)
                }
            }
        }
        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<AbuseType> {
                // The reads must mirror writeToParcel exactly; any change in order shifts every
                // later value.
                override fun createFromParcel(dest: Parcel) =
                        AbuseType(dest.readInt(), dest.readString()!!, /* onlyFor = */
                                if (dest.readInt() == 0) {
                                    null
                                } else {
                                    val size = dest.readInt()
                                    // Reads exactly size ints, leaving the parcel positioned at
                                    // the next list's flag.
                                    Array(size) { dest.readInt() }.toList()
                                }, /* exclude */
                                if (dest.readInt() == 0) {
                                    null
                                } else {
                                    val size = dest.readInt()
                                    Array(size) { dest.readInt() }.toList()
                                })
                override fun newArray(size: Int): Array<AbuseType?> =
                        arrayOfNulls(size)
            }
        }
    }
}
