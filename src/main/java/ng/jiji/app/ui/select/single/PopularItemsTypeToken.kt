/*
 * Captures List<SelectItem.Single> as a runtime Type for Gson, here for the popular-items list.
 */
package ng.jiji.app.ui.select.single

import com.google.gson.reflect.TypeToken
import ng.jiji.app.ui.select.SelectItem

class PopularItemsTypeToken : TypeToken<List<SelectItem.Single>>()
