/*
 * Shows the summary of one car inspection booking and turns the user's taps into presenter calls
 * or into other apps: calendar, maps, navigation, dialer and PDF viewer. The presenter gets the
 * page request, loads the booking and calls back through the view methods, starting with
 * showBookingDetails. The view fields and the loading state are set before the presenter starts,
 * so a fast callback finds them ready. The edit and cancel actions are shown only when the booking
 * says it can be edited.
 */
package ng.jiji.app.pages.auction.summary.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ng.jiji.analytics.events.Event
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.common.page.base.view.BasePage
import ng.jiji.app.databinding.FragmentInspectionBookingSummaryBinding
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.pages.auction.booking.domain.InspectionBooking
import ng.jiji.app.pages.auction.summary.domain.InspectionBookingSummaryPresenter
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.utils.SystemActivityLauncher
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.utils.files.MimeType
import ng.jiji.utils.permissions.IPermissionListener
import ng.jiji.utils.permissions.PermissionManager
import ng.jiji.utils.texts.TextUtils

@AndroidEntryPoint(BasePage::class)
class InspectionBookingSummaryPage
    : Hilt_InspectionBookingSummaryPage(R.layout.fragment_inspection_booking_summary),
    IInspectionBookingSummaryView,
    TextUtils.ILinkClickListener {

    private val binding by FragmentViewBindingProperty(FragmentInspectionBookingSummaryBinding::bind)

    // Hilt injects the presenter, and onViewCreated uses it at once.
    @Inject
    lateinit var presenter: InspectionBookingSummaryPresenter
    private lateinit var dateView: TextView
    private lateinit var locationView: TextView
    private lateinit var bookingContactInfoView: TextView
    private lateinit var cancelButton: View

    override val pageName: String get() = "InspectionBookingSummary"
    override fun getTopBarLayout(): Int = R.layout.menu_inspection_summary
    // ivEdit is registered as a top-bar button, so its taps reach onClick below.
    override fun getTopBarButtons(): Set<Int> = mutableSetOf(R.id.ivEdit)
    override fun getBottomBarAppearance(): BarAppearance = BarAppearance.HIDDEN

    override fun getTitle(): CharSequence =
        context?.getString(R.string.inspection_booking_summary_title).orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        // request!! throws if the page is opened without a request.
        presenter.setInitialData(request!!)
        presenter.present()
    }

    private fun setupViews(view: View) {
        binding.documentsButton.setOnClickListener { presenter.openCheckList() }
        binding.dateButton.setOnClickListener { addToGoogleCalendar() }
        binding.locationButton.setOnClickListener { presenter.openLocationInMaps() }
        binding.routeButton.setOnClickListener { presenter.showRouteInMaps() }
        binding.copyBookingIdButton.setOnClickListener { presenter.copyBookingReference() }
        binding.downloadButton.setOnClickListener { downloadBookingConfirmation() }
        cancelButton = binding.cancelButton.apply {
            setOnClickListener { cancelBookingClicked() }
            // The cancel button stays hidden until showBookingDetails finds canEdit true.
            visibility = View.GONE
        }
        dateView = binding.dateValue
        locationView = binding.locationValue
        bookingContactInfoView = binding.callValue
        // The loading state stays on until showBookingDetails hides stateView.
        binding.stateView.showLoading()
    }

    private fun downloadBookingConfirmation() {
        // Without the permission, the download waits for fileReadWritePermissionsListener, which
        // runs it once access is granted.
        if (PermissionManager.hasFileReadWritePermissions(requireContext())) presenter.downloadBookingConfirmation()
        else PermissionManager.requestFileReadWritePermissions(activity as Activity, fileReadWritePermissionsListener)
    }

    // One listener serves both the request call and onRequestPermissionsResult, so a grant always
    // leads to the same download.
    private val fileReadWritePermissionsListener = IPermissionListener { _, granted ->
        if (granted) presenter.downloadBookingConfirmation()
        else showInstantMessage(-1, R.string.permission_required_write)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        PermissionManager.handlePermissionResult(
            requestCode, permissions.requireNoNulls(), grantResults, fileReadWritePermissionsListener
        )
    }

    private fun addToGoogleCalendar() {
        // Taps before the booking has loaded are ignored. Later on, id!! and dateTime!! throw if
        // the booking lacks them.
        val booking = presenter.booking ?: return
        JijiApp.app().eventsManager.log(Event.AddInspectionToGoogleCalendar(booking.id!!))
        startActivity(
            Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, booking.dateTime!!.timestamp)
                .putExtra(
                    CalendarContract.EXTRA_EVENT_END_TIME,
                    booking.dateTime!!.timestamp + TimeUnit.MINUTES.toMillis(60)
                )
                .putExtra(CalendarContract.Events.TITLE, booking.center?.title)
                .putExtra(
                    CalendarContract.Events.DESCRIPTION,
                    getString(R.string.car_inspection_by_jiji)
                )
                .putExtra(CalendarContract.Events.EVENT_LOCATION, booking.center?.title)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                .apply {
                    // Blank numbers are dropped, and the extra is added only if any remain: "080",
                    // "" and "081" become "080,081".
                    booking.center
                        ?.phones
                        ?.filter { it.isNotEmpty() }
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { phones ->
                            putExtra(Intent.EXTRA_PHONE_NUMBER, phones.joinToString(","))
                        }
                }
        )
    }

    private fun cancelBookingClicked() {
        // The click is logged before the user confirms, so the event counts attempts rather than
        // cancellations.
        JijiApp.app().eventsManager.log(Event.InspectionCancelBookingClicked(presenter.bookingId))
        SmallDialogs.Builder(requireContext(), R.layout.dialog_confirm_cancel_inspection)
            .withButtons(intArrayOf(R.id.cancelInspectionButton, R.id.closeButton)) { view ->
                if (view.id == R.id.cancelInspectionButton) {
                    presenter.cancelBooking()
                }
            }
            .show().window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun showBookingDetails(booking: InspectionBooking) {
        binding.vBookingDate.visibility = View.VISIBLE
        binding.vBookingLocation.visibility = View.VISIBLE
        binding.vBookingRef.visibility = View.VISIBLE
        binding.stateView.hide()
        // If the date is missing the text becomes null. The format uses US month names and 24-hour
        // time.
        dateView.text = booking.dateTime?.timestamp?.let { readableDateFormat.format(Date(it)) }
        locationView.text = booking.center?.title
        // Each phone becomes a tel: link, joined with ", ". With no center or phones, null goes
        // into the template.
        val phones = booking.center?.phones?.joinToString(", ") { phone -> "<a href=\"tel:$phone\">$phone</a>" }
        bookingContactInfoView.clearComposingText()
        // Passing this as the listener sends link taps to onLinkClicked instead of the default
        // handler.
        bookingContactInfoView.text = TextUtils.htmlWithLinks(
            getString(R.string.inspection_booking_contact_tmpl, phones, booking.id.toString()), this
        )
        // LinkMovementMethod is needed for the spans in this text to react to taps.
        bookingContactInfoView.movementMethod = LinkMovementMethod()

        val dateString = booking.dateTime?.timestamp?.let { titleDateFormat.format(Date(it)) } ?: ""
        // With the title and date both missing, the top bar shows just ", ".
        topBar()?.setTitle("${booking.center?.title ?: ""}, $dateString")
        topBar()?.let {
            val editButton = it.findViewById<View?>(R.id.ivEdit)
            // A null canEdit counts as false, so edit and cancel stay hidden.
            editButton?.visibility = if (booking.canEdit == true) View.VISIBLE else View.GONE
        }
        cancelButton.visibility = if (booking.canEdit == true) View.VISIBLE else View.GONE
    }

    override fun openLocationInGoogleMaps(latitude: Double, longitude: Double, title: String) {
        val addressInfo = "$latitude,$longitude"
        // The coordinates serve both as the map position and as the query point. The encoded title
        // in parentheses becomes the pin label.
        val uri = Uri.parse("geo:$addressInfo?q=$addressInfo(${Uri.encode(title)})")
        val mapIntent = Intent(Intent.ACTION_VIEW, uri)
        val resolveInfo = context?.packageManager?.resolveActivity(
            mapIntent, PackageManager.MATCH_DEFAULT_ONLY
        )
        // resolveActivity checks that some app can handle the intent; without that check,
        // startActivity would throw.
        if (resolveInfo != null) {
            startActivity(mapIntent)
        } else {
            showInstantMessage(-1, getString(R.string.no_app_for_location))
        }
    }

    override fun openRouteInGoogleMaps(latitude: Double, longitude: Double, title: String) {
        val uri = Uri.parse("google.navigation:q=$latitude,$longitude(${Uri.encode(title)})")
        // The intent is pinned to the Google Maps package. If that app is missing, the chain goes
        // to Waze, then to the plain geo intent, which ends with a message.
        val mapIntent = Intent(Intent.ACTION_VIEW, uri).setPackage("com.google.android.apps.maps")
        val resolveInfo = context?.packageManager?.resolveActivity(
            mapIntent, PackageManager.MATCH_DEFAULT_ONLY
        )
        if (resolveInfo != null) {
            startActivity(mapIntent)
        } else {
            openRouteInWaze(latitude, longitude, title)
        }
    }

    private fun openRouteInWaze(latitude: Double, longitude: Double, title: String) {
        // The Waze URI carries only the coordinates; title is used only if the code falls back to
        // the geo intent.
        val uri = Uri.parse("waze://ll=$latitude,$longitude&navigate=yes")
        val mapIntent = Intent(Intent.ACTION_VIEW, uri)
        val resolveInfo = context?.packageManager?.resolveActivity(
            mapIntent, PackageManager.MATCH_DEFAULT_ONLY
        )
        if (resolveInfo != null) {
            startActivity(mapIntent)
        } else {
            // This fallback does not call back into the route methods, so the chain always ends.
            openLocationInGoogleMaps(latitude, longitude, title)
        }
    }

    override fun openPDF(pdfFile: File) {
        try {
            // Having no PDF viewer shows a message instead of crashing.
            SystemActivityLauncher().viewFile(this, MimeType.PDF, pdfFile.absolutePath)
        } catch (e: ActivityNotFoundException) {
            showInstantMessage(1000, R.string.no_app_for_pdf)
        }
    }

    override fun showInspectionCancelled() {
        showInstantMessage(-1, R.string.inspection_cancelled)
        // After cancelling, the page closes itself.
        back()
    }

    override fun onClick(v: View) {
        // Only the edit button is handled here; every other id goes to the base page.
        if (v.id == R.id.ivEdit) presenter.editBooking()
        else super.onClick(v)
    }

    override fun openEditBooking(request: PageRequest) {
        // The edit page opens with NavigationParams.REPLACE(), using the request built by the
        // presenter.
        router?.openWithAnim(request, NavigationParams.REPLACE())
    }

    override fun onLinkClicked(link: String) {
        var link = link
        // The "tel:" prefix is stripped before dialing: "tel:0801" becomes "0801". Other links go
        // to call unchanged.
        if (link.startsWith("tel:")) link = link.substring(4)
        SystemActivityLauncher().call(this, link)
    }

    companion object {
        /**
         * Shared formatters: the title pattern gives the unpadded day and the short US month name.
         * Both use the device's default time zone.
         */
        val titleDateFormat = SimpleDateFormat("d MMM", Locale.US)
        val readableDateFormat = SimpleDateFormat("MMM d, yyyy HH:mm", Locale.US)
    }
}
