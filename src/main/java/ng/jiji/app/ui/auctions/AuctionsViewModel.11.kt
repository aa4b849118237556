package ng.jiji.app.ui.auctions

import java.math.BigDecimal
import ng.jiji.app.api.model.response.AuctionSettingsResponse
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.pickers.select.SelectFilterActivityContract
import ng.jiji.app.ui.adverts.filters.QuickFilterItem

// Nested event types that carry data from the view model to the screen.
class AuctionsViewModel : BaseViewModel() {

    data class OpenRegionSelection(
        val item: QuickFilterItem.RegionFilter
    ) : BaseViewModel.Event

    /**
     * The filter parameters travel as a JSON string rather than a typed object.
     */
    data class OpenPriceFilterActivity(
        val item: QuickFilterItem.PriceRange,
        val filterParamsJson: String
    ) : BaseViewModel.Event

    data class OpenSelectActivity(
        val params: SelectFilterActivityContract.Input
    ) : BaseViewModel.Event

    data class OpenRangeFilterActivity(
        val item: QuickFilterItem.Slider,
        val filterParamsJson: String
    ) : BaseViewModel.Event

    /**
     * Opens the bid dialog for one auction under the given bidding settings. The previous maximum
     * bid and the default amount are both optional and default to null, so a first bid can be
     * shown without either.
     */
    data class ShowAuctionBidDialog(
        val auction: Auction,
        val settings: AuctionSettingsResponse.AuctionBiddingSettings,
        val prevUsersMaxBid: BigDecimal? = null,
        val defaultAmount: BigDecimal? = null
    ) : BaseViewModel.Event

    /**
     * Carries the outcome of a placed bid together with the auction and settings it was made
     * under, so the result screen needs no further lookup.
     */
    data class ShowBidResults(
        val auction: Auction,
        val settings: AuctionSettingsResponse.AuctionBiddingSettings,
        val bidResult: AuctionBidResult
    ) : BaseViewModel.Event

    /**
     * When showCancelAll is true, the dialog also offers to cancel all notifications.
     */
    data class ShowAuctionNotifyDialog(
        val showCancelAll: Boolean,
        val makes: List<String>,
        val grades: List<String>,
        val condition: String
    ) : BaseViewModel.Event

    data class ShowAuctionsNotifyFragment(
        val filter: String,
        val makes: List<String>,
        val grades: List<String>,
        val condition: String
    ) : BaseViewModel.Event

    data class ShowHowToBuyDialog(
        val youtubeId: String
    ) : BaseViewModel.Event
}
