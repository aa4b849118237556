/*
 * Holds the pro-sale enabled flag; a missing or null key counts as true, and toJSON() writes it
 * back.
 */
package ng.jiji.app.pages.profile.profile

import org.json.JSONException
import org.json.JSONObject

class ProfileProSale(
    data: JSONObject
) {
    val enabled: Boolean = if (data.has("enabled") && !data.isNull("enabled"))
        data.getBoolean("enabled") else true

    @Throws(JSONException::class)
    fun toJSON(): JSONObject {
        return JSONObject()
            .put("enabled", enabled)
    }
}
