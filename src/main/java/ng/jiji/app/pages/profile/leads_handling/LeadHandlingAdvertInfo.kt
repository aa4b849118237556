/*
 * Advert id, title and optional image for a handled lead.
 */
package ng.jiji.app.pages.profile.leads_handling

data class LeadHandlingAdvertInfo(val advertId: Long, val title: String, val imgUrl: String?)
