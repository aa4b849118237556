/*
 * Turns a server reply about one advert's leads into a list of AdvertLeadItem values plus a
 * next-page URL, and turns single items back into JSON for local storage. The constructor reads
 * result.next_url and result.leads. It passes each object in the array to parseAdvertLead and
 * keeps only the non-null results, so a malformed entry shortens the list instead of failing the
 * whole page. toJSON writes the same keys that parseAdvertLead reads.
 */
package ng.jiji.app.pages.profile.leads

import ng.jiji.app.pages.profile.leads_advert.AdvertLeadItem
import ng.jiji.app.pages.profile.leads_advert.AdvertLeadUserInfo
import ng.jiji.app.provider.fixApiHost
import ng.jiji.utils.json.JSON
import ng.jiji.utils.json.intOrNull
import ng.jiji.utils.json.longOrNull
import org.json.JSONObject

class AdvertLeadsResponse(json: JSONObject) {
    val leads = mutableListOf<AdvertLeadItem>()
    val nextUrl: String?

    init {
        val result = json.optJSONObject("result")
        // nextUrl is read even when the leads array is missing; it is the value the load-more
        // calls take to fetch the following page.
        nextUrl = JSON.optString(result, "next_url").fixApiHost()
        val leadsList = result?.optJSONArray("leads")

        if (leadsList != null) {
            for (i in 0 until leadsList.length()) {
                leadsList.optJSONObject(i)?.let { item ->
                    val leadItem = AdvertLeadsResponse.parseAdvertLead(item)
                    if (leadItem != null) {
                        leads.add(leadItem)
                    }
                }
            }
        }
    }

    companion object {
        fun parseAdvertLead(data: JSONObject): AdvertLeadItem? {
            // A lead without a lead_user object is dropped by returning null.
            val leadUser = data.optJSONObject("lead_user") ?: return null

            val userInfo = AdvertLeadUserInfo(
                userId = leadUser.optInt("user_id"),
                firstName = JSON.optString(leadUser, "first_name"),
                lastName = JSON.optString(leadUser, "last_name"),
                avatarUrl = JSON.optString(leadUser, "image"),
                chatMessage = JSON.optString(leadUser, "chat_message"),
                chatMessageType = leadUser.intOrNull("chat_message_type"),
                phoneNumber = JSON.optString(leadUser, "phone"),
                lastSeen = JSON.optString(leadUser, "last_seen")
            )

            val notificationType = data.intOrNull("web_notification_type")
            // The type is chosen in order. A positive web_notification_type is mapped by
            // toLeadType, and a null result from it also drops the lead. Otherwise a lead with a
            // chat message becomes START_CHAT, so type 0 plus a chat_message gives START_CHAT.
            // Anything else is dropped.
            val leadType = (if (notificationType != null && notificationType > 0) {
                toLeadType(notificationType)
            } else if (userInfo.chatMessage != null) {
                LeadType.START_CHAT
            } else {
                null
            }) ?: return null

            return AdvertLeadItem(
                user = userInfo,
                notificationId = data.longOrNull("web_notification_id"),
                type = leadType
            )
        }

        /**
         * Inverse of parseAdvertLead for local storage.
         */
        fun toJSON(ad: AdvertLeadItem): JSONObject = JSONObject()
            .put("lead_user", JSONObject()
                .put("user_id",           ad.user.userId)
                .putOpt("first_name",     ad.user.firstName)
                .putOpt("last_name",      ad.user.lastName)
                .putOpt("image",          ad.user.avatarUrl)
                .putOpt("chat_message",   ad.user.chatMessage)
                .putOpt("chat_message_type", ad.user.chatMessageType)
                .putOpt("phone",          ad.user.phoneNumber)
                .putOpt("last_seen",      ad.user.lastSeen)
            )
            .putOpt("web_notification_id", ad.notificationId)
            .putOpt("web_notification_type", toNotificationType(ad.type))
    }
}
