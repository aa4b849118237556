/*
 * Data-free singleton bid result whose parceling writes one int and whose reading consumes that
 * int and returns the same object.
 */
package ng.jiji.app.ui.auctions

import android.os.Parcel
import android.os.Parcelable

object BidSuccess : AuctionBidResult() {

    @JvmField
    val CREATOR: Parcelable.Creator<BidSuccess> = object : Parcelable.Creator<BidSuccess> {
        override fun createFromParcel(parcel: Parcel): BidSuccess {
            // Consumes the int written by writeToParcel and ignores its value.
            parcel.readInt()
            return BidSuccess
        }

        override fun newArray(size: Int): Array<BidSuccess?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // no members
        dest.writeInt(1)
    }
}
