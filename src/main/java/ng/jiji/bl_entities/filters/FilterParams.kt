/*
 * Describes a search filter field and converts it to and from JSON. The Converter's parse method
 * starts from an empty FilterParams and fills its private fields from a JSON object. When a newer
 * key is missing, it falls back to older keys, and it derives ids from slug hashes. The
 * Converter's toJSON method writes most fields back under the newer key names. FilterParams serves
 * the filter through IFieldParams by returning its stored strings, or empty strings in place of
 * nulls, and fixed values for the field features it lacks.
 */
package ng.jiji.bl_entities.filters

import ng.jiji.bl_entities.fields.FieldValue
import ng.jiji.bl_entities.fields.IFieldParams
import ng.jiji.bl_entities.fields.IFieldValue
import ng.jiji.bl_entities.fields.IFilterRange
import ng.jiji.bl_entities.fields.IValidator
import ng.jiji.bl_entities.fields.PrefillOptionValue
import ng.jiji.utils.interfaces.IJSONConverter
import ng.jiji.utils.json.JSON

import org.json.JSONArray
import org.json.JSONObject

/**
 * Most fields are private vars because only the nested Converter, which can reach them, sets them
 * during parsing. The public vars (value, selectedValues, prefillOptions, min, max, isForHeader)
 * can be changed by callers after construction.
 */
data class FilterParams(
        private var attrId: Int,
        private var attrName: String?,
        private var attrParentId: Int,
        private var parentSlug: String?,
        private var attrSlug: String?,
        private var attrType: String?,
        private var filterName: String?,
        private var filterPlaceholder: String?,
        private var filterType: String?,
        var isForHeader: Boolean,
        var value: Any?,
        private var visualType: String?,
        private var values: List<FieldValue>?,
        private var filterData: JSONObject?,
        var selectedValues: List<FieldValue>?,
        var prefillOptions: List<PrefillOptionValue>?,
        var min: IFilterRange?,
        var max: IFilterRange?
): IFieldParams {

    /**
     * Takes filterData last but passes it before selectedValues to match the primary constructor's
     * order. It leaves prefillOptions, min and max null.
     */
    constructor(
        attrId: Int,
        attrName: String?,
        attrParentId: Int,
        parentSlug: String?,
        attrSlug: String?,
        attrType: String?,
        filterName: String?,
        filterPlaceholder: String?,
        filterType: String?,
        forHeader: Boolean,
        value: Any?,
        visualType: String?,
        values: List<FieldValue>?,
        selectedValues: List<FieldValue>?,
        filterData: JSONObject?
    ) : this(attrId, attrName, attrParentId, parentSlug, attrSlug, attrType, filterName, filterPlaceholder,
        filterType, forHeader, value, visualType, values, filterData, selectedValues, null, null, null)

    /**
     * Zero ids, false and nulls everywhere; parse builds on this blank instance and overwrites
     * only the fields it finds.
     */
    constructor() : this(0,null,0,null,
        null,null,null,null,null,false,null,null,
        null,null,null,null,null,null)

    /**
     * Creates a new Converter on each call; the Converter holds no state, so results depend only
     * on this instance.
     */
    override fun toJSON(): JSONObject = Converter().toJSON(this)

    /**
     * Each text getter returns an empty string instead of null, so callers of IFieldParams never
     * see null here.
     */
    override fun getTitle(): String = attrName ?: ""
    override fun getPlaceholder(): String = filterPlaceholder ?: ""
    override fun getInputType(): String = visualType ?: ""
    override fun getDataType(): String = filterType ?: ""
    override fun getName(): String = filterName ?: ""
    /**
     * Returns the same filterName as getName.
     */
    override fun getIcon(): String = filterName ?: ""

    override fun getId(): Int = attrId
    override fun setId(id: Int) {
        attrId = id
    }

    override fun getParentId(): Int = attrParentId

    /**
     * values is typed as FieldValue but returned as the interface list; a missing list becomes an
     * empty one.
     */
    override fun getValueList(): List<IFieldValue> {
        return values ?: emptyList()
    }

    /**
     * Returns this same instance and ignores nameFormat, so changes made through the result also
     * change the original.
     */
    override fun cloneWithName(nameFormat: String): IFieldParams = this

    fun setVisualType(visualType: String?) {
        this.visualType = visualType
    }

    override fun getParentSlug(): String? = parentSlug

    /**
     * Fixed answers for field features this filter type does not carry; setParamsFromAttribute
     * copies nothing.
     */
    override fun getFootnoteList(): List<String>? = null
    override fun getUnit(): String? = null
    override fun getUrl(): String? = null
    override fun isReadOnly(): Boolean = false
    override fun getValidationList(): MutableList<IValidator>? = null
    override fun setParamsFromAttribute(attribute: IFieldParams) {}

    /**
     * Written out by hand but still compares every constructor property, so two filters parsed
     * from identical JSON are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterParams) return false

        if (attrId != other.attrId) return false
        if (attrName != other.attrName) return false
        if (attrParentId != other.attrParentId) return false
        if (parentSlug != other.parentSlug) return false
        if (attrSlug != other.attrSlug) return false
        if (attrType != other.attrType) return false
        if (filterName != other.filterName) return false
        if (filterPlaceholder != other.filterPlaceholder) return false
        if (filterType != other.filterType) return false
        if (isForHeader != other.isForHeader) return false
        if (value != other.value) return false
        if (visualType != other.visualType) return false
        if (values != other.values) return false
        if (filterData != other.filterData) return false
        if (selectedValues != other.selectedValues) return false
        if (prefillOptions != other.prefillOptions) return false
        if (min != other.min) return false
        if (max != other.max) return false

        return true
    }

    /**
     * Mixes the same fields that equals compares, each null counting as 0, so equal objects get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = attrId
        result = 31 * result + (attrName?.hashCode() ?: 0)
        result = 31 * result + attrParentId
        result = 31 * result + (parentSlug?.hashCode() ?: 0)
        result = 31 * result + (attrSlug?.hashCode() ?: 0)
        result = 31 * result + (attrType?.hashCode() ?: 0)
        result = 31 * result + (filterName?.hashCode() ?: 0)
        result = 31 * result + (filterPlaceholder?.hashCode() ?: 0)
        result = 31 * result + (filterType?.hashCode() ?: 0)
        result = 31 * result + isForHeader.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (visualType?.hashCode() ?: 0)
        result = 31 * result + (values?.hashCode() ?: 0)
        result = 31 * result + (filterData?.hashCode() ?: 0)
        result = 31 * result + (selectedValues?.hashCode() ?: 0)
        result = 31 * result + (prefillOptions?.hashCode() ?: 0)
        result = 31 * result + (min?.hashCode() ?: 0)
        result = 31 * result + (max?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * Although typed nullable, this result is never null, because parse always returns an
         * instance.
         */
        fun fromJSON(data: JSONObject): FilterParams? = Converter().parse(data)
    }

    class Converter : IJSONConverter<FilterParams> {
        /**
         * Reads keys in a fixed order: label, then slug and id, then the parent, plain attributes,
         * range data, popular values, and finally the value lists, which use the unit and popular
         * set found earlier.
         */
        override fun parse(data: JSONObject): FilterParams {
            val params = FilterParams()
            var label = JSON.optString(data, Param.LABEL)
            // The new key wins; the old one is read only when the new one yields null.
            if (label == null) label = JSON.optString(data, Param.OLD_LABEL)

            val unit = JSON.optString(data, Param.UNIT)
            // With label "Mileage" and unit "km" the title becomes "Mileage, km"; a label already
            // ending in "km" is left as is.
            if (unit != null && label != null && !label.endsWith(unit)) {
                label += ", $unit"
            }
            params.attrName = label

            // Tries three keys in turn; filterName stays null only if all three are missing.
            var filterName = JSON.optString(data, Param.SLUG)
            if (filterName == null) filterName = JSON.optString(data, Param.OLD_SLUG)
            if (filterName == null) filterName = JSON.optString(data, Param.ATTR_SLUG)
            params.filterName = filterName

            // without an explicit id, the slug hash serves as id
            params.attrId = data.optInt(Param.ATTR_ID, -1)
            // Kotlin's hashCode on a null String gives 0, so a filter with neither id nor slug
            // gets id 0. Any slug gives its String hash.
            if (params.attrId == -1) {
                params.attrId = filterName.hashCode()
            }

            params.parentSlug = JSON.optString(data, Param.PARENT_SLUG)
            if (params.parentSlug == null) {
                params.parentSlug = JSON.optString(data, Param.OLD_ATTR_PARENT_NAME)
            }

            // If no parent id is given, the parent slug's hash is used. Without a parent slug the
            // id stays -1, which toJSON then leaves out because it is not positive.
            params.attrParentId = data.optInt(Param.ATTR_PARENT_ID, -1)
            if (params.attrParentId == -1 && params.parentSlug != null) {
                params.attrParentId = params.parentSlug?.hashCode() ?: 0
            }

            params.attrSlug = JSON.optString(data, Param.ATTR_SLUG)
            params.attrType = JSON.optString(data, Param.ATTR_TYPE)
            params.filterType = JSON.optString(data, Param.FILTER_TYPE)
            params.filterPlaceholder = JSON.optString(data, Param.FILTER_PLACEHOLDER)
            // A missing key gives false.
            params.isForHeader = data.optBoolean(Param.FOR_HEADER)
            // Stored raw as found: a scalar, an object or the same array that is also parsed into
            // selectedValues below.
            params.value = data.opt(Param.VALUE)
            params.visualType = JSON.optString(data, Param.VISUAL_TYPE)

            // filter_data is kept whole for toJSON. Its min and max sub-objects become ranges
            // here, and a missing default reads as 0.
            params.filterData = data.optJSONObject(Param.FILTER_DATA)
            params.filterData?.let { filterData ->
                filterData.optJSONObject(Param.FILTER_DATA_MIN)?.let {
                    params.min = FilterRange(
                        JSON.optString(it, Param.FILTER_DATA_FIELD_NAME),
                        it.optLong(Param.FILTER_DATA_FIELD_DEFAULT)
                    )
                }
                filterData.optJSONObject(Param.FILTER_DATA_MAX)?.let {
                    params.max = FilterRange(
                        JSON.optString(it, Param.FILTER_DATA_FIELD_NAME),
                        it.optLong(Param.FILTER_DATA_FIELD_DEFAULT)
                    )
                }
            }

            // Collects the "value" strings of popular entries into a set, used only to flag
            // matching FieldValues below. Entries without a value are skipped, and the loop's
            // direction does not affect the set.
            val popular = data.optJSONArray(Param.POPULAR_VALUES)?.let { array ->
                HashSet<String>(array.length()).apply {
                    for (i in array.length() - 1 downTo 0) {
                        JSON.optString(array.optJSONObject(i), "value")?.let {
                            add(it)
                        }
                    }
                }
            }
            (data.optJSONArray(Param.VALUES) ?: data.optJSONArray("values"))?.let { array ->
                params.values = ArrayList<FieldValue>()
                // Reads possible_values, or "values" when that key is absent. Each entry becomes a
                // FieldValue carrying the label's unit and whether its value is in the popular
                // set.
                for (i in 0 until array.length()) {
                    val item = array.optJSONObject(i)
                    // An entry without an id gets its 1-based position, so the third entry gets id
                    // 3.
                    val id = item.optInt("id", i + 1)
                    val value = JSON.optString(item, "value")
                    val title = JSON.optString(item, "title")
                    // -1 marks an entry with no count.
                    val count = item.optInt("count", -1)
                    (params.values as? MutableList<FieldValue>)?.add(FieldValue(id, value!!, title, unit, count, popular?.contains(value) == true))
                }
            }
            // When "value" holds an array, its entries are parsed exactly like the possible values
            // and kept as the current selection.
            data.optJSONArray(Param.VALUE)?.let { array ->
                params.selectedValues = ArrayList<FieldValue>()
                for (i in 0 until array.length()) {
                    val item = array.optJSONObject(i)
                    val id = item.optInt("id", i + 1)
                    val value = JSON.optString(item, "value")
                    val title = JSON.optString(item, "title")
                    val count = item.optInt("count", -1)
                    (params.selectedValues as? MutableList<FieldValue>)?.add(FieldValue(id, value!!, title, unit, count, popular?.contains(value) == true))
                }
            }
            // Builds range presets. A missing from, to or item_count reads as 0, so a preset with
            // only a label spans 0 to 0.
            data.optJSONArray(Param.PREFILL_OPTIONS)?.let {
                params.prefillOptions = ArrayList<PrefillOptionValue>()
                for (i in 0 until it.length()) {
                    val item = it.optJSONObject(i)
                    val label = JSON.optString(item, "label")
                    val from = item.optLong("from")
                    val to = item.optLong("to")
                    val itemCount = item.optInt("item_count")
                    (params.prefillOptions as? MutableList<PrefillOptionValue>)?.apply {
                        add(PrefillOptionValue(label, from, to, itemCount))
                    }
                }
            }
            return params
        }

        /**
         * Writes fields under the newer key names only. min and max are not written separately;
         * they travel inside filter_data and are rebuilt from it by parse. The raw value is not
         * written; the selection goes out as an array under "value".
         */
        override fun toJSON(filter: FilterParams): JSONObject {
            return JSONObject().also { json ->
                try {
                    json.put(Param.ATTR_ID, filter.attrId)
                    json.putOpt(Param.LABEL, filter.attrName)
                    json.putOpt(Param.SLUG, filter.filterName)
                    // A parent id of 0 or -1 is omitted, and parse then falls back to the parent
                    // slug's hash.
                    if (filter.attrParentId > 0) json.put(Param.ATTR_PARENT_ID, filter.attrParentId)
                    if (filter.parentSlug != null) json.put(Param.PARENT_SLUG, filter.parentSlug)
                    json.putOpt(Param.ATTR_SLUG, filter.attrSlug)
                    json.putOpt(Param.ATTR_TYPE, filter.attrType)
                    json.putOpt(Param.SLUG, filter.filterName)
                    json.putOpt(Param.FILTER_PLACEHOLDER, filter.filterPlaceholder)
                    json.putOpt(Param.FILTER_TYPE, filter.filterType)
                    json.put(Param.FOR_HEADER, filter.isForHeader)
                    json.putOpt(Param.VISUAL_TYPE, filter.visualType)
                    json.putOpt(Param.FILTER_DATA, filter.filterData)

                    // A null list is left out entirely, while an empty list is written as an empty
                    // array. Each element serializes itself through its own toJSON.
                    if (filter.values != null) {
                        json.put(Param.VALUES, JSONArray().also { array ->
                            for (i in 0 until filter.values!!.size) {
                                array.put(filter.values!![i].toJSON())
                            }
                        })
                    }
                    if (filter.selectedValues != null) {
                        json.put(Param.VALUE, JSONArray().also { array ->
                            for (i in 0 until filter.selectedValues!!.size) {
                                array.put(filter.selectedValues!![i].toJSON())
                            }
                        })
                    }
                    if (filter.prefillOptions != null) {
                        json.put(Param.PREFILL_OPTIONS, JSONArray().also { array ->
                            for (i in 0 until filter.prefillOptions!!.size) {
                                array.put(filter.prefillOptions!![i].toJSON())
                            }
                        })
                    }
                } catch (e: Exception) {
                    // On any failure the stack trace is printed and the JSON filled so far is
                    // still returned, so callers may get an incomplete object.
                    e.printStackTrace()
                }
            }
        }

        /**
         * JSON key names shared by parse and toJSON. OLD_LABEL, OLD_SLUG and OLD_ATTR_PARENT_NAME
         * are read only as parse fallbacks and never written.
         */
        private object Param {
            val ATTR_ID = "attr_id"

            val OLD_ATTR_PARENT_NAME = "attr_parent_name"
            val ATTR_PARENT_ID = "attr_parent_id"
            const val PARENT_SLUG = "parent_slug"

            const val OLD_LABEL = "attr_name"
            const val LABEL = "label"

            const val ATTR_TYPE = "attr_type"
            const val ATTR_SLUG = "attr_slug"

            const val OLD_SLUG = "filter_name"
            const val SLUG = "slug"

            const val FILTER_PLACEHOLDER = "filter_placeholder"
            const val FILTER_TYPE = "filter_type"
            const val FOR_HEADER = "for_header"
            /**
             * Possible values are written under this key, and parse checks it before the plain
             * "values" key.
             */
            const val VALUES = "possible_values"
            const val OLD_VALUES = "values"
            const val VALUE = "value"
            const val PREFILL_OPTIONS = "prefill_options"
            const val POPULAR_VALUES = "popular_values"
            const val VISUAL_TYPE = "visual_type"
            const val UNIT = "unit"
            const val FILTER_DATA = "filter_data"
            const val FILTER_DATA_MIN = "min"
            const val FILTER_DATA_MAX = "max"
            const val FILTER_DATA_FIELD_NAME = "fieldname"
            const val FILTER_DATA_FIELD_DEFAULT = "default"
        }
    }
}
