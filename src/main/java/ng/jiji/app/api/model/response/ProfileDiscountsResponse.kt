/*
 * Models the server's reply about a profile's discounts, which Gson fills by the serialized names:
 * counters in meta, an optional popup text, the discount list and field errors. Every top-level
 * field is nullable, so a missing key leaves it null. Each Discount can travel through a Parcel,
 * and its constructor must read values in the same order that writeToParcel writes them.
 */
package ng.jiji.app.api.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ProfileDiscountsResponse (
        @SerializedName("meta") val meta: Meta?,
        @SerializedName("popup_info") val popupInfo: PopupInfo?,
        @SerializedName("discount") val discounts: List<Discount>?,
        @SerializedName("errors") val errors: List<Error>?
) : BaseResponse() {

    data class Meta (
            @SerializedName("active") val active: Int,
            @SerializedName("left") val left: Int,
            @SerializedName("suitable") val suitable: Int
    )

    data class PopupInfo (
            @SerializedName("title") val title: String,
            @SerializedName("body") val body: String
    )


    data class Error (
            @SerializedName("loc") val loc: List<String>,
            @SerializedName("msg") val msg: String
    )

    data class Discount(
            @SerializedName("advert_id") var advertId: Long,
            @SerializedName("percent") var percent: Int,
            @SerializedName("old_price") var oldPrice: AdvertResponse.Discount.Price,
            @SerializedName("date_start") var dateStart: Long,
            @SerializedName("date_end") var dateEnd: Long
    ) : Parcelable {
        /**
         * Reads advertId, percent, the nested price, dateStart and dateEnd; changing this order
         * without changing writeToParcel to match would shift every later value.
         */
        constructor(parcel: Parcel) : this(
                parcel.readLong(),
                parcel.readInt(),
                AdvertResponse.Discount.Price.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readLong()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(advertId)
            parcel.writeInt(percent)
            // The price is written inline, with no type marker or null flag, so oldPrice must be
            // non-null and is read back directly through Price.CREATOR.
            oldPrice.writeToParcel(parcel, flags)
            parcel.writeLong(dateStart)
            parcel.writeLong(dateEnd)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Discount> {
            override fun createFromParcel(parcel: Parcel): Discount {
                return Discount(parcel)
            }

            override fun newArray(size: Int): Array<Discount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
