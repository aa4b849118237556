/*
 * Contact details for a lead's user; every field except userId is optional.
 */
package ng.jiji.app.pages.profile.leads_handling

data class LeadHandlingUserInfo(
        val userId: Int,
        val firstName: String?,
        val lastName: String?,
        val avatarUrl: String?,
        val phoneNumber: String?,
        val lastSeen: String?
)
