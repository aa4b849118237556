/*
 * Gson type token for List<String>, used to parse array-shaped filter values.
 */
package ng.jiji.app.ui.auctions

import com.google.gson.reflect.TypeToken

class FilterResultsStringListType : TypeToken<List<String>>()
