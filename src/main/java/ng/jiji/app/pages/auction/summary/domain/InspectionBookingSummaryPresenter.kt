/*
 * Drives the inspection booking summary page: it takes a booking id and an optional serialized
 * booking from the page request, loads the booking from the model when needed, and turns user
 * actions into analytics events, model calls and view commands. The id and booking are shared
 * state, so setInitialData must run before present and the other actions. Network callbacks first
 * pass status and error body to the base presenter's handleError.
 */
package ng.jiji.app.pages.auction.summary.domain

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import java.io.File
import javax.inject.Inject
import ng.jiji.analytics.events.Event
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.mvp.presenter.BasePresenter
import ng.jiji.app.pages.auction.booking.domain.InspectionBooking
import ng.jiji.app.pages.auction.booking.model.IInspectionBookingModel
import ng.jiji.app.pages.auction.booking.model.InspectionBookingConverter
import ng.jiji.app.pages.auction.summary.ui.IInspectionBookingSummaryView
import ng.jiji.bl_entities.response.BaseApiResponse
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.utils.interfaces.Status

class InspectionBookingSummaryPresenter @Inject constructor(
    view: IInspectionBookingSummaryView,
    private val converter: InspectionBookingConverter,
    private val model: IInspectionBookingModel
) : BasePresenter<IInspectionBookingSummaryView>(view) {

    /**
     * Set in setInitialData; every action logs and sends this id, even when booking is null.
     */
    var bookingId = 0
    /**
     * Null until the request extra is deserialized or a load succeeds.
     */
    var booking: InspectionBooking? = null

    fun setInitialData(request: PageRequest) {
        this.bookingId = request.id
        // A request without extra leaves booking null, so present fetches it.
        this.booking = request.extra?.let { converter.deserializeBooking(it) }
    }

    fun present() {
        // No booking, or one whose canEdit is null, is fetched again by id; only a booking with
        // canEdit set is shown directly.
        if (booking?.canEdit == null) {
            loadBookingDetails()
        } else {
            view()?.showBookingDetails(booking!!)
        }
    }

    private fun loadBookingDetails() {
        model.loadInspectionBooking(bookingId, INetworkRequestCallback<InspectionBooking> { response ->
            if (handleError(response.status, response.errorBody)) return@INetworkRequestCallback
            // A response with no result that passes the error check leaves booking and the view
            // unchanged.
            response.result?.let {
                booking = it
                view()?.showBookingDetails(it)
            }
        })
    }

    fun openCheckList() {
        val conditionId = booking?.conditionId ?: return
        JijiApp.app().eventsManager.log(Event.ReadInspectionChecklist(bookingId))
        // Does nothing if the loaded booking has no conditionId.
        view()?.open(RequestBuilder.makeInspectionCheckList(conditionId))
    }

    fun openLocationInMaps() {
        // Returns before logging when no booking is held; a center without coords still logs the
        // event but opens nothing.
        booking ?: return
        JijiApp.app().eventsManager.log(Event.InspectionCenterMapView(bookingId))
        val coords = booking!!.center?.coords
        if (coords != null) {
            view()?.openLocationInGoogleMaps(coords.latitude, coords.longitude, booking!!.center?.title ?: "")
        }
    }

    fun showRouteInMaps() {
        booking ?: return
        JijiApp.app().eventsManager.log(Event.InspectionCenterRouteView(bookingId))
        val coords = booking!!.center?.coords
        if (coords != null) {
            view()?.openRouteInGoogleMaps(coords.latitude, coords.longitude, booking!!.center?.title ?: "")
        }
    }

    fun editBooking() {
        JijiApp.app().eventsManager.log(Event.CarInspectionEditClicked(bookingId))
        // Caches the current booking, possibly null, so the edit page opened next can fill its
        // form from it.
        model.saveReservationFormToCache(booking)
        view()?.openEditBooking(RequestBuilder.makeEditInspectionBooking(bookingId))
    }

    fun copyBookingReference() {
        JijiApp.app().eventsManager.log(Event.InspectionCopyBooking(bookingId))
        val clip = ClipData.newPlainText(view()?.getString(R.string.booking_id_buffer_label), bookingId.toString())
        // If the view or its context is gone, the clipboard is null and nothing is copied, yet the
        // message below is still requested.
        val clipboard = view()?.applicationContext?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(clip)
        view()?.showInstantMessage(1000, R.string.booking_id_copied)
    }

    fun downloadBookingConfirmation() {
        JijiApp.app().eventsManager.log(Event.InspectionDownloadBookingConfirmation(bookingId))
        model.downloadBookingConfirmationPDF(bookingId, INetworkRequestCallback<File> { response ->
            if (response.error != null) {
                if (!isFinishing) {
                    view()?.showInstantMessage(1000, response.error.message)
                }
                return@INetworkRequestCallback
            }
            if (handleError(response.status, response.errorBody)) return@INetworkRequestCallback
            view()?.openPDF(response.result)
        })
    }

    fun cancelBooking() {
        JijiApp.app().eventsManager.log(Event.InspectionCancelBookingSubmit(bookingId))
        model.cancelBooking(bookingId, INetworkRequestCallback<BaseApiResponse> { response ->
            if (handleError(response.status, response.errorBody)) return@INetworkRequestCallback
            // A not-found status that passes handleError means the booking cannot be cancelled, so
            // a message replaces the cancelled state.
            if (response.status == Status.S_NOT_FOUND) {
                view()?.showInstantMessage(-1, R.string.accepted_inspection_cannot_be_cancelled)
            } else {
                view()?.showInspectionCancelled()
            }
        })
    }
}
