/*
 * Creates and binds view holders for four kinds of filter card: category, range label, icon and
 * "other" icon. The view type is the layout resource id, so `onCreateViewHolder` inflates it
 * directly and picks the matching holder. Card colors are resolved once from the parent's context
 * and kept in fields that all inner holders read when binding. Each holder shows its item's text
 * and image and paints either a selected or an unselected palette. Each holder sets its click
 * handler once, reads its current item at click time and sends an `Action` to `listener`.
 */
package ng.jiji.app.ui.adverts

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemAdvertsTopCategoryBinding
import ng.jiji.app.databinding.ItemAdvertsTopFilterIconsIconBinding
import ng.jiji.app.databinding.ItemAdvertsTopFilterIconsOtherBinding
import ng.jiji.app.databinding.ItemAdvertsTopFilterLabelsRangeBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.utils.ext.dpToPx

class TopFilterItemsAdapter(
    val listener: OnActionListener
) : ItemsListAdapter() {

    /**
     * Sent when a range or icon card is tapped; range cards pass their title as `value`, icon
     * cards their `value`.
     */
    class OnTopFilterSelectClick(
        val slug: String,
        val value: String,
    ) : Action

    /**
     * Sent by category cards, carrying only the category slug.
     */
    class OnTopCategoryClick(
        val slug: String
    ) : Action

    /**
     * Cached color ints shared by every holder; zero marks a color not yet resolved.
     */
    private var backgroundContent: Int = 0
    private var primary10: Int = 0
    private var neutral10: Int = 0
    private var primary90: Int = 0
    private var textPrimary: Int = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder<*> {
        // `viewType` is a layout id, so it is inflated as is; types not matched below go to the
        // base adapter.
        val view = parent.inflateAsChild(viewType)

        // Colors must be resolved here, before any holder binds, because every `onBind` reads
        // these fields.
        if (backgroundContent == 0) {
            backgroundContent = parent.context.getColorCompat(R.color.background_content)
        }
        if (primary10 == 0) {
            primary10 = parent.context.getColorCompat(R.color.primary10)
        }
        if (primary90 == 0) {
            primary90 = parent.context.getColorCompat(R.color.primary90)
        }
        if (neutral10 == 0) {
            neutral10 = parent.context.getColorCompat(R.color.neutral10)
        }
        if (textPrimary == 0) {
            textPrimary = parent.context.getColorCompat(R.color.text_primary)
        }

        // Each card layout id maps to its holder; the base adapter handles any other id.
        return when (viewType) {
            R.layout.item_adverts_top_filter_labels_range -> RangeViewHolder(view)
            R.layout.item_adverts_top_filter_icons_icon -> IconViewHolder(view)
            R.layout.item_adverts_top_filter_icons_other -> IconOtherViewHolder(view)
            R.layout.item_adverts_top_category -> CategoryViewHolder(view)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Binds a category card with its title, ad count and image; category cards are never drawn as
     * selected.
     */
    inner class CategoryViewHolder(
        itemView: View
    ) : InnerItemViewHolder<TopFilterItem.Category>(itemView) {

        private val binding = ItemAdvertsTopCategoryBinding.bind(itemView)

        /**
         * The handler is set once per holder and reads `item` at click time, so a recycled holder
         * reports its current binding; a null item sends nothing.
         */
        init {
            binding.cvFilter.setOnClick {
                item?.let {
                    listener.onAction(OnTopCategoryClick(it.slug))
                }
            }
        }

        override fun onBind(item: TopFilterItem.Category) {
            // With only a couple of items, give each card a fixed wider width
            if (itemCount <= 2) {
                val lp = binding.root.layoutParams
                // `itemCount` is the adapter's total, so with one or two categories each card
                // becomes 148 dp wide, converted to pixels.
                lp.width = 148.dpToPx()
                binding.root.layoutParams = lp
            }
            binding.tvTitle.text = item.title
            // The string template receives `adsCount` as its argument.
            binding.tvSubTitle.text = String.format(
                itemView.context.getString(R.string.category_count_ads_tmpl),
                item.adsCount
            )
            binding.ivImage.loadImage(item.imageUrl)

            // Category cards always use the unselected palette: neutral stroke, content background
            // and primary text.
            binding.cvFilter.strokeColor = neutral10
            binding.cvFilter.setCardBackgroundColor(backgroundContent)
            binding.tvTitle.setTextColor(textPrimary)
        }
    }

    inner class RangeViewHolder(
        itemView: View
    ) : InnerItemViewHolder<TopFilterItem.Range>(itemView) {

        private val binding = ItemAdvertsTopFilterLabelsRangeBinding.bind(itemView)

        init {
            binding.cvFilter.setOnClick {
                item?.let {
                    // For ranges the title doubles as the selected value.
                    listener.onAction(OnTopFilterSelectClick(it.slug, it.title))
                }
            }
        }

        override fun onBind(item: TopFilterItem.Range) {
            // The check mark is shown only for a selected range and removed from layout otherwise.
            binding.ivSelected.visibility = if (item.selected) View.VISIBLE else View.GONE
            binding.tvTitle.text = item.title

            if (item.selected) {
                // When selected, the stroke and background share `primary10` so the border blends
                // in, and the title turns `primary90`.
                binding.cvFilter.strokeColor = primary10
                binding.cvFilter.setCardBackgroundColor(primary10)
                binding.tvTitle.setTextColor(primary90)
            } else {
                binding.cvFilter.strokeColor = neutral10
                binding.cvFilter.setCardBackgroundColor(backgroundContent)
                binding.tvTitle.setTextColor(textPrimary)
            }
        }
    }

    inner class IconViewHolder(
        itemView: View
    ) : InnerItemViewHolder<TopFilterItem.Icon>(itemView) {

        private val binding = ItemAdvertsTopFilterIconsIconBinding.bind(itemView)

        init {
            binding.cvFilter.setOnClick {
                item?.let {
                    listener.onAction(OnTopFilterSelectClick(it.slug, it.value))
                }
            }
        }

        override fun onBind(item: TopFilterItem.Icon) {
            binding.tvTitle.text = item.title
            binding.ivImage.loadImage(item.imageUrl)

            // Uses the same selected and unselected palettes as the range card.
            if (item.selected) {
                binding.cvFilter.strokeColor = primary10
                binding.cvFilter.setCardBackgroundColor(primary10)
                binding.tvTitle.setTextColor(primary90)
            } else {
                binding.cvFilter.strokeColor = neutral10
                binding.cvFilter.setCardBackgroundColor(backgroundContent)
                binding.tvTitle.setTextColor(textPrimary)
            }
        }
    }

    inner class IconOtherViewHolder(
        itemView: View
    ) : InnerItemViewHolder<TopFilterItem.IconOther>(itemView) {

        private val binding = ItemAdvertsTopFilterIconsOtherBinding.bind(itemView)

        init {
            binding.cvFilter.setOnClick {
                item?.let {
                    // Unlike the other cards, this one sends
                    // `QuickFilterItemsAdapter.OnFilterClick` with only the slug, not a value.
                    listener.onAction(
                        QuickFilterItemsAdapter.OnFilterClick(
                            it.slug
                        )
                    )
                }
            }
        }

        override fun onBind(item: TopFilterItem.IconOther) {
            binding.tvTitle.text = item.title

            // Uses the same palette switch as the range and icon cards.
            if (item.selected) {
                binding.cvFilter.strokeColor = primary10
                binding.cvFilter.setCardBackgroundColor(primary10)
                binding.tvTitle.setTextColor(primary90)
            } else {
                binding.cvFilter.strokeColor = neutral10
                binding.cvFilter.setCardBackgroundColor(backgroundContent)
                binding.tvTitle.setTextColor(textPrimary)
            }
        }
    }
}
