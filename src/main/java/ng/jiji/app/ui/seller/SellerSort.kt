/*
 * Lists the sort orders for seller listings, each pairing a key string with its title resource.
 */
package ng.jiji.app.ui.seller

import ng.jiji.app.R

enum class SellerSort(val key: String, val titleResId: Int) {

    BY_ACTUAL("sort_by_actual", R.string.newest_first),
    BY_PRICE_ASC("sort_by_price_acs", R.string.cheapest_first),
    BY_PRICE_DESC("sort_by_price_desc", R.string.expensive_first)
}
