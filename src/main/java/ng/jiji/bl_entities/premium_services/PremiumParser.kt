/*
 * Maps premium service package JSON to PremiumServiceItem and back. parsePremiumServiceItem reads
 * each field with opt getters, so missing numbers become 0 and missing booleans false. It hands
 * the nested parts to private helpers: the main type slug to parseTypeSlug, the remainings
 * packages to parseRemainings and the advantage list to parseAdvantages. toJSON goes the opposite
 * way, turning the type back into a slug with getTypeSlug and the nested lists back into arrays,
 * and it writes only keys the parser reads. TypeSlug and Param hold the strings both directions
 * share, and RemainingPackageInfo also takes its keys from Param.
 */
package ng.jiji.bl_entities.premium_services

import ng.jiji.utils.json.JSON
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object PremiumParser {
    /**
     * Each value is read on its own, so a numeric or boolean field with the wrong JSON type falls
     * back to its default instead of failing the whole item.
     */
    fun parsePremiumServiceItem(data: JSONObject): PremiumServiceItem {
        var packageId = JSON.optString(data, Param.PACKAGE_ID)
        val id = JSON.optString(data, Param.ID)
        // The power object is kept whole here and unpacked only in the constructor call, where a
        // missing object gives power 0 and a null power text.
        val powerJson = data.optJSONObject(Param.POWER)
        val remainings = data.optJSONObject(Param.REMAININGS)
        // An unknown or missing main_type slug comes back as a null type.
        val type = parseTypeSlug(JSON.optString(data, Param.MAIN_TYPE))
        val paymentUrl = JSON.optString(data, Param.PAYMENT_URL)
        val closeUrl = JSON.optString(data, Param.CLOSE_URL)
        val successUrl = JSON.optString(data, Param.SUCCESS_URL)
        val amount = data.optInt(Param.AMOUNT)
        val duration = data.optInt(Param.DURATION, 0)
        val amountText = JSON.optString(data, Param.AMOUNT_TEXT)
        val durationText = JSON.optString(data, Param.DURATION_TEXT)
        val subType = JSON.optString(data, Param.TYPE)
        val slug = JSON.optString(data, Param.SLUG)
        val price = data.optLong(Param.PRICE)
        val priceOld = data.optLong(Param.PRICE_OLD)
        val packageSaleText = JSON.optString(data, Param.PACKAGE_SALE_TEXT)
        val title = JSON.optString(data, Param.TITLE)
        val originalTitle = JSON.optString(data, Param.ORIG_TITLE)
        val totalDiscount = data.optLong(Param.TOTAL_DISCOUNT)
        val personalDiscountPercent = data.optInt(Param.PERSONAL_DISCOUNT_PERCENT)
        val buttonText = JSON.optString(data, Param.BUTTON_TEXT)
        val buttonEnabled = data.optBoolean(Param.CAN_BUY)
        // Falls back to the general id when reading package_id gave null. The constructor call
        // below applies the reverse fallback, passing this packageId when id is null, so when only
        // one of the two reads non-null, both slots receive that value.
        if (packageId == null) {
            packageId = id
        }
        val isSelected = data.optBoolean(Param.IS_SELECTED)
        val activeFrom = JSON.optString(data, Param.ACTIVE_FROM)
        val activeTo = JSON.optString(data, Param.ACTIVE_TO)
        val priceOldText = JSON.optString(data, Param.PRICE_OLD_TEXT)
        val priceForItem = data.optLong(Param.PRICE_FOR_ITEM)
        val priceForItemText = JSON.optString(data, Param.PRICE_FOR_ITEM_TEXT)
        val cashbackInfo = JSON.optString(data, Param.CASHBACK_INFO)
        val advantagesMain = JSON.optString(data, Param.ADVANTAGE_MAIN)
        var cashBack: Long = 0
        var cashBackText: String? = null
        var remainingsList: MutableList<RemainingPackageInfo>? = null
        // Cashback, cashback text and the remaining packages all live inside the nested remainings
        // object; without it they stay 0, null and null.
        if (remainings != null) {
            // A remainings object without a packages array yields a null list, not an empty one.
            val packages = remainings.optJSONArray(Param.REMAININGS_PACKAGES)
            remainingsList = parseRemainings(packages)
            cashBack = remainings.optLong(Param.CASHBACK, 0)
            cashBackText = JSON.optString(remainings, Param.CASHBACK_TEXT)
        }
        val titleShort = JSON.optString(data, Param.PACKAGE_SALE_TITLE)
        val totalDiscountText = JSON.optString(data, Param.TOTAL_DISCOUNT_TEXT)
        val hasBoosters = data.optBoolean(Param.HAS_BOOSTERS, false)
        val isRecommended = data.optBoolean(Param.IS_RECOMMENDED, false)
        val priceUpgradeText = JSON.optString(data, Param.PRICE_UPGRADE_TEXT)
        val priceUpgrade = JSON.optString(data, Param.PRICE_UPGRADE)
        val active = data.optBoolean(Param.IS_ACTIVE)
        val personalDiscountPercentText =
            JSON.optString(data, Param.PERSONAL_DISCOUNT_PERCENT_TEXT)
        val personalDiscountPercentTextShort =
            JSON.optString(data, Param.PERSONAL_DISCOUNT_PERCENT_TEXT_SHORT)
        val priceText = JSON.optString(data, Param.PRICE_TEXT)
        val boosterText = JSON.optString(data, Param.BOOSTERS_ADVANTAGE)
        val recommendationText = JSON.optString(data, Param.RECOMMENDATION_TEXT)

        val freePostDays = data.optInt(Param.PROMO_ADDITIONAL_DAYS, 0)
        val trialPromoText = JSON.optString(data, Param.TRIAL_PROMO_TEXT)
        val trialPromoHeader = JSON.optString(data, Param.TRIAL_PROMO_HEADER)

        val footnotes = JSON.parseStringList(data.optJSONArray(Param.FOOTNOTES))
        val isCallToManager = data.optBoolean(Param.CALL_TO_MANAGER, false)
        // advantages_v2 wins whenever the key exists, even if its value is not an array.
        // optJSONArray then returns null and parseAdvantages gives null, with no fallback to the
        // older advantages key.
        val advantages =
            if (data.has(Param.ADVANTAGES_V2)) parseAdvantages(data.optJSONArray(Param.ADVANTAGES_V2))
            else if (data.has(Param.ADVANTAGES)) parseAdvantages(data.optJSONArray(Param.ADVANTAGES))
            else null

        // The arguments are positional and must follow the PremiumServiceItem constructor's
        // parameter order. Swapping two neighbours of the same type, such as the Long prices or
        // the String texts, still compiles, so the order has to be checked by hand. The duration
        // text falls back to the amount text when null.
        return PremiumServiceItem(
            type,
            slug,
            paymentUrl,
            closeUrl,
            successUrl,
            isSelected,
            price,
            priceOld,
            priceForItem,
            totalDiscount,
            packageSaleText,
            advantagesMain,
            title,
            subType,
            originalTitle,
            duration,
            personalDiscountPercent,
            amount,
            amountText,
            buttonText,
            buttonEnabled,
            id ?: packageId,
            active,
            personalDiscountPercentText,
            personalDiscountPercentTextShort,
            priceForItemText,
            priceOldText,
            priceText,
            priceUpgrade,
            priceUpgradeText,
            titleShort,
            totalDiscountText,
            activeFrom,
            activeTo,
            durationText ?: amountText,
            cashbackInfo,
            cashBack,
            cashBackText,
            remainingsList,
            boosterText,
            hasBoosters,
            recommendationText,
            isRecommended,
            advantages,
            packageId,
            footnotes,
            isCallToManager,
            JSON.optString(data, Param.CATEGORY),
            freePostDays,
            trialPromoText,
            trialPromoHeader,
            powerJson?.optInt(Param.POWER_VALUE, 0) ?: 0,
            powerJson?.let { JSON.optString(it, Param.POWER_TEXT) }
        )
    }

    /**
     * Nullable values go through putOpt, which skips nulls, so absent texts leave no key at all.
     * Counts that parse to 0 when missing are written only when positive or nonzero: duration,
     * cashback, additional days and power. Leaving them out reproduces the same default on a later
     * parse.
     */
    @Throws(JSONException::class)
    fun toJSON(item: PremiumServiceItem): JSONObject {
        val json = JSONObject()
        // An unmapped or null type gives a null slug, and so no main_type key.
        json.putOpt(Param.MAIN_TYPE, getTypeSlug(item.type))
        json.putOpt(Param.PAYMENT_URL, item.paymentUrl)
        json.putOpt(Param.CLOSE_URL, item.closeUrl)
        json.putOpt(Param.SUCCESS_URL, item.successUrl)
        json.putOpt(Param.PERSONAL_DISCOUNT_PERCENT, item.personalDiscountPercent)
        json.putOpt(Param.TOTAL_DISCOUNT, item.totalDiscountSum)
        json.putOpt(Param.AMOUNT, item.amount)
        if (item.durationDays > 0) {
            json.putOpt(Param.DURATION, item.durationDays)
        }
        json.putOpt(Param.DURATION_TEXT, item.durationText)
        json.putOpt(Param.PRICE, item.priceLong)
        json.putOpt(Param.PRICE_OLD, item.oldPrice)
        json.putOpt(Param.PRICE_FOR_ITEM, item.priceForItem)
        json.putOpt(Param.ADVANTAGE_MAIN, item.advantageMain)
        json.putOpt(Param.PACKAGE_SALE_TEXT, item.saleText)
        json.putOpt(Param.TITLE, item.title)
        json.putOpt(Param.ORIG_TITLE, item.originalTitle)
        json.putOpt(Param.SLUG, item.slug)
        json.putOpt(Param.TYPE, item.subType)
        json.putOpt(Param.AMOUNT_TEXT, item.amountText)
        json.putOpt(Param.BUTTON_TEXT, item.buttonText)
        json.putOpt(Param.CAN_BUY, item.isCanBuy)
        // Only id is written, never package_id, so on re-parse the parser's packageId fallback can
        // take this id.
        json.putOpt(Param.ID, item.id)
        json.putOpt(Param.IS_ACTIVE, item.isActive)
        json.putOpt(Param.PERSONAL_DISCOUNT_PERCENT_TEXT, item.personalDiscountPercentText)
        json.putOpt(
            Param.PERSONAL_DISCOUNT_PERCENT_TEXT_SHORT,
            item.personalDiscountPercentTextShort
        )
        json.putOpt(Param.PRICE_FOR_ITEM_TEXT, item.priceForItemText)
        json.putOpt(Param.PRICE_OLD_TEXT, item.priceOldText)
        json.putOpt(Param.PRICE_TEXT, item.priceText)
        json.putOpt(Param.PRICE_UPGRADE, item.priceUpgrade)
        json.putOpt(Param.PRICE_UPGRADE_TEXT, item.priceUpgradeText)
        json.putOpt(Param.PACKAGE_SALE_TITLE, item.titleShort)
        json.putOpt(Param.TOTAL_DISCOUNT_TEXT, item.totalDiscountText)
        json.putOpt(Param.ACTIVE_FROM, item.activeFrom)
        json.putOpt(Param.ACTIVE_TO, item.activeTo)

        // The nested remainings object is built only when at least one of its parts has content.
        // An item with no cashback, no cashback text and no packages writes no remainings key; an
        // empty package list is likewise dropped and parses back as null.
        if (item.cashbackText != null || item.cashback > 0 || item.remainings != null && item.remainings!!.isNotEmpty()) {
            val remainings = JSONObject()
            // Zero cashback is left out, matching the parser's default of 0.
            if (item.cashback > 0) {
                remainings.put(Param.CASHBACK, item.cashback)
            }
            remainings.putOpt(Param.CASHBACK_TEXT, item.cashbackText)

            if (item.remainings != null && item.remainings!!.isNotEmpty()) {
                val packages = JSONArray()
                for (remaining in item.remainings!!) {
                    packages.put(remaining.asJSON())
                }
                remainings.put(Param.REMAININGS_PACKAGES, packages)
            }
            json.put(Param.REMAININGS, remainings)
        }
        json.putOpt(Param.CASHBACK_INFO, item.cashbackInfo)
        json.putOpt(Param.HAS_BOOSTERS, item.hasBoosters)
        json.putOpt(Param.BOOSTERS_ADVANTAGE, item.boostersAdvantage)
        json.putOpt(Param.IS_RECOMMENDED, item.isRecommended)
        json.putOpt(Param.IS_SELECTED, item.isSelected)
        json.putOpt(Param.RECOMMENDATION_TEXT, item.recommendationText)

        // Advantages are always written under advantages_v2, the key the parser prefers. An empty
        // list still writes an empty array, while a null list writes nothing.
        if (item.advantages != null) {
            val advantages = JSONArray()
            for (advantage in item.advantages!!) {
                advantages.put(advantage.toJSON())
            }
            json.put(Param.ADVANTAGES_V2, advantages)
        }

        // A failure while converting the footnotes is printed and skipped so the rest of the item
        // still serializes; the footnotes key is then absent.
        try {
            json.putOpt(Param.FOOTNOTES, JSON.stringArray(item.footnotes))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        json.put(Param.CALL_TO_MANAGER, item.callToManager)
        if (item.additionalPromoDays > 0) {
            json.put(Param.PROMO_ADDITIONAL_DAYS, item.additionalPromoDays)
        }
        json.putOpt(Param.TRIAL_PROMO_TEXT, item.trialPromoText)
        json.putOpt(Param.TRIAL_PROMO_HEADER, item.trialPromoHeader)
        json.putOpt(Param.CATEGORY, item.category)
        // The power object is written only for a nonzero value, so a power text paired with value
        // 0 is not written.
        if (item.power != 0) {
            json.put(
                Param.POWER,
                JSONObject().put(Param.POWER_VALUE, item.power).putOpt(Param.POWER_TEXT, item.powerText)
            )
        }
        return json
    }

    /**
     * Inverse of parseTypeSlug for the five mapped types. FREE always becomes "free", whichever of
     * the three free slugs it was parsed from.
     */
    private fun getTypeSlug(type: PremiumServiceType?): String? {
        return when (type) {
            PremiumServiceType.BOOST -> TypeSlug.BOOST
            PremiumServiceType.VIP_PLUS -> TypeSlug.VIP_PLUS
            PremiumServiceType.FREE -> TypeSlug.FREE
            PremiumServiceType.TOP -> TypeSlug.TOP
            PremiumServiceType.RECHARGE_BALANCE -> TypeSlug.RECHARGE_BALANCE
            else -> null
        }
    }

    /**
     * Three free slugs collapse into FREE, so "free_post" read here is written back by getTypeSlug
     * as "free". Any other string, or null, gives a null type.
     */
    private fun parseTypeSlug(slug: String?): PremiumServiceType? {
        if (slug != null) {
            return when (slug) {
                TypeSlug.RECHARGE_BALANCE -> PremiumServiceType.RECHARGE_BALANCE
                TypeSlug.FREE, TypeSlug.FREE_POST, TypeSlug.POST_FREE -> PremiumServiceType.FREE
                TypeSlug.VIP_PLUS -> PremiumServiceType.VIP_PLUS
                TypeSlug.BOOST -> PremiumServiceType.BOOST
                TypeSlug.TOP -> PremiumServiceType.TOP
                else -> null
            }
        }
        return null
    }

    /**
     * Builds one RemainingPackageInfo per array index, in array order; a null array gives null
     * rather than an empty list.
     */
    private fun parseRemainings(data: JSONArray?): MutableList<RemainingPackageInfo>? {
        if (data == null) return null

        val result = mutableListOf<RemainingPackageInfo>()
        for (i in 0 until data.length()) {
            val packageJson = data.optJSONObject(i)
            result.add(RemainingPackageInfo(packageJson))
        }
        return result
    }

    /**
     * JSON objects go through the JSON constructor and bare strings become title-only advantages.
     * Entries of any other type are skipped, so the list can be shorter than the array. Example:
     * ["Fast", {"text":"Top"}, 5] gives two advantages.
     */
    private fun parseAdvantages(advantages: JSONArray?): MutableList<PremiumAdvantage>? {
        if (advantages == null) return null

        val result = mutableListOf<PremiumAdvantage>()
        for (i in 0 until advantages.length()) {
            val obj = advantages.opt(i)
            if (obj is JSONObject) {
                result.add(PremiumAdvantage(obj))
            } else if (obj is String) {
                result.add(PremiumAdvantage(obj))
            }
        }
        return result
    }


    /**
     * Main type slugs. FREE_POST and POST_FREE are recognised only when parsing, because
     * getTypeSlug writes FREE.
     */
    object TypeSlug {
        const val TOP = "top"
        const val BOOST = "boost"
        const val VIP_PLUS = "vip+"
        const val FREE_POST = "free_post"
        const val POST_FREE = "post_free"
        const val FREE = "free"
        const val RECHARGE_BALANCE = "recharge_balance"
    }

    /**
     * Public because RemainingPackageInfo imports it for its own keys. Keys are unique only within
     * one JSON level: ID and REMAININGS_PKG_ID are both "id" but sit in different objects.
     */
    object Param {
        const val MAIN_TYPE = "main_type"
        const val PAYMENT_URL = "payment_url"
        const val CLOSE_URL = "close_url"
        const val SUCCESS_URL = "success_url"
        const val IS_SELECTED = "is_selected"

        const val PERSONAL_DISCOUNT_PERCENT = "personal_discount_percent"
        const val TOTAL_DISCOUNT = "total_discount"
        const val PACKAGE_ID = "package_id"
        const val ID = "id"

        const val DURATION = "duration"
        const val DURATION_TEXT = "duration_text"
        const val AMOUNT = "amount"
        const val PACKAGE_USE_TOP = "use_available_top"
        const val PRICE = "price"
        const val PRICE_OLD = "price_old"
        const val PRICE_FOR_ITEM = "price_for_item"
        const val PACKAGE_SALE_TEXT = "package_sale_text"
        const val ADVANTAGE_MAIN = "advantage_main"
        const val TITLE = "title"
        const val ORIG_TITLE = "orig_title"
        const val TYPE = "type"
        const val SLUG = "slug"
        const val AMOUNT_TEXT = "amount_text"
        const val BUTTON_TEXT = "button_text"
        const val CAN_BUY = "can_buy"
        const val IS_ACTIVE = "is_active"

        const val PERSONAL_DISCOUNT_PERCENT_TEXT = "personal_discount_percent_text"
        const val PERSONAL_DISCOUNT_PERCENT_TEXT_SHORT = "personal_discount_percent_text_short"
        const val PRICE_FOR_ITEM_TEXT = "price_for_item_text"
        const val PRICE_OLD_TEXT = "price_old_text"
        const val PRICE_TEXT = "price_text"
        const val PRICE_UPGRADE = "price_upgrade"
        const val PRICE_UPGRADE_TEXT = "price_upgrade_text"
        const val PACKAGE_SALE_TITLE = "package_sale_title"
        const val TOTAL_DISCOUNT_TEXT = "total_discount_text"

        const val ACTIVE_FROM = "active_from"
        const val ACTIVE_TO = "active_to"

        /**
         * REMAININGS names the nested object that holds CASHBACK, CASHBACK_TEXT and the
         * REMAININGS_PACKAGES array, while CASHBACK_INFO sits on the item itself.
         */
        const val REMAININGS = "remainings"
        const val REMAININGS_PACKAGES = "packages"
        const val CASHBACK_INFO = "cashback_info"
        const val CASHBACK = "cashback"
        const val CASHBACK_TEXT = "cashback_text"
        const val HAS_BOOSTERS = "has_boosters"
        const val BOOSTERS_ADVANTAGE = "boosters_advantage"

        /**
         * Keys inside each entry of the remainings packages array, read and written by
         * RemainingPackageInfo.
         */
        const val REMAININGS_PKG_NAME = "name"
        const val REMAININGS_PKG_MONEY = "money"
        const val REMAININGS_PKG_MONEY_TEXT = "money_text"
        const val REMAININGS_PKG_ID = "id"

        const val ADVANTAGES = "advantages"
        const val ADVANTAGES_V2 = "advantages_v2"

        const val RECOMMENDATION_TEXT = "recommendation_text"
        const val IS_RECOMMENDED = "is_recommended"

        const val CALL_TO_MANAGER = "call_to_manager"

        const val CATEGORY = "category"

        /**
         * POWER names a nested object holding POWER_VALUE and POWER_TEXT.
         */
        const val POWER = "power"
        const val POWER_VALUE = "value"
        const val POWER_TEXT = "text"

        const val PROMO_ADDITIONAL_DAYS = "additional_free_days"
        const val TRIAL_PROMO_TEXT = "trial_promo_text"
        const val TRIAL_PROMO_HEADER = "trial_promo_header"

        const val FOOTNOTES = "footnotes"
    }
}
