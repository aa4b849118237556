/*
 * Describes one package entry of the remainings array and converts it from and to JSON using
 * PremiumParser's Param keys. PremiumParser calls the JSON constructor for each array entry and
 * asJSON when serializing an item.
 */
package ng.jiji.bl_entities.premium_services

import ng.jiji.bl_entities.premium_services.PremiumParser.Param
import ng.jiji.utils.json.JSON
import org.json.JSONException
import org.json.JSONObject

data class RemainingPackageInfo(
    val id: Long,
    val money: Long,
    val name: String,
    val moneyText: String?
) {

    constructor(data: JSONObject) : this(
        data.optLong(Param.REMAININGS_PKG_ID),
        data.optLong(Param.REMAININGS_PKG_MONEY),
        JSON.optString(data, Param.REMAININGS_PKG_NAME),
        JSON.optString(data, Param.REMAININGS_PKG_MONEY_TEXT)
    )

    /**
     * Zero or negative money is omitted, and a later parse restores a missing value as 0 through
     * optLong.
     */
    @Throws(JSONException::class)
    fun asJSON() = JSONObject().apply {
        put(Param.REMAININGS_PKG_ID, id)
        putOpt(Param.REMAININGS_PKG_NAME, name)
        putOpt(Param.REMAININGS_PKG_MONEY_TEXT, moneyText)
        if (money > 0) put(Param.REMAININGS_PKG_MONEY, money)
    }
}
