/*
 * Models the rows of an editable form as data classes that share one interface, each tied to its
 * own layout resource through type. Every row has a name, an enabled flag and a mutable error.
 * Most variants keep their entered value in var properties, so the same instance can be updated in
 * place. Identity and content checks come from the interface defaults, which compare class and
 * name for identity and data-class equality for content, though several variants turn the content
 * check off.
 */
package ng.jiji.app.pages.base.adapter.fields

import ng.jiji.app.R
import ng.jiji.app.model.Text
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.categories.entities.Category
import ng.jiji.regions.entities.Region

/**
 * Implementations are expected to be data classes, since the default content check relies on the
 * generated equals.
 */
interface FieldItem : Item {

    /**
     * Id of this field
     */
    val name: String

    /**
     * Whether this field is enabled for editing
     */
    val enabled: Boolean

    /**
     * Field Error that was occurred while validating form
     */
    var error: FieldError?

    override fun contentSameAs(other: Item): Boolean = other == this

    /**
     * isInstance tests other against this item's runtime class, so variants with the same name,
     * such as a SelectItem and a SelectStrItem, never count as the same entry. The cast only runs
     * after that test has passed.
     */
    override fun idSameAs(other: Item): Boolean = this::class.java.isInstance(other) && name == (other as FieldItem).name

    /**
     * The top-category options and advertId are compared like any other property, so two copies
     * that differ only in one of these flags are not equal in content.
     */
    data class CategoryItem(
            override val name: String,
            val label: Text,
            val required: Boolean,
            val category: Category? = null,
            override var error: FieldError? = null,
            val fixedTopCategoryId: Int? = null,
            val allowChangeTopCategory: Boolean = true,
            val allowSelectTopCategory: Boolean = false,
            val advertId: Long? = null,
            override val enabled: Boolean = true
    ) : FieldItem {
        override val type: Int get() = R.layout.item_field_category
    }

    /**
     * The current value is a var separate from the values list, and nothing here checks that it
     * belongs to that list.
     */
    data class SelectItem(
            override val name: String,
            val label: Text,
            val required: Boolean,
            var value: SelectValue? = null,
            val values: List<SelectValue> = emptyList(),
            override var error: FieldError? = null,
            override val enabled: Boolean = true
    ) : FieldItem {
        override val type: Int get() = R.layout.item_field_select
    }

    data class SelectStrItem(
        override val name: String,
        val label: Text,
        val required: Boolean,
        var value: SelectStrValue? = null,
        val values: List<SelectStrValue> = emptyList(),
        override var error: FieldError? = null,
        override val enabled: Boolean = true
    ) : FieldItem {
        override val type: Int get() = R.layout.item_field_select_str
    }

    /**
     * minOptions, maxOptions and enabled have no defaults, so every caller must pass them
     * explicitly.
     */
    data class MultiSelectItem(
            override val name: String,
            val label: Text,
            val required: Boolean,
            var chosenValues: Set<SelectValue> = emptySet(),
            val allValues: List<SelectValue> = emptyList(),
            val minOptions: Int?,
            val maxOptions: Int?,
            override var error: FieldError? = null,
            override val enabled: Boolean
    ) : FieldItem {

        /**
         * Stored once at construction rather than read through a getter, but it holds the same
         * layout id either way.
         */
        override val type = R.layout.item_field_multi_select
    }

    data class CheckBoxItem(
            override val name: String,
            val label: Text,
            var checked: Boolean = false,
            override var error: FieldError? = null,
            override val enabled: Boolean
    ) : FieldItem {

        override val type = R.layout.item_field_checkbox
        /**
         * Always returning false means a content comparison never reports a match, even against an
         * identical copy.
         */
        override fun contentSameAs(other: Item): Boolean = false
    }

    data class RadioGroupItem(
            override val name: String,
            val label: Text,
            val required: Boolean,
            var valueId: Int?,
            val values: List<SelectValue> = emptyList(),
            override var error: FieldError? = null,
            override val enabled: Boolean = true
    ) : FieldItem {
        /**
         * Same rule as CheckBoxItem: content never compares equal, while identity still uses the
         * default check on class and name.
         */
        override fun contentSameAs(other: Item) = false
        override val type get() = R.layout.item_field_radio_group
    }

    data class RegionItem(
            override val name: String,
            val label: Text,
            val required: Boolean,
            var region: Region? = null,
            override var error: FieldError? = null,
            override val enabled: Boolean = true
    ) : FieldItem {
        /**
         * Unlike most variants, RegionItem keeps the default equality-based content check.
         */
        override val type get() = R.layout.item_field_region
    }

    data class InputStringItem(
            override val name: String,
            val label: Text,
            val required: Boolean,
            val helperText: Text? = null,
            var text: String? = null,
            var capSentences: Boolean = true,
            var optionUnitValue: String? = null,
            val length: Pair<Int, Int>? = null,
            val validator: Validator<String>? = null,
            override var error: FieldError? = null,
            override var enabled: Boolean = true
    ) : FieldItem {
        /**
         * enabled is a var in this variant only, so it can change after construction.
         */
        override val type: Int get() = R.layout.item_field_text
        /**
         * Content is always reported as different, whatever the text or error holds.
         */
        override fun contentSameAs(other: Item): Boolean = false
    }

    data class InputTextAreaItem(
            override val name: String,
            val label: Text,
            val required: Boolean,
            val helperText: Text? = null,
            var text: String? = null,
            val length: Pair<Int, Int>? = null,
            val validator: Validator<String>? = null,
            override var error: FieldError? = null,
            override val enabled: Boolean = true
    ) : FieldItem {
        /**
         * As with the single-line input, the content check always returns false.
         */
        override val type get() = R.layout.item_field_text_area
        override fun contentSameAs(other: Item): Boolean = false
    }

    data class InputNumberItem(
            override val name: String,
            val label: Text,
            val required: Boolean,
            val unit: Text? = null,
            val helperText: Text? = null,
            var number: Long? = null,
            val validator: Validator<Long>? = null,
            override var error: FieldError? = null,
            override val enabled: Boolean = true
    ) : FieldItem {
        /**
         * The content check always returns false here too, unlike InputFloatItem, which keeps the
         * default.
         */
        override val type get() = R.layout.item_field_number
        override fun contentSameAs(other: Item): Boolean = false
    }

    /**
     * required is a var here, unlike in the other variants, and enabled has no default.
     */
    data class InputPriceItem(
            override val name: String,
            val label: Text,
            var required: Boolean,
            var price: Long? = null,
            val validator: Validator<Long>? = null,
            override var error: FieldError? = null,
            override val enabled: Boolean
    ) : FieldItem {
        override val type get() = R.layout.item_field_price
        override fun contentSameAs(other: Item): Boolean = false
    }

    data class InputFloatItem(
            override val name: String,
            val label: Text,
            val required: Boolean,
            val unit: Text? = null,
            val helperText: Text? = null,
            var number: Double? = null,
            val validator: Validator<Double>? = null,
            override var error: FieldError? = null,
            override val enabled: Boolean = true
    ) : FieldItem {
        /**
         * This numeric field inherits the equality-based content check, so an equal copy counts as
         * unchanged.
         */
        override val type get() = R.layout.item_field_float
    }

    /**
     * minName and maxName are extra names kept alongside name, and only name takes part in the
     * identity check.
     */
    data class DateRangeItem(
            override val name: String,
            val minName: String,
            val maxName: String,
            val label: Text,
            val required: Boolean,
            val dateFrom: Pair<Int, Int>? = null,
            val dateTo: Pair<Int, Int>? = null,
            var untilNow: Boolean = false,
            override var error: FieldError? = null,
            override val enabled: Boolean
    ) : FieldItem {
        override val type get() = R.layout.item_field_date_range
        /**
         * The content check always returns false, so no two date-range items ever compare as equal
         * in content.
         */
        override fun contentSameAs(other: Item): Boolean = false
    }
}
