/*
 * Gson type token for List<String>, same shape as FilterResultsStringListType.
 */
package ng.jiji.app.ui.auctions

import com.google.gson.reflect.TypeToken

class SearchQueryHistoryStringListType : TypeToken<List<String>>()
