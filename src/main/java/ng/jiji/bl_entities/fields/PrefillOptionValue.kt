/*
 * Describes a prefill option with a label, an optional from/to range and an item count, and can be
 * written to JSON or to a Parcel. In the parcel, each nullable number is preceded by an int flag:
 * 0 for null and 1 for present. createFromParcel reads the fields back in the same order: label,
 * from, to, itemCount.
 */
package ng.jiji.bl_entities.fields

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONObject

data class PrefillOptionValue (
    val label: String?,
    val from: Long?,
    val to: Long?,
    var itemCount: Int?
) : Parcelable {

    fun toJSON(): JSONObject {

        val json = JSONObject()

        try {
            // putOpt skips null values, so a missing range end or count is left out of the JSON
            // instead of being written as null.
            json.putOpt(Param.LABEL, label)
            json.putOpt(Param.FROM, from)
            json.putOpt(Param.TO, to)
            json.putOpt(Param.ITEM_COUNT, itemCount)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }

        return json
    }

    object Param {
        const val LABEL = "label"
        const val FROM = "from"
        const val TO = "to"
        const val ITEM_COUNT = "item_count"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(label)

        // createFromParcel reads these values by position, so the write order must match it
        // exactly; for example, from = null and to = 5 write 0, then 1 and 5.
        if(from == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(from)
        }

        if(to == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(to)
        }

        if(itemCount == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(itemCount!!)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PrefillOptionValue> = Creator()
    }

    class Creator: Parcelable.Creator<PrefillOptionValue> {

        override fun newArray(size: Int): Array<PrefillOptionValue?> =
            arrayOfNulls(size)

        override fun createFromParcel(source: Parcel) =
            PrefillOptionValue(
                source.readString(),
                source.run {
                    if (readInt() == 0) null else readLong()
                },
                source.run {
                    if (readInt() == 0) null else readLong()
                },
                source.run {
                    if (readInt() == 0) null else readInt()
                }
            )
    }
}
