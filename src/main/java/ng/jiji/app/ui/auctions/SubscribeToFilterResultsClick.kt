/*
 * Builds a subscription request from a search and turns array-like filter values into string
 * lists, then logs and sends it. A successful response stores the returned subscription id on the
 * search request and shows items. Any other status marks the request and shows the server's error.
 */
package ng.jiji.app.ui.auctions

import com.google.gson.JsonParseException
import ng.jiji.analytics.events.Event
import ng.jiji.app.R
import ng.jiji.app.api.model.request.AuctionsSubscribeFiltersResultsRequest
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.ui.adverts.filters.SearchRequest
import timber.log.Timber

suspend fun AuctionsViewModel.subscribeToFilterResultsClick(searchRequest: SearchRequest, tab: String?) {

	// Blank text or sort becomes null, and a price or region of zero or less is left out; for
	// example, priceMin 0 gives null, while 5000 gives 5000L.
	val request = AuctionsSubscribeFiltersResultsRequest(
		query = searchRequest.text
			?.trim()
			?.takeIf { it.isNotBlank() },
		priceMin = searchRequest.priceMin
			.takeIf { it > 0 }
			?.toLong(),
		priceMax = searchRequest.priceMax
			.takeIf { it > 0 }
			?.toLong(),
		regionId = searchRequest.regionId
			.takeIf { it > 0 },
		sort = searchRequest.sort
			?.takeIf { it.isNotBlank() },
		tab = tab,
		filters = searchRequest.filters
			.mapValues {
				when {
					// values that look like a JSON array are sent as a list of strings
					it.value.startsWith("[") -> {
						try {
							// If parsing throws or yields null, the raw string is sent instead, so
							// a malformed "[a" goes out unchanged.
							gsonProvider.gson.fromJson<List<String>>(it.value, FilterResultsStringListType().type)
						} catch (e: JsonParseException) {
							Timber.e(e)
							null
						} ?: it.value
					}
					else ->
						it.value
				}
			}
	)

	eventLogger.log(Event.AuctionSubscribeToNewResults(request))

	val result = api.subscribeToFilterResults(request)
		.handleErrors {
			showMessage(R.string.connection_error)
		}

	if (result is NetworkResult.Success) {
		when (result.result.status) {
			"ok" -> {
				// A missing searchId is stored as -1.
				searchRequest.subscriptionId = result.result.searchId
					?.toInt()
					?: -1
				showItems()
			}
			else -> {
				// A non-ok status stores Integer.MAX_VALUE as the id, and a null error shows no
				// message.
				searchRequest.subscriptionId = Integer.MAX_VALUE
				result.result.error?.let {
					event(BaseViewModel.ShowMessage(it))
				}
			}
		}
	}
}
