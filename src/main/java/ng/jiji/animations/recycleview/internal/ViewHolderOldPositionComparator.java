/*
 * Orders view holders by the position they had before the current layout change, ascending or
 * descending according to the flag.
 */
package ng.jiji.animations.recycleview.internal;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;

public class ViewHolderOldPositionComparator implements Comparator<RecyclerView.ViewHolder> {
    private boolean asc;

    public ViewHolderOldPositionComparator(boolean asc) {
        this.asc = asc;
    }

    @Override
    public int compare(RecyclerView.ViewHolder h1, RecyclerView.ViewHolder h2) {

        // The sign of the difference decides the order: old positions 3 and 7 give -4 when
        // ascending, so 3 sorts first.
        return asc ? h1.getOldPosition() - h2.getOldPosition() : h2.getOldPosition() - h1.getOldPosition();
    }
}
