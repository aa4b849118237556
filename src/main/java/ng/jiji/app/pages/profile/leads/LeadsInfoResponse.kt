/*
 * Turns the "result" object of a leads-info response into a ProfileLeadsStats, and writes such
 * stats back to JSON in the same layout. The constructor hands "result" to parseProfileStats. That
 * method reads a "start_chat" object and a "notifications" array, sending each entry through
 * parseCounts. The toJSON overloads reverse this, so stored JSON can be parsed again.
 */
package ng.jiji.app.pages.profile.leads

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class LeadsInfoResponse(json: JSONObject) {

    val leadsStats: ProfileLeadsStats

    init {
        // A missing or non-object "result" aborts construction with JSONException instead of
        // giving empty stats.
        val result = json.optJSONObject("result")
            ?: throw JSONException("wrong schema! key 'result' not found")

        leadsStats = parseProfileStats(result)
    }

    companion object {

        /**
         * Missing counts default to 0 and a missing type to -1, so {"total_count":5} gives 5, 0,
         * -1.
         */
        fun parseCounts(data: JSONObject): LeadStats =
            LeadStats(
                totalCount = data.optInt("total_count", 0),
                newCount = data.optInt("new_count", 0),
                type = data.optInt("type", -1),
            )

        fun parseProfileStats(data: JSONObject): ProfileLeadsStats {
            val startChat = data.optJSONObject("start_chat")
            val stats: MutableMap<LeadType, LeadStats> = mutableMapOf()
            startChat?.let {
                stats[LeadType.START_CHAT] = parseCounts(it)
            }
            val notifications = data.optJSONArray("notifications")
            // Stays null until the first entry that toLeadType cannot map, so callers get null
            // rather than an empty list when every type is known.
            var unknownStats: MutableList<LeadStats>? = null
            notifications?.let { array ->
                for (i in 0 until array.length()) {
                    val obj = array.optJSONObject(i)
                    val item = parseCounts(obj)
                    val type = toLeadType(item.type ?: 0)
                    if (type != null) {
                        // A later entry of the same known type replaces an earlier one.
                        stats[type] = item
                    } else if (unknownStats == null) {
                        unknownStats = mutableListOf(item)
                    } else {
                        unknownStats!!.add(item)
                    }
                }
            }
            return ProfileLeadsStats(stats, unknownStats)
        }

        /**
         * A null type is written as -1, the same default parseCounts uses.
         */
        @Throws(JSONException::class)
        fun toJSON(stats: LeadStats): JSONObject =
            JSONObject()
                .put("total_count", stats.totalCount)
                .put("new_count", stats.newCount)
                .put("type", stats.type ?: -1)

        fun toJSON(stats: ProfileLeadsStats): JSONObject {
            val result = JSONObject()
            try {
                val notifications = JSONArray()
                stats.stats.entries.forEach {
                    val type = it.key
                    val item = it.value
                    when (type) {
                        // START_CHAT goes under its own key and every other type into the array,
                        // matching where parseProfileStats reads them.
                        LeadType.START_CHAT -> result.put("start_chat", toJSON(item))
                        else -> notifications.put(toJSON(item))
                    }
                }
                // An empty array is omitted; parseProfileStats treats a missing "notifications"
                // the same way.
                if (notifications.length() > 0) {
                    result.put("notifications", notifications)
                }
            } catch (json: JSONException) {
                json.printStackTrace()
            }
            return result
        }
    }

}
