/*
 * A popup select field for sort orders whose value is the slug of the selected SortOrder. The
 * first item in the list acts as the default: setValue, clearValue and showValue all fall back to
 * it, so the list needs at least one item. The field shows the OK state only when the displayed
 * title differs from the default item's title.
 */
package ng.jiji.app.fields

import ng.jiji.app.fields.delegates.IFormFieldPickerDelegate
import ng.jiji.app.fields.fields.CustomItemSelectionPopupField
import ng.jiji.app.fields.fields.IValueHolder
import ng.jiji.app.views.fields.ValueState
import ng.jiji.app.views.fields.select.OnItemSelectedListener
import ng.jiji.app.views.fields.select.popupselect.IPopupSelectView
import ng.jiji.bl_entities.fields.FieldType
import ng.jiji.bl_entities.fields.IFieldParams
import ng.jiji.bl_entities.filters.SortOrder

class SortOrderField(
    attribute: IFieldParams?,
    sortOrders: List<SortOrder>,
    listener: OnItemSelectedListener<SortOrder>?,
    pickerDelegate: IFormFieldPickerDelegate?
) : CustomItemSelectionPopupField<SortOrder>(attribute, sortOrders, listener, pickerDelegate),
    IValueHolder<String> {

    /**
     * Both a null value and an unknown slug select the first item, so the field is never left
     * without a selection.
     */
    override fun setValue(value: String?) {
        if (value == null) {
            setCurrentItem(getItems()[0])
            return
        }

        var item: SortOrder? = null
        for (sortOrder in getItems()) {
            if (sortOrder?.slug == value) {
                item = sortOrder
                break
            }
        }
        setCurrentItem(item)
        // An unmatched slug has just set the current item to null, and this check replaces it with
        // the default.
        if (getCurrentItem() == null) {
            setCurrentItem(getItems()[0])
        }
    }

    override fun getTitle(item: SortOrder?): String? {
        return item?.title
    }

    override fun getValue(): String? {
        return getCurrentItem()?.slug
    }

    override fun getType(): FieldType {
        return FieldType.SORT_ORDER
    }

    /**
     * Sort orders never show a count beside their titles.
     */
    override fun getDisplayableCount(item: SortOrder?): CharSequence? {
        return null
    }

    override fun showValue() {
        withView { view: IPopupSelectView<SortOrder>? ->
            val title = if (getCurrentItem() == null) getItems()[0]!!.title else getTitle(
                getCurrentItem()
            )
            view?.showValue(title)

            val defItem = getItems()[0]
            // The comparison is by title, so a non-default order whose title equals the default's
            // title still shows UNKNOWN.
            if (title != defItem?.title) {
                view?.showFieldState(ValueState.OK)
            } else {
                view?.showFieldState(ValueState.UNKNOWN)
            }
        }
    }


    /**
     * Resolves the current item again by its slug against the current list of items. If that slug
     * is no longer present, the field falls back to the first item.
     */
    fun fixCurrentItem() {
        val item = getCurrentItem()
        setCurrentItem(null)
        setValue(item?.slug)
    }

    override fun clearValue() {
        setCurrentItem(getItems()[0])
        showValue()
    }
}
