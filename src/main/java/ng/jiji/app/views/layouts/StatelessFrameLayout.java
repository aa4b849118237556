/*
 * A FrameLayout that neither saves nor restores view state for itself or any child, so none of
 * their state goes through the instance-state container.
 */
package ng.jiji.app.views.layouts;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

public class StatelessFrameLayout extends FrameLayout {

    public StatelessFrameLayout(Context context) {
        super(context);
    }

    public StatelessFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatelessFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The empty body skips the default save pass, so no child writes an entry into the container.
     */
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {}

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {}
}
