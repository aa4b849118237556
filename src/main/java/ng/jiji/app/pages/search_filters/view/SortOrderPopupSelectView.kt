/*
 * Specialises the generic popup select view for SortOrder values and adds nothing more: its three
 * constructors only pass their arguments to the matching superclass constructors.
 */
package ng.jiji.app.pages.search_filters.view

import android.content.Context
import android.util.AttributeSet
import ng.jiji.app.views.fields.select.popupselect.PopupSelectView
import ng.jiji.bl_entities.filters.SortOrder

class SortOrderPopupSelectView : PopupSelectView<SortOrder> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleRes: Int) : super(context, attrs, defStyleRes)
    
}
