/*
 * Screen listing inspection bookings as one flat list of rows. Once the view exists it gives the
 * page request to the presenter and calls present, and the presenter pushes rows back through
 * showInspections. The binder built here sends row taps and header toggles to the presenter and
 * opens a new booking from the schedule button. It also treats the binding of certain rows as the
 * signal to page in more past or future inspections.
 */
package ng.jiji.app.pages.auction.inspections.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.pages.auction.inspections.domain.IInspectionsView
import ng.jiji.app.pages.auction.inspections.domain.InspectionsPresenter
import ng.jiji.app.pages.auction_docs.views.documents.BarBoundCollectionPage
import ng.jiji.app.views.bars.BarAppearance

@AndroidEntryPoint(BarBoundCollectionPage::class)
class InspectionsPage : Hilt_InspectionsPage<InspectionViewItem, RecyclerView.ViewHolder>(
        R.layout.fragment_inspections
), IInspectionsView {

    @Inject
    lateinit var presenter: InspectionsPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.setInitialData(request)
        presenter.present()
    }

    override fun setupViews(view: View) {
        super.setupViews(view)
        // The base setup runs first, then the list view is looked up in this page's own layout.
        recyclerView = view.findViewById(R.id.recyclerView)
        // The layout manager is set after recyclerView so it applies to the view just attached.
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun showInspections(sections: List<InspectionViewItem>) {
        showItems(sections)
    }

    override fun createBinder(): InspectionsViewBinder {
        return InspectionsViewBinder(
                scheduleNewListener = {
                    open(RequestBuilder.makeInspectionBooking(null))
                },
                inspectionClickListener = {
                    presenter.openInspectionDetails(it)
                },
                togglePastInspectionsExpanded = {
                    presenter.togglePastInspectionsExpanded(it)
                },
                displayListener = { item, position ->
                    when (item) {
                        is InspectionViewItem.PastInspectionsFooter -> presenter.loadMorePastInspections()
                        is InspectionViewItem.FutureInspection -> {
                            // Loading fires only for the row whose adapter position equals the
                            // presenter's future count; e.g. with 3 future inspections, only the
                            // FutureInspection bound at position 3 fires it, and if one row comes
                            // before them, that is the last future row.
                            if (position == presenter.futureInspections.size) {
                                presenter.loadMoreFutureInspections()
                            }
                        }
                        else -> Unit
                    }
                }
        )
    }

    /**
     * A fixed name that is not localized, unlike the title below.
     */
    override val pageName: String get() = "Inspections"

    override fun getTitle(): String = getString(R.string.car_inspections)

    override fun getBottomBarAppearance(): BarAppearance {
        return BarAppearance.HIDDEN
    }
}
