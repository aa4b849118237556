/*
 * onViewCreated runs setupViews, then builds the adapter from createBinder, then calls
 * setupAdapter, which attaches it to the list. showItems works only after that sequence.
 */
package ng.jiji.app.pages.auction_docs.views.documents

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ng.jiji.app.common.page.base.view.BasePage
import ng.jiji.app.views.adapters.BindableItemAdapter
import ng.jiji.app.views.adapters.IItemViewBinder

/**
 * A page that shows one list of items: subclasses find the list in setupViews and give the binder
 * that makes and fills the rows; showItems replaces what is shown.
 */
abstract class BarBoundCollectionPage<Item, VH : RecyclerView.ViewHolder>(layout: Int) : BasePage(layout) {

    lateinit var recyclerView: RecyclerView

    protected lateinit var adapter: BindableItemAdapter<Item, VH>

    abstract fun createBinder(): IItemViewBinder<Item, VH>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first: setupAdapter reads recyclerView, and reading a lateinit that was never
        // set throws.
        setupViews(view)
        adapter = BindableItemAdapter(this, createBinder())
        setupAdapter(adapter)
    }

    /** Must set recyclerView. */
    open fun setupViews(view: View) {
    }

    open fun setupAdapter(adapter: BindableItemAdapter<Item, VH>) {
        // A layout manager set by a subclass in setupViews is kept; otherwise a vertical linear
        // list is used.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
        recyclerView.adapter = adapter
    }

    /**
     * Before onViewCreated the adapter is not yet set, and this call throws.
     */
    fun showItems(items: List<Item>) {
        adapter.setItems(items)
    }
}
