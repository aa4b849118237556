/*
 * Describes one form field as it arrives in JSON and lets it move between Android components as a
 * Parcelable. Gson fills the constructor properties through the @SerializedName keys. Parcel round
 * trips go through writeToParcel and the Parcel constructor, which must read every value in
 * exactly the order it was written, with each nullable value guarded by a 0/1 presence int. The
 * nested types (choices, validations, delivery options, option schema, child fields) use the same
 * scheme, and Field recurses through fields and FieldsOrValue. Helper methods turn the choice
 * lists into SelectValue or SelectStrValue rows and report whether a field is required.
 */
package ng.jiji.app.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ng.jiji.app.model.Text
import ng.jiji.app.pages.base.adapter.fields.SelectStrValue
import ng.jiji.app.pages.base.adapter.fields.SelectValue

/**
 * Child fields may sit directly in fields or inside value; getChildFields checks both. name,
 * validations, popularValues and possibleValues are var, so they can be replaced after parsing,
 * and the next parcel write carries the new values. label may arrive under "label" or "title", and
 * the choice list under "values", "possible_values" or "choices"; Gson maps each of these keys
 * onto the same property.
 */
class Field(
    @SerializedName("input_type") val inputType: String,
    @SerializedName("data_type") val dataType: String?,

    @SerializedName(KEY_NAME) var name: String,
    @SerializedName(value = "label", alternate = ["title"]) val label: String?,

    @SerializedName("unit") val unit: String?,
    @SerializedName("placeholder") val placeholder: String?,
    @SerializedName("field_type") val fieldType: String?,
    @SerializedName("area_required") val areaRequired: Boolean?,

    @SerializedName("id") val id: Int?,
    @SerializedName("parent_id") val parentId: Int?,

    @SerializedName("validation") var validations: List<Validation>?,
    @SerializedName("popular_values") var popularValues: List<PossibleValue>?,

    @SerializedName("delivery_values") val deliveryValues: List<DeliveryValue>?,
    @SerializedName("optional_input") val optionalInput: OptionalInput?,

    @SerializedName(value = "values", alternate = ["possible_values", "choices"]) var possibleValues: List<PossibleValue>?,

    @SerializedName("footnotes") val footnotes: List<String>?,

    @SerializedName("fields") val fields: List<Field>?,
    @SerializedName("value") val value: FieldsOrValue?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("read_only") val readOnly: Boolean?,
    @SerializedName("from_field_name") val fromFieldName: String? = null,
    @SerializedName("to_field_name") val toFieldName: String? = null,
    @SerializedName("multifield") val multiField: Boolean? = false,
    @SerializedName("default") val defaultValue: Any? = null,
    @SerializedName("option_schema") val optionUnit: OptionInput? = null
) : Parcelable {

    // Rebuilds a Field in the order writeToParcel wrote it. Each nullable Boolean or Int is
    // preceded by a presence int: for id = 42 the parcel holds 1 then 42, and for null only 0, so
    // the second readInt runs only when the flag is non-zero. inputType and name are forced with
    // !! because writeToParcel writes them from non-null properties.
    internal constructor(parcel: Parcel) : this(
        inputType = parcel.readString()!!,
        dataType = parcel.readString(),

        name = parcel.readString()!!,
        label = parcel.readString(),

        unit = parcel.readString(),
        placeholder = parcel.readString(),
        fieldType = parcel.readString(),
        areaRequired = if (parcel.readInt() == 0) null else parcel.readInt() != 0,

        id = if (parcel.readInt() == 0) null else parcel.readInt(),
        parentId = if (parcel.readInt() == 0) null else parcel.readInt(),

        validations = if (parcel.readInt() == 0) null else mutableListOf<Validation>().apply {
            // For a present list, the next int is its size, and exactly that many elements follow;
            // reading a different count would shift every later value.
            repeat(parcel.readInt()) {
                add(Validation.CREATOR.createFromParcel(parcel))
            }
        },

        popularValues = if (parcel.readInt() == 0) null else mutableListOf<PossibleValue>().apply {
            repeat(parcel.readInt()) {
                add(PossibleValue(parcel))
            }
        },

        deliveryValues = if (parcel.readInt() == 0) null else mutableListOf<DeliveryValue>().apply {
            repeat(parcel.readInt()) {
                add(DeliveryValue(parcel))
            }
        },

        optionalInput = if (parcel.readInt() == 0) null else OptionalInput(parcel),

        possibleValues = if (parcel.readInt() == 0) null else mutableListOf<PossibleValue>().apply {
            repeat(parcel.readInt()) {
                add(PossibleValue(parcel))
            }
        },

        footnotes = parcel.createStringArrayList(),

        fields = if (parcel.readInt() == 0) null else mutableListOf<Field>().apply {
            // Child fields are read through this same constructor, so a nested tree is rebuilt
            // depth first, in the order writeToParcel walks it.
            repeat(parcel.readInt()) {
                add(Field(parcel))
            }
        },

        value = if (parcel.readInt() == 0) null else FieldsOrValue(parcel),

        currency = parcel.readString(),

        readOnly = if (parcel.readInt() == 0) null else parcel.readInt() != 0,

        fromFieldName = parcel.readString(),
        toFieldName = parcel.readString(),

        multiField = if (parcel.readInt() == 0) null else parcel.readInt() != 0,

        defaultValue = parcel.readValue(Field::class.java.classLoader),

        optionUnit = if (parcel.readInt() == 0) null else OptionInput(parcel)
    )

    // Own fields win. Only when fields is null does it fall back to the fields nested in value,
    // and it returns null when neither exists. An empty own list is returned as is, not replaced
    // by value's list.
    fun getChildFields(): List<Field>? = fields ?: value?.fields

    // Builds selectable rows with numeric ids. Popular values come first and are flagged popular,
    // followed by the possible values whose ids are not already among the populars; a null checked
    // becomes false. Example: popular ids 3 and 5 with possible ids 1, 3 and 7 give rows 3, 5, 1,
    // 7, with only 3 and 5 flagged popular.
    fun getAllValues(): List<SelectValue> {
        val populars = popularValues?.map { SelectValue(it.id, Text(it.value), isPopular = true, checked = it.checked ?: false) }
        val others = possibleValues?.map { SelectValue(it.id, Text(it.value), isPopular = false, checked = it.checked ?: false) } ?: emptyList()

        // With no popular values (null or empty), the possible values are returned unchanged;
        // otherwise the popular list is copied and only the non-overlapping possible values are
        // appended.
        return if (populars == null || populars.isEmpty()) others else ArrayList<SelectValue>(populars).apply { addAll(others.filter { a -> !populars.map(SelectValue::id).contains(a.id) }) }
    }

    // Same merge as getAllValues, but rows carry the raw string id. Non-numeric ids such as "abc"
    // are therefore compared as text rather than as the -1 that PossibleValue.id yields for them.
    fun getAllStrValues(): List<SelectStrValue> {
        val populars = popularValues?.map { SelectStrValue(it.srtId, Text(it.value), isPopular = true, checked = it.checked ?: false) }
        val others = possibleValues?.map { SelectStrValue(it.srtId, Text(it.value), isPopular = false, checked = it.checked ?: false) } ?: emptyList()

        return if (populars == null || populars.isEmpty()) others else ArrayList<SelectStrValue>(populars).apply { addAll(others.filter { a -> !populars.map(SelectStrValue::id).contains(a.id) }) }
    }

    // True when any validation has type "DataRequired"; a null or empty validation list counts as
    // not required.
    fun required(): Boolean = validations?.any { it.type == Validation.VALIDATION_REQUIRED } ?: false

    // Looks at possibleValues, or at popularValues only when possibleValues is null, and reports
    // whether any raw id fails to parse as an Int. Example: ids "12" and "7" give false, while
    // "12" and "m" give true; null or empty lists give false.
    fun isValuesWithStringIds(): Boolean = (possibleValues ?: popularValues)?.any { it.srtId.toIntOrNull() == null } ?: false

    // Writes properties in the fixed order the Parcel constructor reads them, so any property
    // added, removed or reordered here must change there in the same place. A nullable value is
    // written as a 0 flag, or as a 1 flag followed by the value; Booleans are written as 1 or 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inputType)
        parcel.writeString(dataType)
        parcel.writeString(name)
        parcel.writeString(label)
        parcel.writeString(unit)
        parcel.writeString(placeholder)
        parcel.writeString(fieldType)

        // For areaRequired = false this writes 1 then 0, so the reader can tell false apart from
        // null, which writes only 0.
        areaRequired.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }

        id.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        parentId.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        // Lists are written as flag, size, then each element through its own writeToParcel, so
        // each element type must read back exactly the values it writes.
        validations.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { a -> a.writeToParcel(parcel, flags) }
            }
        }

        popularValues.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { a -> a.writeToParcel(parcel, flags) }
            }
        }

        deliveryValues.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { a -> a.writeToParcel(parcel, flags) }
            }
        }

        optionalInput.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

        possibleValues.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { a -> a.writeToParcel(parcel, flags) }
            }
        }

        // writeStringList handles a null list itself, so footnotes needs no presence flag;
        // createStringArrayList on the reading side restores the null.
        parcel.writeStringList(footnotes)

        // Each child Field writes its whole subtree here by recursing through this method.
        fields.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { a -> a.writeToParcel(parcel, flags) }
            }
        }

        value.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(currency)

        readOnly.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }

        parcel.writeString(fromFieldName)
        parcel.writeString(toFieldName)

        multiField.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }

        // defaultValue is untyped, so Parcel.writeValue tags it with its type. It must be a type
        // writeValue can marshal, and readValue restores it using Field's class loader.
        parcel.writeValue(defaultValue)

        optionUnit.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    // Holds a preset for a field: one PossibleValue, a list of child fields, or a list of strings,
    // each optional. The parcel layout is a flag before value, a flag and size before fields, and
    // the string list last.
    data class FieldsOrValue(
        val value: PossibleValue? = null,
        val fields: List<Field>? = null,
        val values: List<String>? = null
    ) : Parcelable {

        /**
         * Reads value, fields and values in the order writeToParcel writes them. Nested fields use
         * Field's Parcel constructor, so Field and FieldsOrValue recurse into each other.
         */
        internal constructor(parcel: Parcel) : this(
            value = if (parcel.readInt() == 0) null else PossibleValue(parcel),
            fields = if (parcel.readInt() == 0) null else mutableListOf<Field>().apply {
                repeat(parcel.readInt()) {
                    add(Field(parcel))
                }
            },
            values = parcel.createStringArrayList()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            value.let {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }

            fields.let {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(it.size)
                    it.forEach { a -> a.writeToParcel(parcel, flags) }
                }
            }

            parcel.writeStringList(values)
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<FieldsOrValue> {

            override fun createFromParcel(parcel: Parcel): FieldsOrValue = FieldsOrValue(parcel)

            override fun newArray(size: Int): Array<FieldsOrValue?> = arrayOfNulls(size)

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FieldsOrValue> = Creator()
        }
    }

    // One delivery choice: an optional id followed by a DeliveryOption. The DeliveryOption is
    // written without a presence flag because its property is non-null.
    data class DeliveryValue(
        @SerializedName("id") val id: Int?,
        @SerializedName("value") val value: DeliveryOption
    ) : Parcelable {

        internal constructor(parcel: Parcel) : this(
            id = if (parcel.readInt() == 0) null else parcel.readInt(),
            value = DeliveryOption(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            id.let {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(it)
                }
            }

            value.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<DeliveryValue> {

            override fun createFromParcel(parcel: Parcel): DeliveryValue = DeliveryValue(parcel)

            override fun newArray(size: Int): Array<DeliveryValue?> = arrayOfNulls(size)

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DeliveryValue> = Creator()
        }
    }

    // One selectable choice. rawId stays the String as received, and id and srtId are both read
    // from it.
    data class PossibleValue(
        @SerializedName("id") val rawId: String,
        @SerializedName("value") val value: String,
        @SerializedName("description") val description: String? = null,
        @SerializedName("checked") val checked: Boolean? = false
    ) : Parcelable {

        /**
         * checked is restored as null, true or false from its flag and value; rawId and value are
         * forced with !! since their properties are non-null when written.
         */
        internal constructor(parcel: Parcel) : this(
            rawId = parcel.readString()!!,
            value = parcel.readString()!!,
            description = parcel.readString(),
            checked = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        /**
         * Numeric view of rawId, with -1 for anything that is not a valid Int. For example, "15"
         * gives 15, while "x1" or "99999999999" give -1.
         */
        val id: Int
            get() = rawId.toIntOrNull() ?: -1

        /**
         * Returns rawId unchanged; getAllStrValues and isValuesWithStringIds read ids through it.
         */
        val srtId: String
            get() = rawId

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(rawId)
            parcel.writeString(value)
            parcel.writeString(description)

            checked.let {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                }
            }
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<PossibleValue> {

            override fun createFromParcel(parcel: Parcel): PossibleValue = PossibleValue(parcel)

            override fun newArray(size: Int): Array<PossibleValue?> = arrayOfNulls(size)

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PossibleValue> = Creator()
        }

    }

    // Holds triggerValue, inputName and an optional value. triggerValue is written as a plain int
    // with no flag, and Parcel's string methods carry a null value themselves.
    class OptionalInput(
        @SerializedName("trigger_value") val triggerValue: Int,
        @SerializedName("input_name") val inputName: String,
        @SerializedName("value") val value: String?
    ) : Parcelable {

        internal constructor(parcel: Parcel) : this(
            triggerValue = parcel.readInt(),
            inputName = parcel.readString()!!,
            value = parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(triggerValue)
            parcel.writeString(inputName)
            parcel.writeString(value)
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<OptionalInput> {

            override fun createFromParcel(parcel: Parcel): OptionalInput = OptionalInput(parcel)

            override fun newArray(size: Int): Array<OptionalInput?> = arrayOfNulls(size)

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OptionalInput> = Creator()
        }
    }

    // Holds slug, the Unit entries read from "choices", and the one read from "value". units is
    // written as size then elements with no null flag, since the property is non-null; selected
    // carries a presence flag.
    data class OptionInput(
        @SerializedName("slug") val slug: String,
        @SerializedName("choices") val units: List<Unit>,
        @SerializedName("value") val selected: Unit?
    ) : Parcelable {

        internal constructor(parcel: Parcel) : this(
            slug = parcel.readString()!!,
            units = mutableListOf<Unit>().apply {
                repeat(parcel.readInt()) {
                    add(Unit(parcel))
                }
            },
            selected = if (parcel.readInt() == 0) null else Unit(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(slug)
            parcel.writeInt(units.size)
            units.forEach { it.writeToParcel(parcel, flags) }
            selected.let {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Inside OptionInput, Unit means this nested class, not kotlin.Unit. It holds an Int id
         * and a text value, both written without flags.
         */
        data class Unit(
            @SerializedName("id") val id: Int,
            @SerializedName("value") val value: String
        ) : Parcelable {

            internal constructor(parcel: Parcel) : this(
                id = parcel.readInt(),
                value = parcel.readString()!!
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(id)
                parcel.writeString(value)
            }

            override fun describeContents(): Int = 0

            class Creator : Parcelable.Creator<OptionInput.Unit> {

                override fun createFromParcel(parcel: Parcel): OptionInput.Unit = OptionInput.Unit(
                    parcel = parcel
                )

                override fun newArray(size: Int): Array<OptionInput.Unit?> = arrayOfNulls(size)

            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<OptionInput.Unit> = Creator()
            }

        }

        class Creator : Parcelable.Creator<OptionInput> {

            override fun createFromParcel(parcel: Parcel): OptionInput = OptionInput(parcel)

            override fun newArray(size: Int): Array<OptionInput?> = arrayOfNulls(size)

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OptionInput> = Creator()
        }

    }

    // One validation rule; type is compared with the companion constants, as required() does with
    // VALIDATION_REQUIRED. The raw value can be any JSON value, so it is stored untyped; with
    // Gson's default settings, a JSON 5 read into Any arrives as the Double 5.0.
    data class Validation(
        @SerializedName("error_message") val errorMessage: String,
        @SerializedName("type") val type: String,
        @SerializedName("value") private val _value: Any? = null
    ) : Parcelable {

        /**
         * Strings are returned as they are and anything else goes through toString, so 5.0 reads
         * "5.0". A missing value gives the text "null", because Kotlin's toString on a null
         * receiver returns that.
         */
        val value: String
            get() = _value.let { if (it is String) it else it.toString() }

        /**
         * The raw value goes through writeValue so its type survives the round trip; the private
         * Parcel constructor reads the three values back in this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(errorMessage)
            parcel.writeString(type)
            parcel.writeValue(_value)
        }

        override fun describeContents(): Int = 0

        /**
         * Holds the strings that type is compared against, alongside CREATOR, which must be a
         * static field so Android can find it.
         */
        companion object {

            const val VALIDATION_MIN_LENGTH = "MinLength"
            const val VALIDATION_MAX_LENGTH = "MaxLength"
            const val VALIDATION_MIN_COUNT = "MinCount"
            const val VALIDATION_MAX_COUNT = "MaxCount"
            const val VALIDATION_MAX_OPTIONS = "MaxOptions"
            const val VALIDATION_MIN_OPTIONS = "MinOptions"
            const val VALIDATION_MIN_VALUE = "MinValue"
            const val VALIDATION_MAX_VALUE = "MaxValue"
            const val VALIDATION_PHONE_REGEXP = "PhoneRegexp"
            const val VALIDATION_REQUIRED = "DataRequired"
            const val VALIDATION_PATTERN = "Pattern"
            const val VALIDATION_FILE_EXT = "FileExt"

            @JvmField
            val CREATOR: Parcelable.Creator<Validation> = Creator()
        }

        class Creator : Parcelable.Creator<Validation> {

            override fun createFromParcel(parcel: Parcel): Validation {
                return Validation(parcel)
            }

            override fun newArray(size: Int): Array<Validation?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Private, unlike the other Parcel constructors, so outside Validation a parcel is turned
         * back into one only through CREATOR, as Field's constructor does.
         */
        private constructor(parcel: Parcel) : this(
            errorMessage = parcel.readString()!!,
            type = parcel.readString()!!,
            _value = parcel.readValue(Validation::class.java.classLoader)
        )

    }

    // Delivery details stored as strings (name, regionName, estimationDays, fee) plus an optional
    // id. The four strings are forced with !! on reading, since their properties are non-null when
    // written.
    data class DeliveryOption(
        @SerializedName("id") val id: Int?,
        @SerializedName("name") val name: String,
        @SerializedName("region_name") val regionName: String,
        @SerializedName("estimation_days") val estimationDays: String,
        @SerializedName("fee") val fee: String
    ) : Parcelable {

        internal constructor(parcel: Parcel) : this(
            id = if (parcel.readInt() == 0) null else parcel.readInt(),
            name = parcel.readString()!!,
            regionName = parcel.readString()!!,
            estimationDays = parcel.readString()!!,
            fee = parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            id.let {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(it)
                }
            }
            parcel.writeString(name)
            parcel.writeString(regionName)
            parcel.writeString(estimationDays)
            parcel.writeString(fee)
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<DeliveryOption> {

            override fun createFromParcel(parcel: Parcel): DeliveryOption = DeliveryOption(parcel)

            override fun newArray(size: Int): Array<DeliveryOption?> = arrayOfNulls(size)

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DeliveryOption> = Creator()
        }
    }

    // Creator for the top-level Field, exposed as CREATOR in the companion; newArray returns an
    // all-null array of the requested size.
    class Creator : Parcelable.Creator<Field> {

        override fun createFromParcel(parcel: Parcel): Field {
            return Field(parcel)
        }

        override fun newArray(size: Int): Array<Field?> {
            return arrayOfNulls(size)
        }
    }

    // KEY_NAME doubles as the JSON key of the name property, so changing its text also changes how
    // name is parsed.
    companion object {
        const val KEY_INPUT_TYPE = "input_type"
        const val KEY_NAME = "name"

        const val FIELD_NAME_PRICE = "price"
        const val FIELD_NAME_QUANTITY = "quantity"

        const val DATE_RANGE_TILL_NOW = "now"

        @JvmField
        val CREATOR: Parcelable.Creator<Field> = Creator()
    }
}
