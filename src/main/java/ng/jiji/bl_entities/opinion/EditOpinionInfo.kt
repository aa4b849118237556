/*
 * Reads an edited opinion's fields once from a JSON object at construction, defaulting missing
 * numbers to zero; Param holds the key names.
 */
package ng.jiji.bl_entities.opinion

import ng.jiji.utils.json.JSON

import org.json.JSONObject

class EditOpinionInfo(data: JSONObject) {

    object Param {
        const val ID = "id"
        const val RATING = "rating"
        const val RESULT = "result"
        const val STARS = "stars"
        const val TEXT = "text"
    }

    val id = data.optLong(Param.ID, 0)
    val rating = data.optInt(Param.RATING, 0)
    val result = data.optInt(Param.RESULT, 0)
    val stars = data.optInt(Param.STARS, 0)
    val text = JSON.optString(data, Param.TEXT)

}
