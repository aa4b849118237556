/*
 * Defines the calls that drive the inspection booking screen: showing the booking and the user's
 * profile, opening pickers for location, vehicle condition, center and date-time with the current
 * choice preselected, flagging a bad phone, and navigating to phone confirmation or the summary
 * page.
 */
package ng.jiji.app.pages.auction.booking.ui

import ng.jiji.app.api.PageRequest
import ng.jiji.app.common.page.base.view.IBasePageView
import ng.jiji.app.pages.auction.booking.domain.InspectionBooking
import ng.jiji.app.pages.auction.booking.domain.InspectionCenter
import ng.jiji.app.pages.auction.booking.domain.InspectionCenterDaySchedule
import ng.jiji.app.pages.auction.booking.domain.InspectionReservationDateTime
import ng.jiji.app.pages.auction.booking.domain.VehicleCondition

interface IInspectionBookingView : IBasePageView {
    fun showInspectionBooking(booking: InspectionBooking)
    /**
     * Phone and user name may be null; validity and confirmation arrive as two separate flags.
     */
    fun showProfile(phone: String?, isValidPhone: Boolean, isPhoneConfirmed: Boolean, userName: String?)
    fun showLocationPicker(regionIds: List<Int>, selectedRegionid: Int?)
    fun showVehicleConditionPicker(conditions: List<VehicleCondition>, selectedCondition: VehicleCondition?)
    fun showInspectionCenterPicker(inspectionCenters: List<InspectionCenter>, selectedCenter: InspectionCenter?)
    fun showPhoneInvalid(isEmpty: Boolean)
    fun showInspectionDateTimePicker(
        inspectionTimeSlots: List<InspectionCenterDaySchedule>,
        center: InspectionCenter,
        selectedDateTime: InspectionReservationDateTime?
    )

    /**
     * When omitted, bookInspectionWhenConfirmed is false.
     */
    fun openConfirmPhone(
        phone: String,
        bookInspectionWhenConfirmed: Boolean = false
    )

    fun openInspectionSummary(request: PageRequest)
}
