/*
 * Copies a `JSONArray` into a `List<Long>`, reading each index with `optLong`.
 */
package ng.jiji.utils.ext

import org.json.JSONArray

fun JSONArray.toLongList(): List<Long> =
    mutableListOf<Long>().apply {
        (0 until length()).forEach {
            add(optLong(it))
        }
    }
