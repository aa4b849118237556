/*
 * Contract for a list footer: its view type, creating its holder for a parent, and binding it.
 */
package ng.jiji.app.views.cells;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface IFooterViewHolderFactory {
    int getViewType();

    @NonNull
    TypedViewHolder createViewHolder(@NonNull ViewGroup parent);

    void bind(@NonNull TypedViewHolder viewHolder);
}
