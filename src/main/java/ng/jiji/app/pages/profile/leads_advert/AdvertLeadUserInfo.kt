/*
 * Holds the user details shown in a lead row; every field except userId may be null.
 */
package ng.jiji.app.pages.profile.leads_advert

data class AdvertLeadUserInfo(
    val userId: Int,
    val firstName: String?,
    val lastName: String?,
    val avatarUrl: String?,
    val chatMessage: String?,
    val chatMessageType: Int?,
    val phoneNumber: String?,
    val lastSeen: String?
)
