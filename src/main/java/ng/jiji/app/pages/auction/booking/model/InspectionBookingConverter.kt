/*
 * Translates inspection booking objects between their domain, network and storage forms. Gson
 * turns bookings and centers into JSON text for local storage and back. Overloaded fromNetwork
 * methods map each API response type to a domain object, and the list response nests calls to the
 * booking overload. toBookInspectionRequest builds the JSON body for a reservation. Two lazily
 * created US-locale formats rewrite server dates into the form the request uses.
 */
package ng.jiji.app.pages.auction.booking.model

import com.google.gson.Gson
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import ng.jiji.app.pages.auction.booking.domain.InspectionBooking
import ng.jiji.app.pages.auction.booking.domain.InspectionCenter
import ng.jiji.app.pages.auction.booking.domain.InspectionCheckListDoc
import ng.jiji.app.pages.auction.booking.domain.InspectionReservationDateTime
import ng.jiji.app.pages.auction.booking.domain.VehicleCondition
import ng.jiji.app.pages.auction.booking.gateway.InspectionBookingApiResponse
import ng.jiji.app.pages.auction.booking.gateway.InspectionCentersApiResponse
import ng.jiji.app.pages.auction.booking.gateway.InspectionCheckListApiResponse
import ng.jiji.app.pages.auction.booking.gateway.InspectionsApiResponse
import ng.jiji.app.pages.auction.booking.gateway.InspectionsResponse
import ng.jiji.app.pages.auction.booking.gateway.SendInspectionBookingAPIResponse
import ng.jiji.app.provider.fixApiHost
import org.json.JSONObject

class InspectionBookingConverter @Inject constructor(
	private val gson: Gson
) {

	fun serializeBooking(booking: InspectionBooking): String {
		return gson.toJson(booking)
	}

	fun deserializeBooking(json: String): InspectionBooking {
		return gson.fromJson(json, InspectionBooking::class.java)
	}

	fun serializeCenter(booking: InspectionCenter): String {
		return gson.toJson(booking)
	}

	fun deserializeCenter(json: String): InspectionCenter {
		return gson.fromJson(json, InspectionCenter::class.java)
	}

	/**
	 * Locale.US keeps English month abbreviations parseable whatever the device language is, and
	 * lazy creation defers building the formatter until the first conversion.
	 */
	private val readableDateFormat: DateFormat by lazy {
		SimpleDateFormat("MMM dd, yyyy", Locale.US)
	}

	/**
	 * Year-month-day is the form the date part takes after conversion.
	 */
	private val requestDateFormat: DateFormat by lazy {
		SimpleDateFormat("yyyy-MM-dd", Locale.US)
	}

	fun fromNetwork(booking: InspectionBookingApiResponse.InspectionBookingResponse): InspectionBooking {
		// Rewrites a "MMM dd, yyyy" date into "yyyy-MM-dd". If parsing throws or yields null, the
		// server string is kept unchanged, so the field may hold either form.
		var date = try {
			val src = readableDateFormat.parse(booking.date.date)
			if (src != null)
				requestDateFormat.format(src)
				?: booking.date.date
			else booking.date.date
		} catch (ignored: Exception) {
			booking.date.date
		}
		// A missing center address becomes an empty string. The condition gets an empty docs list,
		// because this response holds only the condition type and its title.
		return InspectionBooking(
			id = booking.id,
			regionId = booking.regionId,
			center = InspectionCenter(
				booking.center.id,
				booking.center.address ?: "",
				booking.center.coords,
				booking.center.phones
			),
			centerId = booking.center.id,
			conditionId = booking.type,
			condition = VehicleCondition(booking.type, booking.typeTitle ?: "", emptyList()),
			dateTime = InspectionReservationDateTime(
				date,
				booking.date.time,
				booking.date.timeStamp
			),
			canEdit = booking.canEdit
		)
	}

	fun fromNetwork(booking: SendInspectionBookingAPIResponse): InspectionBooking {
		// Unlike the full booking response, center and date may be absent here, and each missing
		// part becomes null instead of a default.
		return InspectionBooking(
			id = booking.id,
			regionId = booking.regionId,
			center = booking.center?.let {
				InspectionCenter(
					it.id,
					it.address ?: "",
					it.coords,
					it.phones
				)
			},
			centerId = booking.center?.id,
			conditionId = booking.type,
			dateTime = if (booking.date != null) {
				// Uses the same rewrite-or-keep date handling as the other booking overload.
				val date = try {
					val src = readableDateFormat.parse(booking.date.date)
					if (src != null)
						requestDateFormat.format(src)
							?: booking.date.date
					else booking.date.date
				} catch (ignored: Exception) {
					booking.date.date
				}
				InspectionReservationDateTime(
					date, booking.date.time, booking.date.timeStamp
				)
			} else null,
			canEdit = booking.canEdit
		)
	}

	fun fromNetwork(condition: InspectionCheckListApiResponse.Conditions): VehicleCondition {
		return VehicleCondition(
			condition.id,
			condition.condition,
			condition.docs.map {
				InspectionCheckListDoc(it.doc, it.format, it.photos)
			}
		)
	}

	fun fromNetwork(center: InspectionCentersApiResponse.InspectionCenterResponse): InspectionCenter {
		// A missing address is replaced by the id, so center 12 shows as "#12", whereas booking
		// conversions use an empty string.
		return InspectionCenter(
			center.id,
			center.address ?: "#${center.id}",
			center.coords,
			center.phones
		)
	}

	/**
	 * Each result goes through the fromNetwork overload chosen by its type, the counts are copied,
	 * and the next page URL passes through fixApiHost.
	 */
	fun fromNetwork(response: InspectionsApiResponse): InspectionsResponse {
		return InspectionsResponse(
			results = response.results.map {
				fromNetwork(it)
			},
			pastCount = response.pastCount,
			futureCount = response.futureCount,
			nextUrl = response.nextUrl.fixApiHost()
		)
	}


	fun toBookInspectionRequest(
		bookingId: Int?,
		centerId: Int,
		type: String,
		dateTime: String
	): JSONObject {
		val result = JSONObject()
			.put("center_id", centerId)
			.put("type", type)
			.put("when", dateTime)
		// booking_id is added only when bookingId is non-null. With null, the body holds just
		// center_id, type and when.
		if (bookingId != null)
			result.put("booking_id", bookingId)
		return result
	}
}
