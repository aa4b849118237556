/*
 * Updates search suggestions for the typed text in one of two ways. Text shorter than
 * Const.SEARCH_MIN_CHARS is matched case-insensitively against the saved "last_searches" JSON
 * list, and empty text matches every entry. Longer text waits Const.SEARCH_DELAY_MILLIS and is
 * then sent to the suggestion API. Either way, at most five entries are stored in
 * displayedSearchSuggestions. They are shown only if the list is non-empty and the search field
 * has focus; otherwise they are hidden.
 */
package ng.jiji.app.ui.adverts

import com.google.gson.JsonParseException
import kotlinx.coroutines.delay
import ng.jiji.app.api.model.response.SearchSuggestResponse
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.ui.adverts.AdvertsViewModel.HideSearchSuggestions
import ng.jiji.app.ui.adverts.AdvertsViewModel.ShowSearchSuggestions
import ng.jiji.utils.Const
import timber.log.Timber

suspend fun AdvertsViewModel.onSearchChangedSuggestions(text: String) {
    if (text.length < Const.SEARCH_MIN_CHARS) {
        val jsonArray = userPreferences.restoreString("last_searches")
        val result = if (jsonArray == null) emptyList()
        else (try {
            converter.gson.gson.fromJson<List<String>>(
                jsonArray, OnSearchChangedStringListToken().type
            )
        } catch (e: JsonParseException) {
            Timber.e(e)
            // Malformed history is logged and treated as empty, which hides the suggestions.
            null
        })?.filter { it.contains(text, true) || text.isEmpty() }
            ?.take(5)
            ?.map { SearchSuggestResponse.Suggest(it, -1) }
            .orEmpty()
        displayedSearchSuggestions = result
        if (result.isNotEmpty() && searchHasFocus) {
            event(ShowSearchSuggestions(result))
        } else {
            event(HideSearchSuggestions)
        }
    } else {
        // A non-success API result leaves the suggestions and their visibility unchanged.
        delay(Const.SEARCH_DELAY_MILLIS)
        (api.searchSuggestions(converter.toAutocompleteParams(request, text)) as? NetworkResult.Success)
            ?.result
            ?.results
            ?.take(5)
            ?.let { results ->
                displayedSearchSuggestions = results
                if (results.isNotEmpty() && searchHasFocus) {
                    event(ShowSearchSuggestions(results))
                } else {
                    event(HideSearchSuggestions)
                }
            }
    }
}
