package ng.jiji.app.ui.auctions

/**
 * Loads the first page of results.
 */
private suspend fun searchFirstSearchNext(model: AuctionsViewModel) {
	model.searchNext(isFirstPage = true)
}
