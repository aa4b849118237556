/*
 * Holds one priced premium-service offer: its prices, display texts, advantages and payment URLs.
 * Identity depends only on slug. equals and hashCode read slug alone, and compareTo sorts by slug
 * and falls back to priceLong. type, slug, the URLs and isSelected are var, so they can change
 * after construction. Because hashCode follows slug, changing slug while the item is in a hashed
 * set or map key makes it unfindable there.
 */
package ng.jiji.bl_entities.premium_services

@Deprecated("migrate to Package")
data class PremiumServiceItem(
    var type: PremiumServiceType? = null,
    var slug: String? = null,
    var paymentUrl: String? = null,
    var closeUrl: String? = null,
    var successUrl: String? = null,
    var isSelected: Boolean = false,
    val priceLong: Long = 0,
    val oldPrice: Long = 0,
    val priceForItem: Long = 0,
    val totalDiscountSum: Long = 0,
    val saleText: String? = null,
    val advantageMain: String? = null,
    val title: String? = null,
    val subType: String? = null,
    val originalTitle: String? = null,
    val durationDays: Int = 0,
    val personalDiscountPercent: Int = 0,
    val amount: Int = 0,
    val amountText: String? = null,
    val buttonText: String? = null,
    val isCanBuy: Boolean = false,
    val id: String? = null,
    val isActive: Boolean = false,
    val personalDiscountPercentText: String? = null,
    val personalDiscountPercentTextShort: String? = null,
    val priceForItemText: String? = null,
    val priceOldText: String? = null,
    val priceText: String? = null,
    val priceUpgrade: String? = null,
    val priceUpgradeText: String? = null,
    val titleShort: String? = null,
    val totalDiscountText: String? = null,
    val activeFrom: String? = null,
    val activeTo: String? = null,
    val durationText: String? = null,
    val cashbackInfo: String? = null,
    val cashback: Long = 0,
    val cashbackText: String? = null,
    val remainings: List<RemainingPackageInfo>? = null,
    val boostersAdvantage: String? = null,
    val hasBoosters: Boolean = false,
    val recommendationText: String? = null,
    val isRecommended: Boolean = false,
    val advantages: List<PremiumAdvantage>? = null,
    val packageId: String? = null,
    val footnotes: List<String>? = null,
    val callToManager: Boolean = false,
    val category: String? = null,
    val additionalPromoDays: Int = 0,
    val trialPromoText: String? = null,
    val trialPromoHeader: String? = null,
    val power: Int = 0,
    val powerText: String? = null
) : Comparable<PremiumServiceItem> {

    // Example: slugs "a" vs "b" give a negative result, and "a" vs null gives -1. Two null slugs
    // with priceLong 100 and 200 also give -1.
    override fun compareTo(other: PremiumServiceItem): Int {
        // Items with a slug come first, ordered by slug; items without a slug follow, ordered by
        // priceLong. Because of this, the order can disagree with equals.
        return if (other === this) 0 else slug?.let {
            val otherSlug = other.slug
            // An item with a slug sorts before an item whose slug is null.
            if (otherSlug == null) -1 else it.compareTo(otherSlug)
        } ?: if (other.slug != null) 1 else priceLong.compareTo(other.priceLong)
    }

    override fun equals(other: Any?): Boolean {
        // This replaces the data-class equality, so every field except slug is ignored. Two items
        // with the same slug but different prices are equal. Distinct items with null slugs are
        // never equal, even when all other fields match.
        return other === this || ((other as? PremiumServiceItem)?.slug == slug && slug != null)
    }

    override fun hashCode(): Int {
        // This matches equals: every null-slug item hashes to 0, and equal slugs give equal
        // hashes.
        return slug?.hashCode() ?: 0
    }

    // For BOOST items, title and amountText are joined with a space. String.format prints a null
    // argument as "null", so title "Boost" with a null amountText gives "Boost null".
    val fullTitle: String?
        get() = if (type == PremiumServiceType.BOOST) {
            String.format("%s %s", title, amountText)
        } else {
            title
        }
}
