/*
 * Reports whether a category has guides, returning the cached Boolean or fetching it; failed
 * requests return null and aren't cached.
 */
package ng.jiji.app.ui.post_ad

internal suspend fun PostAdViewModel.postAdGuidesDeferred(
    categoryId: Int
): Any? {
    // each category only has to be requested once
    postAdGuidesAvailability[categoryId]?.let {
        return it
    }
    return api.postAdCategoryManualsAndGuides(categoryId)
        .result
        ?.also {
            // The map is replaced by a copy instead of being mutated.
            postAdGuidesAvailability = postAdGuidesAvailability.toMutableMap()
                .also { map -> map[categoryId] = !it.result.isNullOrEmpty() }
        }
        ?.let { !it.result.isNullOrEmpty() }
}
