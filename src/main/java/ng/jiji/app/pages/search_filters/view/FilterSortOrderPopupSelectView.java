/*
 * A filter popup select view that differs from its parent only in the layout resource it inflates.
 * The three constructors forward to the parent for creation from code and from XML.
 */
package ng.jiji.app.pages.search_filters.view;

import android.content.Context;
import android.util.AttributeSet;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.select.popupselect.FilterPopupSelectView;

public class FilterSortOrderPopupSelectView<Item> extends FilterPopupSelectView<Item> {
    public FilterSortOrderPopupSelectView(final Context context) {
        super(context);
    }

    public FilterSortOrderPopupSelectView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterSortOrderPopupSelectView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overrides the parent's layout hook, so the parent inflates view_quick_filter for this view.
     */
    @Override
    protected int layoutRes() {
        return R.layout.view_quick_filter;
    }
}
