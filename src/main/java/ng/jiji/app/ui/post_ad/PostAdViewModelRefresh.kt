package ng.jiji.app.ui.post_ad

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Debounce 1 second, then load price recommendation. If the price changed while
 * the fields are not valid, drop the already loaded recommendation
 */
internal suspend fun PostAdViewModel.refreshPriceRecommendation(
    scope: CoroutineScope,
    priceChanged: Boolean,
) {
    // This runs before any check, so each call waits a full second. Fields edited during the wait
    // are seen by the checks below.
    delay(1000)
    if (priceRecommendation == null || priceChanged) {
        if (isFieldsValid()) {
            jobPriceRecommendation = scope.launch(Dispatchers.Default) {
                loadPriceRecommendation()
            }
        } else {
            // If the fields are invalid and the price did not change, the existing recommendation
            // stays on screen.
            if (priceChanged) {
                priceRecommendation = null
                showItems()
            }
        }
    }
}
