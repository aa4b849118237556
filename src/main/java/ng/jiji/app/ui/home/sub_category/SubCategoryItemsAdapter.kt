/*
 * Shows sub-category rows in a list, with viewType used as the layout to inflate and only
 * item_sub_category getting this adapter's own holder. Each holder fills in the title, an optional
 * image and an ad count. It sends clicks to the Listener as OnCategoryClick with the item's slug.
 * It reports the item's hint view as attached when bound, and as detached when the view leaves the
 * window. The adapter forwards window attach and detach calls to the holder after the base
 * handling.
 */
package ng.jiji.app.ui.home.sub_category

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemSubCategoryBinding
import ng.jiji.app.ui.adverts.AdvertsItemsListAdapter
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.asString
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig

internal class SubCategoryItemsAdapter(
    val listener: Listener
) : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_sub_category -> SubCategoryViewHolder(view)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onViewAttachedToWindow(holder: ItemViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        (holder as? SubCategoryViewHolder)?.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: ItemViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        (holder as? SubCategoryViewHolder)?.onViewDetachedFromWindow()
    }

    internal inner class SubCategoryViewHolder(
        view: View
    ) : InnerItemViewHolder<SubCategoryItem>(view) {

        val binding: ItemSubCategoryBinding = ItemSubCategoryBinding.bind(view)

        init {
            // Reads the item bound at click time, so nothing is sent before the first bind.
            binding.clBackground.setOnClick {
                item?.let { listener.onAction(OnCategoryClick(it.slug)) }
            }
        }

        override fun onBind(item: SubCategoryItem) {
            binding.tvTitle.text = item.title.asString(ctx)
            // The auction slug overrides the title and ignores any image, and in this branch no
            // hint is reported.
            if (item.slug == "SLUG_AUCTION") {
                binding.cvCategory.isVisible = true
                binding.ivCategory.setImageResource(R.drawable.home_cat_auctions)
                binding.tvTitle.text = getString(R.string.cars_auction)
            } else {
                val imageUrl = item.image
                if (!imageUrl.isNullOrEmpty()) {
                    binding.cvCategory.isVisible = true
                    // The hint is reported from the image load callback, posted 100 ms later,
                    // rather than at bind time.
                    binding.ivCategory.loadImage(item.image, ImageLoadConfig.defaultConfig()
                        .listener {
                            item.hint?.let {
                                val hint = it
                                binding.ivCategory.postDelayed({
                                    listener.onHintViewAttached(hint, binding.clBackground)
                                }, 100)
                            }
                        }
                    )
                } else {
                    binding.cvCategory.isVisible = false
                    // With no image the card is hidden and the hint is reported at once.
                    item.hint?.let {
                        listener.onHintViewAttached(it, binding.clBackground)
                    }
                }
            }
            // Singular only for exactly 1; 0 and 2 both use the plural string.
            val templateCount =
                if (item.totalAds == 1) getString(R.string.ad)
                else getString(R.string.ads)
            // %,d adds grouping separators, so 12345 in an English locale gives 12,345.
            binding.tvCount.text = String.format(
                "%,d %s",
                item.totalAds,
                templateCount.lowercase()
            )
            binding.tvCount.isVisible = item.totalAds > 0
            if (item.showRipple) {
                // Cleared on the item itself so that rebinding the same item does not replay the
                // ripple.
                item.showRipple = false
                // Briefly press the background to play its ripple once
                binding.clBackground.postDelayed({
                    binding.clBackground.isPressed = true
                    binding.clBackground.isPressed = false
                }, 300)
            }
        }

        fun onViewAttachedToWindow() {
        }

        fun onViewDetachedFromWindow() {
            // Pairs with the attach report from onBind, using the hint of whatever item is bound
            // now.
            item?.hint?.let { listener.onHintViewDetached(it) }
        }
    }

    internal class OnCategoryClick(val slug: String) : Action

    interface Listener : OnActionListener, AdvertsItemsListAdapter.HintViewListener
}
