/*
 * Holds one selectable option with an Int id, a Text title and popular and checked flags, filled
 * by Gson and passed as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them: id, title, isPopular, checked.
 */
package ng.jiji.app.pages.base.adapter.fields

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import ng.jiji.app.model.Text

data class SelectValue(
    @SerializedName("id")
    val id: Int,

    @SerializedName(value = "title")
    val title: Text,

    @SerializedName(value = "is_popular")
    val isPopular: Boolean = false,

    @SerializedName(value = "checked")
    val checked: Boolean = false
): Parcelable {

    /**
     * Each boolean was written as 1 or 0, so any non-zero int reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcelableCreator<Text>().createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Text is written inline with no null marker, matching the Parcelize creator the
        // constructor uses to read it.
        title.writeToParcel(parcel, flags)
        parcel.writeInt(if (isPopular) 1 else 0)
        parcel.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        const val NO_ID = -1

        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectValue> {
            override fun createFromParcel(parcel: Parcel) = SelectValue(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SelectValue>(size)
        }
    }
}
