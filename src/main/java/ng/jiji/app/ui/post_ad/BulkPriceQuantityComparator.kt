/*
 * Sorts bulk prices by ascending quantityId; compareValues places a null id before any non-null
 * one.
 */
package ng.jiji.app.ui.post_ad

import kotlin.comparisons.compareValues

import ng.jiji.app.ui.post_ad.bulk_price.BulkPricesViewModel

class BulkPriceQuantityComparator : Comparator<BulkPricesViewModel.BulkPrice> {
    override fun compare(
            a: BulkPricesViewModel.BulkPrice,
            b: BulkPricesViewModel.BulkPrice
    ) = compareValues(a.quantityId, b.quantityId)
}
