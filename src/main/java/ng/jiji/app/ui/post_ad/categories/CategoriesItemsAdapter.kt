/*
 * Binds CategoriesItem rows to views, picking a view holder by the layout id each item reports as
 * its type. Both category holders send an OnCategoryClick with the row's slug to the shared
 * listener and bold the first case-insensitive match of the item's query in the title. The filter
 * holder also shows a grouped ad count with a singular or plural unit and hides it when no count
 * is set.
 */
package ng.jiji.app.ui.post_ad.categories

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemCategoriesAdvertsCategoryBinding
import ng.jiji.app.databinding.ItemCategoriesPostAdCategoryBinding
import ng.jiji.app.databinding.ItemCategoryPickerDividerBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.home.CategoryItemsAdapter
import ng.jiji.app.ui.util.Truss
import ng.jiji.app.ui.util.ext.asString
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import java.util.Locale

class CategoriesItemsAdapter(
    val listener: OnActionListener,
) : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        // The view type is a layout resource id, so it is inflated before the holder is chosen.
        val view = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_categories_post_ad_category -> PostAdCategoryViewHolder(view)
            R.layout.item_categories_adverts_category -> AdvertsCategoryViewHolder(view)
            R.layout.item_category_picker_divider -> DividerViewHolder(view)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class PostAdCategoryViewHolder(itemView: View)
        : InnerItemViewHolder<CategoriesItem.Category>(itemView) {
        private val binding: ItemCategoriesPostAdCategoryBinding =
            ItemCategoriesPostAdCategoryBinding.bind(itemView)

        init {
            binding.llBackground.setOnClick {
                // The click does nothing while no item is bound.
                item?.let {
                    listener.onAction(CategoryItemsAdapter.OnCategoryClick(it.slug))
                }
            }
        }

        override fun onBind(item: CategoriesItem.Category) {
            binding.ivIcon.run {
                loadImage(item.image)
                isVisible = item.image.isNotEmpty()
            }
            // An empty query matches at 0, so the bold span is empty and the title shows plain.
            // Example: title "Cars" and query "ar" give index 1, so the result is "C", then bold
            // "ar", then "s".
            val index = item.title.indexOf(item.query, ignoreCase = true)
            binding.tvTitle.setText(Truss().apply {
                if (index >= 0) {
                    append(item.title.substring(0, index))
                        .pushSpan(StyleSpan(Typeface.BOLD))
                        .append(item.title.substring(index, index + item.query.length))
                        .popSpan()
                        .append(item.title.substring(index + item.query.length))
                } else {
                    append(item.title)
                }
            }.build())
        }
    }

    inner class DividerViewHolder(itemView: View)
        : InnerItemViewHolder<CategoriesItem.Divider>(itemView) {

        private val binding: ItemCategoryPickerDividerBinding =
            ItemCategoryPickerDividerBinding.bind(itemView)

        override fun onBind(item: CategoriesItem.Divider) {
            // The divider text is resolved against the holder's context.
            binding.tvText.setText(item.text.asString(ctx))
        }
    }

    inner class AdvertsCategoryViewHolder(itemView: View)
        : InnerItemViewHolder<CategoriesItem.FilterCategory>(itemView) {

        private val binding: ItemCategoriesAdvertsCategoryBinding =
            ItemCategoriesAdvertsCategoryBinding.bind(itemView)

        init {
            binding.llBackground.setOnClick {
                item?.let {
                    listener.onAction(CategoryItemsAdapter.OnCategoryClick(it.slug))
                }
            }
        }

        override fun onBind(item: CategoriesItem.FilterCategory) {
            binding.ivIcon.run {
                loadImage(item.image)
                isVisible = item.image.isNotEmpty()
            }
            // This slug shows a localized label instead of the title and skips query highlighting.
            if (item.slug == "ALL_CATEGORIES") {
                binding.tvTitle.setText(getString(R.string.all_categories))
            } else {
                // Same highlighting as the post-ad holder: only the first case-insensitive match
                // is bolded, and a missing match leaves the title plain.
                val index = item.title.indexOf(item.query, ignoreCase = true)
                binding.tvTitle.setText(Truss().apply {
                    if (index >= 0) {
                        append(item.title.substring(0, index))
                            .pushSpan(StyleSpan(Typeface.BOLD))
                            .append(item.title.substring(index, index + item.query.length))
                            .popSpan()
                            .append(item.title.substring(index + item.query.length))
                    } else {
                        append(item.title)
                    }
                }.build())
            }
            // Only a count of exactly 1 uses the singular unit. A null count gets the plural, but
            // the view is hidden below.
            val unit = if (item.count == 1) getString(R.string.ad) else getString(R.string.ads)
            // "%,d" groups digits by the default locale, so 12345 with "Ads" becomes "12,345 ads"
            // where the separator is a comma.
            binding.tvCount.setText(String.format(
                "%,d %s",
                item.count,
                unit.lowercase(Locale.ROOT)
            ))
            // Visibility is set after the text, so rows with no count show no count view.
            binding.tvCount.isVisible = item.count != null
        }
    }
}
