/*
 * Gson type token for List<String>, used to decode autocomplete filter arrays.
 */
package ng.jiji.app.ui.adverts

import com.google.gson.reflect.TypeToken

class AutocompleteParamsTypeToken : TypeToken<List<String>>()
