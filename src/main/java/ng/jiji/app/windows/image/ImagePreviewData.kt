/*
 * Carries the arguments for the image preview screen across an Intent using hand-written
 * Parcelable code. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly
 * the same order, because the parcel stores no field names. Each nullable value is written with a
 * leading int flag: 0 for null, or 1 followed by the value. Booleans are written as 1 or 0.
 */
package ng.jiji.app.windows.image

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import ng.jiji.analytics.events.AdInfoImp
import ng.jiji.bl_entities.ad.Ad

class ImagePreviewData(
    val imagesJson: String?,
    val video: Ad.Video?,
    val position: Int,
    val adId: Long?,
    val adTitle: String?,
    val showCTA: Boolean = false,
    val adPhone: String? = null,
    val whatsUpUrl: String? = null,
    val chatEnabled: Boolean = false,
    val downloadEnabled: Boolean = true,
    val referral: String? = null,
    val referralPosition: Int? = null,
    val adInfo: AdInfoImp? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imagesJson)
        // The video is written through its own writeToParcel and read back with the parcelize
        // creator for Ad.Video, so both sides must agree on its layout.
        if (video == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            video.writeToParcel(dest, flags)
        }
        dest.writeInt(position)
        // Example: an adId of 42 writes 1 and then 42L; a null adId writes only 0, and the reader
        // then skips readLong.
        if (adId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(adId)
        }
        dest.writeString(adTitle)
        dest.writeInt(if (showCTA) 1 else 0)
        dest.writeString(adPhone)
        dest.writeString(whatsUpUrl)
        dest.writeInt(if (chatEnabled) 1 else 0)
        dest.writeInt(if (downloadEnabled) 1 else 0)
        dest.writeString(referral)
        if (referralPosition == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(referralPosition)
        }
        if (adInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            adInfo.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImagePreviewData> = object :
            Parcelable.Creator<ImagePreviewData> {
            override fun createFromParcel(p: Parcel): ImagePreviewData =
                ImagePreviewData(
                    p.readString(),
                    if (p.readInt() == 0) null else parcelableCreator<Ad.Video>().createFromParcel(p),
                    p.readInt(),
                    if (p.readInt() == 0) null else p.readLong(),
                    p.readString(),
                    p.readInt() != 0,
                    p.readString(),
                    p.readString(),
                    p.readInt() != 0,
                    p.readInt() != 0,
                    p.readString(),
                    if (p.readInt() == 0) null else p.readInt(),
                    if (p.readInt() == 0) null else AdInfoImp.CREATOR.createFromParcel(p),
                )

            override fun newArray(size: Int): Array<ImagePreviewData?> = arrayOfNulls(size)
        }
    }
}
