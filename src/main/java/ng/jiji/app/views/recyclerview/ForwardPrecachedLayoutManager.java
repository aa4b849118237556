/*
 * A LinearLayoutManager that lays out at least one ads_height of space beyond the viewport, so
 * nearby rows are built before they scroll in.
 */
package ng.jiji.app.views.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ng.jiji.ui_theme.R;

public class ForwardPrecachedLayoutManager extends LinearLayoutManager {

    private final int extraLayoutSpace;

    public ForwardPrecachedLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        extraLayoutSpace = context.getResources().getDimensionPixelSize(R.dimen.ads_height);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // The larger value wins, so a bigger base extra space still applies.
        return Math.max(extraLayoutSpace, super.getExtraLayoutSpace(state));
    }

}
