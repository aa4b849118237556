/*
 * Declares a Gson TypeToken subclass capturing the generic type List<String>.
 */
package ng.jiji.app.ui.auctions

import com.google.gson.reflect.TypeToken

private class NotifyGradesStringListToken : TypeToken<List<String>>()
