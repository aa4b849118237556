/*
 * Gson type token that keeps a nullable list of nullable strings.
 */
package ng.jiji.app.ui.adverts

import com.google.gson.reflect.TypeToken

class SearchChangedSlugListToken : TypeToken<List<String?>?>()
