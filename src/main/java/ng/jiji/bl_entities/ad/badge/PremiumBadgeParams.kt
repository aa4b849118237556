/*
 * Holds the display parameters of a premium badge: slug, label, colours and service type. Fields
 * come from Gson, from an org.json object, or from explicit arguments, and asJson writes them
 * back. The text colour is stored raw in a private Gson field, and the public property adds a
 * fallback on reads. Equality and hashing use the raw stored value, so they can tell apart states
 * that read the same.
 */
package ng.jiji.bl_entities.ad.badge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class PremiumBadgeParams {
    @Expose @SerializedName(Param.SLUG) var slug: String? = null
    @Expose @SerializedName(Param.LABEL) var label: String? = null
    @Expose @SerializedName(Param.ASIDE_COLOR) var asideColor: String? = null
    @Expose @SerializedName(Param.BG_COLOR) var bgColor: String? = null
    @Expose @SerializedName(Param.SERVICE_TYPE) var serviceType: String? = null
    /**
     * Reads return DEFAULT_TEXT_COLOR when the stored value is null or empty; for example, a
     * stored "" reads as "#ffffff". Writes store the value as given.
     */
    var textColor: String
        get() = if (_textColor.isNullOrEmpty()) DEFAULT_TEXT_COLOR else (_textColor ?: DEFAULT_TEXT_COLOR)
        set(value) {
            _textColor = value
        }

    /**
     * Gson writes this field directly under text_color, bypassing the setter, so a null from JSON
     * stays null and only the getter supplies the fallback.
     */
    @Expose @SerializedName(Param.TEXT_COLOR) private var _textColor: String? = null

    /**
     * Leaves every field null, so textColor reads the default.
     */
    constructor()

    /**
     * A missing key becomes the empty string from optString. A missing text_color is therefore
     * stored as "" and read back as the default.
     */
    constructor(data: JSONObject) {
        asideColor = data.optString(Param.ASIDE_COLOR)
        bgColor = data.optString(Param.BG_COLOR)
        label = data.optString(Param.LABEL)
        serviceType = data.optString(Param.SERVICE_TYPE)
        slug = data.optString(Param.SLUG)
        textColor = data.optString(Param.TEXT_COLOR)
    }

    constructor(slug: String?, label: String?, asideColor: String?, bgColor: String?, serviceType: String?, textColor: String?) {
        this.slug = slug
        this.label = label
        this.asideColor = asideColor
        this.bgColor = bgColor
        this.serviceType = serviceType
        // A null colour is replaced here at construction, while the other constructors keep the
        // raw value.
        this.textColor = textColor ?: DEFAULT_TEXT_COLOR
    }

    val asJson: JSONObject
        get() {
            val json = JSONObject()

            try {
                json.putOpt(Param.SLUG, slug)
                json.putOpt(Param.LABEL, label)
                json.putOpt(Param.ASIDE_COLOR, asideColor)
                json.putOpt(Param.BG_COLOR, bgColor)
                json.putOpt(Param.SERVICE_TYPE, serviceType)
                // Uses the getter, so text_color is always written, defaulted if needed. Null
                // fields above are skipped by putOpt.
                json.putOpt(Param.TEXT_COLOR, textColor)

            } catch (e: Throwable) {
                e.printStackTrace()
            }

            return json
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PremiumBadgeParams) return false

        if (asideColor != other.asideColor) return false
        if (bgColor != other.bgColor) return false
        if (label != other.label) return false
        if (serviceType != other.serviceType) return false
        if (slug != other.slug) return false
        // Compares the stored colour, not the defaulted one returned by textColor, so null and ""
        // differ here.
        if (_textColor != other._textColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = asideColor?.hashCode() ?: 0
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (serviceType?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        // Uses the same six fields as equals, with null mapped to 0.
        result = 31 * result + (_textColor?.hashCode() ?: 0)
        return result
    }

    private object Param {
        const val SLUG = "slug"
        const val LABEL = "label"
        const val ASIDE_COLOR = "aside_color"
        const val BG_COLOR = "bg_color"
        const val SERVICE_TYPE = "service_type"
        const val TEXT_COLOR = "text_color"
    }

    companion object {
        private const val DEFAULT_TEXT_COLOR = "#ffffff"
    }
}
