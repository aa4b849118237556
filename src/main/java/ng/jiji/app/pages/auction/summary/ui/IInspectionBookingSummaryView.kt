/*
 * Declares the page commands the summary presenter issues: showing a booking, opening a downloaded
 * PDF, opening a map location or route from coordinates and a title, opening the edit page
 * request, and showing the cancelled state.
 */
package ng.jiji.app.pages.auction.summary.ui

import java.io.File
import ng.jiji.app.api.PageRequest
import ng.jiji.app.common.page.base.view.IBasePageView
import ng.jiji.app.pages.auction.booking.domain.InspectionBooking

interface IInspectionBookingSummaryView : IBasePageView {
    fun showBookingDetails(booking: InspectionBooking)
    fun openPDF(pdfFile: File)
    fun openLocationInGoogleMaps(latitude: Double, longitude: Double, title: String)
    fun openRouteInGoogleMaps(latitude: Double, longitude: Double, title: String)
    fun showInspectionCancelled()
    fun openEditBooking(request: PageRequest)
}
