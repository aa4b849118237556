/*
 * Holds one photo of an ad being posted and passes it between Android components as a Parcel;
 * writeToParcel and Creator.createFromParcel must write and read fields in the same order.
 */
package ng.jiji.app.model

import android.os.Parcel
import android.os.Parcelable

data class PostAdPhoto(
    var id: Long = 0L,
    var url: String = "",
    var path: String = "",
    var isMain: Boolean = false,
    var isScreenshot:Boolean = false,
    var rotation: Int = 0,
    var progress: Int = -1,
    var errors: List<String> = listOf()

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(url)
        dest.writeString(path)
        // Booleans travel as ints, 1 for true and 0 for false; reading treats any nonzero value as
        // true.
        dest.writeInt(if (isMain) 1 else 0)
        dest.writeInt(if (isScreenshot) 1 else 0)
        dest.writeInt(rotation)
        dest.writeInt(progress)
        dest.writeStringList(errors)
    }

    class Creator : Parcelable.Creator<PostAdPhoto> {
        override fun createFromParcel(parcel: Parcel): PostAdPhoto {
            val photo = PostAdPhoto()
            photo.id = parcel.readLong()
            // The !! throws if a null string is read; writeToParcel writes these non-null fields,
            // so a matching parcel never triggers it.
            photo.url = parcel.readString()!!
            photo.path = parcel.readString()!!
            photo.isMain = parcel.readInt() != 0
            photo.isScreenshot = parcel.readInt() != 0
            photo.rotation = parcel.readInt()
            photo.progress = parcel.readInt()
            photo.errors = parcel.createStringArrayList()!!
            return photo
        }

        override fun newArray(size: Int): Array<PostAdPhoto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PostAdPhoto> = Creator()
    }
}
