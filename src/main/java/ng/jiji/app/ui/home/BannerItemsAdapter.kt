/*
 * Turns home banner items into cards. Each holder loads the banner image and title and picks the
 * stroke and background colors for the current light or dark theme, with color resources as
 * fallbacks. Taps go to the listener as OnBannerClick. The click handler is set once in init and
 * reads the bound item at tap time, so it stays correct after the holder is rebound.
 */
package ng.jiji.app.ui.home

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.api.model.response.HomeBannersResponse
import ng.jiji.app.databinding.ItemHomeBannersBannerBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.getColor
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.isDarkModeActive
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.utils.ext.toColor

class BannerItemsAdapter(
    private val listener: OnActionListener
) : ItemsListAdapter() {

    class OnBannerClick(val banner: HomeBannersResponse.HomeBanner) : Action

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        return ViewHolder(parent.inflateAsChild(R.layout.item_home_banners_banner))
    }

    inner class ViewHolder(view: View) : InnerItemViewHolder<HomeItem.BannerItem>(view) {

        private val binding = ItemHomeBannersBannerBinding.bind(view)

        init {

            // getItem() is read on each tap, and a tap with no bound item is ignored.
            binding.cvBanner.setOnClick {

                getItem()?.let {
                    listener.onAction(OnBannerClick(it.banner))
                }
            }
        }

        override fun onBind(item: HomeItem.BannerItem) {

            binding.ivImage.loadImage(item.banner.imgUrl)

            binding.tvTitle.setText(item.banner.title)

            val strokeColor = if (ctx.isDarkModeActive()) item.banner.strokeDark else item.banner.stroke
            // When the theme's color string gives no color, toColor yields null and the stroke
            // falls back to secondary30; the background below falls back to secondary5 the same
            // way.
            binding.cvBanner.strokeColor = strokeColor.toColor() ?: getColor(R.color.secondary30)
            val bgColor = if (ctx.isDarkModeActive()) item.banner.backgroundDark else item.banner.background
            binding.cvBanner.setCardBackgroundColor(bgColor.toColor() ?: getColor(R.color.secondary5))
        }
    }
}
