package ng.jiji.app.ui.auctions

import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.ui.adverts.filters.QuickFilterItem
import ng.jiji.app.ui.base.adapter.Item

class AuctionsViewModel: BaseViewModel() {

    data class ShowSortOrderDialog(val item: QuickFilterItem.Sort): BaseViewModel.Event
    data class ShowSelectDialog(val item: QuickFilterItem.Select): BaseViewModel.Event
    data class ShowMultiSelectDialog(val item: QuickFilterItem.MultiSelect): BaseViewModel.Event
    /**
     * parentFilterTitle may be null while childFilterTitle may not, so consumers need a fallback
     * for a missing parent title.
     */
    data class ShowMessageChooseParentFilter(
        val childFilterTitle: CharSequence,
        val parentFilterTitle: String?
    ): BaseViewModel.Event
    data class ShowToolbarSearchText(val text: String?): BaseViewModel.Event
    data class ShowSoonAuctionDialog(val auction: Auction): BaseViewModel.Event

    /**
     * Defaults give an empty screen with the how-to-buy button and pull-to-refresh off.
     * showSubscribed starts null, a third state apart from true and false, so readers must handle
     * it separately.
     */
    data class UiState(
        val items: List<Item> = emptyList(),
        val showSubscribed: Boolean? = null,
        val showHowToBuyButton: Boolean = false,
        val showPullToRefresh: Boolean = false
    )

    private var showHowToBuyButton: Boolean = false

}
