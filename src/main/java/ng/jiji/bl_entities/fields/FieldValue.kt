/*
 * Represents one selectable field option and builds it from a JSONArray, a JSONObject or another
 * IFieldValue, and also writes it back out as JSON. Gson field names and the org.json keys both
 * come from the nested Param object, so renaming a key there changes both paths. The nullable raw
 * storage in rawId and adsCount is exposed through the id and count getters, which supply
 * fallbacks. toJSON writes only the flags and count that carry information.
 */
package ng.jiji.bl_entities.fields

import com.google.gson.annotations.SerializedName

import ng.jiji.utils.json.JSON

import org.json.JSONArray
import org.json.JSONObject

data class FieldValue(
    @SerializedName(Param.ID) var rawId: Int?,
    @SerializedName(Param.VALUE) override val name: String,
    @SerializedName(Param.TITLE) override val rawTitle: String?,
    @SerializedName(Param.UNIT) override var unit: String?,
    @SerializedName(Param.CHECKED) override val isChecked: Boolean,
    @SerializedName(Param.COUNT) var adsCount: Int?,
    @SerializedName(Param.IS_POPULAR) override var isPopular: Boolean)
    : IFieldValue {

    constructor(id: Int, name: String,
                title: String?)
            : this(id, name, title, null, false, -1, false)
    constructor(id: Int, name: String,
                title: String?, isChecked: Boolean)
            : this(id, name, title, null, isChecked, -1, false)
    constructor(id: Int, name: String, title: String?,
                count: Int, popular: Boolean)
            : this(id, name, title, null, false, count, popular)
    constructor(id: Int, name: String, title: String?,
                unit: String?, count: Int, popular: Boolean)
            : this(id, name, title, unit, false, count, popular)

    // [id, value, count]
    constructor(data: JSONArray) : this(data.optInt(0),
        data.optString(1), data.optString(1), null, false,
        if(data.length() > 2) data.optInt(2, -1) else -1, false)


    // { id, value, title, unit, checked, count, is_popular }
    constructor(data: JSONObject, dummyId: Int) : this(
        data.optInt(Param.ID, dummyId),
        data.optString(Param.VALUE),
        JSON.optString(data, Param.TITLE, data.optString(Param.VALUE)),
        JSON.optString(data, Param.UNIT),
        data.optBoolean(Param.CHECKED, false),
        data.optInt(Param.COUNT, -1),
        data.optBoolean(Param.IS_POPULAR, false)
    )
    constructor(data: JSONObject) : this(data, 0)

    /**
     * The interface's title already falls back to name, and name is non-null, so the copy's
     * rawTitle is never null.
     */
    constructor(other: IFieldValue) : this(
        other.id, other.name, other.title ?: other.name,
        other.unit, other.isChecked,
        other.count, other.isPopular
    )

    /**
     * When rawId is null, for example when Gson finds no id or a caller passes null, the hash of
     * name is used. That hash can be zero or negative, and in that case isEqual compares by name
     * instead of by id.
     */
    override val id: Int
        get() = rawId ?: name.hashCode()

    /**
     * -1 means no count; hasCount tests count >= 0, so an explicit 0 still counts as present.
     */
    override val count: Int
        get() = adsCount ?: -1

    override fun hasCount(): Boolean {
        return count >= 0
    }

    /**
     * title falls back to name, so the title key is always written. putOpt leaves out a null unit.
     * checked, count and is_popular are omitted when false or negative, which the JSONObject
     * constructor reads back as false, -1 and false.
     */
    fun toJSON(): JSONObject {
        val json = JSONObject()
        try {
            json.putOpt(Param.ID, id)
            json.putOpt(Param.VALUE, name)
            json.putOpt(Param.TITLE, title)
            json.putOpt(Param.UNIT, unit)
            if(isChecked)
                json.putOpt(Param.CHECKED, isChecked)
            if(count >= 0)
                json.putOpt(Param.COUNT, count)
            if(isPopular)
                json.put(Param.IS_POPULAR, isPopular)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        return json
    }

    companion object {

        /**
         * The factory dispatches on the runtime type. Any other input, including null, yields a
         * placeholder with id 0, an empty name and count -1.
         */
        fun fromJson(obj: Any?) = when(obj) {
            is JSONArray -> FieldValue(obj)
            is JSONObject -> FieldValue(obj)
            is IFieldValue -> FieldValue(obj)
            else -> FieldValue(0, "", null, null, false, -1, false)
        }
    }


    object Param {
        const val ID = "id"
        const val VALUE = "value"
        const val TITLE = "title"
        const val UNIT = "unit"
        const val CHECKED = "checked"
        const val COUNT = "count"
        const val IS_POPULAR = "is_popular"
    }
}
