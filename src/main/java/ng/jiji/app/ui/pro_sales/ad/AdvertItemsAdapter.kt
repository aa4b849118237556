/*
 * Creates view holders for the pro-sales advert screen, choosing each holder by the layout id that
 * an item reports as its view type. Advert and edit rows use holders defined here. Summary and
 * block rows reuse ProSalesItemsAdapter's holders, which get the same listener and getItem. User
 * input leaves through the single OnActionListener as OnEditClick or OnPromoteChecked.
 */
package ng.jiji.app.ui.pro_sales.ad

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemProSalesAdvertAdvertBinding
import ng.jiji.app.databinding.ItemProSalesAdvertEditBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.ctx
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.pro_sales.ProSalesItemsAdapter
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.utils.ext.formatPrice

class AdvertItemsAdapter(val listener: OnActionListener) : ItemsListAdapter() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
		val view = parent.inflateAsChild(viewType)
		// View types are layout resource ids, matching the type values that the items declare.
		return when (viewType) {
			R.layout.item_pro_sales_advert_advert -> AdvertViewHolder(view)
			R.layout.item_pro_sales_advert_edit -> EditViewHolder(view)
			R.layout.item_pro_sales_summary -> ProSalesItemsAdapter.SummaryViewHolder(
				view,
				listener,
				::getItem
			)
			R.layout.item_pro_sales_block -> ProSalesItemsAdapter.BlockViewHolder(
				view,
				listener,
				::getItem
			)
			else -> super.onCreateViewHolder(parent, viewType)
		}
	}

	inner class AdvertViewHolder(itemView: View) :
		ItemsListAdapter.InnerItemViewHolder<AdvertItem.Advert>(itemView) {

		private val binding = ItemProSalesAdvertAdvertBinding.bind(itemView)

		override fun onBind(item: AdvertItem.Advert) {
			binding.tvAlert.isVisible = item.alert != null
			item.alert?.run {
				// The alert colour is read once and then used for both the label background and
				// the card stroke.
				val alertColor = alertColor
				binding.tvAlert.text = title
				binding.tvAlert.setBackgroundColor(ctx.getColorCompat(alertColor))
				binding.cvBackground.strokeColor = ctx.getColorCompat(alertColor)
			}
			binding.ivPhoto.loadImage(item.advert.image)
			binding.tvTitle.text = item.advert.title
			binding.tvPrice.text = "%s %s".format(
				item.advert.price.value.formatPrice(ctx.getString(R.string.currency_symbol)),
				item.advert.price.period ?: ""
			)
			binding.sPromoted.isVisible = item.advert.promotionAvailable
			binding.tvRate.backgroundTintList =
				ctx.getColorStateListCompat(item.advert.rate?.rateBackgroundColorResId ?: android.R.color.transparent)
			// The rate badge is hidden when there is no rate or when the alert type is "error".
			// For example, a rate with an "error" alert stays hidden.
			binding.tvRate.isVisible = item.advert.rate != null && item.alert?.type != "error"
			binding.tvRate.text = item.advert.rate?.text
			// The weekly-clicks label shows only for counts above zero. Its text is still set for
			// zero.
			binding.tvClicksWeekly.isVisible = item.advert.clicksWeekly > 0
			binding.tvClicksWeekly.text = ctx.getString(R.string.pro_sales_ads_clicks_week, item.advert.clicksWeekly)

			// The old listener is removed first so that setting isChecked on a recycled view does
			// not fire the previous item's callback and send a false promote action.
			binding.sPromoted.setOnCheckedChangeListener(null)
			binding.sPromoted.isChecked = item.promoted
			binding.sPromoted.setOnCheckedChangeListener { _, isChecked ->
				item.promoted = isChecked
				listener.onAction(OnPromoteChecked(isChecked))
			}
		}
	}

	inner class EditViewHolder(itemView: View) :
		ItemsListAdapter.InnerItemViewHolder<AdvertItem.Edit>(itemView) {

		private val binding = ItemProSalesAdvertEditBinding.bind(itemView)

		/**
		 * The click handler is set once here because an Edit row has nothing to bind, so onBind
		 * stays empty.
		 */
		init {
			binding.bEdit.setOnClick {
				listener.onAction(OnEditClick)
			}
		}

		override fun onBind(item: AdvertItem.Edit) {
		}
	}

	object OnEditClick : Action
	class OnPromoteChecked(val isChecked: Boolean) : Action

}
