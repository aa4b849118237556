/*
 * One row of handled leads: lead data with optional advert and user.
 */
package ng.jiji.app.pages.profile.leads_handling

data class LeadHandlingItem(
        val lead: LeadHandlingInfo,
        val advert: LeadHandlingAdvertInfo?,
        val user: LeadHandlingUserInfo?
)
