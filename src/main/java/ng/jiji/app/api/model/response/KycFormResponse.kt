/*
 * Gson fills this response from JSON, and Android moves it between components as a Parcelable.
 * Each nullable list is written as a presence flag, then a count, then its items. The Parcel
 * constructor reads the values back in the same order, so writeToParcel and the constructor must
 * always change together. Nested Form entries use the same scheme.
 */
package ng.jiji.app.api.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ng.jiji.app.api.model.Field

data class KycFormResponse(
    @SerializedName("forms") val forms: List<Form>?,
    @SerializedName("main") val main: List<Field>?,
    @SerializedName("doc_types_on_moderation") val docTypesOnModeration: List<Int>?,
    @SerializedName("idcard_photo") val needsIDCardPhoto: Boolean?,

    @SerializedName("alert") val alert: String?,
    @SerializedName("status") val status: String?
) : Parcelable {

    /**
     * Reads back in writeToParcel's order, relying on Kotlin evaluating arguments left to right. A
     * 0 flag gives null; otherwise the next int is the item count. For example, 1, 2 followed by
     * two Form blocks gives a two-item forms list.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else ArrayList<Form>().also { list -> (0 until parcel.readInt()).forEach { _ -> list.add(Form.CREATOR.createFromParcel(parcel)) } },
            if (parcel.readInt() == 0) null else ArrayList<Field>().also { list -> (0 until parcel.readInt()).forEach { _ -> list.add(Field.CREATOR.createFromParcel(parcel)) } },
            if (parcel.readInt() == 0) null else ArrayList<Int>().also { list -> (0 until parcel.readInt()).forEach { _ -> list.add(parcel.readInt()) } },
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString()
    )

    companion object CREATOR : Parcelable.Creator<KycFormResponse> {
        override fun createFromParcel(parcel: Parcel): KycFormResponse = KycFormResponse(parcel)
        override fun newArray(size: Int): Array<KycFormResponse?> = arrayOfNulls(size)
    }

    /**
     * Null is written as a single 0. An empty list is written as 1, 0, so null and empty stay
     * distinct after a round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (forms == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(forms.size)
            forms.forEach { form -> form.writeToParcel(dest, flags) }
        }
        if (main == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(main.size)
            main.forEach { field -> field.writeToParcel(dest, flags) }
        }
        if (docTypesOnModeration == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(docTypesOnModeration.size)
            docTypesOnModeration.forEach { dest.writeInt(it) }
        }
        if (needsIDCardPhoto == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // After the presence flag the value goes in as 1 or 0, so true is written as 1, 1.
            dest.writeInt(if (needsIDCardPhoto) 1 else 0)
        }
        // writeString accepts null and readString returns it, so these nullable strings need no
        // flag.
        dest.writeString(alert)
        dest.writeString(status)
    }

    override fun describeContents(): Int = 0

    /**
     * A single form entry holding a nullable doc type and its field list.
     */
    data class Form(
        @SerializedName("doc_type") val docType: Int?,
        @SerializedName("form") val fields: List<Field>
    ) : Parcelable {

        /**
         * fields is non-null and has no presence flag. The order is the docType flag, then docType
         * if present, then the field count and the fields.
         */
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                ArrayList<Field>().also { list -> (0 until parcel.readInt()).forEach { _ -> list.add(Field.CREATOR.createFromParcel(parcel)) } }
        )

        companion object CREATOR : Parcelable.Creator<Form> {
            override fun createFromParcel(parcel: Parcel): Form = Form(parcel)
            override fun newArray(size: Int): Array<Form?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (docType == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(docType)
            }
            dest.writeInt(fields.size)
            fields.forEach { field -> field.writeToParcel(dest, flags) }
        }

        override fun describeContents(): Int = 0
    }
}
