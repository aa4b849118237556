/*
 * Gson type token for parsing JSON into a List<String>.
 */
package ng.jiji.app.ui.adverts

import com.google.gson.reflect.TypeToken

class ShowItemsStringListToken : TypeToken<List<String>>()
