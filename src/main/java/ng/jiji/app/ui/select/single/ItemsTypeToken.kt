/*
 * Captures List<SelectItem.Single> as a runtime Type so Gson can parse a JSON item list.
 */
package ng.jiji.app.ui.select.single

import com.google.gson.reflect.TypeToken
import ng.jiji.app.ui.select.SelectItem

class ItemsTypeToken : TypeToken<List<SelectItem.Single>>()
