package com.melvadex.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The identity document the user claims: country, id type and number, and the personal details
 * that some id authorities need to match it.
 */
@JsonClass(generateAdapter = false)
data class IdInfo(
    @Json(name = "country") val country: String,
    @Json(name = "id_type") val idType: String? = null,
    @Json(name = "id_number") val idNumber: String? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "middle_name") val middleName: String? = null,
    @Json(name = "last_name") val lastName: String? = null,
    @Json(name = "dob") val dob: String? = null,
    @Json(name = "bank_code") val bankCode: String? = null,
    @Json(name = "entered") val entered: Boolean? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(country)
        dest.writeString(idType)
        dest.writeString(idNumber)
        dest.writeString(firstName)
        dest.writeString(middleName)
        dest.writeString(lastName)
        dest.writeString(dob)
        dest.writeString(bankCode)
        dest.writeValue(entered)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<IdInfo> {
        override fun createFromParcel(parcel: Parcel) = IdInfo(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        )

        override fun newArray(size: Int) = arrayOfNulls<IdInfo>(size)
    }
}
