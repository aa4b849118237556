/*
 * Nullable JSONObject readers: a missing or JSON-null key gives null, otherwise the optInt,
 * optLong or optString value.
 */
package ng.jiji.utils.json

import org.json.JSONObject

fun JSONObject.intOrNull(key: String): Int? =
    if (isNull(key)) null else optInt(key)

fun JSONObject.longOrNull(key: String): Long? =
    if (isNull(key)) null else optLong(key)

fun JSONObject.stringOrNull(key: String): String? =
    if (isNull(key)) null else optString(key)
