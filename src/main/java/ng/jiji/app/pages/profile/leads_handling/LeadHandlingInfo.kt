/*
 * A lead's type, status code and optional notification id.
 */
package ng.jiji.app.pages.profile.leads_handling

import ng.jiji.app.pages.profile.leads.LeadType

data class LeadHandlingInfo(val type: LeadType, val status: Int, val notificationId: Long?)
