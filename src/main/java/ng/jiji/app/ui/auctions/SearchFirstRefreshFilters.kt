/*
 * Private suspend helper that only asks the view model to refresh filters.
 */
package ng.jiji.app.ui.auctions

private suspend fun searchFirstRefreshFilters(model: AuctionsViewModel) {
	model.refreshFilters()
}
