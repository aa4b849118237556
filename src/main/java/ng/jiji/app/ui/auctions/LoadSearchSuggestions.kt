package ng.jiji.app.ui.auctions

import kotlinx.coroutines.delay

import ng.jiji.app.api.model.response.SearchSuggestResponse
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.ui.adverts.AdvertsViewModel

internal suspend fun AuctionsViewModel.loadSearchSuggestions(query: String) {
    // Queries of 0 to 2 characters use local history only and never hit the server.
    if (query.length < 3) {
        // query is two symbols long at most, show relevant history suggestions
        val suggestions = searchQueryHistory.filter {
            // keep history entries that contain the query, or all of them for an empty query
            it.contains(query, ignoreCase = true) || query.isEmpty()
        }.take(3).map {
            // wrap history entry into a Suggest object
            SearchSuggestResponse.Suggest(it, -1)
        }
        // Stored so later selection can map a shown position back to its suggestion.
        displayedSearchSuggestions = suggestions

        event(AdvertsViewModel.ShowSearchSuggestions(suggestions))
    } else {
        // query is at least three symbols long
        // wait for some time before searching for suggestions
        delay(1000)
        // load suggestions from the server
        val suggestions = api.searchSuggestions(query)
        // Failed requests return silently, leaving the previous suggestions displayed.
        val suggestionsResults = (suggestions as? NetworkResult.Success<SearchSuggestResponse> ?: return).result.results

        // show suggestions associated with some category on the server
        // and pick upto 3 first suggestions
        val categorySuggestions = suggestionsResults
            .filter { it.categoryId != null }
            .take(3)
        // Server suggestions without a category are never shown, even if fewer than three remain.
        displayedSearchSuggestions = categorySuggestions

        event(AdvertsViewModel.ShowSearchSuggestions(categorySuggestions))
    }
}
