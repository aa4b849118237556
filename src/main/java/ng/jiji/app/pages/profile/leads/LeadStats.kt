/*
 * Total and new lead counts, with an optional numeric lead type.
 */
package ng.jiji.app.pages.profile.leads

data class LeadStats(
    val totalCount: Int,
    val newCount: Int,
    val type: Int?
)
