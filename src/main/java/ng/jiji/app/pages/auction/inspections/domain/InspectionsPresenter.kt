/*
 * Loads future and past inspection bookings through the model, pages through more of each by
 * following stored next URLs, and renders them as one flat list. present starts both first-page
 * loads together. Each loader clears its list and raises its loading flag, and on response appends
 * results and stores the next URL and both counts. The flags block duplicate paging requests and
 * let the past loader defer rendering to a pending future load. showInspections rebuilds
 * everything each time: a schedule button, future bookings, then a past section that can collapse
 * only when future bookings exist.
 */
package ng.jiji.app.pages.auction.inspections.domain

import javax.inject.Inject
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.mvp.presenter.BasePresenter
import ng.jiji.app.pages.auction.booking.domain.InspectionBooking
import ng.jiji.app.pages.auction.booking.model.IInspectionBookingModel
import ng.jiji.app.pages.auction.booking.model.InspectionBookingConverter
import ng.jiji.app.pages.auction.inspections.ui.InspectionViewItem
import ng.jiji.app.provider.fixApiHost

class InspectionsPresenter @Inject constructor(
    view: IInspectionsView,
    private val model: IInspectionBookingModel,
    private val converter: InspectionBookingConverter
) : BasePresenter<IInspectionsView>(view) {
    var futureInspections: MutableList<InspectionBooking> = arrayListOf()
    var pastInspections: MutableList<InspectionBooking> = arrayListOf()
    /**
     * Both counts come from whichever first-page response arrives last. Paging responses leave
     * them unchanged.
     */
    var futureCount: Int? = null
    var pastCount: Int? = null
    /**
     * Null means no further page, so the matching load-more call returns at once.
     */
    var nextPastInspectionsUrl: String? = null
    var nextFutureInspectionsUrl: String? = null
    var loadingFutureInspections = false
    var loadingPastInspections = false

    fun setInitialData(request: PageRequest?) {}

    fun present() {
        loadPastInspections()
        loadFutureInspections()
    }

    private fun loadPastInspections() {
        // Clearing first keeps a repeated present from appending the same first page twice.
        pastInspections.clear()
        loadingPastInspections = true
        model.loadPastInspections { response ->
            loadingPastInspections = false
            if (handleError(response.status, response.errorBody)) {
                return@loadPastInspections
            }
            response.result?.let {
                pastInspections.addAll(it.results)
                nextPastInspectionsUrl = it.nextUrl?.fixApiHost()
                pastCount = it.pastCount
                futureCount = it.futureCount
            }
            // While the future request is pending, rendering is left to its callback, which always
            // renders. Whichever response comes second therefore shows both lists.
            if (!loadingFutureInspections) {
                showInspections()
            }
        }
    }

    private fun loadFutureInspections() {
        futureInspections.clear()
        loadingFutureInspections = true
        model.loadFutureInspections { response ->
            loadingFutureInspections = false
            if (handleError(response.status, response.errorBody)) {
                return@loadFutureInspections
            }
            response.result?.let {
                futureInspections.addAll(it.results)
                nextFutureInspectionsUrl = it.nextUrl?.fixApiHost()
                pastCount = it.pastCount
                futureCount = it.futureCount
            }
            showInspections()
        }
    }

    fun loadMorePastInspections() {
        if (loadingPastInspections) {
            return
        }
        val url = nextPastInspectionsUrl ?: return
        loadingPastInspections = true
        model.loadMoreInspections(url) { response ->
            loadingPastInspections = false
            if (handleError(response.status, response.errorBody)) {
                return@loadMoreInspections
            }
            response.result?.let {
                pastInspections.addAll(it.results)
                nextPastInspectionsUrl = it.nextUrl?.fixApiHost()
            }
            // Passing false keeps the past section expanded after more past rows load. With future
            // bookings present, collapsed evaluates to false.
            showInspections(forcePastInspectionsExpanded = false)
        }
    }

    fun loadMoreFutureInspections() {
        if (loadingFutureInspections) {
            return
        }
        val url = nextFutureInspectionsUrl ?: return
        loadingFutureInspections = true
        model.loadMoreInspections(url) { response ->
            loadingFutureInspections = false
            if (handleError(response.status, response.errorBody)) {
                return@loadMoreInspections
            }
            response.result?.let {
                futureInspections.addAll(it.results)
                nextFutureInspectionsUrl = it.nextUrl?.fixApiHost()
            }
            // The default null collapses the past section again whenever future bookings exist.
            showInspections()
        }
    }

    private fun showInspections(forcePastInspectionsExpanded: Boolean? = null) {
        val items = arrayListOf<InspectionViewItem>()
        items += InspectionViewItem.ScheduleButton
        items += futureInspections.map(InspectionViewItem::FutureInspection)
        if (pastInspections.isNotEmpty()) {
            val collapsible = futureInspections.isNotEmpty()
            // The argument is used as the collapsed state. With no future bookings, collapsed is
            // always false. Otherwise null gives true, false gives false and true gives true.
            val collapsed = if (!collapsible) false else forcePastInspectionsExpanded ?: collapsible
            // The header carries both flags so togglePastInspectionsExpanded can read and flip
            // them.
            items += InspectionViewItem.PastInspectionsHeader(collapsible, collapsed)
            if (!collapsed) {
                items += pastInspections.map(InspectionViewItem::PastInspection)
                items += InspectionViewItem.PastInspectionsFooter
            }
        }
        view.showInspections(items)
    }

    fun openInspectionDetails(inspection: InspectionBooking) {
        view.open(
            RequestBuilder.makeInspectionReservationSummary(
                inspection.id ?: 0,
                converter.serializeBooking(inspection)
            )
        )
    }

    fun togglePastInspectionsExpanded(item: InspectionViewItem.PastInspectionsHeader) {
        if (!item.collapsible) {
            return
        }
        // The header's flag is flipped and passed on as the new collapsed state. For example,
        // collapsed true becomes false, and the past rows and footer are then shown.
        item.collapsed = !item.collapsed
        showInspections(forcePastInspectionsExpanded = item.collapsed)
    }
}
