/*
 * Gson TypeToken subclass keeping List<String> generic type information at runtime.
 */
package ng.jiji.app.ui.auctions

import com.google.gson.reflect.TypeToken

private class QuickFilterStringListToken : TypeToken<List<String>>()
