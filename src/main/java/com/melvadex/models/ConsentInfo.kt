/*
 * Holds two access flags that can be read from JSON and written to or rebuilt from an Android
 * Parcel.
 */
package com.melvadex.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsentInfo(
    @Json(name = "can_access") val canAccess: Boolean,
    @Json(name = "consent_required") val consentRequired: Boolean,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as ints, and createFromParcel has to read them back in this same
        // order, treating any nonzero int as true.
        dest.writeInt(if (canAccess) 1 else 0)
        dest.writeInt(if (consentRequired) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ConsentInfo> {
        override fun createFromParcel(parcel: Parcel) =
            ConsentInfo(parcel.readInt() != 0, parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<ConsentInfo>(size)
    }
}
