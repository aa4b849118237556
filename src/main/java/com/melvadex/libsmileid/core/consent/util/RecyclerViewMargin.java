/*
 * Adds an even margin around items in a grid of the given column count. Every item gets right and
 * bottom margins, items in the first row also get a top margin, and items in the first column also
 * get a left margin, so no edge is doubled.
 */
package com.melvadex.libsmileid.core.consent.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewMargin extends RecyclerView.ItemDecoration {

    private final int columns;
    private int margin;

    public RecyclerViewMargin(int margin, int columns) {
        this.margin = margin;
        this.columns = columns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);

        outRect.right = margin;
        outRect.bottom = margin;

        // With two columns, positions 0 and 1 form the first row and get a top margin.
        if (position < columns) {
            outRect.top = margin;
        }
        // With two columns, positions 0, 2 and 4 start a row and get a left margin.
        if (position % columns == 0) {
            outRect.left = margin;
        }
    }
}
