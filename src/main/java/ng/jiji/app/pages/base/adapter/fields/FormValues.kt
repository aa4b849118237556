/*
 * Holds form answers keyed by field name as typed Value objects, flattens them into a plain map of
 * strings, numbers, ids and lists, and saves and restores them through an Android Parcel. The
 * getters, set and clear all work on the one backing map, and toMap only reads it. writeToParcel
 * and Creator must agree on one layout: the count, then each key followed by its value.
 */
package ng.jiji.app.pages.base.adapter.fields

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.LinkedHashMap
import java.util.Locale

data class FormValues(val values: MutableMap<String, Value> = mutableMapOf()) : Parcelable {
    /**
     * Passing null removes the key instead of storing it; in both cases the result is the value
     * the key held before, or null.
     */
    fun set(key: String, value: Value?): Value? = when (value) {
        null -> values.remove(key)
        else -> values.put(key, value)
    }

    fun get(key: String): Value? = values[key]

    fun getString(key: String): String? = (values[key] as? Value.Str)?.value

    /**
     * Truncates through Number.toInt, and gives null when the key holds something other than a
     * Num.
     */
    fun getInt(key: String): Int? = getNumber(key)?.toInt()

    fun getNumber(key: String): Number? = (values[key] as? Value.Num)?.value

    fun clear() {
        values.clear()
    }

    /**
     * Most types go under their own key, but Range and DateRange write their bounds under minName
     * and maxName, and DeliveryOptions under its name. A null bound or an empty BulkPrices writes
     * nothing.
     */
    fun toMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        for (key in values.keys) {
            val value = values.getValue(key)
            // A Num is sent as a Long, so 12.7 becomes 12; a MultiSel whose values are null is
            // sent as an empty list.
            when (value) {
                is Value.Str -> map[key] = value.value
                is Value.Num -> map[key] = value.value.toLong()
                is Value.Sel -> map[key] = value.value.id
                is Value.MultiSel -> map[key] = value.values?.map { it.id }?.toList() ?: emptyList<Any>()
                is Value.StringSel -> map[key] = value.value.id
                is Value.Bool -> map[key] = value.value
                is Value.Range -> {
                    if (value.minValue != null) map[value.minName] = value.minValue
                    if (value.maxValue != null) map[value.maxName] = value.maxValue
                }
                is Value.MultiGroup -> map[key] = value.value.map { it.toMap() }
                is Value.DeliveryOptions -> map[value.name] = value.value.map { it.id }
                is Value.BulkPrices -> {
                    if (value.bulkPrices.isNotEmpty()) {
                        map[key] = value.bulkPrices.map {
                            mapOf(
                                "quantity" to it.key,
                                "price" to it.value
                            )
                        }
                    }
                }
                is Value.DateRange -> {
                    val formatter = SimpleDateFormat("yyyy.MM", Locale.US)
                    var minStr: String? = null
                    var maxStr: String? = null
                    if (value.minValue != null) {
                        val calendar = GregorianCalendar.getInstance()
                        // Calendar.set takes first as the year and second as a zero-based month,
                        // so a bound of (2020, 0) is formatted as 2020.01.
                        calendar.set(value.minValue.first, value.minValue.second, 1)
                        minStr = formatter.format(calendar.timeInMillis)
                    }
                    // tillNow takes precedence: the upper bound is sent as the literal now even
                    // when maxValue is set.
                    if (value.tillNow) {
                        maxStr = "now"
                    } else {
                        if (value.maxValue != null) {
                            val calendar = GregorianCalendar.getInstance()
                            calendar.set(value.maxValue.first, value.maxValue.second, 1)
                            maxStr = formatter.format(calendar.timeInMillis)
                        }
                    }
                    if (minStr != null) map[value.minName] = minStr
                    if (maxStr != null) map[value.maxName] = maxStr
                }
            }
        }
        return map
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(values.size)
        for (key in values.keys) {
            dest.writeString(key)
            dest.writeParcelable(values[key], flags)
        }
    }

    /**
     * Reads back in write order, and the LinkedHashMap keeps keys in the order they were written.
     */
    class Creator : Parcelable.Creator<FormValues> {
        override fun createFromParcel(source: Parcel): FormValues {
            val count = source.readInt()
            val values = LinkedHashMap<String?, Value?>(count)
            for (i in 0 until count) {
                values[source.readString()] = source.readParcelable(FormValues::class.java.classLoader)
            }
            @Suppress("UNCHECKED_CAST")
            return FormValues(values as MutableMap<String, Value>)
        }

        override fun newArray(size: Int): Array<FormValues?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormValues> = Creator()
    }
}
