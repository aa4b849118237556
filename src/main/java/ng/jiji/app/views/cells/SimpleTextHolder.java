/*
 * Wraps an item view with a single TextView title that can be set from text or from a string
 * resource id. The view type is the layout id passed in, and the ViewGroup constructor inflates
 * LAYOUT itself.
 */
package ng.jiji.app.views.cells;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ng.jiji.app.R;

public class SimpleTextHolder extends StaticViewHolder {

        private TextView title;
        public static final int LAYOUT = R.layout.item_recycled_also;
        public static final int LAYOUT_SPLITTER = R.layout.item_ad_also;

        public SimpleTextHolder(View itemView, int layout) {
            this(itemView, layout, R.id.also_title);
        }

        /**
         * titleId lets layouts with a different title id reuse the holder; if no such view is
         * found, title stays null.
         */
        public SimpleTextHolder(View itemView, int layout, int titleId) {
            super(itemView, layout);
            title = itemView.findViewById(titleId);
        }

    public SimpleTextHolder(ViewGroup root) {
        super(LayoutInflater.from(root.getContext()).inflate(LAYOUT, root, false), LAYOUT);
        title = itemView.findViewById(R.id.also_title);
    }

    public void setText(CharSequence text) {
        // A null title makes both setText methods do nothing.
        if (title != null) {
            title.setText(text);
        }
    }
    public void setText(int text) {
        if (title != null) {
            title.setText(text);
        }
    }
}
