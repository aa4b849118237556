/*
 * A LinearLayout that keeps its own and its children's view state out of the saved container,
 * while restore still uses the default dispatch.
 */
package ng.jiji.app.views.layouts;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.LinearLayout;

public class StatelessLinearLayout extends LinearLayout {

    public StatelessLinearLayout(Context context) {
        super(context);
    }

    public StatelessLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatelessLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The empty body means neither this layout nor any child adds an entry when state is saved.
     */
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {}
}
