/*
 * Drives a category tree picker on top of TreePickerPresenter, narrowing the shared category tree
 * by intent extras or replacing it with a flat list ranked by ad counts. setInitialData reads the
 * extras into limitedIds, fixedParentCategoryId and counts, and those fields then steer present,
 * getTopLevelItems, getItemPath and postProcessItems. Construction starts a request, made only
 * when a profile exists, whose successful answer stores recent category ids and shows the list
 * again. Search terms build a history that finishWithItem logs as events once a category is
 * chosen, after mapping synthetic "All …" entries back to real categories.
 */
package ng.jiji.app.pages.pickers.category

import android.content.Intent
import android.os.Bundle
import com.annimon.stream.Stream
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import ng.jiji.analytics.events.Event
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.api.model.response.UserAdvertParamsResponse
import ng.jiji.app.config.UserPreferences
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.mvp.presenter.TreePickerPresenter
import ng.jiji.app.mvp.view.ITreePickerView
import ng.jiji.categories.entities.Category
import ng.jiji.categories.entities.CategorySplitter
import ng.jiji.networking.base.INetworkRequestCallback
import ng.jiji.utils.interfaces.ITreeItemProvider
import ng.jiji.utils.json.JSON
import org.json.JSONArray
import timber.log.Timber

@Deprecated("")
open class CategoryPresenter(
    view: ITreePickerView<Category>
) : TreePickerPresenter<Category, ITreePickerView<Category>>(
    view
) {

    private val categoriesProvider = JijiApp.app().categoriesProvider
    private val gsonProvider = JijiApp.app().gsonProvider

    override fun itemProvider(): ITreeItemProvider<Category> {
        return categoriesProvider
    }

    private val model: CategoryModel = CategoryModel()

    /**
     * Category id to ad count, filled from the "counts" extra; key 0 is read as the total across
     * all categories. It is null rather than empty when the extra held no pairs.
     */
    private var counts: MutableMap<Int, Int>? = null

    /**
     * When set, only categories whose own id or parent id is in this set pass isCategoryAllowed.
     */
    private var limitedIds: Set<Int>? = null
    private var excludeIds: List<Int>? = null
    /**
     * Stays -1 unless a positive "fixed_parent_id" resolves to a known category, in which case the
     * tree is rooted at that category's children.
     */
    private var fixedParentCategoryId = -1

    /**
     * Insertion-ordered, so the logged search history keeps the order in which terms were kept.
     */
    private val searches: MutableSet<String> = LinkedHashSet()

    private var parentJob = Job()

    /**
     * Each read builds a new context around the same parentJob, so cancelling any of them cancels
     * parentJob.
     */
    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Main

    private val scope = CoroutineScope(coroutineContext)

    override fun present() {
        // Any limit or exclusion keeps the normal tree display; the flat counted list is used only
        // when neither is set and counts has entries.
        if (!excludeIds.isNullOrEmpty() || !limitedIds.isNullOrEmpty()) {
            super.present()
        } else {
            val counts = counts
            if (!counts.isNullOrEmpty()) {
                val allWithCounts = getAllItemsWithCounts()
                // Shows every counted category as one flat list, with no path entries.
                view?.showItems(
                    emptyList(),
                    allWithCounts,
                    null,
                    true,
                    true
                )
                if (currentItem != null) {
                    view?.showPath(
                        currentItem,
                        emptyList()
                    )
                }
            } else {
                super.present()
            }
        }
    }

    private fun checkUserAdvertParamsGet() {
        // Without a profile no request is made, so stored last category ids are left as they are.
        if (!ProfileManager.instance.hasProfile()) {
            return
        }
        model.userAdvertParamsGet(INetworkRequestCallback<UserAdvertParamsResponse> { response ->
            if (response.result != null && response.isSuccess) {
                val lastCategoryIds: List<Int>? = response.result!!.result.lastCategoryIds
                val lastCategoryIdsString = UserPreferences.instance
                    .restoreString("last_category_ids")
                // A stored value that is not valid JSON is logged and treated as no previous list.
                val old: List<Int>? = try {
                    gsonProvider.gson.fromJson(
                        lastCategoryIdsString, object : TypeToken<List<Int?>?>() {}.type
                    )
                } catch (e: JsonParseException) {
                    Timber.e(e)
                    null
                }
                if (lastCategoryIds !== old) {
                    // Saves the new ids as a JSON array, or passes null when the response had
                    // none.
                    UserPreferences.instance.storeString(
                        "last_category_ids",
                        lastCategoryIds?.let {
                            gsonProvider.gson.toJson(
                                it,
                                List::class.java
                            )
                        })
                    // Shows the list again with the fresh data unless the screen is already
                    // closing.
                    if (!isFinishing()) {
                        present()
                    }
                }
            }
        })
    }

    override fun search(searchStr: String) {
        addToHistoryIfUnique(searchStr)
        super.search(searchStr)
    }

    /**
     * Keeps only the longest term of each chain of nested searches. With history {"car"},
     * searching "cars" removes "car" and appends "cars"; searching "ca" afterwards adds nothing
     * because "cars" already contains it. Empty strings and exact repeats are ignored.
     */
    private fun addToHistoryIfUnique(searchStr: String) {
        if (searchStr.isNotEmpty() && !this.searches.contains(searchStr)) {
            val iter = this.searches.iterator();

            while (iter.hasNext()) {
                val str = iter.next();

                // An equal or longer stored term that contains the new one already covers it.
                if (str.length >= searchStr.length) {
                    if (str.contains(searchStr)) {
                        return
                    }
                } else {
                    if (searchStr.contains(str)) {
                        // The iterator's remove drops the shorter term safely during iteration,
                        // and returning straight after the add avoids iterating the set after it
                        // has changed.
                        iter.remove();

                        this.searches.add(searchStr)
                        return
                    }
                }
            }

            this.searches.add(searchStr);
        }
    }

    /**
     * Builds the flat list for present. Top-level categories become selectable "All …" entries,
     * and a top-level category with fewer than three counted children is dropped. For example,
     * with counts keys {0, 5, 12, 13}, where 12 and 13 are children of 5, parent 5 has only two
     * children and is removed.
     */
    private fun getAllItemsWithCounts(): List<Category> {
        if (counts == null) {
            return emptyList()
        } else {
            val ids = IntArray(counts!!.size)
            var i = 0
            for (key in counts!!.keys) {
                ids[i++] = key
            }

            // Read before the loop, because key 0 is the only place the overall total comes from.
            val totalAdsCount: Int? = counts!![0]
            val categoryList = getItems(ids)
            val parents: MutableMap<Int, Int> = LinkedHashMap()
            for (category in categoryList) {
                if (category.parentId <= 0) {
                    category.setIsSelectableParent(true)
                    category.name = "All " + category.name
                    continue
                }
                val count = parents[category.parentId]
                parents[category.parentId] = 1 + (count ?: 0)
            }
            for ((key, value) in parents.entries) {
                if (value < 3) {
                    for (item in categoryList) {
                        if (item.id == key) {
                            categoryList.remove(item)
                            break
                        }
                    }
                }
            }
            // Adds a single "All Categories" entry carrying the total, unless a category with id 0
            // is already listed.
            if (totalAdsCount != null && categoryList.none { c -> c.id == 0 }) {
                val item = Category(0, 0, "All Categories", "", totalAdsCount, "0.01".toFloat(), "")
                item.setIsSelectableParent(true)
                categoryList.add(item)
            }
            // filterZeroCategories inside this call writes each counted category's totalAds in
            // place, which the sort below relies on.
            postProcessItems(categoryList)
            // Sorts by totalAds in descending order, so counts 40, 7 and 120 end up ordered 120,
            // 40, 7.
            categoryList.sortWith { o1: Category, o2: Category -> o2.totalAds - o1.totalAds }
            return categoryList
        }
    }

    /**
     * Clears the limit, exclusion and count fields before reading the extras, so stale values from
     * an earlier call are not kept.
     */
    override fun setInitialData(intent: Intent?, state: Bundle?) {
        limitedIds = null
        excludeIds = null
        counts = null
        if (intent != null) {
            val id = intent.getIntExtra("id", 0)
            // Ids of 0 or below leave the current item unset.
            if (id > 0) {
                setCurrentItem(getItem(id))
            }
            setCanChooseParent(intent.getBooleanExtra("allow_choose_parent", false))
            try {
                // "category_ids" takes priority: when it is present, "fixed_parent_id" is not
                // read. An empty JSON array leaves limitedIds null.
                if (intent.hasExtra("category_ids")) {
                    val array = JSONArray(intent.getStringExtra("category_ids"))
                    if (array.length() > 0) {
                        limitedIds =
                            HashSet(
                                Stream.of(JSON.wrap(array).intIterator())
                                    .toList()
                            )
                    }
                } else if (intent.hasExtra("fixed_parent_id")) {
                    fixedParentCategoryId = intent.getIntExtra("fixed_parent_id", -1)
                    if (fixedParentCategoryId > 0) {
                        val parent = itemProvider().getItem(
                            fixedParentCategoryId
                        )
                        if (parent != null) {
                            // Limits the picker to the fixed parent's direct children, using this
                            // class's getChildItems override.
                            limitedIds = getChildItems(parent)
                                .filterNotNull()
                                .map { it.id }
                                .toSet()
                        } else {
                            // An id that matches no category falls back to the unrestricted tree.
                            fixedParentCategoryId = -1
                        }
                    }
                }
                if (intent.hasExtra("counts")) {
                    // Expects a JSON array of [id, count] pairs; missing values default to 0.
                    val countsArray = JSONArray(intent.getStringExtra("counts"))
                    counts = HashMap(countsArray.length())
                    counts?.let { counts ->
                        for (i in 0 until countsArray.length()) {
                            val objCount = countsArray.optJSONArray(i)
                            counts[objCount.optInt(0, 0)] = objCount.optInt(1, 0)
                        }
                        if (counts.isEmpty()) {
                            this.counts = null
                        }
                    }
                }
            } catch (e: Exception) {
                // A parse failure in any extra is only printed, so fields assigned before it keep
                // their values.
                e.printStackTrace()
            }
        } else {
            setCanChooseParent(false)
        }
    }

    /**
     * Returns categories for the extra suggestion ids that are not already in items, dropping ids
     * that getItem cannot resolve.
     */
    override fun apiSuggestedItems(items: List<Category>): List<Category> {
        val ids = additionalSearchCategoriesIds
            .filter { id -> items.none { it.id == id } }

        val result = mutableListOf<Category?>()

        ids.forEach { result.add(getItem(it)) }

        val filtered = result.filterNotNull()

        return filtered
    }

    override fun getChildItems(parent: Category?): List<Category> {
        // A selectable "All …" entry has no children, so choosing it ends the descent instead of
        // opening a level.
        val res: List<Category> = if (parent?.isSelectableParent == true) {
            ArrayList()
        } else {
            super.getChildItems(parent)
        }
        return res
    }

    override fun getItemPath(category: Category?): List<Category> {
        // With a fixed parent, no path is shown for the root, the fixed parent itself or its
        // direct children, so the breadcrumb never leads above the fixed root.
        return if (fixedParentCategoryId > 0 && (category == null || category.id == fixedParentCategoryId || category.parentId == fixedParentCategoryId)) {
            ArrayList()
        } else super.getItemPath(category)
    }

    override fun getTopLevelItems(): List<Category> {
        // A fixed parent that can no longer be found falls back to the normal top level.
        if (fixedParentCategoryId > 0) {
            val fixedParent = getItem(fixedParentCategoryId)
            if (fixedParent != null) {
                return getChildItems(fixedParent)
            }
        }
        return super.getTopLevelItems()
    }

    /**
     * Builds a synthetic "All …" entry: with null it is the root "All Categories" entry with id 0,
     * otherwise a copy of the item's fields with a prefixed name.
     */
    override fun getSelectableParentItem(ofItem: Category?): Category {
        val item = if (ofItem == null) {
            Category(
                0, 0,
                "All Categories", "", 0, "0.01".toFloat(), ""
            )
        } else {
            Category(
                ofItem.id,
                ofItem.parentId,
                "All " + ofItem.name,
                ofItem.slug,
                ofItem.getTotalAds(),
                ofItem.targetPrice,
                ofItem.image
            )
        }
        item.setIsSelectableParent(true)
        return item
    }

    override fun finishWithItem(category: Category?) {
        var category = category
        // Swaps a synthetic "All …" copy for the real category with the same id before logging and
        // returning it.
        if (category != null && category.isSelectableParent) {
            category = getItem(category.id)
        }

        // Logs one event per kept search term, all tagged with the chosen category's name, or
        // "null" when none was chosen.
        searches.forEach {
            JijiApp.app().eventsManager
                .log(
                    SimpleTagEvent(
                        "postad_categories_search",
                        it + "_postAdvertId",
                        category?.name ?: "null"
                    )
                )
        }
        super.finishWithItem(category)
    }

    /**
     * An id or parent id in limitedIds lets a category through; an id or parent id in excludeIds
     * rejects it. With limitedIds {5}, category 12 whose parent is 5 passes, but category 30 whose
     * parent is 7 does not.
     */
    private fun isCategoryAllowed(id: Int, parentId: Int): Boolean {
        if (!limitedIds.isNullOrEmpty()) {
            if (!limitedIds!!.contains(id) && !limitedIds!!.contains(parentId)) {
                return false
            }
        }

        if (!excludeIds.isNullOrEmpty()) {
            if (excludeIds!!.contains(id)) {
                return false
            } else if (excludeIds!!.contains(parentId)) {
                return false
            }
        }

        return true
    }

    override fun onCheckedChanged(item: Category?, isChecked: Boolean) {
        if (item is CategorySplitter) {
            return
        }
        super.onCheckedChanged(item, isChecked)
    }

    /**
     * Removes nothing: it sets each category's totalAds from counts, using 0 for ids without an
     * entry, and returns the same list.
     */
    private fun filterZeroCategories(categoryList: List<Category>): List<Category> {
        if (!counts.isNullOrEmpty()) {
            val i: Iterator<Category> = categoryList.iterator()
            while (i.hasNext()) {
                val next = i.next()
                val v: Int? = counts!![next.id]
                if (v == null || v == 0) next.totalAds = 0
                else next.totalAds = v
            }
        }
        return categoryList
    }

    override fun postProcessItems(categoryList: List<Category?>): List<Category> {
        // Null entries are always dropped; the allow check runs only when a limit or exclusion is
        // set.
        return if (limitedIds.isNullOrEmpty() && excludeIds.isNullOrEmpty()) {
            filterZeroCategories(categoryList.filterNotNull())
        } else {
            filterZeroCategories(
                categoryList.filterNotNull()
                    .filter { isCategoryAllowed(it.id, it.parentId) })
        }
    }

    override fun getCurrentTitleForDepth(depth: Int): CharSequence {
        var name = ""
        // Depth 0 uses the top-level title, and every deeper level uses the subcategory title;
        // with no view or context the title is empty.
        if (depth == 0) {
            name =
                view?.applicationContext?.getString(R.string.find_category) ?: run {
                    ""
                }
        } else {
            name =
                view?.applicationContext?.getString(R.string.find_subcategory) ?: run {
                    ""
                }
        }
        return name
    }

    override fun onNonFatalException(exception: Exception) {
        JijiApp.app().eventsManager.log(Event.NonFatal(exception))
    }

    override fun onViewInactive() {
        super.onViewInactive()
        // Cancels parentJob, and with it any coroutine started in this presenter's context.
        coroutineContext.cancel()
    }

    private val additionalSearchCategoriesIds: MutableList<Int> = ArrayList()

    /**
     * Declared after every property, so model, gsonProvider and the other fields are already
     * initialised when the request starts during construction.
     */
    init {
        checkUserAdvertParamsGet()
    }

}
