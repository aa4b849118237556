/*
 * Holds a badge's slug and label. It can be read from an org.json object, built directly, written
 * back to JSON, or filled by Gson through the annotated fields.
 */
package ng.jiji.bl_entities.ad.badge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class Badge {

    @Expose @SerializedName(Param.SLUG) var slug: String? = null
    @Expose @SerializedName(Param.LABEL) var label: String? = null

    /**
     * A null object leaves both fields null. A missing key instead gives the empty string that
     * optString returns.
     */
    constructor(data: JSONObject?) {
        if (data != null) {
            this.slug = data.optString(Param.SLUG)
            this.label = data.optString(Param.LABEL)
        }
    }

    constructor(slug: String?, label: String?) {
        this.slug = slug
        this.label = label
    }

    /**
     * Built fresh on each read. putOpt skips null fields, so a badge made from null data produces
     * an empty object.
     */
    val asJson: JSONObject
        get() {
            val json = JSONObject()

            try {
                json.putOpt(Param.SLUG, slug)
                json.putOpt(Param.LABEL, label)

            } catch (e: Throwable) {
                e.printStackTrace()
            }

            return json
        }

    /**
     * Two badges are equal when slug and label match, nulls included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Badge) return false

        if (slug != other.slug) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        var result = slug?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    private object Param {
        const val SLUG = "slug"
        const val LABEL = "label"
    }
}
