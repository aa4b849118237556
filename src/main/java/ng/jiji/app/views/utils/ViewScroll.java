/*
 * Scrolls the nearest ScrollView ancestor so a view lines up with its top edge, or with
 * Gravity.BOTTOM its bottom edge, shifted by offset. Any exception, such as a parent that is not a
 * View, is caught and printed.
 */
package ng.jiji.app.views.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;

public final class ViewScroll {
    public static void scrollIntoView(View view) {
        scrollIntoView(view, Gravity.TOP, 0);
    }

    public static void scrollIntoView(View view, int gravity, int offset) {
        try {
            // Sums tops and paddings up to the ScrollView: view top 40 inside a parent at 100 with
            // padding 8 gives 148.
            int top = view.getTop() + view.getPaddingTop();
            View parent = (View) view.getParent();
            while (parent != null && !(parent instanceof ScrollView)) {
                top += parent.getTop() + parent.getPaddingTop();
                parent = (View) parent.getParent();
            }
            if (parent != null) {
                final ScrollView scroll = (ScrollView) parent;
                if (gravity != Gravity.BOTTOM) {
                    scroll.smoothScrollTo(0, top + offset);
                } else {
                    // Places the view's bottom at the viewport's bottom: top 148, view height 50,
                    // scroll height 400 gives scrollY -202, which the ScrollView clamps.
                    scroll.smoothScrollTo(0, top + offset - scroll.getHeight() + view.getHeight());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ViewScroll() {
    }
}
