/*
 * A RecyclerView that ignores the height limit its parent offers and measures itself to its full
 * content height.
 */
package ng.jiji.app.pages.opinions.feedback_appeal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class UnboundRecyclerView extends RecyclerView {
    public UnboundRecyclerView(@NonNull Context context) {
        super(context);
    }

    public UnboundRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnboundRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the height spec is replaced with UNSPECIFIED. The width spec passes through, so the
     * width still follows the parent.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.UNSPECIFIED);
    }
}
