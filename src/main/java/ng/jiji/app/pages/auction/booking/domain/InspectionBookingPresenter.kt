/*
 * Runs the inspection booking form: it restores a draft from the model's cache or a booking id,
 * fills each picker from a list it loads once and keeps in a field, and records the user's choices
 * in one mutable booking. Choices depend on each other in order: region, then center, then date
 * and time. A new region clears the center and the time, and a new center clears the time, along
 * with their cached lists. Every choice reruns validation, which notifies the subscribed
 * listeners. bookInspection checks the profile phone before sending, and saveState keeps the draft
 * until a send succeeds.
 */
package ng.jiji.app.pages.auction.booking.domain

import javax.inject.Inject

import ng.jiji.analytics.events.Event
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.mvp.presenter.BasePresenter
import ng.jiji.app.pages.auction.booking.gateway.SendInspectionValidationErrors
import ng.jiji.app.pages.auction.booking.model.IInspectionBookingModel
import ng.jiji.app.pages.auction.booking.model.InspectionBookingConverter
import ng.jiji.app.pages.auction.booking.model.ValidationException
import ng.jiji.app.pages.auction.booking.ui.IInspectionBookingView
import ng.jiji.regions.entities.Region
import ng.jiji.utils.interfaces.Status

class InspectionBookingPresenter @Inject constructor(
        view: IInspectionBookingView,
        private val model: IInspectionBookingModel,
        private val converter: InspectionBookingConverter,
        private val profileManager: ProfileManager
) : BasePresenter<IInspectionBookingView>(view) {

    /**
     * The starting booking has every field empty except the last flag; setInitialData may replace
     * it with the cached draft.
     */
    private var booking = InspectionBooking(null, null, null, null, null, null, null, null, true)
    /**
     * Becomes true only after a successful send, so that saveState stops caching the draft and
     * resets the request id.
     */
    private var isFormSent = false

    private var inspectionLocations: List<Int>? = null
    private var inspectionCenters: List<InspectionCenter>? = null
    private var vehicleConditions: List<VehicleCondition>? = null
    private var inspectionCenterDaysSchedule: List<InspectionCenterDaySchedule>? = null

    /**
     * A linked set keeps listeners in the order they subscribed and ignores one added twice.
     */
    private val formValidationListeners = linkedSetOf<IFormValidationListener>()
    /**
     * Assigned only in present, so it is the value a later subscriber receives first, before any
     * further validateForm call reaches it.
     */
    private var isFormValid = false

    /**
     * Makes the fill-started analytics event fire at most once for each presenter instance.
     */
    private var formFillStartedEventTracked = false

    /**
     * Remembers the region the user picked, so loadBooking can apply it again if the server
     * booking arrives afterwards with another region.
     */
    private var editedRegion: Region? = null

    /**
     * Read once when the presenter is built; bookInspection reads the pattern again from config at
     * submit time.
     */
    val phoneRegex = JijiApp.app().configProvider.prefs.phoneRegex.toRegex()

    fun setInitialData(request: PageRequest) {
        val initialBookingId = request.id
        val bookingFromCache = model.loadReservationFormFromCache()

        // The cached form is reused when it belongs to the requested booking,
        // or when both the request and the cached form describe a new booking
        if (bookingFromCache != null && (bookingFromCache.id == initialBookingId
                        || initialBookingId <= 0 && (bookingFromCache.id ?: 0) <= 0)) {
            // For example, a request id 0 and a cached id null give (null ?: 0) = 0, so the draft
            // is reused; request 7 with cached 9 is not reused.
            booking = bookingFromCache
        } else {
            // Ids of zero or less are stored as null, which marks a new booking everywhere else.
            booking.id = initialBookingId.takeIf { it > 0 }
        }

        // The phone from the request extra may later be replaced by the profile phone in
        // loadProfile.
        phone = request.extra
    }

    fun saveState(request: PageRequest) {
        // After a send the request id becomes 0, so a restored page opens a fresh form instead of
        // the sent booking.
        if (isFormSent) {
            request.id = 0
        } else {
            request.id = booking.id ?: 0
            model.saveReservationFormToCache(booking)
        }
    }

    fun present() {
        // The current booking is shown at once, before any of the asynchronous loads below finish.
        view?.showInspectionBooking(booking)
        loadProfile()
        if (booking.id != null) {
            loadBooking(booking.id!!)
        } else {
            if (booking.regionId == null) {
                loadOldBookingParamsForReuse()
            } else {
                fixRegionTitle()
            }
        }
        // Validity reflects the booking as it is now, because the loads above finish later.
        isFormValid = validateForm()
    }

    private fun loadOldBookingParamsForReuse() {
        model.loadOldBookingParamsForReuse { response ->
            response.result ?: return@loadOldBookingParamsForReuse
            // Checked again inside the callback because the user may have picked a region while
            // the request was in flight.
            if (booking.regionId == null) {
                with(booking) {
                    regionId = response.result.regionId
                    regionTitle = response.result.regionTitle
                    // A center is copied from the old booking only if none is set, so a choice
                    // already made is kept.
                    if (booking.centerId == null) {
                        centerId = response.result.centerId
                        center = response.result.center
                    }
                    fixRegionTitle()
                }
                if (!isFinishing) {
                    view?.showInspectionBooking(booking)
                }
            }
        }
    }

    private fun fixRegionTitle() {
        // Runs only when the id is known without its name, as with a cached draft or reused
        // params.
        if (booking.regionTitle == null && booking.regionId != null) model.loadRegion(booking.regionId!!) { response ->
            if (response.result != null) {
                booking.regionTitle = response.result.name
                if (!isFinishing)
                    view.showInspectionBooking(booking)
            }
        }
    }

    private fun loadBooking(bookingId: Int) {
        model.loadInspectionBooking(bookingId) { response ->
            response.result ?: return@loadInspectionBooking
            // The whole booking is replaced by the server copy, dropping local edits to other
            // fields.
            booking = response.result
            if (isFinishing) return@loadInspectionBooking
            // If the user chose another region during the load, chooseRegion applies it again and
            // clears the center and time; otherwise the loaded booking is shown as is.
            editedRegion?.takeIf { region -> region.id != booking.regionId }
                    ?.let { chooseRegion(it) }
                    ?: let {
                        fixRegionTitle()
                        view.showInspectionBooking(booking)
                    }
        }
    }

    fun locationClicked() {
        // An empty cached list counts as not loaded and triggers a new request.
        inspectionLocations?.takeIf { it.isNotEmpty() }
                ?.let { locations ->
                    view?.showLocationPicker(locations, booking.regionId)
                    return
                }
        model.loadInspectionsLocations { response ->
            if (handleError(response.status, response.errorBody)) return@loadInspectionsLocations
            // Both the grouped ids and the group keys become choices; for example {1: [10, 11], 2:
            // [20]} gives [10, 11, 20, 1, 2].
            inspectionLocations = response.result.values.flatten() + response.result.keys
            view?.showLocationPicker(inspectionLocations!!, booking.regionId)
        }
    }

    fun inspectionCenterClicked() {
        val regionId = booking.regionId ?: return view.showInstantMessage(
                1000,
                R.string.choose_your_location_first
        )
        // The cached centers are cleared when the region changes, so they belong to the chosen
        // region.
        inspectionCenters?.takeIf { it.isNotEmpty() }
                ?.let { centers ->
                    view?.showInspectionCenterPicker(centers, booking.center)
                    return
                }
        model.loadInspectionsCenters(regionId) { response ->
            if (handleError(response.status, response.errorBody)) return@loadInspectionsCenters
            inspectionCenters = response?.result
            view?.showInspectionCenterPicker(inspectionCenters!!, booking.center)
        }
    }

    fun inspectionDateTimeClicked() {
        val center = booking.center ?: return view.showInstantMessage(
                1000,
                R.string.choose_inspection_center_first
        )
        // The cached schedule is cleared when the center changes, so it belongs to the chosen
        // center.
        inspectionCenterDaysSchedule?.takeIf { it.isNotEmpty() }?.let { schedule ->
            view?.showInspectionDateTimePicker(schedule, center, booking.dateTime)
            return
        }

        model.loadInspectionCenterDaysSchedule(center.id) { response ->
            if (handleError(response.status, response.errorBody)) return@loadInspectionCenterDaysSchedule
            inspectionCenterDaysSchedule = response?.result
            // The message is shown when handleError did not handle the response but it still
            // failed or brought no schedule.
            if (!response.isSuccess || inspectionCenterDaysSchedule == null) view.showInstantMessage(
                    1000,
                    R.string.bad_request
            ) else
                view?.showInspectionDateTimePicker(inspectionCenterDaysSchedule!!, center, booking.dateTime)
        }
    }

    fun conditionClicked() {
        vehicleConditions?.takeIf { it.isNotEmpty() }?.let { conditions ->
            view?.showVehicleConditionPicker(conditions, booking.condition)
            return
        }
        model.loadVehicleConditions { response ->
            if (handleError(response.status, response.errorBody)) return@loadVehicleConditions
            vehicleConditions = response?.result
            view?.showVehicleConditionPicker(vehicleConditions!!, booking.condition)
        }
    }

    /**
     * Four fields are required: region, center, date and time, and condition; listeners are told
     * the result on every call, even if it did not change.
     */
    private fun validateForm(): Boolean {
        val result = with(booking) {
            regionId != null && centerId != null && dateTime != null && conditionId != null
        }

        formValidationListeners.forEach { it.onFormValidationChanged(result) }

        return result
    }

    fun chooseVehicleConditionAndHistory(condition: VehicleCondition?) {
        booking.condition = condition
        booking.conditionId = condition?.id
        notifyFieldChanged()
        validateForm()
        view?.showInspectionBooking(booking)
    }

    fun chooseInspectionCenter(center: InspectionCenter?) {
        // Picking the same center again keeps the chosen time and its schedule; only a different
        // center clears them.
        if (booking.centerId != center?.id) {
            booking.dateTime = null
            inspectionCenterDaysSchedule = null
            notifyFieldChanged()
        }
        booking.center = center
        booking.centerId = center?.id
        validateForm()
        view.showInspectionBooking(booking)
    }

    fun chooseRegion(region: Region?) {
        // A different region clears everything that depends on it, including the cached centers
        // and schedule, so the pickers reload for the new region.
        if (region?.id != booking.regionId) {
            booking.centerId = null
            booking.center = null
            booking.dateTime = null
            inspectionCenters = null
            inspectionCenterDaysSchedule = null
            editedRegion = region
            notifyFieldChanged()
        }
        booking.regionTitle = region?.name
        booking.regionId = region?.id
        validateForm()
        view?.showInspectionBooking(booking)
    }

    private fun notifyFieldChanged() {
        if (formFillStartedEventTracked) return

        formFillStartedEventTracked = true
        // The edit event carries the booking id; a new booking logs the plain fill-started event.
        if (booking.id != null) {
            JijiApp.app().eventsManager
                    .log(Event.EditCarInspectionFormFillStarted(booking.id))
        } else {
            JijiApp.app().eventsManager.log(Event.CarInspectionFormFillStarted(null))
        }
    }

    fun chooseTimeSlot(timeSlot: InspectionReservationDateTime?) {
        booking.dateTime = timeSlot
        notifyFieldChanged()
        validateForm()
        view?.showInspectionBooking(booking)
    }

    fun subscribeOnFormValidationChanges(observer: IFormValidationListener) {
        // A new observer first gets the stored validity, then is kept for later changes.
        observer.onFormValidationChanged(isFormValid)
        formValidationListeners.add(observer)
    }

    fun unsubscribeOnFormValidationChanges(observer: IFormValidationListener) {
        formValidationListeners.remove(observer)
    }

    fun bookInspection() {
        if (!validateForm()) return view.showInstantMessage(
                1000,
                R.string.please_fill_out_all_fields
        )

        // Phone checks run only when a profile is loaded; without one the form is sent directly.
        profileManager.profile?.let { profile ->
            val currentPhoneRegex = JijiApp.app().configProvider.prefs.phoneRegex.toRegex()
            val phoneIsValid = profile.phone?.takeIf(String::isNotBlank)?.let { currentPhoneRegex.matches(it) } ?: false
            // The typed phone counts as changed only if it differs from the profile phone and
            // matches the pattern.
            val phoneWasChanged = profile.phone != phone &&
                    phone?.takeIf(String::isNotBlank)?.let { currentPhoneRegex.matches(it) } ?: false

            if (!phoneIsValid) {
                // With an invalid profile phone and a valid new one, the number is changed first
                // and booking is retried from there.
                if (phoneWasChanged) {
                    changePhoneAndBookInspection(phone!!)
                } else {
                    view.showPhoneInvalid(false)
                }
                return
            }
            // Null confirmation counts as unconfirmed, so the confirm-phone screen opens instead
            // of sending.
            if (profile.phoneConfirmed != true)
                return view.openConfirmPhone(profile.phone ?: "", true)
        }

        if (booking.id != null) {
            JijiApp.app().eventsManager
                    .log(Event.EditCarInspectionFormSubmit(booking.id))
        } else {
            JijiApp.app().eventsManager.log(Event.CarInspectionFormSubmit(null))
        }
        model.sendInspectionReservation(booking) { response ->
            if (response.getError() is SendInspectionValidationErrors)
                // All field errors are joined with new lines into one message, so two errors show
                // as two lines.
                return@sendInspectionReservation (response.getError() as SendInspectionValidationErrors)
                        .errors
                        .values
                        .joinToString("\n")
                        .let { view.showInstantMessage(-1, it) }

            val result = response.result
            if (!handleError(response.status, response.errorBody) && result != null) {
                // After success the draft cache is cleared and the booking is saved for
                // loadOldBookingParamsForReuse to prefill the next form.
                isFormSent = true
                model.saveReservationFormToCache(null)
                model.saveBookingParamsForReuse(booking)
                view.openInspectionSummary(RequestBuilder.makeInspectionReservationSummary(result.id ?: 0, converter.serializeBooking(result)))
            } else if (!isFinishing) {
                // A missing date turns into Long.MAX_VALUE, so the time test fails and only a
                // not-found status shows the past-booking message.
                if (response.status == Status.S_NOT_FOUND || System.currentTimeMillis() >= (booking.dateTime?.timestamp
                                ?: Long.MAX_VALUE))
                    view?.showInstantMessage(-1, R.string.past_booking_cannot_be_modified)
            }
        }
    }

    private fun changePhoneAndBookInspection(phone: String) {
        model.changePhone(phone) {
            when {
                // After the change succeeds, bookInspection runs again and repeats every check
                // against the profile that profileManager then holds.
                it.isSuccess -> {
                    loadProfile()
                    bookInspection()
                }
                it.error is ValidationException -> it.error?.message?.let { message ->
                    view?.showInstantMessage(-1, message)
                }
            }
        }
    }

    fun loadProfile() {
        profileManager.profile?.let { profile ->
            var phoneValid = profile.phone
                    ?.takeIf(String::isNotBlank)
                    ?.let(phoneRegex::matches)
                    ?: false

            // The typed phone is kept only when the profile phone is invalid and the typed one is
            // not blank; for example a profile phone "" and typed "123" keeps "123" with
            // phoneValid false.
            if (phoneValid || phone.isNullOrBlank()) {
                phone = profile.phone
                phoneValid = profile.phone
                        ?.takeIf(String::isNotBlank)
                        ?.let(phoneRegex::matches)
                        ?: false
            }

            view()?.showProfile(phone, phoneValid, profile.phoneConfirmed ?: false, profile.fullName)
        }
    }

    /**
     * Holds the number shown in the form; setInitialData, loadProfile and the view may set it, and
     * bookInspection compares it with the profile phone.
     */
    var phone: String? = null
}
