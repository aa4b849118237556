/*
 * Private suspend helper that forwards to the view model's showItemsDelayed too.
 */
package ng.jiji.app.ui.auctions

private suspend fun showItemsDelayedAfterUnsubscribe(model: AuctionsViewModel) {
	model.showItemsDelayed()
}
