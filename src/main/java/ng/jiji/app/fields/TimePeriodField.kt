/*
 * A popup select field for search time periods whose value is the selected period's slug. A null
 * value selects the first item, but an unmatched slug or clearValue leaves no item selected.
 * Periods with zero ads are shown by their plain title, bold when checked, and no period is ever
 * disabled.
 */
package ng.jiji.app.fields

import ng.jiji.app.fields.delegates.IFormFieldPickerDelegate
import ng.jiji.app.fields.fields.CustomItemSelectionPopupField
import ng.jiji.app.fields.fields.IValueHolder
import ng.jiji.app.ui.adverts.filters.SearchTimePeriod
import ng.jiji.app.views.fields.ValueState
import ng.jiji.app.views.fields.select.OnItemSelectedListener
import ng.jiji.app.views.fields.select.popupselect.IPopupSelectView
import ng.jiji.bl_entities.fields.FieldType
import ng.jiji.bl_entities.fields.IFieldParams
import ng.jiji.utils.texts.TextUtils

class TimePeriodField(
    attribute: IFieldParams?,
    periods: List<SearchTimePeriod?>,
    listener: OnItemSelectedListener<SearchTimePeriod>?,
    pickerDelegate: IFormFieldPickerDelegate?
) : CustomItemSelectionPopupField<SearchTimePeriod>(
    attribute, periods, listener, pickerDelegate
), IValueHolder<String> {

    override fun setValue(value: String?) {
        if (value == null) {
            setCurrentItem(getItems()[0])
            return
        }
        var item: SearchTimePeriod? = null
        for (period in getItems()) {
            // Null items and items without a slug are skipped, so they can never match.
            if (period != null && period.slug != null && period.slug == value) {
                item = period
                break
            }
        }
        // When no slug matches, item is still null here, and the field is left with no selection.
        setCurrentItem(item)
    }

    /**
     * With no item selected, showValue renders getTitle(null), which is null.
     */
    override fun clearValue() {
        setCurrentItem(null)
        showValue()
    }

    override fun getValue(): String? = getCurrentItem()?.slug

    override fun getType(): FieldType {
        return FieldType.TIME_PERIOD
    }

    override fun getDisplayableCount(item: SearchTimePeriod?): CharSequence? {
        return item?.getDisplayableCount()
    }

    override fun getDisplayableTitle(
        item: SearchTimePeriod?, isChecked: Boolean
    ): CharSequence {
        if (item == null) return ""
        // Zero-ad periods skip the base formatting and show only the HTML title, wrapped in bold
        // when checked. Any other count uses the base display title.
        if (item.adsCount == 0) {
            return if (isChecked) TextUtils.htmlFormat("<b>%s</b>", item.title) else TextUtils.html(item.title)
        }
        return super.getDisplayableTitle(item, isChecked)
    }

    override fun getTitle(item: SearchTimePeriod?): String? {
        return item?.getDisplayableTitle()
    }

    override fun showValue() {
        withView { view: IPopupSelectView<SearchTimePeriod>? ->
            val title = getTitle(getCurrentItem())
            view?.showValue(title)
            val defItem = getItems()[0]

            if (title != defItem?.title) {
                view?.showFieldState(ValueState.OK)
            } else {
                view?.showFieldState(ValueState.UNKNOWN)
            }
        }
    }

    /**
     * Every period stays selectable, including periods with zero ads.
     */
    override fun isItemDisabled(item: SearchTimePeriod?): Boolean {
        return false
    }
}
