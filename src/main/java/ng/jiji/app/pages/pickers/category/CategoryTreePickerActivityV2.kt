/*
 * Shows a category tree picker and hands the chosen category back to the screen that opened it.
 * Callers build the launch intent with createIntent, or call start, which launches it with
 * PICK_CATEGORY_REQUEST_CODE. The intent carries the preselected id, the parent-choice flag, a
 * fixed parent id and optional ad counts as extras. pickItemAndFinish puts the chosen Category in
 * the result intent, and parseIntent later reads it back for a listener. The presenter and item
 * factory are built on first request and then reused.
 */
package ng.jiji.app.pages.pickers.category

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.SparseIntArray
import kotlin.jvm.JvmStatic
import ng.jiji.app.mvp.presenter.TreePickerPresenter
import ng.jiji.app.mvp.view.ITreePickerView
import ng.jiji.app.pages.pickers.tree.BaseTreePickerActivity
import ng.jiji.app.views.page.IPageContext
import ng.jiji.app.views.recyclerview.IItemViewHolderFactory
import ng.jiji.categories.ICategoryChosenListener
import ng.jiji.categories.entities.Category
import org.json.JSONArray

@Deprecated("migrate to BaseMVVMFragment")
class CategoryTreePickerActivityV2 : BaseTreePickerActivity<Category, CategoryViewHolder>() {

    private var categoryPresenter: CategoryPresenter? = null
    private var itemFactory: CategoryViewFactoryV2? = null

    override fun presenter(): TreePickerPresenter<Category, out ITreePickerView<Category>> {
        // Creates the presenter on the first call and caches it, so every later call, including
        // the one in onStop, gets the same instance.
        return categoryPresenter ?: CategoryPresenter(this).also { categoryPresenter = it }
    }

    override fun itemViewFactory(): IItemViewHolderFactory<CategoryViewHolder, Category> {
        // Created on the first call and cached in the same way as the presenter, so the list keeps
        // one factory and its stored path and search state.
        return itemFactory ?: CategoryViewFactoryV2().also { itemFactory = it }
    }

    override fun pickItemAndFinish(item: Category?) {
        val intent = Intent()
        // A null item or one with an id of zero or below is replaced by Category.ALL_CATEGORIES,
        // so the result always has a category under Param.CATEGORY and is always RESULT_OK.
        if (item != null && item.id > 0) {
            intent.putExtra(Param.CATEGORY, item)
        } else {
            intent.putExtra(Param.CATEGORY, Category.ALL_CATEGORIES)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onStop() {
        super.onStop()
        // Marks the presenter's view inactive once the activity stops; presenter() builds one here
        // if none exists yet.
        presenter().onViewInactive()
    }

    /**
     * Extra keys shared by the intent written in createIntent, the result written in
     * pickItemAndFinish and the result read in parseIntent.
     */
    object Param {
        const val CATEGORY = "category"
        const val CATEGORY_IDS = "category_ids"
        const val COUNTS = "counts"

        const val ID = "id"
        const val FLAGS = "flags"
        const val PARENT_ALLOWED = "allow_choose_parent"
        const val FIXED_PARENT_ID = "fixed_parent_id"
    }

    companion object {
        const val PICK_CATEGORY_REQUEST_CODE = 2915

        /**
         * Builds the intent with no ad title and starts it through the page context, so the result
         * comes back tagged with PICK_CATEGORY_REQUEST_CODE.
         */
        fun start(
            context: IPageContext,
            categoryId: Int,
            parentAllowed: Boolean,
            fixedParentCategoryId: Int,
            advertId: Long,
            adsCounts: SparseIntArray?
        ) {
            val activityContext = context.activityContext
            context.startActivityForResult(
                createIntent(
                    activityContext,
                    categoryId,
                    parentAllowed,
                    fixedParentCategoryId,
                    advertId,
                    adsCounts,
                    null
                ),
                PICK_CATEGORY_REQUEST_CODE
            )
        }

        fun createIntent(
            context: Context,
            categoryId: Int,
            parentAllowed: Boolean,
            fixedParentCategoryId: Int,
            advertId: Long,
            adsCounts: SparseIntArray?,
            adTitle: String?
        ): Intent {
            val intent = Intent(context, CategoryTreePickerActivityV2::class.java)
            // Ids of zero or below are not stored, so the receiver sees a missing extra rather
            // than a zero id; the fixed parent id below follows the same rule.
            if (categoryId > 0) intent.putExtra(Param.ID, categoryId)
            intent.putExtra(Param.PARENT_ALLOWED, parentAllowed)
            if (fixedParentCategoryId > 0) intent.putExtra(
                Param.FIXED_PARENT_ID,
                fixedParentCategoryId
            )
            // For counts {5→12, 9→3} the extra becomes the string [[5,12],[9,3]], with keys in the
            // SparseIntArray's ascending order. If an exception is thrown, it is printed and the
            // intent is returned without COUNTS.
            if (adsCounts != null) {
                try {
                    // Each entry is stored as a [categoryId, count] pair
                    val array = JSONArray()
                    val count = adsCounts.size()
                    for (i in 0 until count) {
                        val key = adsCounts.keyAt(i)
                        val value = adsCounts.valueAt(i)
                        val row = JSONArray()
                            .put(key)
                            .put(value)
                        array.put(row)
                    }
                    intent.putExtra(Param.COUNTS, array.toString())
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }
            }
            return intent
        }

        /**
         * Lets Java callers call this on the class itself without naming the companion.
         */
        @JvmStatic
        fun parseIntent(data: Intent, listener: ICategoryChosenListener) {
            try {
                // If the result has no category, the listener is not called; any exception while
                // reading is printed and swallowed.
                val chosenCategory = data.getParcelableExtra<Category>(Param.CATEGORY)
                if (chosenCategory != null) {
                    listener.onCategoryChosen(chosenCategory)
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }
    }
}
