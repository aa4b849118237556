/*
 * Gson type token for deserializing a JSON string array into List<String>.
 */
package ng.jiji.app.ui.adverts

import com.google.gson.reflect.TypeToken

class SearchHistoryDeleteStringListToken : TypeToken<List<String>>()
