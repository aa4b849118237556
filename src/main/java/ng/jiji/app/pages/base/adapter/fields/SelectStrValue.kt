/*
 * Holds one selectable option with a String id, a Text title and popular and checked flags. Gson
 * fills it from JSON by the serialized names, and it travels between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order (id, title,
 * isPopular, checked), or the values read back will be misaligned.
 */
package ng.jiji.app.pages.base.adapter.fields

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import ng.jiji.app.model.Text

data class SelectStrValue(
    @SerializedName("id")
    val id: String,

    @SerializedName(value = "title")
    val title: Text,

    @SerializedName(value = "is_popular")
    val isPopular: Boolean = false,

    @SerializedName(value = "checked")
    val checked: Boolean = false
): Parcelable {

    /**
     * The id is never written as null because it is non-null, so readString is asserted; booleans
     * come back from ints, where any non-zero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcelableCreator<Text>().createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Text is written inline, not as a nullable Parcelable, so the constructor reads it back
        // with Text's Parcelize creator directly.
        title.writeToParcel(parcel, flags)
        parcel.writeInt(if (isPopular) 1 else 0)
        parcel.writeInt(if (checked) 1 else 0)
    }

    /**
     * Returns 0 because nothing written here carries file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        const val NO_ID = -1

        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectStrValue> {
            override fun createFromParcel(parcel: Parcel) = SelectStrValue(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SelectStrValue>(size)
        }
    }
}
