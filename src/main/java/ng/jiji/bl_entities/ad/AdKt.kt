/*
 * Converts Ad.Price to and from org.json objects by hand, using the same keys both ways: value,
 * view, period and an optional bulk array of price/text pairs. Both functions return null for null
 * input. An empty tier list is written without a bulk key and read back as null.
 */
@file:JvmName("AdKt")

package ng.jiji.bl_entities.ad

import ng.jiji.bl_entities.ad.Ad.Price.BulkPrice
import ng.jiji.utils.json.JSON

import org.json.JSONArray
import org.json.JSONObject

fun parsePrice(opt: JSONObject?): Ad.Price? {
    if (opt == null) return null
    val prices = mutableListOf<BulkPrice>()
    val jsonArray = opt.optJSONArray("bulk")
    jsonArray?.let {
        val length = it.length()
        for (i in 0 until length) {
            // Array items that are not objects are skipped; a missing price or text inside an
            // object becomes an empty string through optString.
            it.optJSONObject(i)?.let { bulk ->
                val bulkPrice = bulk.optString("price")
                val bulkText = bulk.optString("text")
                prices.add(BulkPrice(bulkPrice, bulkText))
            }
        }
    }
    // An empty tier list is stored as null, which matches the model's default.
    return Ad.Price(
        JSON.optLong(opt, "value"),
        JSON.optString(opt, "view"),
        JSON.optString(opt, "period"),
        if (prices.isNotEmpty()) prices else null
    )
}

fun priceToJSON(priceObj: Ad.Price?): JSONObject? {
    if (priceObj != null) {
        val opt = JSONObject()
        opt.put("value", priceObj.value)
        opt.put("view", priceObj.view)
        opt.put("period", priceObj.period)
        val prices = JSONArray()
        priceObj.bulkPrices?.forEach { bulk ->
            val bulkObj = JSONObject()
            bulkObj.put("price", bulk.price)
            bulkObj.put("text", bulk.text)
            prices.put(bulkObj)
        }
        // Bulk is written only when it has entries, which mirrors how parsePrice treats an empty
        // list.
        if (prices.length() > 0) opt.put("bulk", prices)
        return opt
    }
    return null
}
