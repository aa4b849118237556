/*
 * Keeps the category tree and the SEO category list in memory and serves lookups by id, slug and
 * parent. At construction it restores both lists from preferences, and the main list falls back to
 * a bundled asset file. Calling load() refreshes both lists from the API in the background when
 * the last successful main-list load is more than three days old. Each non-empty result replaces
 * the in-memory list and is written back to preferences.
 */
package ng.jiji.app.repository

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ng.jiji.app.api.ApiProvider
import ng.jiji.app.api.model.response.CategoriesResponse
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.config.Flags
import ng.jiji.app.net.retrofit.NetworkResult
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.util.ext.getStringFromAsset

@Singleton
class CategoriesRepository @Inject constructor(
    private val appPreferences: AppPreferences,
    private val api: ApiProvider,
    private val gsonProvider: GsonProvider,
    @ApplicationContext private val appContext: Context,
    private val applicationScope: CoroutineScope
) {

    companion object {
        private const val ASSETS_FILE_CATEGORIES = "categories.json"
        private val THREE_DAYS_IN_MILLIS = TimeUnit.DAYS.toMillis(3L)
    }

    /**
     * Flat list in which children point to parents through parentId. It is empty only if
     * preferences and the asset both give nothing.
     */
    private var categories: List<CategoriesResponse.Category> = emptyList()
    /**
     * Has no asset fallback, so it stays empty until the SEO list has been fetched once.
     */
    private var categoriesSeo: List<CategoriesResponse.Category> = emptyList()

    init {
        restoreCategories()
    }

    private fun restoreCategories() {
        // Stored JSON takes priority, and an empty stored list counts as missing.
        gsonProvider.listFromJson<CategoriesResponse.Category>(appPreferences.restoreString("categories"))?.takeIf { it.isNotEmpty() }
            ?.let { categories = it }
        if (categories.isEmpty()) { // assets
            gsonProvider.fromJson<CategoriesResponse>(appContext.getStringFromAsset(ASSETS_FILE_CATEGORIES))?.categories?.takeIf { it.isNotEmpty() }
                ?.let { categories = it }
        }

        gsonProvider.listFromJson<CategoriesResponse.Category>(appPreferences.restoreString("categories_seo"))?.takeIf { it.isNotEmpty() }
            ?.let { categoriesSeo = it }
    }

    fun load() {
        val lastLoadTime = appPreferences.restoreLong("pref_categories_last_load_time", 0L)
        // The timestamp defaults to 0, so the first call always loads. A load stored four days ago
        // gives a gap of more than 3 × 86,400,000 ms, which triggers a refresh.
        if (System.currentTimeMillis() - lastLoadTime > THREE_DAYS_IN_MILLIS) {
            loadCategories()
        }
    }

    fun clear() {
        appPreferences.remove("categories")
        appPreferences.remove("categories_seo")
        appPreferences.remove("pref_categories_last_load_time")
        categories = emptyList()
        categoriesSeo = emptyList()
        // After the wipe, the main list is rebuilt from the bundled asset and the SEO list stays
        // empty.
        restoreCategories()
    }

    private fun loadCategories() {
        // Runs asynchronously, so load() returns before the lists change. The two requests run one
        // after the other inside the same coroutine.
        applicationScope.launch {
            (api.provideApi().categories() as? NetworkResult.Success)?.result?.let { response ->
                val cat = response.categories ?: emptyList()
                val auc = response.auctions ?: emptyList()
                // The timestamp is saved only when the main list is non-empty. An empty response
                // or a failed request therefore leaves the next load() free to retry.
                if (cat.isNotEmpty()) {
                    categories = cat
                    appPreferences.storeString(
                        "categories",
                        gsonProvider.toJson(categories)
                    )
                    appPreferences.storeLong(
                        "pref_categories_last_load_time",
                        System.currentTimeMillis()
                    )
                }
            }

            (api.provideApi().seoCategories() as? NetworkResult.Success)?.result?.let { response ->
                val cat = response.categories ?: emptyList()
                if (cat.isNotEmpty()) {
                    categoriesSeo = cat
                    appPreferences.storeString(
                        "categories_seo",
                        gsonProvider.toJson(categoriesSeo)
                    )
                }
            }
        }
    }

    fun getTopCategories(): List<CategoriesResponse.Category> {
        // Top-level categories are those with no parent, ordered by pos.
        return categories.filter { cat -> cat.parentId == null }.sortedBy { it.pos }
    }

    fun getTopCategory(slug: String?): CategoriesResponse.Category? {
        categories.firstOrNull { cat -> cat.slug == slug }?.let { sub ->
            return if (sub.parentId != null) {
                categories.firstOrNull { cat -> cat.id == sub.parentId }
            } else {
                sub
            }
        }
        return null
    }

    fun getSubCategories(slug: String): List<CategoriesResponse.Category> {
        var sub: List<CategoriesResponse.Category> = emptyList()
        // While this flag is active, children come from the matching SEO entry's nested children,
        // sorted by pos.
        if (Flags.isActive("app_29193")) {
            sub = categoriesSeo.firstOrNull { cat -> cat.slug == slug }?.children?.sortedBy { it.pos } ?: emptyList()
        }

        // Falls back to the flat main list, filtered by parentId and left unsorted, when the flag
        // is off or the SEO lookup finds nothing.
        if (sub.isEmpty()) {
            categories.firstOrNull { cat -> cat.slug == slug }?.let { cat ->
                sub = categories.filter { child -> cat.id == child.parentId }
            }
        }
        return sub
    }

    fun getCategory(categoryId: Int?): CategoriesResponse.Category? {
        return if (categoryId != null) {
            // The main list is searched first, and the SEO list only on a miss.
            categories.firstOrNull { it.id == categoryId } ?: categoriesSeo.firstOrNull { it.id == categoryId }
        } else {
            null
        }
    }

    fun getCategory(slug: String?): CategoriesResponse.Category? {
        return if (slug != null) {
            categories.firstOrNull { it.slug == slug } ?: categoriesSeo.firstOrNull { it.slug == slug }
        } else {
            null
        }
    }

}
