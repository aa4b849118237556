/*
 * Defines the messages a form's field widgets emit when the user edits, clicks or picks a value.
 * Most actions name their field with a string, while date-range actions carry the range item
 * itself and category or region actions carry either their item or the chosen entity. The field
 * kinds covered are checkbox, number, text, select, date range, radio, category and region.
 */
package ng.jiji.app.ui.base.adapter

import kotlin.Pair
import ng.jiji.app.pages.base.adapter.fields.FieldItem
import ng.jiji.app.pages.base.adapter.fields.SelectStrValue
import ng.jiji.app.pages.base.adapter.fields.SelectValue
import ng.jiji.categories.entities.Category
import ng.jiji.regions.entities.Region

interface FieldAction : Action {
    data class CheckboxChanged(val name: String, val isChecked: Boolean) : FieldAction
    /**
     * finishedInput defaults to false, so an action built without it reports an edit still in
     * progress; the value may be null.
     */
    data class NumberInput(val name: String, val value: Long?, val finishedInput: Boolean = false) : FieldAction
    data class FloatInput(val name: String, val value: Double?, val finishedInput: Boolean = false) : FieldAction
    data class TextInput(val name: String, val text: String?, val finishedInput: Boolean = false) : FieldAction
    /**
     * Carries the current choice, which may be null, and the full option list.
     */
    data class SelectClicked(val name: String, val value: SelectValue?, val values: List<SelectValue>) : FieldAction
    data class SelectStrClicked(val name: String, val value: SelectStrValue?, val values: List<SelectStrValue>) : FieldAction
    data class SingleValueSelected(val name: String, val selectedValue: SelectValue?) : FieldAction
    data class SingleValueStrSelected(val name: String, val id: String?) : FieldAction
    /**
     * Because valueIds is a Set, a repeated SelectValue appears once.
     */
    data class MultiSelectClicked(
        val name: String,
        val valueIds: Set<SelectValue>,
        val values: List<SelectValue>,
    ) : FieldAction
    data class MultiSelectValuesSelected(val name: String, val selectedValues: List<SelectValue>?) : FieldAction
    data class DateRangeClicked(val item: FieldItem.DateRangeItem, val isFromDate: Boolean) : FieldAction
    /**
     * fromDate selects which end of the range yearMonth sets.
     */
    data class DateRangeChanged(
        val item: FieldItem.DateRangeItem,
        val fromDate: Boolean,
        val yearMonth: Pair<Int, Int>,
    ) : FieldAction
    data class DateRangeTillNowChanged(val item: FieldItem.DateRangeItem, val checked: Boolean) : FieldAction
    data class TextInputSelectUnitClick(val name: String): FieldAction
    data class RadioGroupSelect(val name: String, val checkedId: Int, val values: List<SelectValue>) : FieldAction

    data class CategoryClicked(val item: FieldItem.CategoryItem) : FieldAction
    @Deprecated("")
    data class CategoryChanged(val category: Category) : FieldAction
    data class RegionClicked(val item: FieldItem.RegionItem) : FieldAction
    /**
     * Unlike RegionClicked, this carries no field item or name, only the chosen Region.
     */
    data class RegionChanged(val region: Region) : FieldAction
}
