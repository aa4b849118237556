/*
 * Wraps the auction inspection booking endpoints in callback methods. Each method builds a request
 * against a URL from URL, starts it on the injected httpService, and turns the Gson-parsed reply
 * into domain objects through the converter before calling back. Failures reach the callback as
 * NetworkResponse.error of the raw response. The calls chain for booking: a region id selects
 * centers, a center id selects its day schedules, and bookInspection reserves a slot at that
 * center. Past and future inspection lists differ only in their first url, and both go through
 * loadMoreInspections.
 */
package ng.jiji.app.pages.auction.booking.gateway

import com.google.gson.Gson

import java.io.File

import javax.inject.Inject

import ng.jiji.app.api.URL
import ng.jiji.app.pages.auction.booking.domain.InspectionBooking
import ng.jiji.app.pages.auction.booking.domain.InspectionCenter
import ng.jiji.app.pages.auction.booking.domain.InspectionCenterDaySchedule
import ng.jiji.app.pages.auction.booking.domain.VehicleCondition
import ng.jiji.app.pages.auction.booking.model.InspectionBookingConverter
import ng.jiji.bl_entities.response.BaseApiResponse
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.networking.base.NetworkResponse
import ng.jiji.networking.builder.HttpObjectRequest
import ng.jiji.networking.builder.HttpRequest
import ng.jiji.networking.builder.IApiHttpService
import ng.jiji.utils.files.FileDestination
import ng.jiji.utils.interfaces.Status
import ng.jiji.utils.json.JSON

/**
 * Keeps no state beyond the injected service, converter and Gson, so its calls are independent and
 * can run in any order.
 */
class InspectionBookingGateway @Inject constructor(
    private val httpService: IApiHttpService,
    private val converter: InspectionBookingConverter,
    private val gson: Gson,
) : IInspectionBookingGateway {

    override fun loadInspectionRegions(callback: INetworkRequestCallback<Map<Int, List<Int>>>) {
        HttpObjectRequest.withGsonResponse(InspectionRegionsApiResponse::class.java, gson)
            .url(URL.AUCTION_INSPECTION_REGIONS())
            .get()
            .start(httpService) {
                when {
                    // Success needs a non-null regions map; a null result or a null map goes to
                    // the error branch with the whole response.
                    it.result?.regions != null -> {
                        // region ids come as string keys
                        val regions = it.result.regions!!
                            .map { (key, value) -> key.toInt() to value }
                            .toMap()
                        callback.onResult(NetworkResponse(regions))
                    }
                    else -> callback.onResult(NetworkResponse.error(it))
                }
            }
    }

    override fun loadInspectionCenters(
        regionId: Int,
        callback: INetworkRequestCallback<List<InspectionCenter>>,
    ) {
        // A missing result or results list falls through the elvis operator to the error callback,
        // while an empty list is still a success with no centers.
        HttpObjectRequest.withGsonResponse(InspectionCentersApiResponse::class.java, gson)
            .url(URL.AUCTION_INSPECTION_CENTERS(regionId))
            .get()
            .start(httpService) { response ->
                response?.result?.results
                    ?.map { converter.fromNetwork(it) }
                    ?.let { callback.onResult(NetworkResponse(it)) }
                    ?: callback.onResult(NetworkResponse.error(response))
            }
    }

    override fun loadInspectionCenterDaysSchedule(
        centerId: Int,
        callback: INetworkRequestCallback<List<InspectionCenterDaySchedule>>,
    ) {
        // Days are sorted ascending by their value field before delivery, so callers never see the
        // server order; a missing days list gives an error.
        HttpObjectRequest.withGsonResponse(InspectionCenterTimeSlotsApiResponse::class.java, gson)
            .url(URL.AUCTION_INSPECTION_CENTER_TIME_SLOTS(centerId))
            .get()
            .start(httpService) { response ->
                response?.result?.days
                    ?.sortedBy { it.value }
                    ?.let { callback.onResult(NetworkResponse(it)) }
                    ?: callback.onResult(NetworkResponse.error(response))
            }
    }

    override fun loadInspectionCheckList(
        callback: INetworkRequestCallback<List<VehicleCondition>>,
    ) {
        HttpObjectRequest.withGsonResponse(InspectionCheckListApiResponse::class.java, gson)
            .url(URL.AUCTION_INSPECTION_CHECK_LIST())
            .get()
            .start(httpService) { response ->
                response?.result?.menu?.let {
                    // Each menu entry is converted on its own, and the server's order is kept.
                    callback.onResult(NetworkResponse(it.map { converter.fromNetwork(it) }))
                } ?: callback.onResult(NetworkResponse.error(response))
            }
    }

    override fun loadInspectionBooking(
        bookingId: Int,
        callback: INetworkRequestCallback<InspectionBooking>,
    ) {
        HttpObjectRequest.withGsonResponse(InspectionBookingApiResponse::class.java, gson)
            .url(URL.AUCTION_INSPECTION_GET_BOOKING(bookingId))
            .get()
            .start(httpService) { response ->
                response?.result?.result?.let {
                    // The booking sits two levels deep, at result.result; if either level is
                    // missing, the error branch runs.
                    callback.onResult(NetworkResponse(converter.fromNetwork(it)))
                } ?: callback.onResult(NetworkResponse.error(response))
            }
    }

    override fun bookInspection(
        bookingId: Int?,
        centerId: Int,
        type: String,
        dateTime: String,
        callback: INetworkRequestCallback<InspectionBooking>,
    ) {
        // Success needs all four checks to pass: a parsed result, isSuccess, a status other than
        // "form_errors", and no errors object.
        HttpObjectRequest.withGsonResponse(SendInspectionBookingAPIResponse::class.java, gson)
            .url(URL.AUCTION_INSPECTION_CENTER_RESERVE())
            .post(converter.toBookInspectionRequest(
                bookingId, centerId, type, dateTime))
            .start(httpService) { response ->
                if (response?.result != null &&
                    response.isSuccess &&
                    response.result?.status != "form_errors" &&
                    response.result?.errors == null
                ) {
                    callback.onResult(NetworkResponse(converter.fromNetwork(response.result!!)))
                } else {
                    // A server errors object, when present, is wrapped in
                    // SendInspectionValidationErrors and sent in place of the raw response; a
                    // failed request or a "form_errors" status without errors sends the raw
                    // response.
                    response?.result?.errors?.let { errors ->
                        callback.onResult(
                            NetworkResponse.error(SendInspectionValidationErrors(errors))
                        )
                    }
                        ?: callback.onResult(NetworkResponse.error(response))
                }
            }
    }

    override fun downloadBookingConfirmationPDF(
        bookingId: Int,
        destFile: File,
        callback: INetworkRequestCallback<File>,
    ) {
        HttpRequest.getFile(
            URL.AUCTION_INSPECTION_BOOKING_PDF(bookingId),
            FileDestination(destFile),
        ).start(httpService) { json, status ->
            if (status == Status.S_OK) {
                // On S_OK the callback gets destFile itself as the result, not a new File.
                callback.onResult(NetworkResponse(destFile))
            } else {
                // Any other status is passed on together with its json body.
                callback.onResult(NetworkResponse(status, json))
            }
        }
    }

    override fun cancelBooking(
        bookingId: Int,
        callback: INetworkRequestCallback<BaseApiResponse>,
    ) {
        // The reply is parsed as BaseApiResponse and goes straight to the caller's callback, with
        // no status check here.
        HttpObjectRequest.withGsonResponse(BaseApiResponse::class.java, gson)
            .url(URL.AUCTION_INSPECTION_DELETE_BOOKING(bookingId))
            .delete()
            .start(httpService, callback)
    }

    /**
     * The true flag selects past inspections; the resulting url is loaded just like any later url.
     */
    override fun loadPastInspections(callback: INetworkRequestCallback<InspectionsResponse>) {
        val firstUrl = URL.AUCTION_INSPECTIONS(true)
        loadMoreInspections(firstUrl, callback)
    }

    override fun loadFutureInspections(callback: INetworkRequestCallback<InspectionsResponse>) {
        // The false flag selects future inspections.
        val firstUrl = URL.AUCTION_INSPECTIONS(false)
        loadMoreInspections(firstUrl, callback)
    }

    override fun loadMoreInspections(url: String, callback: INetworkRequestCallback<InspectionsResponse>) {
        HttpObjectRequest.withGsonResponse(InspectionsApiResponse::class.java, gson)
            .url(url)
            .get()
            .start(httpService) { response ->
                if (response.isSuccess && response.status == Status.S_OK) {
                    // The whole result object goes to the converter, which builds the
                    // InspectionsResponse that callers receive.
                    val converted = converter.fromNetwork(response.result)
                    callback.onResult(NetworkResponse(converted))
                } else {
                    callback.onResult(NetworkResponse.error(response))
                }
            }
    }

    override fun changeUserPhone(
        phone: String,
        callback: INetworkRequestCallback<ChangeSettingsApiResponse>
    ) {
        // Posts the phone nested as {"settings":{"phone":phone}} to the profile settings URL and
        // hands the parsed ChangeSettingsApiResponse directly to the callback.
        HttpObjectRequest.withGsonResponse(ChangeSettingsApiResponse::class.java, gson)
            .url(URL.PROFILE_SETTINGS())
            .post(JSON.obj("settings", JSON.obj("phone", phone)))
            .start(httpService, callback)
    }
}
