/*
 * Models the value a user has entered or picked for one form field, as a sealed set of typed
 * variants that each carry the field's name. Each variant builds its display text in
 * userReadableValue, and toString returns that same text. Each variant also implements Parcelable
 * by hand. writeToParcel writes the fields in a fixed order, and the secondary constructor reads
 * them back in exactly that order, so any field added to one side must be added to the other at
 * the same position. The companion CREATOR objects let the Android framework rebuild each variant
 * from a Parcel.
 */
package ng.jiji.app.pages.base.adapter.fields

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.LinkedHashMap
import java.util.Locale
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.api.model.response.ProfileBusinessDetailsDeliveriesResponse

sealed class Value : Parcelable {
    /**
     * Key of the field this value belongs to; Bool also uses it as its display text.
     */
    abstract val name: String

    /**
     * Several variants return an empty string here to mean the field has nothing to show.
     */
    abstract fun userReadableValue(): String

    data class Sel(override val name: String, val value: SelectValue) : Value(),
        Parcelable {

        /**
         * Reads the name first and then lets SelectValue's CREATOR consume the rest, mirroring the
         * write order in writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            SelectValue.CREATOR.createFromParcel(parcel)
        ) {
        }

        /**
         * A null title falls back to an empty string, so the field renders as blank rather than
         * "null".
         */
        override fun userReadableValue(): String = value.title.text ?: ""

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            value.writeToParcel(parcel, flags)
        }

        /**
         * Returns 0 because none of the written fields is a file descriptor; every variant does
         * the same.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Sel> {
                override fun createFromParcel(parcel: Parcel): Sel {
                    return Sel(parcel)
                }

                override fun newArray(size: Int): Array<Sel?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class StringSel(override val name: String, val value: SelectStrValue) : Value(),
        Parcelable {
        /**
         * Same rule as Sel: a null title gives an empty string.
         */
        override fun userReadableValue(): String = value.title.text ?: ""

        /**
         * Same layout as Sel, but the nested value is read through SelectStrValue's CREATOR.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            SelectStrValue.CREATOR.createFromParcel(parcel)
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            value.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<StringSel> {
                override fun createFromParcel(parcel: Parcel): StringSel {
                    return StringSel(parcel)
                }

                override fun newArray(size: Int): Array<StringSel?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    data class MultiSel(
        override val name: String,
        val values: List<SelectValue>? = null
    ) :
        Value() {
        /**
         * Options with a null title are skipped, so titles "Red", null and "Blue" give "Red,
         * Blue". A null list gives "".
         */
        override fun userReadableValue(): String = values
            ?.mapNotNull { it.title.text }
            ?.joinToString(", ") ?: ""

        /**
         * The layout is the name, then a presence flag (0 for a null list, 1 otherwise), then a
         * count and that many SelectValue records. The flag keeps null and empty apart: an empty
         * list is written as 1 followed by 0 and is read back as an empty list, not null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null
            else arrayListOf<SelectValue>().apply {
                val count = parcel.readInt()
                for (i in 0 until count) {
                    SelectValue.CREATOR.createFromParcel(parcel)
                        .let(this::add)
                }
            }) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            // When the list is null only the flag is written, with no count, which matches the
            // constructor stopping after it reads 0.
            if (values == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(values.size)
                for (value in values) {
                    value.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MultiSel> {
                override fun createFromParcel(parcel: Parcel): MultiSel {
                    return MultiSel(parcel)
                }

                override fun newArray(size: Int): Array<MultiSel?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    data class Num(override val name: String, val value: Number) : Value(),
        Parcelable {
        /**
         * The threshold check truncates to Long, and only values above 10,000 are grouped using
         * the default locale. For example, 25000 gives "25,000", exactly 10000 stays "10000", and
         * 10500.7 becomes "10,500", losing the fraction. Values at or below the threshold keep
         * Number.toString, so 12.5 stays "12.5".
         */
        override fun userReadableValue(): String =
            value.toLong().takeIf { it > 10_000 }
                ?.let { String.format("%,d", it) }
                ?: value.toString()

        /**
         * The value is stored as a Serializable, so its concrete boxed type (Int, Long, Double…)
         * is kept and restored through this cast.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readSerializable() as Number
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeSerializable(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Num> {
                override fun createFromParcel(parcel: Parcel): Num {
                    return Num(parcel)
                }

                override fun newArray(size: Int): Array<Num?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Bool(override val name: String, val value: Boolean) : Value(),
        Parcelable {
        /**
         * A true flag shows the field's own name and a false one shows nothing, so unchecked
         * boolean fields vanish from any joined summary.
         */
        override fun userReadableValue(): String = if (value) name else ""
        /**
         * The boolean travels as an int: 1 for true and 0 for false, and any nonzero value reads
         * back as true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt() != 0
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(if (value) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Bool> {
                override fun createFromParcel(parcel: Parcel): Bool {
                    return Bool(parcel)
                }

                override fun newArray(size: Int): Array<Bool?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    data class Str(override val name: String, val value: String) : Value(), Parcelable {
        /**
         * The text is shown unchanged; readString()!! in the constructor means a null can never be
         * round-tripped here.
         */
        override fun userReadableValue(): String = value
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Str> {
                override fun createFromParcel(parcel: Parcel): Str {
                    return Str(parcel)
                }

                override fun newArray(size: Int): Array<Str?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Holds a numeric interval; minName and maxName are carried alongside the bounds and only
     * written and read with them.
     */
    data class Range(
        override val name: String,
        val minName: String,
        val maxName: String,
        val minValue: Number? = null,
        val maxValue: Number? = null
    ) : Value(),
        Parcelable {
        /**
         * Returns "" only when both bounds are missing. A single missing bound leaves its side
         * blank, so min 100 with no max shows "100 - " and no min with max 500 shows " - 500".
         */
        override fun userReadableValue(): String =
            if (minValue == null && maxValue == null) ""
            else "${minValue ?: ""} - ${maxValue ?: ""}"

        /**
         * A null bound written with writeSerializable comes back as null, so optional bounds
         * survive the round trip.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readSerializable() as Number?,
            parcel.readSerializable() as Number?
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(minName)
            parcel.writeString(maxName)
            parcel.writeSerializable(minValue)
            parcel.writeSerializable(maxValue)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Range> {
                override fun createFromParcel(parcel: Parcel): Range {
                    return Range(parcel)
                }

                override fun newArray(size: Int): Array<Range?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * Bounds are (year, month) pairs; tillNow marks an interval that is still open.
     */
    data class DateRange(
        override val name: String,
        val minName: String,
        val maxName: String,
        val minValue: Pair<Int, Int>?, //year, month
        val maxValue: Pair<Int, Int>?,
        val tillNow: Boolean = false,
    ) : Value(),
        Parcelable {
        override fun userReadableValue(): String {
            // Without a start the whole range renders as "", even if an end or tillNow is set.
            if (minValue == null) return ""

            val calendar = GregorianCalendar.getInstance()
            // "MMM-yy" gives a short month name and a two-digit year in the device locale; a new
            // formatter is created on each call.
            val dateFormat = SimpleDateFormat("MMM-yy", Locale.getDefault())
            // The pair's second component goes straight to Calendar.set, where months count from
            // 0, so stored months must use that numbering. The day is fixed to 1 so that the
            // current day of the month cannot roll the date into the next month.
            calendar.set(minValue.first, minValue.second, 1)

            val start = dateFormat.format(calendar.timeInMillis)
            // The same calendar is reused for the end date, so the start must be formatted before
            // it is overwritten. The end shows the localized "present" string when tillNow is set
            // or no end pair exists.
            val end = if (!tillNow && maxValue != null) {
                calendar.set(maxValue.first, maxValue.second, 1)
                dateFormat.format(calendar.timeInMillis)
            } else JijiApp.app().getString(R.string.present)

            return "$start - $end"
        }

        /**
         * kotlin.Pair is Serializable, so each pair is written whole and cast back; a null pair
         * reads back as null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readSerializable() as Pair<Int, Int>?,
            parcel.readSerializable() as Pair<Int, Int>?,
            parcel.readInt() != 0
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(minName)
            parcel.writeString(maxName)
            parcel.writeSerializable(minValue)
            parcel.writeSerializable(maxValue)
            // tillNow is written last as 1 or 0, matching the final constructor argument.
            parcel.writeInt(if (tillNow) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DateRange> {
                override fun createFromParcel(parcel: Parcel): DateRange {
                    return DateRange(parcel)
                }

                override fun newArray(size: Int): Array<DateRange?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * Holds a list of nested value groups, one FormValues per group.
     */
    data class MultiGroup(override val name: String, val value: List<FormValues>) : Value(), Parcelable {
        override fun userReadableValue(): String {
            // All groups' values are flattened with the same ", " separator, so the output does
            // not show where one group ends and the next begins. An empty list gives "".
            return value.joinToString(", ") {
                it.values.values.joinToString(", ") { v -> v.toString() }
            }
        }

        /**
         * The list is non-null, so there is no presence flag, only a count followed by that many
         * FormValues records.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            arrayListOf<FormValues>().apply {
                val count = parcel.readInt()
                for (i in 0 until count) {
                    FormValues.CREATOR.createFromParcel(parcel)
                        .let(this::add)
                }
            }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(value.size)
            for (i in value) {
                i.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MultiGroup> {
                override fun createFromParcel(parcel: Parcel): MultiGroup {
                    return MultiGroup(parcel)
                }

                override fun newArray(size: Int): Array<MultiGroup?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class DeliveryOptions(
        override val name: String,
        val value: List<ProfileBusinessDetailsDeliveriesResponse.DeliveryOption>,
    ) : Value(),
        Parcelable {
        /**
         * Each option renders as "regionName - fee", and options are separated by ", ".
         */
        override fun userReadableValue(): String =
            value.joinToString(", ") { "${it.regionName} - ${it.fee}" }


        /**
         * The layout is a count followed by DeliveryOption records read through that type's own
         * CREATOR.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            arrayListOf<ProfileBusinessDetailsDeliveriesResponse.DeliveryOption>().apply {
                val count = parcel.readInt()
                for (i in 0 until count) {
                    ProfileBusinessDetailsDeliveriesResponse.DeliveryOption.CREATOR.createFromParcel(parcel)
                        .let(this::add)
                }
            }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(value.size)
            for (i in value) {
                i.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DeliveryOptions> {
                override fun createFromParcel(parcel: Parcel): DeliveryOptions {
                    return DeliveryOptions(parcel)
                }

                override fun newArray(size: Int): Array<DeliveryOptions?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Maps each quantity (Int key) to its price (Long).
     */
    data class BulkPrices(
        override val name: String,
        val bulkPrices: MutableMap<Int, Long>,
    ) : Value(),
        Parcelable {
        /**
         * Entries follow the map's iteration order, so {5: 1000, 10: 1800} gives "5 - 1000, 10 -
         * 1800".
         */
        override fun userReadableValue(): String =
            bulkPrices.entries.joinToString(", ") { "${it.key} - ${it.value}" }

        /**
         * Reading into a LinkedHashMap keeps the pairs in the order they were written, so the
         * display order survives the round trip.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            LinkedHashMap<Int, Long>().apply {
                val count = parcel.readInt()
                for (i in 0 until count) {
                    put(parcel.readInt(), parcel.readLong())
                }
            }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(bulkPrices.size)
            // Each entry is written as an int key directly followed by a long price, which matches
            // the put(readInt(), readLong()) order on read.
            for ((number, price) in bulkPrices) {
                parcel.writeInt(number)
                parcel.writeLong(price)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BulkPrices> {
                override fun createFromParcel(parcel: Parcel): BulkPrices {
                    return BulkPrices(parcel)
                }

                override fun newArray(size: Int): Array<BulkPrices?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Declaring toString final here stops every data class variant from generating its own, so
     * string templates and logs show the user-readable text. For example, a false Bool prints as
     * an empty string.
     */
    final override fun toString(): String = userReadableValue()

}
