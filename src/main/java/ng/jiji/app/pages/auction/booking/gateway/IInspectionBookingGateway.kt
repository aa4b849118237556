/*
 * Declares the asynchronous network operations for inspection booking: browsing regions, centres
 * and their day schedules; creating, loading and cancelling bookings; listing past and future
 * inspections; fetching the checklist and a confirmation PDF; and changing the user's phone. No
 * method returns a value. Each reports its outcome through an INetworkRequestCallback typed to the
 * expected result.
 */
package ng.jiji.app.pages.auction.booking.gateway

import java.io.File
import ng.jiji.app.pages.auction.booking.domain.InspectionBooking
import ng.jiji.app.pages.auction.booking.domain.InspectionCenter
import ng.jiji.app.pages.auction.booking.domain.InspectionCenterDaySchedule
import ng.jiji.app.pages.auction.booking.domain.VehicleCondition
import ng.jiji.bl_entities.response.BaseApiResponse
import ng.jiji.networking.base.INetworkRequestCallback

interface IInspectionBookingGateway {

    fun loadInspectionCenterDaysSchedule(centerId: Int, callback: INetworkRequestCallback<List<InspectionCenterDaySchedule>>)

    /**
     * The result maps an Int key to a list of Ints, and the signature fixes nothing more about it.
     */
    fun loadInspectionRegions(callback: INetworkRequestCallback<Map<Int, List<Int>>>)

    fun loadInspectionCenters(regionId: Int, callback: INetworkRequestCallback<List<InspectionCenter>>)

    /**
     * The callback's File result comes from a call that is also given destFile as the download
     * target.
     */
    fun downloadBookingConfirmationPDF(bookingId: Int,
                                       destFile: File,
                                       callback: INetworkRequestCallback<File>)

    fun loadPastInspections(callback: INetworkRequestCallback<InspectionsResponse>)

    /**
     * Takes a URL string instead of ids, unlike loadPastInspections and loadFutureInspections.
     */
    fun loadMoreInspections(url: String, callback: INetworkRequestCallback<InspectionsResponse>)

    fun loadFutureInspections(callback: INetworkRequestCallback<InspectionsResponse>)

    /**
     * bookingId is the only nullable parameter here.
     */
    fun bookInspection(bookingId: Int?,
                       centerId: Int,
                       type: String,
                       dateTime: String,
                       callback: INetworkRequestCallback<InspectionBooking>)
    fun loadInspectionBooking(bookingId: Int, callback: INetworkRequestCallback<InspectionBooking>)

    fun loadInspectionCheckList(callback: INetworkRequestCallback<List<VehicleCondition>>)

    fun cancelBooking(bookingId: Int, callback: INetworkRequestCallback<BaseApiResponse>)
    /**
     * The reply's result can carry a phone validation message.
     */
    fun changeUserPhone(phone: String, callback: INetworkRequestCallback<ChangeSettingsApiResponse>)
}
