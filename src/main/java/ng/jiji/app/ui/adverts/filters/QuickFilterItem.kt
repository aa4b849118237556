/*
 * Defines the deprecated quick-filter list items, one data-class variant per filter kind, all
 * drawn with the same layout. Each variant holds fixed setup (slug, label, icon, allowed values)
 * plus mutable selection fields. The `selected` flag is computed from those selection fields.
 * `idSameAs` matches items by slug keys, while `contentSameAs` uses full data-class equality. So
 * an adapter can keep an item's identity while seeing that its chosen value changed.
 */
package ng.jiji.app.ui.adverts.filters

import ng.jiji.app.R
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.bl_entities.fields.IFieldValue
import ng.jiji.bl_entities.filters.SortOrder
import ng.jiji.categories.entities.Category
import ng.jiji.regions.entities.Region
import kotlin.Pair

@Deprecated("")
sealed class QuickFilterItem : Item {

    abstract val slug: String

    abstract val iconRes: Int?
    abstract val selected: Boolean

    /**
     * Data-class equality includes the mutable selection vars, so changing a chosen value makes
     * two items differ in content even though `idSameAs` still pairs them.
     */
    override fun contentSameAs(other: Item): Boolean = this == other

    /**
     * Every variant reports the same layout id, so all quick filters share one view type in the
     * adapter.
     */
    override val type: Int = R.layout.view_quick_filter

    @Deprecated("")
    data class CategoryFilter(
        override val slug: String = "slug",

        val labelRes: Int = R.string.category,
        val label: String? = null,

        override val iconRes: Int? = 0,

        val fixedTopCategoryId: Int? = null,
        val adsCounts: Map<Int, Int>?,

        var value: Category?,
    ) : QuickFilterItem() {

        /**
         * Only the chosen category decides selection; `adsCounts` and `fixedTopCategoryId` play no
         * part.
         */
        override val selected: Boolean
            get() = value != null

        override fun idSameAs(other: Item): Boolean =
            other is CategoryFilter && slug == other.slug
    }


    @Deprecated("")
    data class MultiSelect(
        override val slug: String,
        val label: CharSequence,
        val placeholder: CharSequence?,
        val parentFilterSlug: String?,

        override val iconRes: Int?,

        val possibleValues: List<IFieldValue>,

        var values: Set<IFieldValue>?,
    ) : QuickFilterItem() {

        /**
         * An empty set counts the same as null: `values = emptySet()` gives false, while a set
         * holding one value gives true.
         */
        override val selected: Boolean
            get() = values != null && values!!.isNotEmpty()

        override fun idSameAs(other: Item): Boolean =
            other is MultiSelect && slug == other.slug
    }

    @Deprecated("")
    data class PriceRange(
        override val slug: String,
        val slugMin: String,
        val slugMax: String,
        val label: CharSequence,

        override val iconRes: Int?,

        val currencySymbol: String?,
        val possibleMin: Long?,
        val possibleMax: Long?,
        val possibleValues: List<Pair<Long, Long>>?,

        var minValue: Long? = null,
        var maxValue: Long? = null,
    ) : QuickFilterItem() {

        /**
         * Either bound alone is enough: `minValue = 1000` with `maxValue = null` reports selected.
         */
        override val selected: Boolean
            get() = minValue != null || maxValue != null

        /**
         * Identity uses only the pair of bound slugs and ignores `slug`, so two price ranges with
         * equal min/max slugs match even if their slugs differ.
         */
        override fun idSameAs(other: Item): Boolean =
            other is PriceRange && slugMin == other.slugMin && slugMax == other.slugMax
    }

    @Deprecated("")
    data class RegionFilter(
        override val slug: String = "region_id",
        val labelRes: Int = R.string.location,
        val label: String? = null,

        override val iconRes: Int? = R.drawable.ic_filter_location,

        val allowChooseTopLevelRegion: Boolean = true,
        val adsCounts: Map<Int, Int>?,
        val categoryId: Int?,

        var value: Region?,
    ) : QuickFilterItem() {

        /**
         * A region counts as selected only when `value` is set; `allowChooseTopLevelRegion` and
         * `categoryId` do not affect this.
         */
        override val selected: Boolean
            get() = value != null

        override fun idSameAs(other: Item): Boolean =
            other is RegionFilter && slug == other.slug
    }


    @Deprecated("")
    data class Select(
        override val slug: String,
        val label: CharSequence,
        val placeholder: CharSequence?,
        val parentFilterSlug: String?,

        override val iconRes: Int?,

        val possibleValues: List<IFieldValue>,

        var value: IFieldValue?,
    ) : QuickFilterItem() {

        override val selected: Boolean
            get() = value != null

        override fun idSameAs(other: Item): Boolean =
            other is Select && slug == other.slug
    }


    @Deprecated("")
    data class Slider(
        override val slug: String,
        val slugMin: String,
        val slugMax: String,
        val label: CharSequence,

        override val iconRes: Int?,

        val possibleMin: Long?,
        val possibleMax: Long?,

        var minValue: Long? = null,
        var maxValue: Long? = null,
    ) : QuickFilterItem() {

        /**
         * Same rule as the price range: a single set bound marks the slider as selected.
         */
        override val selected: Boolean
            get() = minValue != null || maxValue != null

        /**
         * Unlike the price range, a slider must match on `slug` and on both bound slugs to count
         * as the same item.
         */
        override fun idSameAs(other: Item): Boolean =
            other is Slider && slug == other.slug && slugMin == other.slugMin && slugMax == other.slugMax
    }


    /**
     * Sort narrows `iconRes` to a non-null `Int`, so a sort item always has an icon id.
     */
    @Deprecated("")
    data class Sort(
        override val slug: String,
        val labelRes: Int = R.string.sort_order,

        override val iconRes: Int = R.drawable.ic_filter_sort,

        val possibleValues: List<SortOrder>,

        var value: SortOrder? = null,
    ) : QuickFilterItem() {

        override val selected: Boolean
            get() = value != null

        override fun idSameAs(other: Item): Boolean =
            other is Sort && slug == other.slug
    }
}
