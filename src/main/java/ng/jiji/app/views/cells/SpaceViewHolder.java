/*
 * Provides an empty spacer row inflated from item_spacing, optionally giving its spacer view a
 * fixed height.
 */
package ng.jiji.app.views.cells;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ng.jiji.app.R;

public class SpaceViewHolder extends TypedViewHolder {

        private final static int LAYOUT = R.layout.item_spacing;

        private SpaceViewHolder(View itemView) {
            super(itemView, LAYOUT);
        }

        private SpaceViewHolder(View itemView, int height) {
            super(itemView, LAYOUT);
            View spacer = itemView.findViewById(R.id.spacer);
            ViewGroup.LayoutParams lp = spacer.getLayoutParams();
            // height is in pixels and replaces whatever height the layout gave the spacer.
            lp.height = height;
            spacer.setLayoutParams(lp);
        }

        public SpaceViewHolder(ViewGroup root) {
            // Inflated with root for its layout parameters but not attached, since the
            // RecyclerView attaches item views itself.
            this(LayoutInflater.from(root.getContext()).inflate(LAYOUT, root, false));
        }

        public SpaceViewHolder(ViewGroup root, int height) {
            this(LayoutInflater.from(root.getContext()).inflate(LAYOUT, root, false), height);
        }
    }
