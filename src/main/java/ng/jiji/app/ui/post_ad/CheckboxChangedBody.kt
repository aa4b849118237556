/*
 * Loads extended fields for the checked field, then reports the change on the main thread.
 */
package ng.jiji.app.ui.post_ad

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PostAdViewModel.checkboxChangedBody(name: String) {
    loadExtendedFields(name, 1)

    withContext(Dispatchers.Main) {
        onFieldValueChanged(name, true)
    }
}
