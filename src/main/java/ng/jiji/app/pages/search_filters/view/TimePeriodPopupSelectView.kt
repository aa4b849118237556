/*
 * Specialises the generic popup select view for SearchTimePeriod values and gives it its own
 * layout resource; the three constructors only pass their arguments to the superclass.
 */
package ng.jiji.app.pages.search_filters.view

import android.content.Context
import android.util.AttributeSet
import ng.jiji.app.R
import ng.jiji.app.ui.adverts.filters.SearchTimePeriod
import ng.jiji.app.views.fields.select.popupselect.PopupSelectView

class TimePeriodPopupSelectView : PopupSelectView<SearchTimePeriod> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleRes: Int) : super(context, attrs, defStyleRes)

    /**
     * Supplies the time-period layout in place of whatever the superclass layoutRes returns.
     */
    override fun layoutRes() = R.layout.view_input_popup_select_time

}
