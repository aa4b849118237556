/*
 * Implements the booking model by combining a remote gateway, a preferences store and the
 * converter. Most network operations hand their callback straight to the gateway. loadRegion and
 * loadOldBookingParamsForReuse instead run on one lazily created background thread and post their
 * results to the main looper. Preferences hold the draft form as JSON and the last region and
 * center kept for reuse; saveBookingParamsForReuse writes these and loadOldBookingParamsForReuse
 * reads them back. changePhone also edits and saves the profile held by ProfileManager.
 */
package ng.jiji.app.pages.auction.booking.model

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import ng.jiji.app.JijiApp
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.model.Profile
import ng.jiji.app.pages.auction.booking.domain.InspectionBooking
import ng.jiji.app.pages.auction.booking.domain.InspectionCenter
import ng.jiji.app.pages.auction.booking.domain.InspectionCenterDaySchedule
import ng.jiji.app.pages.auction.booking.domain.VehicleCondition
import ng.jiji.app.pages.auction.booking.gateway.IInspectionBookingGateway
import ng.jiji.app.pages.auction.booking.gateway.InspectionsResponse
import ng.jiji.app.pages.auction.booking.prefs.InspectionBookingPrefs
import ng.jiji.bl_entities.response.BaseApiResponse
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.networking.base.NetworkResponse
import ng.jiji.regions.entities.Region
import ng.jiji.utils.files.FileUtils

class InspectionBookingModel @Inject constructor(
	private val fileUtils: FileUtils,
	private val gateway: IInspectionBookingGateway,
	private val prefs: InspectionBookingPrefs,
	private val converter: InspectionBookingConverter,
	private val profileManager: ProfileManager
) : IInspectionBookingModel {

	/**
	 * A single thread serves both background tasks, so they run one after another in the order
	 * they were submitted.
	 */
	private val executor: ExecutorService by lazy {
		Executors.newSingleThreadExecutor()
	}

	override fun saveReservationFormToCache(booking: InspectionBooking?) {
		prefs.bookingJson = booking?.let { converter.serializeBooking(it) }
	}

	override fun loadReservationFormFromCache(): InspectionBooking? {
		return prefs.bookingJson?.let {
			converter.deserializeBooking(it)
		}
	}

	override fun loadRegion(regionId: Int, callback: INetworkRequestCallback<Region>) {
		executor.execute {
			val region = JijiApp.app().regionsProvider.getRegion(regionId)
			// The lookup runs off the main thread, and the result is posted back so the callback
			// runs on the main looper.
			Handler(Looper.getMainLooper()).post {
				callback.onResult(NetworkResponse(region))
			}
		}
	}

	override fun loadInspectionBooking(bookingId: Int, callback: INetworkRequestCallback<InspectionBooking>) {
		gateway.loadInspectionBooking(bookingId, callback)
	}

	override fun loadInspectionsLocations(callback: INetworkRequestCallback<Map<Int, List<Int>>>) {
		gateway.loadInspectionRegions(callback)
	}

	override fun loadInspectionsCenters(
		regionId: Int,
		callback: INetworkRequestCallback<List<InspectionCenter>>
	) {
		gateway.loadInspectionCenters(regionId, callback)
	}

	override fun loadVehicleConditions(callback: INetworkRequestCallback<List<VehicleCondition>>) {
		gateway.loadInspectionCheckList(callback)
	}

	override fun loadInspectionCenterDaysSchedule(
		centerId: Int,
		callback: INetworkRequestCallback<List<InspectionCenterDaySchedule>>
	) {
		gateway.loadInspectionCenterDaysSchedule(centerId, callback)
	}

	override fun sendInspectionReservation(
		booking: InspectionBooking,
		callback: INetworkRequestCallback<InspectionBooking>
	) {
		// centerId, condition and dateTime must all be set, because the !! operators throw on the
		// calling thread before any request is made. The condition object's id is sent, not
		// conditionId. The time slot is the date and the time joined by one space.
		gateway.bookInspection(
			booking.id,
			booking.centerId!!,
			booking.condition!!.id,
			booking.dateTime!!.date + " " + booking.dateTime!!.time,
			INetworkRequestCallback { result ->
				if (result.isSuccess && result.result != null) {
					// A reply that reports success but carries no booking is turned into an error,
					// so a successful callback always gets a non-null booking.
					callback.onResult(NetworkResponse(result.result))
				} else {
					callback.onResult(NetworkResponse.error(result))
				}
			}
		)
	}

	override fun downloadBookingConfirmationPDF(
		bookingId: Int,
		callback: INetworkRequestCallback<File>
	) {
		// The file is named after the booking, so booking 42 gives "42.pdf".
		val file = fileUtils.createFileForDownload("$bookingId.pdf")
		// Without a file, the callback gets the IOException at once on the calling thread, and no
		// request is sent.
		if (file == null) {
			callback.onResult(
				NetworkResponse.error(IOException("Cannot save PDF file. No storage available"))
			)
			return
		}
		gateway.downloadBookingConfirmationPDF(bookingId, file, callback)
	}

	override fun cancelBooking(bookingId: Int, callback: INetworkRequestCallback<BaseApiResponse>) {
		gateway.cancelBooking(bookingId, callback)
	}

	override fun loadPastInspections(callback: INetworkRequestCallback<InspectionsResponse>) {
		gateway.loadPastInspections(callback)
	}

	override fun loadFutureInspections(callback: INetworkRequestCallback<InspectionsResponse>) {
		gateway.loadFutureInspections(callback)
	}

	override fun loadMoreInspections(
		url: String,
		callback: INetworkRequestCallback<InspectionsResponse>
	) {
		gateway.loadMoreInspections(url, callback)
	}

	override fun loadOldBookingParamsForReuse(callback: INetworkRequestCallback<InspectionBooking>) {
		executor.execute {
			// A missing stored pair becomes a pair of nulls, so both halves can be tested alike.
			// When no region id is stored, nothing is posted and the callback is not called.
			val region = prefs.defaultInspectionRegion ?: Pair(null, null)
			val regionId = region.first
			val regionTitle = region.second
			if (regionId != null) {
				val booking = InspectionBooking(
					id = null,
					regionId = regionId,
					regionTitle = regionTitle,
					centerId = null,
					center = null,
					conditionId = null,
					condition = null,
					dateTime = null,
					canEdit = false
				)
				// The center is restored only when both its id and its JSON are stored; otherwise
				// the booking keeps just the region.
				val center = prefs.defaultInspectionCenter ?: Pair(null, null)
				val centerId = center.first
				val centerJson = center.second
				if (centerId != null && centerJson != null) {
					booking.centerId = centerId
					booking.center = converter.deserializeCenter(centerJson)
				}
				Handler(Looper.getMainLooper()).post {
					callback.onResult(NetworkResponse(booking))
				}
			}
		}
	}

	override fun saveBookingParamsForReuse(booking: InspectionBooking) {
		booking.let { entry ->
			val regionId = entry.regionId
			val regionTitle = entry.regionTitle
			// The region is saved only when both id and title are present. Otherwise the stored
			// region is cleared, but any stored center is left as it was.
			if (regionId != null && regionTitle != null) {
				prefs.defaultInspectionRegion = regionId to regionTitle
				val centerId = entry.centerId
				val center = entry.center
				// With a region but no center, an earlier stored center is cleared, so it is not
				// kept beside the new region.
				if (centerId != null && center != null) {
					prefs.defaultInspectionCenter = centerId to converter.serializeCenter(center)
				} else {
					prefs.defaultInspectionCenter = null
				}
			} else {
				prefs.defaultInspectionRegion = null
			}
		}
	}

	override fun changePhone(phone: String, callback: INetworkRequestCallback<Profile?>) {
		gateway.changeUserPhone(phone) { response ->
			if (response.result?.status == "error") {
				callback.onResult(NetworkResponse.error(
					ValidationException(response.result?.result?.phone))
				)
			} else if (response.isSuccess) {
				// The cached profile is edited in place and marks the new number as awaiting
				// confirmation. If no profile is loaded, the edit is skipped and the callback gets
				// null.
				profileManager.profile?.apply {
					this.phone = phone
					this.phoneConfirmed = false
					this.phoneNeedConfirm = phone
				}
				// The callback runs before saveProfile, so it sees the edited profile before that
				// profile is persisted.
				callback.onResult(NetworkResponse(profileManager.profile))
				profileManager.saveProfile()
			} else {
				callback.onResult(NetworkResponse.error(response))
			}
		}
	}
}
