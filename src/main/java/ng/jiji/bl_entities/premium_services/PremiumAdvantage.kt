/*
 * Holds one advantage line of a premium service package and converts it to and from org.json
 * objects. An advantage is built from a bare title string, from a title plus a booster flag, or
 * from a JSON object. toJSON writes the fields back under the keys the JSON constructor reads.
 * Setters are private, so values are fixed once a constructor has run.
 */
package ng.jiji.bl_entities.premium_services

import ng.jiji.utils.json.JSON
import org.json.JSONException
import org.json.JSONObject

class PremiumAdvantage {
    /**
     * The title has two accepted input keys but is always written under TITLE.
     */
    private object Param {
        const val TITLE = "text"
        const val TITLE_2 = "title"
        const val ALTERNATE_TITLE = "text_old"
        const val ICON = "icon"
        const val HINT = "hint"
        const val IS_IMPORTANT = "is_important"
        const val IS_LIMIT = "is_limit"
        const val IS_BOOSTERS_ADVANTAGE = "is_boosters"
        const val DESCRIPTION = "description"
    }

    var title: String? = null
        private set
    var hint: String? = null
        private set
    var icon: String? = null
        private set
    var isImportant = false
        private set
    var alternateTitle: String? = null
        private set
    var isBooster = false
        private set
    var isLimit = false
        private set
    var description: String? = null
        private set

    constructor(title: String) {
        this.title = title
    }

    constructor(title: String, isBooster: Boolean) {
        this.title = title
        this.isBooster = isBooster
    }

    /**
     * A null object leaves every field at its default of null strings and false flags. The title
     * comes from "text" first and from "title" only when "text" is absent. Hint and icon stay null
     * when their keys are missing, while the other strings are read unconditionally.
     */
    constructor(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            if (jsonObject.has(Param.TITLE)) {
                title = JSON.optString(jsonObject, Param.TITLE)
            } else if (jsonObject.has(Param.TITLE_2)) {
                title = JSON.optString(jsonObject, Param.TITLE_2)
            }
            if (jsonObject.has(Param.HINT)) {
                hint = JSON.optString(jsonObject, Param.HINT)
            }
            if (jsonObject.has(Param.ICON)) {
                icon = JSON.optString(jsonObject, Param.ICON)
            }
            isImportant = jsonObject.optBoolean(Param.IS_IMPORTANT, false)
            alternateTitle = JSON.optString(jsonObject, Param.ALTERNATE_TITLE)
            description = JSON.optString(jsonObject, Param.DESCRIPTION)
            isBooster = jsonObject.optBoolean(Param.IS_BOOSTERS_ADVANTAGE, false)
            isLimit = jsonObject.optBoolean(Param.IS_LIMIT, false)
        }
    }

    /**
     * putOpt drops null strings, while the three flags are always written; because the title goes
     * under "text", reading the result back takes the first title branch.
     */
    @Throws(JSONException::class)
    fun toJSON(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.putOpt(Param.TITLE, title)
        jsonObject.putOpt(Param.ALTERNATE_TITLE, alternateTitle)
        jsonObject.putOpt(Param.ICON, icon)
        jsonObject.putOpt(Param.HINT, hint)
        jsonObject.putOpt(Param.DESCRIPTION, description)
        jsonObject.put(Param.IS_IMPORTANT, isImportant)
        jsonObject.put(Param.IS_LIMIT, isLimit)
        jsonObject.put(Param.IS_BOOSTERS_ADVANTAGE, isBooster)
        return jsonObject
    }

    /**
     * Yields an empty string instead of "null" when no title was set.
     */
    override fun toString(): String {
        return title ?: ""
    }
}
