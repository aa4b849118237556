/*
 * Runs the next search page, badge value preparation and, if asked, filter loading concurrently in
 * the given scope, waits for all of them, then on the main thread ends loading, shows items and
 * opens a pending quick filter.
 */
package ng.jiji.app.ui.adverts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import ng.jiji.app.pages.base.BaseViewModel

suspend fun AdvertsViewModel.loadMoreData(scope: CoroutineScope, loadFilters: Boolean) {
    val deferredList = mutableListOf<Deferred<*>>()
    deferredList.add(
        scope.async {
            searchNext()
        }
    )
    deferredList.add(
        scope.async {
            converter.badgesProvider.ensureBadgeValuesReady()
        }
    )

    if (loadFilters) {
        deferredList.add(
            scope.async {
                getFilters()
            }
        )
    }

    // awaitAll throws on the first failure, so the main-thread step below is then skipped.
    deferredList.awaitAll()

    withContext(Dispatchers.Main) {
        setLoading(BaseViewModel.Loading.NONE)
        showItems()

        // open the quick filter that was requested before the filters were loaded
        if (pendingOpenFilter.isNotEmpty()) {
            // The pending slug is cleared only on a match, so an unmatched slug stays pending for
            // a later load.
            filters.firstOrNull { it.slug == pendingOpenFilter }?.let { f ->
                pendingOpenFilter = ""
                onQuickFilterClick(f.slug)
            }
        }
    }
}
