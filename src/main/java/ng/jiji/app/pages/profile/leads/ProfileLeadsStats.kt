/*
 * Lead stats per LeadType, plus optional stats without a known type.
 */
package ng.jiji.app.pages.profile.leads

data class ProfileLeadsStats(
    val stats: Map<LeadType, LeadStats>,
    val unknownStats: List<LeadStats>? = null
)
