/*
 * Declares the data operations behind the inspection booking screens. These cover a local draft of
 * the reservation form, lookups of regions, centers, vehicle conditions and center schedules, and
 * booking, cancelling, listing and PDF download of inspections. Each remote operation reports
 * through an INetworkRequestCallback instead of returning a value, so callers must handle results
 * asynchronously.
 */
package ng.jiji.app.pages.auction.booking.model

import java.io.File
import ng.jiji.app.model.Profile
import ng.jiji.app.pages.auction.booking.domain.InspectionBooking
import ng.jiji.app.pages.auction.booking.domain.InspectionCenter
import ng.jiji.app.pages.auction.booking.domain.InspectionCenterDaySchedule
import ng.jiji.app.pages.auction.booking.domain.VehicleCondition
import ng.jiji.app.pages.auction.booking.gateway.InspectionsResponse
import ng.jiji.bl_entities.response.BaseApiResponse
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.regions.entities.Region

interface IInspectionBookingModel {

    /**
     * The shown implementation keeps the draft as JSON in preferences. Null means no draft is
     * stored, and passing null to the save method clears it.
     */
    fun loadReservationFormFromCache(): InspectionBooking?
    fun saveReservationFormToCache(booking: InspectionBooking?)
    fun loadRegion(regionId: Int, callback: INetworkRequestCallback<Region>)
    fun loadInspectionBooking(bookingId: Int, callback: INetworkRequestCallback<InspectionBooking>)
    fun loadInspectionsLocations(callback: INetworkRequestCallback<Map<Int, List<Int>>>)
    fun loadInspectionsCenters(regionId: Int, callback: INetworkRequestCallback<List<InspectionCenter>>)
    fun loadVehicleConditions(callback: INetworkRequestCallback<List<VehicleCondition>>)
    fun loadInspectionCenterDaysSchedule(
        centerId: Int,
        callback: INetworkRequestCallback<List<InspectionCenterDaySchedule>>
    )

    fun sendInspectionReservation(
        booking: InspectionBooking,
        callback: INetworkRequestCallback<InspectionBooking>
    )

    fun downloadBookingConfirmationPDF(
        bookingId: Int,
        callback: INetworkRequestCallback<File>
    )

    fun cancelBooking(bookingId: Int, callback: INetworkRequestCallback<BaseApiResponse>)
    fun loadPastInspections(callback: INetworkRequestCallback<InspectionsResponse>)
    fun loadFutureInspections(callback: INetworkRequestCallback<InspectionsResponse>)
    /**
     * Paging goes by URL: pass the nextUrl from an earlier InspectionsResponse, which the
     * converter has already run through fixApiHost.
     */
    fun loadMoreInspections(
        url: String,
        callback: INetworkRequestCallback<InspectionsResponse>
    )

    fun changePhone(phone: String, callback: INetworkRequestCallback<Profile?>)
    /**
     * Load and save form a pair: save keeps the region and the chosen center, and load rebuilds a
     * fresh, unsaved booking from them.
     */
    fun loadOldBookingParamsForReuse(callback: INetworkRequestCallback<InspectionBooking>)
    fun saveBookingParamsForReuse(booking: InspectionBooking)

}
