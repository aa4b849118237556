/*
 * Bid result that carries an error text, parcelled as one string and rebuilt from it.
 */
package ng.jiji.app.ui.auctions

import android.os.Parcel
import android.os.Parcelable

data class BidError(val error: String) : AuctionBidResult(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(error)
    }

    companion object CREATOR : Parcelable.Creator<BidError> {
        override fun createFromParcel(parcel: Parcel): BidError {
            // Expects the string written by writeToParcel; a null in the parcel throws here.
            val error = parcel.readString()!!
            return BidError(error)
        }
        override fun newArray(size: Int): Array<BidError?> = arrayOfNulls(size)
    }
}
