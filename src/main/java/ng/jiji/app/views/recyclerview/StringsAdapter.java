/*
 * Shows a list of char sequences as single labels and filters them by prefix. The constructor and
 * setFilter fill filteredItems from the source list, bolding the matched prefix while a query is
 * set; rows are bound from filteredItems, and each row view's tag holds its displayed text as a
 * string for the shared click listener to read.
 */
package ng.jiji.app.views.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;

import java.util.List;

import ng.jiji.app.R;
import ng.jiji.utils.texts.TextUtils;

public class StringsAdapter<Item extends CharSequence> extends RecyclerView.Adapter<StringsAdapter.StringViewHolder> {

    private final List<Item> items;
    private List<? extends CharSequence> filteredItems;
    private final LayoutInflater inflater;
    private final int itemLayoutRes;
    private final int labelResId;
    private View.OnClickListener listener;

    StringsAdapter(Context context, int itemLayoutRes,
                   int labelResId, List<Item> items, View.OnClickListener listener) {
        this.items = items;
        // Starts unfiltered, holding every item as a plain string.
        this.filteredItems = Stream.of(items).map(CharSequence::toString)
                .toList();
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutRes = itemLayoutRes;
        this.labelResId = labelResId;
        this.listener = listener;
    }

    public StringsAdapter(Context context, List<Item> items,
                          View.OnClickListener listener) {
        this(context, StringViewHolder.DEFAULT_LAYOUT, StringViewHolder.DEFAULT_LABEL_RES_ID,
                items, listener);
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(itemLayoutRes, parent, false);
        StringViewHolder holder = new StringViewHolder(itemView, labelResId);
        // Every row shares the same listener, which receives the row view and must read its tag to
        // know which text was clicked.
        holder.itemView.setOnClickListener(listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(StringViewHolder holder, int position) {
        CharSequence item = filteredItems.get(position);
        holder.itemView.setTag(item.toString());
        holder.setLabelText(item);
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    public void setFilter(String query) {
        // A null or empty query restores the full list.
        if (query == null || query.length() == 0) {
            filteredItems = Stream.of(items).map(CharSequence::toString)
                    .toList();
        } else {
            filteredItems = Stream.of(items)
                    .filter(item -> item.toString().startsWith(query))
                    .map(item -> TextUtils.htmlFormat(
                            "<b>%s</b>%s",
                            item.toString().substring(0, query.length()),
                            item.toString().substring(query.length())
                            )
                    )
                    .toList();
        }
        // The filtered list may change size, so a full refresh is used rather than per-item
        // notifications.
        notifyDataSetChanged();
    }

    static class StringViewHolder extends RecyclerView.ViewHolder {

        /**
         * Used by the public constructor: the simple label layout and the id of its TextView.
         */
        private static final int DEFAULT_LAYOUT = R.layout.item_simple_label;
        private static final int DEFAULT_LABEL_RES_ID = R.id.label;

        private TextView label;

        StringViewHolder(View itemView, int labelResId) {
            super(itemView);
            this.label = itemView.findViewById(labelResId);
        }

        void setLabelText(CharSequence text) {
            label.setText(text);
        }

    }
}
