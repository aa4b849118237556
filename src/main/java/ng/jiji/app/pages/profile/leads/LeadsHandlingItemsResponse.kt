/*
 * Parses a paged list of lead-handling items from a JSON response, and can write a single item
 * back in the same shape. The constructor reads result.next_url, passes it through fixApiHost,
 * then walks result.leads and hands each object to parseLead, keeping only the non-null results.
 * parseLead and toJSON use the same keys, so an item written by toJSON reads back through
 * parseLead as long as its lead type has a notification code.
 */
package ng.jiji.app.pages.profile.leads

import ng.jiji.app.provider.fixApiHost
import ng.jiji.app.pages.profile.leads_handling.LeadHandlingAdvertInfo
import ng.jiji.app.pages.profile.leads_handling.LeadHandlingInfo
import ng.jiji.app.pages.profile.leads_handling.LeadHandlingItem
import ng.jiji.app.pages.profile.leads_handling.LeadHandlingUserInfo
import ng.jiji.utils.json.JSON
import ng.jiji.utils.json.longOrNull
import org.json.JSONException
import org.json.JSONObject

class LeadsHandlingItemsResponse(json: JSONObject) {
  val leads: MutableList<LeadHandlingItem> = ArrayList()
  val nextUrl: String?

  init {
    // jResult may be null. In that case the leads loop is skipped and the list stays empty.
    val jResult = json.optJSONObject("result")
    nextUrl = JSON.optString(jResult, "next_url")?.fixApiHost()
    val jLeads = jResult?.optJSONArray("leads")
    if (jLeads != null) {
      for (i in 0 until jLeads.length()) {
        // Array entries that are not objects are skipped, and items that parseLead rejects are
        // dropped, so leads can be shorter than the array.
        val jItem = jLeads.optJSONObject(i) ?: continue
        parseLead(jItem)?.let { leads.add(it) }
      }
    }
  }

  companion object {
    fun parseLead(data: JSONObject): LeadHandlingItem? {
      // lead can not be null
      val jLead = data.optJSONObject("lead") ?: return null
      // The return inside the argument list makes parseLead yield null when the type has no
      // LeadType. For example, a missing "type" reads as 0 through optInt, and 0 has no mapping.
      val lead = LeadHandlingInfo(
        type = toLeadType(jLead.optInt("type")) ?: return null,
        status = jLead.optInt("status"),
        notificationId = jLead.longOrNull("web_notification_id")
      )
      // advert and lead_user are optional blocks that become null when absent. Missing numeric ids
      // inside them fall back to 0 through optLong and optInt.
      val jAdvert = data.optJSONObject("advert")
      val advert = jAdvert?.let {
        LeadHandlingAdvertInfo(
          advertId = it.optLong("advert_id"),
          title = JSON.optString(it, "title"),
          imgUrl = JSON.optString(it, "image")
        )
      }
      val jUser = data.optJSONObject("lead_user")
      val user = jUser?.let {
        LeadHandlingUserInfo(
          userId = it.optInt("user_id"),
          firstName = JSON.optString(it, "first_name"),
          lastName = JSON.optString(it, "last_name"),
          avatarUrl = JSON.optString(it, "image"),
          phoneNumber = JSON.optString(it, "phone"),
          lastSeen = JSON.optString(it, "last_seen")
        )
      }
      return LeadHandlingItem(advert = advert, lead = lead, user = user)
    }

    @Throws(JSONException::class)
    fun toJSON(lead: LeadHandlingItem): JSONObject {
      val json = JSONObject()
      // putOpt skips null values, so a null advert or user leaves its key out entirely, which
      // parseLead reads back as null.
      json.putOpt("advert", lead.advert?.let {
        JSONObject()
          .put("advert_id", it.advertId)
          .putOpt("title", it.title)
          .putOpt("image", it.imgUrl)
      })
      // The lead block is always written. A LeadType without a code is stored as type 0, which
      // parseLead would reject.
      json.putOpt("lead", JSONObject()
        .put("type", toNotificationType(lead.lead.type))
        .put("status", lead.lead.status)
        .putOpt("web_notification_id", lead.lead.notificationId)
      )
      json.putOpt("lead_user", lead.user?.let {
        JSONObject()
          .put("user_id", it.userId)
          .putOpt("first_name", it.firstName)
          .putOpt("last_name", it.lastName)
          .putOpt("image", it.avatarUrl)
          .putOpt("phone", it.phoneNumber)
          .putOpt("last_seen", it.lastSeen)
      })
      return json
    }
  }
}
