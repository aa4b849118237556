/*
 * Maps a JSON response of business delivery options plus a limit via Gson's serialized names, and
 * lets each option be written to and rebuilt from an Android Parcel for passing between
 * components.
 */
package ng.jiji.app.api.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProfileBusinessDetailsDeliveriesResponse(
    @SerializedName("deliveries") val deliveries: List<DeliveryOption>,
    @SerializedName("limit") val limit: Int
) : BaseResponse() {

    data class DeliveryOption(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("region_name") val regionName: String,
        @SerializedName("estimation_days") val estimationDays: String,
        @SerializedName("fee") val fee: String
    ) : Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them, so changing the order on
         * either side would put values in the wrong fields; each !! throws if a null string was
         * written.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(name)
            parcel.writeString(regionName)
            parcel.writeString(estimationDays)
            parcel.writeString(fee)
        }

        override fun describeContents(): Int = 0

        /**
         * Android finds the unparceling factory through this companion named CREATOR; newArray
         * returns a null-filled array for the framework to fill.
         */
        companion object CREATOR : Parcelable.Creator<DeliveryOption> {
            override fun createFromParcel(parcel: Parcel): DeliveryOption {
                return DeliveryOption(parcel)
            }

            override fun newArray(size: Int): Array<DeliveryOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
