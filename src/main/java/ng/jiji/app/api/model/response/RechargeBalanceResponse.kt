/*
 * Holds a balance recharge reply that Gson fills from snake_case keys: payment, success and close
 * URLs, an optional success title and message, and a list of errors. SuccessParams is Parcelable,
 * so it can be written to a Parcel and rebuilt from one.
 */
package ng.jiji.app.api.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RechargeBalanceResponse(
    @SerializedName("result") val result: Map<String, Any>?,
    @SerializedName("payment_url") val paymentUrl: String?,
    @SerializedName("success_url") val successUrl: String?,
    @SerializedName("close_url") val closeUrl: String?,
    @SerializedName("success_params") val successParams: SuccessParams?,
    @SerializedName("errors") val errors: List<ErrorResponse>?
) : BaseResponse() {

    data class SuccessParams(
        @SerializedName("title") val title: String?,
        @SerializedName("message") val message: String?
    ) : Parcelable {
        /**
         * Reads title, then message, in the same order that writeToParcel writes them; changing
         * one order without the other swaps the two values.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(message)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR so Android can find it when rebuilding SuccessParams from
         * a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<SuccessParams> {
            override fun createFromParcel(parcel: Parcel): SuccessParams {
                return SuccessParams(parcel)
            }

            override fun newArray(size: Int): Array<SuccessParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    class ErrorResponse(
        @SerializedName("loc") val loc: List<String>?,
        @SerializedName("msg") val msg: String?,
        @SerializedName("type") val type: String?
    ) {

    }

}
