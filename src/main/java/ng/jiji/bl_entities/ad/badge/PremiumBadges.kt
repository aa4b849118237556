/*
 * Looks up premium badge parameters by key in a map filled by Gson; a null key or an unset map
 * gives null.
 */
package ng.jiji.bl_entities.ad.badge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PremiumBadges {
    @Expose @SerializedName("result") private var badges: HashMap<String, PremiumBadgeParams>? = null

    fun getParamsByKey(key: String?): PremiumBadgeParams? {
        if (key == null) return null
        return badges?.get(key)
    }
}
