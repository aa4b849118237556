/*
 * Parses one page of the seller's adverts and their lead counters into LeadAdvertInfo values plus
 * a next-page URL, and writes single adverts back to JSON under the same keys for local storage.
 * The constructor reads result.next_url and result.adverts and hands each array element to
 * parseLeadAdvert in order.
 */
package ng.jiji.app.pages.profile.leads

import ng.jiji.app.provider.fixApiHost
import ng.jiji.utils.json.JSON
import org.json.JSONException
import org.json.JSONObject

class LeadAdvertsResponse(json: JSONObject) {
    val adverts = mutableListOf<LeadAdvertInfo>()
    val nextUrl: String?

    init {
        val result = json.optJSONObject("result")
        nextUrl = JSON.optString(result, "next_url").fixApiHost()
        val adsList = result?.optJSONArray("adverts")

        if (adsList != null) {
            for (i in 0 until  adsList.length()) {
                val data = adsList.optJSONObject(i)
                adverts.add(parseLeadAdvert(data))
            }
        }
    }

    companion object {

        fun parseLeadAdvert(data: JSONObject): LeadAdvertInfo {
            // Missing numeric fields fall back to 0 through org.json's opt getters, so an advert
            // without counters shows zero for each of them.
            val advertId = data.optLong("advert_id")
            val advertImageUrl = JSON.optString(data, "advert_image_url")
            val advertPrice = JSON.optString(data, "advert_price")
            val advertTitle = JSON.optString(data, "advert_title")
            val contactViews = data.optInt("contact_view_count")
            val favorites = data.optInt("favourites_count")
            val callbackRequests = data.optInt("request_callback_count")
            val startChats = data.optInt("start_chat_count")
            return LeadAdvertInfo(advertId = advertId,
                advertImageUrl = advertImageUrl,
                advertPrice = advertPrice,
                advertTitle = advertTitle,
                contactViews = contactViews,
                favorites = favorites,
                callbackRequests = callbackRequests,
                startChats = startChats)
        }

        fun toJSON(ad: LeadAdvertInfo): JSONObject {
            val json = JSONObject()
            // If a put throws, the exception is printed and the object filled so far is returned,
            // so any keys after the failing one are missing.
            try {
                // putOpt leaves out a null image URL, price or title instead of writing a key for
                // it.
                json.put("advert_id", ad.advertId)
                    .putOpt("advert_image_url", ad.advertImageUrl)
                    .putOpt("advert_price", ad.advertPrice)
                    .putOpt("advert_title", ad.advertTitle)
                    .put("contact_view_count", ad.contactViews)
                    .put("favourites_count", ad.favorites)
                    .put("request_callback_count", ad.callbackRequests)
                    .put("start_chat_count", ad.startChats)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return json
        }

    }
}
