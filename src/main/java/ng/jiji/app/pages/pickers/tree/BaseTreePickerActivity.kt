/*
 * onCreate builds the pager and search bar, then hands the intent and saved state to the presenter
 * and calls present. The presenter answers through the ITreePickerView calls: showItems fills or
 * adds the page for one tree level, showPath tells the row factory what is chosen, and the loading
 * and error calls show state. Text edits go to presenter().search, and back presses move back
 * through the pages the presenter filled.
 */
package ng.jiji.app.pages.pickers.tree

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import ng.jiji.app.ProgressActivity
import ng.jiji.app.R
import ng.jiji.app.mvp.presenter.TreePickerPresenter
import ng.jiji.app.mvp.view.ITreePickerView
import ng.jiji.app.views.fluentsnackbar.InstantMessageManager
import ng.jiji.app.views.pager.StackViewPager
import ng.jiji.app.views.recyclerview.IItemViewHolderFactory
import ng.jiji.app.views.recyclerview.RecyclerViewPagerPage
import ng.jiji.utils.interfaces.Status
import org.json.JSONObject

/**
 * Picker for a tree of items: each level of the path is one page of a StackViewPager, a tap on an
 * item goes to the presenter, and typing in the search bar shows the flat list of matches.
 * Subclasses give the presenter, the row factory and what to do with the picked item.
 */
abstract class BaseTreePickerActivity<Item, VH : RecyclerView.ViewHolder> : ProgressActivity(),
    ITreePickerView<Item>, TextWatcher {

    private lateinit var pager: StackViewPager
    private var loadingView: View? = null
    private var searchBar: EditText? = null
    /**
     * Lazy, so the content view exists before the first message is shown.
     */
    private val messages by lazy { InstantMessageManager(findViewById(android.R.id.content)) }

    protected abstract fun presenter(): TreePickerPresenter<Item, out ITreePickerView<Item>>

    protected abstract fun itemViewFactory(): IItemViewHolderFactory<VH, Item>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tree_picker)
        pager = findViewById(R.id.pager)
        pager.setup(this, false)
        // The search hint names what the shown level holds (category or subcategory).
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                searchBar?.hint = presenter().getCurrentTitleForDepth(position)
            }
        })
        loadingView = findViewById(R.id.loading)
        findViewById<View>(R.id.back)?.setOnClickListener { onBackPressed() }
        // The search bar is optional in the layout; without it no search is ever sent.
        searchBar = findViewById<EditText>(R.id.search_bar)?.also {
            it.hint = presenter().getCurrentTitleForDepth(0)
            it.addTextChangedListener(this)
        }
        // setInitialData runs before present, so the presenter has the intent and saved state when
        // it first draws.
        presenter().setInitialData(intent, savedInstanceState)
        presenter().present()
    }

    /** Back steps up one level of the tree; on the first level it closes without a result. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The isInitialized guard covers a back press that arrives before onCreate has set the
        // pager.
        if (::pager.isInitialized && pager.currentItem > 0) {
            pager.setCurrentItem(pager.currentItem - 1, true)
        } else {
            finish()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun pageAt(level: Int): RecyclerViewPagerPage<Item, VH>? =
        if (level < pager.pageCount) pager.getPageAt(level) as? RecyclerViewPagerPage<Item, VH> else null

    /**
     * The items are shown on the page of level path.size. clearCache drops that page and the
     * deeper ones, so a new page is made; clearChildren drops only the pages below it.
     */
    override fun showItems(path: List<Item>, items: List<Item>, search: String?, clearCache: Boolean, clearChildren: Boolean) {
        itemViewFactory().setSearchedText(search)
        // The level is the path length: with path [A, B] the items go on the third page, index 2.
        val level = path.size
        if (clearCache) {
            // With level 2, clearCache keeps pages 0 and 1, so a fresh page is built;
            // clearChildren keeps pages 0 to 2 and refills page 2.
            pager.truncatePagesTo(level)
        } else if (clearChildren) {
            pager.truncatePagesTo(level + 1)
        }
        val page = pageAt(level)
        if (page != null) {
            // A page already at this level is refilled and scrolled into view; otherwise a new
            // page is set up with the row factory and presenter and then added.
            page.setItems(items, true)
            pager.setCurrentItem(level, true)
        } else {
            val newPage = RecyclerViewPagerPage<Item, VH>(this)
            newPage.setup(itemViewFactory(), presenter())
            newPage.setItems(items, false)
            pager.addView(newPage, true)
        }
    }

    override fun showPath(currentItem: Item?, path: List<Item>) {
        // The chosen item and the path are kept in the row factory the pages bind with, not in the
        // pages themselves.
        itemViewFactory().setChosenItem(currentItem)
        itemViewFactory().currentPath = path
    }

    override fun scrollToEachItemOnEachLevel(itemPathAndSelectedItem: List<Item>) {
        // Index i of the list is the item to scroll to on level i; levels without a page are
        // skipped.
        itemPathAndSelectedItem.forEachIndexed { level, item -> pageAt(level)?.scrollTo(item) }
    }

    override fun showLoadingState(loading: Boolean) {
        loadingView?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun getContext(): Context = this

    override fun showInstantMessage(duration: Int, textResId: Int, vararg params: Any?) {
        messages.showInstantMessage(duration, textResId, *params)
    }

    override fun showInstantMessage(duration: Int, text: String?, vararg params: Any?) {
        messages.showInstantMessage(duration, text, *params)
    }

    override fun handleError(status: Status, data: JSONObject?): Boolean {
        // S_OK counts as not handled. Every other status shows the connection error message with
        // duration 2000 and reports the error as handled.
        if (status == Status.S_OK) return false
        showInstantMessage(2000, R.string.connection_error)
        return true
    }

    override fun handleError(status: Status, data: JSONObject?, reloadCallback: View.OnClickListener?): Boolean =
        handleError(status, data)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Runs after every edit; a null text is sent as an empty string.
        presenter().search(s?.toString().orEmpty())
    }
}
