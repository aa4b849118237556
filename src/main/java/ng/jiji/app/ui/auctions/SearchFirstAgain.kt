/*
 * Private suspend helper that only delegates to the view model's searchFirst.
 */
package ng.jiji.app.ui.auctions

private suspend fun searchFirstAgain(model: AuctionsViewModel) {
	model.searchFirst()
}
