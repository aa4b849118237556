/*
 * Private suspend helper that simply calls the view model's showItemsDelayed.
 */
package ng.jiji.app.ui.auctions

private suspend fun showItemsDelayedAfterSubscribe(model: AuctionsViewModel) {
	model.showItemsDelayed()
}
