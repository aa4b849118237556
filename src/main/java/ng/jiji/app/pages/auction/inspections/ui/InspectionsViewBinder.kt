/*
 * Maps each InspectionViewItem subtype to a layout, builds the holder for that layout and binds
 * items to holders. createItemView recognizes only the five LAYOUT values, so each must be
 * distinct and both methods must change together when a row kind is added. Callbacks from the page
 * reach the holders at creation or at bind time.
 */
package ng.jiji.app.pages.auction.inspections.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ng.jiji.app.pages.auction.booking.domain.InspectionBooking
import ng.jiji.app.views.adapters.IItemViewBinder

class InspectionsViewBinder(
        private val scheduleNewListener: () -> Unit,
        private val inspectionClickListener: (InspectionBooking) -> Unit,
        private val togglePastInspectionsExpanded: (InspectionViewItem.PastInspectionsHeader) -> Unit,
        private val displayListener: (InspectionViewItem, position: Int) -> Unit
) : IItemViewBinder<InspectionViewItem, RecyclerView.ViewHolder> {

    /**
     * The when covers the sealed class exhaustively, so a new subtype will not compile until it is
     * given a layout here.
     */
    override fun layoutForItem(item: InspectionViewItem): Int {
        return when (item) {
            is InspectionViewItem.ScheduleButton -> InspectionButtonViewHolder.LAYOUT
            is InspectionViewItem.FutureInspection -> FutureInspectionViewHolder.LAYOUT
            is InspectionViewItem.PastInspectionsHeader -> PastInspectionsHeaderViewHolder.LAYOUT
            is InspectionViewItem.PastInspection -> PastInspectionViewHolder.LAYOUT
            is InspectionViewItem.PastInspectionsFooter -> PastInspectionsFooterViewHolder.LAYOUT
        }
    }

    override fun createItemView(
            layout: Int,
            parent: ViewGroup,
            inflater: LayoutInflater
    ): RecyclerView.ViewHolder? {
        // Layout resource ids are compared as plain Int values; any id not listed gives null.
        return when (layout) {
            // The button and header holders get their callbacks here, once per holder, not on each
            // bind.
            InspectionButtonViewHolder.LAYOUT -> InspectionButtonViewHolder(
                    inflater.inflate(layout, parent, false), scheduleNewListener)
            FutureInspectionViewHolder.LAYOUT -> FutureInspectionViewHolder(
                    inflater.inflate(layout, parent, false))
            PastInspectionsHeaderViewHolder.LAYOUT -> PastInspectionsHeaderViewHolder(
                    inflater.inflate(layout, parent, false), togglePastInspectionsExpanded)
            PastInspectionViewHolder.LAYOUT -> PastInspectionViewHolder(
                    inflater.inflate(layout, parent, false))
            PastInspectionsFooterViewHolder.LAYOUT -> PastInspectionsFooterViewHolder(
                    inflater.inflate(layout, parent, false))
            else -> null
        }
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: InspectionViewItem, position: Int) {
        // Runs before binding for every row, even rows with nothing to show, so the page's paging
        // checks see each bind.
        displayListener.invoke(item, position)
        when (item) {
            is InspectionViewItem.ScheduleButton -> { /*do nothing*/
            }
            is InspectionViewItem.FutureInspection -> (holder as FutureInspectionViewHolder)
                    .bind(item.booking, inspectionClickListener)
            is InspectionViewItem.PastInspectionsHeader -> (holder as PastInspectionsHeaderViewHolder).bind(item)
            is InspectionViewItem.PastInspection -> (holder as PastInspectionViewHolder).bind(item)
            is InspectionViewItem.PastInspectionsFooter -> { /*do nothing*/
            }
        }
    }
}
