/*
 * Creates the view holders for a home feed list, choosing each one by a view type that is also the
 * layout resource to inflate. Section rows (top divider, banners, recommendations, categories and
 * the display-style toggle) are wrapped with fullSpan, as are the list-style advert, special
 * advert, web ad and state rows. Grid advert, AdMob and Facebook ad cells are not wrapped. Ad and
 * advert holders get the shared listener and this::getItem. Taps from nested adapters and the
 * style toggle all go out through that one Listener.
 */
package ng.jiji.app.ui.home

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemHomeBannersBinding
import ng.jiji.app.databinding.ItemHomeCategoriesBinding
import ng.jiji.app.databinding.ItemHomeDisplayStyleBinding
import ng.jiji.app.databinding.ItemHomeRecommendationsBinding
import ng.jiji.app.pages.base.adapter.advert.AdvertSpecialViewHolder
import ng.jiji.app.pages.base.adapter.advert.AdvertViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.AdMobViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.AdMobWebViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.FacebookAdGridViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.FacebookAdViewHolder
import ng.jiji.app.pages.base.adapter.sponsored_ads.SponsoredAdCellListener
import ng.jiji.app.pages.base.adapter.state_view.StateViewViewHolder
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.views.StateView

class HomeItemsAdapter(val listener: Listener) : ItemsListAdapter() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
		// The view is inflated from viewType before the when, so every view type must be a layout
		// id; unmatched ids go to the base adapter.
		val view = parent.inflateAsChild(viewType)
		return when (viewType) {
			R.layout.item_home_top_divider -> TopDividerViewHolder(view).fullSpan()
			R.layout.item_home_banners -> BannersViewHolder(view).fullSpan()
			R.layout.item_home_recommendations -> RecommendationsViewHolder(view).fullSpan()
			R.layout.item_home_categories -> CategoriesViewHolder(view).fullSpan()
			R.layout.item_home_display_style -> HomeDisplayStyleViewHolder(view).fullSpan()
			// These grid layouts are not wrapped with fullSpan, unlike the list layouts below.
			R.layout.item_advert_grid,
			R.layout.item_advert_grid_no_image -> AdvertViewHolder(
				view,
				listener,
				this::getItem
			)
			R.layout.item_advert_list,
			R.layout.item_advert_list_no_image -> AdvertViewHolder(
				view,
				listener,
				this::getItem
			).fullSpan()
			R.layout.item_advert_list_special -> AdvertSpecialViewHolder(
				view,
				listener,
				this::getItem
			).fullSpan()
			R.layout.item_admob_ad -> AdMobViewHolder(view, listener, this::getItem)
			R.layout.item_facebook_ad -> FacebookAdViewHolder(view, listener, this::getItem)
			R.layout.item_facebook_ad_grid -> FacebookAdGridViewHolder(view, listener, this::getItem)
			R.layout.item_admob_ad_web -> AdMobWebViewHolder(view, this::getItem).fullSpan()
			R.layout.item_state_view -> StateViewViewHolder(view, listener, this::getItem).fullSpan()
			else -> super.onCreateViewHolder(parent, viewType)
		}
	}

	inner class TopDividerViewHolder(itemView: View) :
		InnerItemViewHolder<HomeItem.TopDivider>(itemView) {
		/**
		 * Nothing to bind; the inflated layout is the whole content.
		 */
		override fun onBind(item: HomeItem.TopDivider) {
		}
	}

	inner class BannersViewHolder(view: View) :
		InnerItemViewHolder<HomeItem.BannersItem>(view) {
		val binding = ItemHomeBannersBinding.bind(view)
		init {
			// The nested list and its adapter are made once per holder and kept across binds, so
			// onBind only submits new data.
			binding.rvBanners.apply {
				layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
				adapter = BannerItemsAdapter(listener)
			}
		}

		override fun onBind(item: HomeItem.BannersItem) {
			// A null bannerItems hides the list, and the null is still passed to submitList.
			binding.rvBanners.visibility = if (item.bannerItems != null) View.VISIBLE else View.GONE
			(binding.rvBanners.adapter as BannerItemsAdapter).submitList(item.bannerItems)
		}
	}

	inner class CategoriesViewHolder(view: View) :
		InnerItemViewHolder<HomeItem.Categories>(view) {
		private val binding = ItemHomeCategoriesBinding.bind(view)
		init {
			binding.rvCategories.apply {
				// Starts with 4 columns, but onBind replaces this with item.columnCount on every
				// bind; for example, a columnCount of 3 gives three categories per row.
				layoutManager = GridLayoutManager(view.context, 4)
				adapter = CategoryItemsAdapter(listener)
			}
		}

		override fun onBind(item: HomeItem.Categories) {
			(binding.rvCategories.layoutManager as GridLayoutManager).spanCount = item.columnCount
			(binding.rvCategories.adapter as CategoryItemsAdapter).submitList(item.categoryItems)
		}
	}

	inner class RecommendationsViewHolder(view: View) :
		InnerItemViewHolder<HomeItem.Recommendations>(view) {
		val binding = ItemHomeRecommendationsBinding.bind(view)
		init {
			binding.rvRecommendations.apply {
				layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
				adapter = RecommendationItemsAdapter(listener)
			}
		}

		/**
		 * Only the list is replaced; the layout manager set in init stays as it is.
		 */
		override fun onBind(item: HomeItem.Recommendations) {
			(binding.rvRecommendations.adapter as RecommendationItemsAdapter)
				.submitList(item.recommendationItems)
		}
	}

	inner class HomeDisplayStyleViewHolder(view: View):
		InnerItemViewHolder<HomeItem.DisplayStyleItem>(view) {
		val binding = ItemHomeDisplayStyleBinding.bind(view)
		init {
			// Toggles between gallery and list style and reports the new style
			binding.cvStyle.setOnClick {
				// Taps are ignored while item is null.
				item?.let { item ->
					item.style = if (item.style == "gallery") "list" else "gallery"
					// Uses the same icon mapping as onBind: "gallery" shows the list icon and any
					// other value shows the grid icon.
					binding.ivStyle.setImageResource(if (item.style == "gallery") R.drawable.ic_style_list else R.drawable.ic_style_grid)
					listener.onAction(OnDisplayStyleClick(item.style))
				}
			}
		}

		override fun onBind(item: HomeItem.DisplayStyleItem) {
			binding.ivStyle.setImageResource(if (item.style == "gallery") R.drawable.ic_style_list else R.drawable.ic_style_grid)
		}
	}

	/**
	 * Merges the category, sponsored-ad, state-view and action callbacks, so one object can serve
	 * every holder and nested adapter.
	 */
	interface Listener : CategoryItemsAdapter.Listener, SponsoredAdCellListener, StateView.OnClickListener, OnActionListener

	/**
	 * Sent after a toggle and carries the style the item has just switched to.
	 */
	class OnDisplayStyleClick(val style: String): Action
}
