/*
 * Keeps three auction objects as Gson JSON strings in the private SharedPreferences file
 * auction_prefs, one key per object named after a Key entry. Each property getter decodes the
 * stored string, and each setter encodes the value, or removes the key when given null. Writes use
 * apply, so disk writes are asynchronous, while reads in the same process see the new value at
 * once.
 */
package ng.jiji.app.ui.auctions

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import ng.jiji.app.api.model.LotBidInfo
import ng.jiji.app.api.model.response.AuctionSettingsResponse

class AuctionPrefs @Inject constructor(
        @ApplicationContext context: Context,
        private val gson: Gson
) {
    companion object {
        const val prefsName = "auction_prefs"
    }

    /**
     * Entry names are used verbatim as preference keys, so renaming an entry leaves previously
     * stored data unreachable.
     */
    @Suppress("EnumEntryName")
    enum class Key {
        Auction, AuctionBidSettings, AuctionLotBid
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    var auctionBiddingSettings: AuctionSettingsResponse.AuctionBiddingSettings?
        get() {
            // An absent key returns null without any parsing.
            val json = prefs.getString(Key.AuctionBidSettings.name, null) ?: return null
            var result: AuctionSettingsResponse.AuctionBiddingSettings? = null
            // JSON that Gson cannot parse is logged and read as null, but the stored string is
            // left in place and fails again on the next read.
            try {
                result = gson.fromJson(json, AuctionSettingsResponse.AuctionBiddingSettings::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }
        set(value) {
            // Null removes the key rather than storing a JSON "null" string.
            if (value != null) {
                val json = gson.toJson(value)
                prefs.edit()
                        .putString(Key.AuctionBidSettings.name, json)
                        .apply()
            } else {
                prefs.edit()
                        .remove(Key.AuctionBidSettings.name)
                        .apply()
            }
        }


    /**
     * Same read, write and remove pattern as above, for LotBidInfo under its own key.
     */
    var lotBid: LotBidInfo?
        get() {
            val json = prefs.getString(Key.AuctionLotBid.name, null) ?: return null
            var result: LotBidInfo? = null
            try {
                result = gson.fromJson(json, LotBidInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }
        set(value) {
            if (value != null) {
                val json = gson.toJson(value)
                prefs.edit()
                        .putString(Key.AuctionLotBid.name, json)
                        .apply()
            } else {
                prefs.edit()
                        .remove(Key.AuctionLotBid.name)
                        .apply()
            }
        }

    /**
     * Same pattern for the Auction object, stored under Key.Auction.
     */
    var auction: Auction?
        get() {
            val json = prefs.getString(Key.Auction.name, null) ?: return null
            var auction: Auction? = null
            try {
                auction = gson.fromJson(json, Auction::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return auction
        }
        set(value) {
            if (value != null) {
                val json = gson.toJson(value)
                prefs.edit()
                        .putString(Key.Auction.name, json)
                        .apply()
            } else {
                prefs.edit().remove(Key.Auction.name).apply()
            }
        }
}
