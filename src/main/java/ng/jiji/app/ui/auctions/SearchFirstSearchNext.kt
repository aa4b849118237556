package ng.jiji.app.ui.auctions

/**
 * Loads the next page flagged as following an error.
 */
private suspend fun searchFirstSearchNext(model: AuctionsViewModel) {
	model.searchNext(wasError = true)
}
