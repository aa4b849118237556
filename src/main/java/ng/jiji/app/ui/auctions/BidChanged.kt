/*
 * Bid result that carries the new max bid, parcelled as one long and rebuilt from it.
 */
package ng.jiji.app.ui.auctions

import android.os.Parcel
import android.os.Parcelable

data class BidChanged(val maxBid: Long) : AuctionBidResult(), Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(maxBid)
    }

    /**
     * The companion is named CREATOR, so it is exposed as the static field that Parcelable lookups
     * use.
     */
    companion object CREATOR : Parcelable.Creator<BidChanged> {
        override fun createFromParcel(parcel: Parcel): BidChanged {
            val maxBid = parcel.readLong()
            return BidChanged(maxBid)
        }
        override fun newArray(size: Int): Array<BidChanged?> = arrayOfNulls(size)
    }
}
