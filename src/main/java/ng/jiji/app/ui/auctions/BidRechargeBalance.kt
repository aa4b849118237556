/*
 * Bid result holding the bid amount, balance, required amount and a percent, which it writes to
 * and rebuilds from a Parcel by hand.
 */
package ng.jiji.app.ui.auctions

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class BidRechargeBalance(
    val bidAmount: BigDecimal,
    val balanceAmount: Long,
    val requireAmount: Long,
    val percent: Int
) : AuctionBidResult() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BidRechargeBalance> = object : Parcelable.Creator<BidRechargeBalance> {
            // Reads the fields in the exact order writeToParcel writes them, so reordering either
            // side breaks decoding. bidAmount travels as a Serializable and is cast back to
            // BigDecimal.
            override fun createFromParcel(parcel: Parcel): BidRechargeBalance {
                return BidRechargeBalance(
                    parcel.readSerializable() as BigDecimal,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<BidRechargeBalance?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(bidAmount)
        dest.writeLong(balanceAmount)
        dest.writeLong(requireAmount)
        dest.writeInt(percent)
    }
}
