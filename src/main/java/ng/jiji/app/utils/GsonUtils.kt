/*
 * Bridges org.json and Gson: a JSONObject becomes a Gson type by round-tripping through its string
 * form, and JSONArray elements map by index into a list.
 */
package ng.jiji.app.utils

import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

internal fun <GsonClass> JSONObject.asGsonObject(
    gson: Gson,
    gsonClass: Class<GsonClass>
): GsonClass {
    return gson.fromJson(this.toString(), gsonClass)
}

internal fun <T> JSONArray.mapObjects(mapper: (JSONObject) -> T): List<T> {
    return (0 until length()).map {
        mapper(optJSONObject(it))
    }
}

internal fun <T> JSONArray.map(mapper: (Any) -> T): List<T> {
    return (0 until length()).map {
        mapper(opt(it))
    }
}
