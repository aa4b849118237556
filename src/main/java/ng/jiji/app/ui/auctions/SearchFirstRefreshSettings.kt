/*
 * Private suspend helper forwarding to the view model's refreshAuctionSettingsIfNeeded call.
 */
package ng.jiji.app.ui.auctions

private suspend fun searchFirstRefreshSettings(model: AuctionsViewModel) {
	model.refreshAuctionSettingsIfNeeded()
}
