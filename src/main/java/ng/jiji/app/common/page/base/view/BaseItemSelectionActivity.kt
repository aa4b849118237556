/*
 * Shows a title and a list of items on a modal screen and returns the one the user taps. A caller
 * builds the launch Intent with createRequestIntent, which stores the title, the Gson-encoded
 * items and an optional selection as extras. In onCreate, setupViews creates the views and adapter
 * before the subclass's parseRequestIntent result fills them. bindItem marks the row equal to
 * selectedItem with a check icon. Tapping a row returns its item through createResultIntent, which
 * the caller decodes with parseResultIntent; back and title taps finish without a result.
 */
package ng.jiji.app.common.page.base.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlin.Triple
import ng.jiji.app.R
import ng.jiji.app.pages.auction.booking.ui.ItemSelectionViewHolder
import ng.jiji.app.ui.util.ext.configureStatusBar
import ng.jiji.app.ui.util.ext.isDarkModeActive
import ng.jiji.app.views.adapters.BindableItemAdapter
import ng.jiji.app.views.adapters.IItemViewBinder

// is designed to be used as a Modal,
// launch with createRequestIntent(), handle in onActivityResult()
//
// this Modal does not load it's data.
// for it to work you will have to pass in the
// data in createRequestIntent()
//
abstract class BaseItemSelectionActivity<Item>
    : AppCompatActivity()
    , IItemViewBinder<Item, ItemSelectionViewHolder>
{
    lateinit var titleView: TextView
    lateinit var adapter: BindableItemAdapter<Item, ItemSelectionViewHolder>

    /**
     * Assigned in onCreate from parseRequestIntent; the adapter receives the same list.
     */
    lateinit var items: List<Item>
    /**
     * Matched against rows with ==, that is the Item type's equals. Because it is decoded
     * separately from the list, rows match only when equals compares content.
     */
    var selectedItem: Item? = null

    /**
     * Returns the title, the full item list and the optional current selection. The companion
     * parseRequestIntent does this given an item class.
     */
    abstract fun parseRequestIntent(): Triple<String, List<Item>, Item?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recycler_view)
        // titleView and adapter are lateinit, so they must be created before the parsed title and
        // items are applied below.
        setupViews()

        val (title, items, selectedItem) = parseRequestIntent()
        this.items = items
        this.selectedItem = selectedItem

        titleView.text = title
        adapter.setItems(items)
    }

    override fun onStart() {
        super.onStart()

        configureStatusBar(R.color.toolbar_secondary, !isDarkModeActive())
    }

    protected fun setupViews() {
        titleView = findViewById(R.id.title)
        titleView.setOnClickListener { finish() }

        findViewById<View>(R.id.back)
            .setOnClickListener { finish() }

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)

        // The activity itself serves as the binder, choosing each row's layout and binding it;
        // items arrive later through setItems.
        adapter = BindableItemAdapter(null, this)
        recyclerView.adapter = adapter
    }

    /**
     * Returns RESULT_OK with the item Gson-encoded under EXTRA_SELECTED_ITEM. Finishing any other
     * way leaves the default canceled result.
     */
    protected fun finishWithItem(item: Item) {
        setResult(Activity.RESULT_OK, createResultIntent(item))
        finish()
    }

    /**
     * Every row uses the same layout, whatever the item.
     */
    override fun layoutForItem(item: Item) = ItemSelectionViewHolder.LAYOUT

    override fun createItemView(
        layout: Int,
        parent: ViewGroup?,
        inflater: LayoutInflater
    ) = ItemSelectionViewHolder(
        inflater.inflate(layout, parent, false)
    )

    override fun bindItem(
        view: ItemSelectionViewHolder,
        item: Item,
        position: Int
    ) {
        // Both branches set the drawables, so a recycled row never keeps a stale check mark.
        if (item == selectedItem) {
            view.itemLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.item_check, 0)
        } else {
            view.itemLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        // The listener is rebound on each bind, so a recycled row returns its current item.
        view.itemLabel.setOnClickListener {
            finishWithItem(item)
        }
    }

    //region request intent

    companion object {

        const val EXTRA_TITLE = "title"
        const val EXTRA_ITEMS = "items"
        const val EXTRA_SELECTED_ITEM = "selected_item"

        fun <Item, ActivityT> createRequestIntent(activityContext: Context,
                                                  activityClass: Class<ActivityT>,
                                                  title: String,
                                                  itemClass: Class<Item>,
                                                  items: List<Item>,
                                                  selectedItem: Item?
        ): Intent {
            val intent = Intent(activityContext, activityClass)
            intent.putExtra(EXTRA_TITLE, title)

            val gson = GsonBuilder().create()
            // The parameterized List type lets Gson encode each element with itemClass's fields;
            // parseRequestIntent rebuilds the same type to decode.
            val itemsType = TypeToken.getParameterized(List::class.java, itemClass).type
            intent.putExtra(EXTRA_ITEMS, gson.toJson(items, itemsType))

            // A null selection writes no extra, which parseRequestIntent reads back as null.
            if (selectedItem != null) {
                intent.putExtra(EXTRA_SELECTED_ITEM, gson.toJson(selectedItem))
            }

            return intent
        }

        fun <Item> parseRequestIntent(
            intent: Intent,
            itemClass: Class<Item>
        ): Triple<String, List<Item>, Item?> {
            val gson = GsonBuilder().create()
            // Throws if the Intent has no title extra, for example one not built by
            // createRequestIntent.
            val title = intent.getStringExtra(EXTRA_TITLE)!!

            val itemsJson = intent.getStringExtra(EXTRA_ITEMS)
            val itemsType = TypeToken.getParameterized(List::class.java, itemClass).type
            val items = gson.fromJson<List<Item>>(itemsJson, itemsType)

            val selectedItemJson = intent.getStringExtra(EXTRA_SELECTED_ITEM)
            val selectedItem = if (selectedItemJson != null) gson.fromJson(selectedItemJson, itemClass) else null

            return Triple(title, items, selectedItem)
        }

        fun <Item> createResultIntent(item: Item): Intent {
            val intent = Intent()
            // Gson takes the type from the item's runtime class here, while the list needs an
            // explicit parameterized type.
            intent.putExtra(EXTRA_SELECTED_ITEM, GsonBuilder().create().toJson(item))
            return intent
        }

        /**
         * Returns null when the result carries no selection extra, as with a result not built by
         * createResultIntent.
         */
        fun <Item> parseResultIntent(intent: Intent, itemClass: Class<Item>): Item? {
            val json = intent.getStringExtra(EXTRA_SELECTED_ITEM)
            return if (json != null) GsonBuilder().create().fromJson(json, itemClass) else null
        }
    }

    //endregion
}
