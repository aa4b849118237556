/*
 * Renders the horizontal strip of recently viewed adverts and its trailing "show all" tile,
 * turning taps into actions for the shared listener. The view type of each row is its layout
 * resource id, so onCreateViewHolder inflates that layout and picks the matching holder. Clicks
 * are wired once per holder in init and read the currently bound item when fired.
 */
package ng.jiji.app.ui.search

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import ng.jiji.app.R
import ng.jiji.app.databinding.ItemSearchLastAdvertsAdvertBinding
import ng.jiji.app.databinding.ItemSearchLastAdvertsShowAllBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.base.adapter.throwUnknownViewType
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig

class LastAdvertsItemsAdapter(
    val listener: OnActionListener
) : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        // viewType is itself a layout id, so it is inflated directly before the holder is chosen.
        val view = parent.inflateAsChild(viewType, false)
        return when (viewType) {
            R.layout.item_search_last_adverts_advert ->
                AdvertViewHolder(view)
            R.layout.item_search_last_adverts_show_all ->
                ShowAllViewHolder(view)
            else -> throwUnknownViewType(viewType)
        }
    }

    inner class AdvertViewHolder(view: View) : InnerItemViewHolder<SearchItem.ViewedAdvert>(view) {

        private val binding = ItemSearchLastAdvertsAdvertBinding.bind(view)

        init {
            binding.llBackground.setOnClick {
                // The tap is ignored while no item is bound; otherwise the advert id is read at
                // click time, so a recycled holder reports its current row.
                val item = item ?: return@setOnClick
                listener.onAction(SearchItemsAdapter.OnAdvertClick(item.id))
            }
        }

        override fun onBind(item: SearchItem.ViewedAdvert) {
            with(binding) {
                // Centre-crop without a placeholder, so the image fills the tile.
                ivAdvertPhoto.loadImage(
                    item.imgUrl,
                    ImageLoadConfig.noPlaceholder()
                        .scale(ImageView.ScaleType.CENTER_CROP)
                )
                tvAdvertTitle.text = item.title
                tvAdvertPrice.text = item.price
            }
        }
    }

    inner class ShowAllViewHolder(view: View) : InnerItemViewHolder<SearchItem.ShowAllViewedAdverts>(view) {

        private val binding = ItemSearchLastAdvertsShowAllBinding.bind(view)

        init {
            binding.cvBackground.setOnClick {
                // Only the presence of a bound item matters here, since the action carries no
                // data.
                item ?: return@setOnClick
                listener.onAction(SearchItemsAdapter.OnAllViewedAdvertsClick)
            }
        }

        /**
         * ShowAllViewedAdverts is an object with no fields, so there is nothing to bind.
         */
        override fun onBind(item: SearchItem.ShowAllViewedAdverts) {
        }
    }
}
