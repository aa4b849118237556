/*
 * Defines the two row kinds of the pro-sales advert list: an advert card and a data-less edit row.
 * Each reports its layout id as the view type and says how list diffing compares it.
 */
package ng.jiji.app.ui.pro_sales.ad

import ng.jiji.app.R
import ng.jiji.app.api.model.response.ProSalesAdvertsResponse
import ng.jiji.app.api.model.response.ProSalesResponse
import ng.jiji.app.ui.base.adapter.Item

sealed class AdvertItem : Item {

	data class Advert(
		val advert: ProSalesAdvertsResponse.Advert,
		val alert: ProSalesResponse.Result.Block.Alert?,
		var promoted: Boolean
	) : AdvertItem() {
		override val type: Int = R.layout.item_pro_sales_advert_advert

		override fun idSameAs(other: Item): Boolean {
			return other is Advert && advert.id == other.advert.id
		}

		/**
		 * Checks only the fields the card shows, plus alert and promoted. A change to any other
		 * advert field counts as the same content.
		 */
		override fun contentSameAs(other: Item): Boolean {
			return other is Advert
					&& advert.title == other.advert.title
					&& advert.image == other.advert.image
					&& advert.price == other.advert.price
					&& alert == other.alert
					&& promoted == other.promoted
		}
	}

	class Edit : AdvertItem() {
		override val type: Int = R.layout.item_pro_sales_advert_edit

		override fun idSameAs(other: Item): Boolean {
			return other is Edit
		}

		/**
		 * Edit holds no data, so any two Edit rows have equal content.
		 */
		override fun contentSameAs(other: Item): Boolean {
			return true
		}
	}

}
