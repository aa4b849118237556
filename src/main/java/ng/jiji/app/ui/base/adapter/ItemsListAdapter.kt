/*
 * ListAdapter base where each item's type, a layout resource id, is used directly as the view
 * type. onCreateViewHolder inflates that layout and builds the loading holder, rejecting any other
 * id. Binding casts the holder to ItemViewHolder and hands it the item at that position, and
 * attach and detach calls reach typed hooks for such holders. Diffing goes through
 * ItemDiffCallback, which defers to each item's own idSameAs and contentSameAs.
 */
package ng.jiji.app.ui.base.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import ng.jiji.app.R
import ng.jiji.app.views.loaders.CirclesLoadingView

abstract class ItemsListAdapter :
    ListAdapter<Item, RecyclerView.ViewHolder>(ItemDiffCallback())
{
    /**
     * Inner so it can pass the adapter's own getItem as the holder's position lookup; its onBind
     * does nothing unless a subclass overrides it.
     */
    open inner class InnerItemViewHolder<T: Item>(
        itemView: View
    ) : ItemViewHolder<T>(itemView, ::getItem) {
        override fun onBind(item: T) {
        }
    }

    inner class LoadingViewHolder(
        itemView: View
    ) : InnerItemViewHolder<LoadingItem>(itemView) {
        private val vLoading: CirclesLoadingView = itemView.findViewById(R.id.item_loading_v_loading)

        override fun onBind(item: LoadingItem) {
            vLoading.visibility = View.VISIBLE
        }
    }

    protected fun inflateAsChild(parent: ViewGroup, layout: Int): View = parent.inflateAsChild(layout)

    /**
     * Public, so helpers outside the adapter can look items up by position.
     */
    public override fun getItem(position: Int): Item = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        // For a LoadingItem this returns R.layout.item_loading, which onCreateViewHolder then
        // inflates as the row.
        return getItem(position).type
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ItemViewHolder<*> {
        // The view type is the layout id itself, so it is inflated unattached into the parent
        // before a holder is chosen.
        return parent
            .inflateAsChild(viewType)
            .let {
                when (viewType) {
                    R.layout.item_loading -> LoadingViewHolder(it)
                    else -> {
                        // Two failures: if a current item reports this view type, the
                        // RuntimeException names that item; otherwise IllegalArgumentException
                        // gives only the number.
                        for (pos in 0 until itemCount) {
                            if (getItem(pos).type == viewType) {
                                throw RuntimeException("unknown view type: ${getItem(pos)}")
                            }
                        }
                        throwUnknownViewType(viewType)
                    }
                }
            }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        // Holders created here are ItemViewHolders, so the cast routes binding into the open
        // overload below that subclasses can replace.
        onBindViewHolder(holder as ItemViewHolder<*>, position)
    }

    open fun onBindViewHolder(holder: ItemViewHolder<*>, position: Int) {
        // bindItem hands the item to bind, which calls the holder's onBind.
        holder.bindItem(getItem(position))
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // super runs first in either case; only ItemViewHolder instances reach the typed hooks.
        if (holder is ItemViewHolder<*>) onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is ItemViewHolder<*>) onViewDetachedFromWindow(holder)
    }

    /**
     * Attach and detach of item holders, for subclasses whose rows react to being on screen.
     */
    open fun onViewAttachedToWindow(holder: ItemViewHolder<*>) {
    }

    open fun onViewDetachedFromWindow(holder: ItemViewHolder<*>) {
    }

    override fun submitList(list: List<Item>?) {
        // A fresh copy is passed each time, so ListAdapter never receives the instance it already
        // holds and diffs the list again. Later edits to the caller's list also stay out of the
        // adapter.
        super.submitList(list?.toMutableList())
    }

    override fun submitList(list: List<Item>?, commitCallback: Runnable?) {
        super.submitList(list?.toMutableList(), commitCallback)
    }
}

/**
 * Compares items by the items' own idSameAs and contentSameAs.
 */
class ItemDiffCallback : DiffUtil.ItemCallback<Item>() {
    /**
     * Identity decides whether a row is treated as moved or replaced; contents decide whether it
     * is rebound.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem.idSameAs(newItem)

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem.contentSameAs(newItem)
}

/**
 * Takes Any so a star-projected holder such as ItemViewHolder<*> can be bound without naming its
 * T.
 */
@Suppress("UNCHECKED_CAST")
fun <T: Item> ItemViewHolder<T>.bindItem(item: Any) {
    (item as? T)?.let { this.bind(it) }
}

/**
 * For view binding classes: the binding's inflate function gets the parent with attachToRoot
 * false, because RecyclerView adds row views itself.
 */
fun <ViewBindingClass : ViewBinding> ViewGroup.inflateAsChild(
    bindingInflate: (LayoutInflater, ViewGroup, Boolean) -> ViewBindingClass
): ViewBindingClass {
    val inflater = LayoutInflater.from(context)
    return bindingInflate(inflater, this, false)
}

/**
 * Defaults to not attaching; the parent still supplies the layout params.
 */
fun ViewGroup.inflateAsChild(resource: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(resource, this, attachToRoot)
}

/**
 * Returns Nothing, so it can end a when branch that must produce a holder.
 */
fun throwUnknownViewType(viewType: Int): Nothing {
    throw IllegalArgumentException("Unknown viewType=$viewType")
}

val RecyclerView.ViewHolder.ctx: Context
    get() = itemView.context

val RecyclerView.ViewHolder.res: Resources
    get() = itemView.resources

val RecyclerView.ViewHolder.context: Context
    get() = itemView.context

/**
 * ctx and context read the same itemView context; these JvmName functions expose them to Java as
 * ctxOf and contextOf.
 */
@JvmName("ctxOf")
fun RecyclerView.ViewHolder.getCtx(): Context = ctx

@JvmName("contextOf")
fun RecyclerView.ViewHolder.getContext(): Context = context

fun RecyclerView.ViewHolder.getColor(colorRes: Int): Int =
    ContextCompat.getColor(itemView.context, colorRes)

fun RecyclerView.ViewHolder.getColorStateList(colorRes: Int): ColorStateList? =
    ContextCompat.getColorStateList(itemView.context, colorRes)

fun RecyclerView.ViewHolder.getString(stringRes: Int, vararg args: Any): String =
    itemView.context.getString(stringRes, *args)

/**
 * Read from the is_tablet boolean resource, so it follows the resource qualifiers of the current
 * configuration.
 */
val RecyclerView.ViewHolder.isTablet: Boolean
    get() = itemView.context.resources.getBoolean(R.bool.is_tablet)

/**
 * Does nothing when the adapter is null or is not an ItemsListAdapter.
 */
fun RecyclerView.submitList(list: List<Item>, commitCallback: Runnable? = null) {
    (adapter as? ItemsListAdapter)?.submitList(list, commitCallback)
}
