/*
 * Gson type token for reading a JSON array as List<String>.
 */
package ng.jiji.app.ui.adverts

import com.google.gson.reflect.TypeToken

class OnSearchChangedStringListToken : TypeToken<List<String>>()
