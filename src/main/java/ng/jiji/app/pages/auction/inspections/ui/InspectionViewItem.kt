/*
 * The closed set of row kinds in the inspections list; the binder picks a layout and a holder for
 * each subtype.
 */
package ng.jiji.app.pages.auction.inspections.ui

import ng.jiji.app.pages.auction.booking.domain.InspectionBooking

sealed class InspectionViewItem {
    object ScheduleButton : InspectionViewItem()
    class FutureInspection(val booking: InspectionBooking) : InspectionViewItem()

    /**
     * collapsed starts equal to collapsible, so a non-collapsible header starts expanded; unlike
     * every other field here, collapsed is mutable.
     */
    class PastInspectionsHeader(
            val collapsible: Boolean = true,
            var collapsed: Boolean = collapsible
    ) : InspectionViewItem()

    class PastInspection(val booking: InspectionBooking) : InspectionViewItem()
    object PastInspectionsFooter : InspectionViewItem()
}
