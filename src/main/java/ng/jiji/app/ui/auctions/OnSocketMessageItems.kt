/*
 * Extension on AuctionsViewModel that only delegates to showItemsDelayed.
 */
package ng.jiji.app.ui.auctions

private fun AuctionsViewModel.showItemsDelayedFromSocket() {
    showItemsDelayed()
}
