/*
 * Holds one chat suggestion (type, label, template and named Field entries) and lets Android pass
 * it around as a Parcelable. writeToParcel writes the three strings, then a presence flag, then
 * the count and name/Field pairs. CREATOR reads that same sequence back, so the two must change
 * together.
 */
package ng.jiji.app.api.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ng.jiji.app.api.model.Field
import java.util.LinkedHashMap

data class ChatSuggest(
        @SerializedName("type") val type: String?,
        @SerializedName("label") val label: String?,
        @SerializedName("template") val template: String?,
        @SerializedName("fields") val fields: Map<String, Field>?
) : Parcelable {

    companion object {
        const val TYPE_MAKE_OFFER = "make_an_offer"

        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Android Parcelable
         * framework looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChatSuggest> = object : Parcelable.Creator<ChatSuggest> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ChatSuggest {
                val type = parcel.readString()
                val label = parcel.readString()
                val template = parcel.readString()

                // A zero flag marks a null map rather than an empty one. An empty map is written
                // as 1 followed by size 0 and comes back empty, not null.
                val fieldsHasData = (parcel.readInt() != 0)
                val fieldsLinkedHashMap = if (fieldsHasData) {
                    kotlin.run {
                        val size = parcel.readInt()
                        // Keys come from readString and are typed nullable here. The
                        // UNCHECKED_CAST suppression covers the cast to non-null keys on return.
                        val readFields = LinkedHashMap<String?, Field>(size)
                        for (i in 0 until size) {
                            // Each Field is read by its own CREATOR straight after its name,
                            // mirroring the name-then-value order in writeToParcel.
                            readFields[parcel.readString()] = Field.CREATOR.createFromParcel(parcel)
                        }
                        readFields
                    }
                } else {
                    null
                }

                return ChatSuggest(type, label, template, fieldsLinkedHashMap as Map<String, Field>?)
            }

            override fun newArray(size: Int): Array<ChatSuggest?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(label)
        dest.writeString(template)
        if (fields == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fields.size)
            // Entries are written in the map's iteration order, and the LinkedHashMap on the read
            // side keeps that order.
            for ((fieldName, fieldValue) in fields.entries) {
                dest.writeString(fieldName)
                fieldValue.writeToParcel(dest, flags)
            }
        }
    }

}
