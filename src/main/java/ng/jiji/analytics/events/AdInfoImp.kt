/*
 * Holds one ad's analytics fields and lets them be sent through an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and Creator reads them back in that same order, so any
 * change to one must be made to the other. CREATOR is the entry point Android uses to rebuild the
 * object.
 */
package ng.jiji.analytics.events

import android.os.Parcel
import android.os.Parcelable

class AdInfoImp(
    override val adID: Long,
    override val adGUID: String?,
    override val title: String,
    override val priceAmount: Long,
    override val categoryId: Int,
    override val xListingID: String?,
    override val disableFbEvents: Boolean?,
    override val eventParams: String?
) : IAdInfo, Parcelable {
    /**
     * No special contents such as file descriptors are written, so the flag bitmask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(adID)
        dest.writeString(adGUID)
        dest.writeString(title)
        dest.writeLong(priceAmount)
        dest.writeInt(categoryId)
        dest.writeString(xListingID)
        // A null flag is written as a single 0; otherwise 1 followed by the value
        if (disableFbEvents == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (disableFbEvents) 1 else 0)
        }
        dest.writeString(eventParams)
    }

    class Creator : Parcelable.Creator<AdInfoImp> {
        override fun createFromParcel(parcel: Parcel): AdInfoImp {
            // Reads must follow the write order exactly. The !! on title throws if the parcel
            // holds a null string there.
            return AdInfoImp(
                adID = parcel.readLong(),
                adGUID = parcel.readString(),
                title = parcel.readString()!!,
                priceAmount = parcel.readLong(),
                categoryId = parcel.readInt(),
                xListingID = parcel.readString(),
                disableFbEvents = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                eventParams = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AdInfoImp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdInfoImp> = Creator()
    }
}
