/*
 * Reads a loan section from a JSON object, taking each key only when it is present and non-null
 * and otherwise falling back to false or null. toJSON() writes the same four keys back.
 */
package ng.jiji.app.pages.profile.profile

import org.json.JSONException
import org.json.JSONObject

class ProfileLoanInfo(
    data: JSONObject
) {
    val canApply: Boolean = if (data.has("can_apply") && !data.isNull("can_apply"))
        data.getBoolean("can_apply") else false
    val status: String? = if (data.has("status") && !data.isNull("status"))
        data.getString("status") else null
    /**
     * Mutable, unlike the other fields, so it can be changed before toJSON() writes it.
     */
    var showPopup: Boolean = if (data.has("show_popup") && !data.isNull("show_popup"))
        data.getBoolean("show_popup") else false
    val formUrl: String? = if (data.has("form_url") && !data.isNull("form_url"))
        data.getString("form_url") else null

    @Throws(JSONException::class)
    fun toJSON(): JSONObject {
        return JSONObject()
            .put("can_apply", canApply)
            .put("status", status)
            .put("show_popup", showPopup)
            .put("form_url", formUrl)
    }
}
