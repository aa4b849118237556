/*
 * Closed set of consumer and agent bottom bar tabs, passed between the bar and its listener.
 */
package ng.jiji.app.ui.view

sealed class BottomTab {
    data object Home : BottomTab()
    data object Saved : BottomTab()
    data object PostAd : BottomTab()
    data object Messages : BottomTab()
    data object Profile : BottomTab()
    data object AgentCompanies : BottomTab()
    data object AgentReports : BottomTab()
    data object AgentAppointments : BottomTab()
}
