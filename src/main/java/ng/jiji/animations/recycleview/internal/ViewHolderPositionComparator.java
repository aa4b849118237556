/*
 * Orders view holders by current adapter position, ascending when asc is true and descending
 * otherwise.
 */
package ng.jiji.animations.recycleview.internal;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;

public class ViewHolderPositionComparator implements Comparator<RecyclerView.ViewHolder> {
    private boolean asc;

    public ViewHolderPositionComparator(boolean asc) {
        this.asc = asc;
    }

    @Override
    public int compare(RecyclerView.ViewHolder h1, RecyclerView.ViewHolder h2) {
        // Adapter positions 5 and 2 give 3 when ascending, which puts 2 first; when descending the
        // result is -3.
        return asc ? h1.getAdapterPosition() - h2.getAdapterPosition() : h2.getAdapterPosition() - h1.getAdapterPosition();
    }
}
