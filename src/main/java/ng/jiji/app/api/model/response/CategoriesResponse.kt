/*
 * Models the category tree sent by the server. Gson maps each Category and its optional nested
 * children recursively into the same type. A second constructor builds a placeholder category from
 * a slug alone. The companion holds slugs and numeric ids that callers compare parsed categories
 * against.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class CategoriesResponse(
	@SerializedName("auctions") val auctions: List<Category>?,
	@SerializedName("auction_categories") val auctionCategories: List<Int>?,
	@SerializedName("categories") val categories: List<Category>?,
) {

	data class Category(
		@SerializedName("id") val id: Int,
		@SerializedName("parent_id") val parentId: Int?,
		@SerializedName("name") val name: String,
		@SerializedName("slug") val slug: String,
		@SerializedName("image_v2") val image: String?,
		@SerializedName("total_ads") val totalAds: Int,
		@SerializedName("pos") val pos: Int?,
		@SerializedName("readonly") val readonly: Boolean,
		@SerializedName("target_price") val targetPrice: String?,
		@SerializedName("children") val children: List<Category>? = null,
	) {

		/**
		 * For the placeholder, id, parent id, total ads and position are 0, the name is empty and
		 * the image is null. It is not readonly, its target price is DEFAULT_TARGET_PRICE, and
		 * children keeps its null default.
		 */
		constructor(slug: String) : this(
			0,
			0,
			"",
			slug,
			null,
			0,
			0,
			false,
			DEFAULT_TARGET_PRICE,
		)

		companion object {

			// Kept as a string, like the parsed target_price field, so the placeholder constructor
			// can pass it straight in.
			const val DEFAULT_TARGET_PRICE = "0.01"

			// Unlike the lowercase, hyphenated slugs below, these two values are upper-case
			// constant names.
			const val SLUG_TRENDING = "SLUG_TRENDING"
			const val SLUG_AUCTION = "SLUG_AUCTION"
			const val SLUG_VEHICLES = "vehicles"
			const val SLUG_CARS = "cars"
			const val SLUG_HOUSES_APARTMENTS_FOR_RENT = "houses-apartments-for-rent"
			const val SLUG_LAND_AND_PLOTS_FOR_RENT = "land-and-plots-for-rent"
			const val SLUG_FARM_MACHINERY_EQUIPMENT = "farm-machinery-equipment"
			const val SLUG_SERVICES = "services"
			const val SLUG_SEXUAL_WELLNESS = "sexual-wellness"
			const val SLUG_JOBS = "jobs"
			const val SLUG_SEEKING_WORK_CVS = "seeking-work-cvs"

			const val ID_COMMERCIAL_PROPERTY = 46
			const val ID_LAND_AND_PLOTS_FOR_SALE = 44
			const val ID_HOUSES_APARTMENTS_FOR_SALE = 43
			const val ID_HOUSES_APARTMENTS_FOR_RENT = 42
			const val ID_MOBILE_PHONES = 14
			const val ID_LAND_AND_PLOTS_FOR_RENT = 283
			const val ID_CARS = 29
			const val ID_TEMPORARY_AND_VACATION_RENTALS = 45
			const val ID_COMMERCIAL_PROPERTY_FOR_RENT = 289

			const val TOP_ID_REAL_ESTATE = 9
			const val TOP_ID_SERVICES = 140
			const val TOP_ID_VEHICLES = 6
			const val TOP_ID_JOBS = 47
			const val TOP_ID_CV_S = 110
		}
	}
}
