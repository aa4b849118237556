/*
 * Parcelable wrapper for the language list that Gson reads from the languages key. writeToParcel
 * stores a 0 for null. Otherwise it stores 1, then the count, then each Language. The Parcel
 * constructor reverses these steps in the same order, so the two must change together.
 */
package ng.jiji.app.api.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class LanguagesResponse(
    @SerializedName("languages") val languages: List<Language>?
) : Parcelable {

    /**
     * A 0 flag restores null. Otherwise the next int is the count, and that many Language entries
     * are read into a fresh ArrayList.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else ArrayList<Language>().apply { (0 until parcel.readInt()).forEach { _ -> add(Language.CREATOR.createFromParcel(parcel)) } }
    )

    companion object CREATOR : Parcelable.Creator<LanguagesResponse> {
        override fun createFromParcel(parcel: Parcel): LanguagesResponse = LanguagesResponse(parcel)
        override fun newArray(size: Int): Array<LanguagesResponse?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (languages == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(languages.size)
            languages.forEach { language -> language.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int = 0

    data class Language(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("translated_name") val translatedName: String
    ) : Parcelable {

        /**
         * Reads id, name and translatedName in the order they are written. The !! throws if a null
         * string was parcelled, because all three properties are non-null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        companion object CREATOR : Parcelable.Creator<Language> {
            override fun createFromParcel(parcel: Parcel): Language = Language(parcel)
            override fun newArray(size: Int): Array<Language?> = arrayOfNulls(size)
        }

        /**
         * The write order here is the read order the constructor above depends on.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(translatedName)
        }

        override fun describeContents(): Int = 0
    }
}
