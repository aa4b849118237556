/*
 * Singleton bid result that can cross a Parcel; it writes one int, and reading it back returns the
 * same object.
 */
package ng.jiji.app.ui.auctions

import android.os.Parcel
import android.os.Parcelable

object BidAuctionFinished : AuctionBidResult(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
    @JvmField
    val CREATOR: Parcelable.Creator<BidAuctionFinished> = object : Parcelable.Creator<BidAuctionFinished> {
        override fun createFromParcel(parcel: Parcel) = BidAuctionFinished.apply {
            // The int is read only to keep the parcel position in step.
            parcel.readInt()
        }
        override fun newArray(size: Int) = arrayOfNulls<BidAuctionFinished>(size)
    }
}
