/*
 * Shows an inspection booking form, forwards every tap and edit to the injected presenter, and
 * receives results back through the view interface methods such as showInspectionBooking and
 * showProfile. The inspection center, vehicle condition and date/time pickers are separate
 * activities started with request codes 203, 204 and 193, and their results come back through
 * onModalActivityResult. The region picker and phone confirmation are opened as pages and answer
 * through fragment result listeners. onViewCreated binds the views and seeds the presenter from
 * the page request. onStart then subscribes to form validation and calls present, and onStop saves
 * state and unsubscribes.
 */
package ng.jiji.app.pages.auction.booking.ui

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.common.page.base.view.BasePage
import ng.jiji.app.mvp.presenter.BasePresenter
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.pages.auction.booking.domain.IFormValidationListener
import ng.jiji.app.pages.auction.booking.domain.InspectionBooking
import ng.jiji.app.pages.auction.booking.domain.InspectionBookingPresenter
import ng.jiji.app.pages.auction.booking.domain.InspectionCenter
import ng.jiji.app.pages.auction.booking.domain.InspectionCenterDaySchedule
import ng.jiji.app.pages.auction.booking.domain.InspectionReservationDateTime
import ng.jiji.app.pages.auction.booking.domain.VehicleCondition
import ng.jiji.app.ui.region.RegionFragment
import ng.jiji.app.ui.region.RegionViewModel
import ng.jiji.app.ui.settings.phone_numbers.confirm.PhoneConfirmFragment
import ng.jiji.regions.entities.Region

@AndroidEntryPoint(BasePage::class)
class InspectionBookingPage : Hilt_InspectionBookingPage(R.layout.fragment_inspection_booking),
    IInspectionBookingView {

    /**
     * Returns null while the fragment is not attached to an activity, and the injected presenter
     * otherwise.
     */
    override fun presenter(): BasePresenter<*>? {
        return if (!isAdded) null else presenter
    }

    /**
     * Set by Hilt injection; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: InspectionBookingPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)
        // The page must be opened with a request, or !! throws here; onStop passes the same
        // request object to saveState.
        presenter.setInitialData(request!!)
        // Receives the region chosen in the picker opened by showLocationPicker. API 33 and above
        // use the typed getParcelable, while older versions cast; a missing or non-Region value
        // skips chooseRegion.
        setFragmentResultListener("RegionFragment") { _, data: Bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getParcelable("FIELD_REGION", Region::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getParcelable<Parcelable>("FIELD_REGION") as? Region
            }?.let(presenter::chooseRegion)
        }

        // Any non-null RESULT_PHONE only triggers a profile reload; the returned phone itself is
        // not read here.
        setFragmentResultListener("PHONE_CONFIRM_FRAGMENT") { _, data: Bundle ->
            if (data.getString("RESULT_PHONE") != null) {
                presenter.loadProfile()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The listener is added here and removed in onStop, so the Next button follows validation
        // only while the page is started.
        presenter.subscribeOnFormValidationChanges(formValidationSubscription)
        presenter.present()

        // The flag is cleared before booking, so a later onStart does not book a second time.
        if (bookInspectionOnResume) {
            bookInspectionOnResume = false
            presenter.bookInspection()
        }
    }

    override fun onStop() {
        super.onStop()

        // Saves presenter state against the same page request that onViewCreated feeds to
        // setInitialData.
        presenter.saveState(request!!)
        presenter.unsubscribeOnFormValidationChanges(formValidationSubscription)
    }

    /**
     * These holders are assigned in bindViews; touching any of them before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var locationField: SelectFieldViewHolder

    lateinit var inspectionCenterField: SelectFieldViewHolder

    lateinit var vehicleConditionField: SelectFieldViewHolder

    lateinit var dateTimeField: SelectFieldViewHolder

    lateinit var userNameField: SelectFieldViewHolder

    lateinit var userPhoneField: SelectFieldViewHolder

    lateinit var nextButton: View

    /**
     * Pairs each value TextView with its label in a SelectFieldViewHolder. Location, center,
     * condition and date/time taps go to the presenter; name and phone get no listener here.
     */
    private fun bindViews(view: View) {
        nextButton = view.findViewById(R.id.nextButton)
        nextButton.setOnClickListener { presenter.bookInspection() }

        locationField = view.findViewById<TextView>(R.id.locationField)
            .let { fieldView ->
                view.findViewById<TextView>(R.id.locationLabel)
                    .let { labelView ->
                        SelectFieldViewHolder(
                            fieldView = fieldView,
                            labelView = labelView,
                        )
                    }
            }
            .also { holder ->
                holder.setOnClickListener { presenter.locationClicked() }
            }

        inspectionCenterField = view.findViewById<TextView>(R.id.inspectionCenterField)
            .let { fieldView ->
                view.findViewById<TextView>(R.id.inspectionCenterLabel)
                    .let { labelView ->
                        SelectFieldViewHolder(
                            fieldView = fieldView,
                            labelView = labelView,
                        )
                    }
            }
            .also { holder ->
                holder.setOnClickListener { presenter.inspectionCenterClicked() }
            }

        vehicleConditionField = view.findViewById<TextView>(R.id.vehicleConditionField)
            .let { fieldView ->
                view.findViewById<TextView>(R.id.vehicleConditionLabel)
                    .let { labelView ->
                        SelectFieldViewHolder(fieldView, labelView)
                    }
            }
            .also { holder ->
                holder.setOnClickListener { presenter.conditionClicked() }
            }

        dateTimeField = view.findViewById<TextView>(R.id.dateTimeField)
            .let { fieldView ->
                view.findViewById<TextView>(R.id.dateTimeLabel)
                    .let { labelView ->
                        SelectFieldViewHolder(fieldView, labelView)
                    }
            }
            .also { holder ->
                holder.setOnClickListener { presenter.inspectionDateTimeClicked() }
            }

        // Has no click listener; showProfile later makes it read-only.
        userNameField = view.findViewById<TextView>(R.id.userNameField)
            .let { fieldView ->
                view.findViewById<TextView>(R.id.userNameLabel)
                    .let { labelView ->
                        SelectFieldViewHolder(fieldView, labelView)
                    }
            }

        // The error view is looked up as nullable, so a layout without userPhoneError yields a
        // holder with a null errorView.
        userPhoneField = view.findViewById<TextView>(R.id.userPhoneField)
            .let { fieldView ->
                view.findViewById<TextView>(R.id.userPhoneLabel)
                    .let { labelView ->
                        view.findViewById<TextView?>(R.id.userPhoneError)
                            .let { errorView ->
                                SelectFieldViewHolder(
                                    fieldView = fieldView,
                                    labelView = labelView,
                                    errorView = errorView
                                )
                            }
                    }
            }
    }

    /**
     * Checked and cleared in onStart to run a pending bookInspection once.
     */
    private var bookInspectionOnResume = false

    override fun showLocationPicker(
        regionIds: List<Int>,
        selectedRegionid: Int?
    ) {
        // A null selected region is passed to the region picker as id 0.
        open(
            RegionFragment.makeRegionSelection(
                RegionViewModel.Input(
                    regionId = selectedRegionid ?: 0,
                    regionIds = regionIds,
                )
            )
        )
    }

    /**
     * A null intent goes straight to super whatever the request code. The codes below match those
     * passed to startActivityForResult further down. A result other than RESULT_OK for these codes
     * is dropped without calling super.
     */
    override fun onModalActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (intent != null) when (requestCode) {
            // date and time slot picker
            193 -> {
                if (resultCode == RESULT_OK) {
                    // The chosen slot reaches the presenter through the parse callback rather than
                    // a return value.
                    InspectionCenterDateTimePickerActivity.parseResultIntent(intent) { time ->
                        presenter.chooseTimeSlot(time)
                    }
                }
            }

            // inspection center picker
            203 -> {
                if (resultCode == RESULT_OK) {
                    InspectionCenterSelectionActivity.parseResultIntent(intent)
                        .also { presenter.chooseInspectionCenter(it) }
                }
            }

            // vehicle condition picker
            204 -> {
                if (resultCode == RESULT_OK) {
                    VehicleConditionSelectionActivity.parseResultIntent(intent)
                        .also { presenter.chooseVehicleConditionAndHistory(it) }
                }
            }

            else -> super.onModalActivityResult(requestCode, resultCode, intent)
        } else {
            super.onModalActivityResult(requestCode, resultCode, null)
        }
    }

    override fun showInspectionCenterPicker(
        inspectionCenters: List<InspectionCenter>,
        selectedCenter: InspectionCenter?
    ) {
        // Request code 203 must stay equal to the inspection center branch in
        // onModalActivityResult.
        startActivityForResult(
            InspectionCenterSelectionActivity.createRequestIntent(
                requireContext(),
                inspectionCenters,
                selectedCenter
            ),
            203
        )
    }

    override fun showInspectionDateTimePicker(
        inspectionTimeSlots: List<InspectionCenterDaySchedule>,
        center: InspectionCenter,
        selectedDateTime: InspectionReservationDateTime?
    ) {
        // Request code 193 must stay equal to the date and time branch in onModalActivityResult.
        startActivityForResult(
            InspectionCenterDateTimePickerActivity.getIntent(
                activityContext = requireContext(),
                center = center,
                inspectionCenterDailySchedule = inspectionTimeSlots,
                selectedDateTime = selectedDateTime,
            ),
            193
        )
    }

    override fun showVehicleConditionPicker(
        conditions: List<VehicleCondition>,
        selectedCondition: VehicleCondition?
    ) {
        // Request code 204 must stay equal to the vehicle condition branch in
        // onModalActivityResult.
        startActivityForResult(
            VehicleConditionSelectionActivity.createRequestIntent(
                requireContext(),
                conditions,
                selectedCondition
            ),
            204
        )
    }

    override fun openInspectionSummary(request: PageRequest) {
        // Does nothing when router is null.
        router?.openWithAnim(request, NavigationParams.PUSH_REPLACE())
    }

    override fun getTitle(): CharSequence {
        return getString(R.string.auction_post_title)
    }

    override val pageName: String get() {
        return "AuctionPostAd"
    }

    /**
     * An unset region, center or condition binds null to its field.
     */
    override fun showInspectionBooking(booking: InspectionBooking) {
        locationField.bind(booking.regionTitle)
        inspectionCenterField.bind(booking.center?.title)
        vehicleConditionField.bind(booking.condition?.title)
        // also returns the non-null dateTime, so the run branch executes only when dateTime is
        // null. Otherwise the field shows the date and time joined by a comma and a space.
        booking.dateTime?.also { dateTime ->
            dateTimeField.bind("${dateTime.date}, ${dateTime.time}")
        } ?: run {
            dateTimeField.bind(null)
        }
    }

    override fun openConfirmPhone(
        phone: String,
        bookInspectionWhenConfirmed: Boolean
    ) {
        // The result comes back through the PHONE_CONFIRM_FRAGMENT listener registered in
        // onViewCreated.
        open(PhoneConfirmFragment.makePageRequest(phone))
    }

    /**
     * On every text change it copies the text into presenter.phone and re-checks it. Regex.matches
     * needs the whole string to match, so text with extra characters around a valid number is
     * marked invalid.
     */
    private val phoneListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun afterTextChanged(s: Editable?) = Unit
        override fun onTextChanged(txt: CharSequence?, start: Int, before: Int, count: Int) {
            val phone = txt?.toString()
            presenter.phone = phone
            if (phone.isNullOrBlank() || !presenter.phoneRegex.matches(phone)) {
                // The message is set first and then the error is shown; a valid value hides it
                // again with setError(false).
                userPhoneField.setError(R.string.inspection_phone_invalid)
                userPhoneField.setError(true)
            } else {
                userPhoneField.setError(false)
            }
        }
    }

    /**
     * Turns the phone field into editable input with an error message: "not set" when the phone is
     * blank, "invalid" otherwise.
     */
    override fun showPhoneInvalid(isEmpty: Boolean) {
        userPhoneField.setError(
            if (isEmpty) {
                R.string.inspection_phone_not_set
            } else {
                R.string.inspection_phone_invalid
            }
        )
        userPhoneField.readOnly = false
        // The empty listener replaces any earlier one, such as the confirm-phone handler from
        // showProfile.
        userPhoneField.setOnClickListener {
            // phone must be entered or corrected
        }

        val editText = userPhoneField.fieldView as? EditText
        editText?.apply {
            inputType = InputType.TYPE_CLASS_PHONE
            // Removing before adding keeps a single watcher when this method runs more than once.
            removeTextChangedListener(phoneListener)
            addTextChangedListener(phoneListener)
            // Done and Search clear focus, hide the keyboard and consume the action by returning
            // true; other actions return false and keep their default handling.
            setOnEditorActionListener { v, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH,
                    EditorInfo.IME_ACTION_DONE -> {
                        v.clearFocus()

                        // Inside apply, context is the EditText's context; the safe cast leaves
                        // imm null when no InputMethodManager is returned.
                        val imm = context
                            ?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(v.windowToken, 0)
                        true
                    }

                    else -> false
                }
            }
        }
    }

    /**
     * Chooses one of three phone states. An invalid phone becomes editable input. A valid but
     * unconfirmed phone shows an error and opens confirmation on tap. A confirmed phone is
     * read-only with no error. The name is always read-only.
     */
    override fun showProfile(
        phone: String?,
        isValidPhone: Boolean,
        isPhoneConfirmed: Boolean,
        userName: String?
    ) {
        userNameField.bind(userName)
        userPhoneField.bind(phone)

        userNameField.readOnly = true
        if (!isValidPhone) {
            showPhoneInvalid(isEmpty = phone.isNullOrBlank())
        } else {
            val field = userPhoneField.fieldView as? EditText
            if (!isPhoneConfirmed) {
                // TYPE_NULL keeps the soft keyboard from opening, so a tap reaches the click
                // listener instead of editing the text.
                field?.inputType = InputType.TYPE_NULL
                userPhoneField.setError(R.string.phone_not_confirmed_details)
                userPhoneField.readOnly = false
                userPhoneField.setOnClickListener {
                    // Relies on phone being non-null whenever isValidPhone is true; a null phone
                    // makes !! throw on tap.
                    openConfirmPhone(phone!!, bookInspectionWhenConfirmed = false)
                }
            } else {
                field?.inputType = InputType.TYPE_NULL
                userPhoneField.setError(false)
                userPhoneField.readOnly = true
                // The empty listener replaces the confirm-phone handler set while the phone was
                // unconfirmed.
                userPhoneField.setOnClickListener {}
            }
        }
    }

    /**
     * Enables the Next button only while the presenter reports the form as valid; it is registered
     * in onStart and removed in onStop.
     */
    private val formValidationSubscription = object : IFormValidationListener {
        override fun onFormValidationChanged(isValid: Boolean) {
            nextButton.isEnabled = isValid
        }
    }
}
