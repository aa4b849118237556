/*
 * Holds a list footer with a loading panel and a retry panel, both hidden when the holder is
 * created. Callers toggle them through the two show methods, which report whether anything
 * changed. createView inflates either the normal or the plain layout, and the holder records
 * LAYOUT as its view type in either case.
 */
package ng.jiji.app.views.cells;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ng.jiji.app.R;

    public class RetryFooterHolder extends StaticViewHolder {
        public static final int LAYOUT = R.layout.block_footer_retry;
        private static final int LAYOUT_PLAIN = R.layout.block_footer_retry_plain;
        public static final int LAYOUT_WHITE = R.layout.block_footer_retry_white;
        public static final int LAYOUT_TRANSPARENT = R.layout.block_footer_retry_transparent;

        private final View loadingPanel, retryPanel;

        public RetryFooterHolder(View view, View.OnClickListener listener) {
            super(view, LAYOUT);
            loadingPanel = view.findViewById(R.id.loading_panel);
            // INVISIBLE rather than GONE keeps the panel's space in the layout while it is hidden.
            loadingPanel.setVisibility(View.INVISIBLE);
            retryPanel = view.findViewById(R.id.retry_panel);
            retryPanel.setVisibility(View.INVISIBLE);
            // Retry and diagnostics share one listener, which must tell them apart by the clicked
            // view.
            retryPanel.findViewById(R.id.but_retry).setOnClickListener(listener);
            retryPanel.findViewById(R.id.but_diagnostics).setOnClickListener(listener);
        }

        /**
         * light selects the plain layout; the inflated view is not attached to parent.
         */
        public static View createView(LayoutInflater inflater, ViewGroup parent, boolean light) {
            return inflater.inflate(light ? LAYOUT_PLAIN : LAYOUT, parent, false);
        }

        public static View createView(ViewGroup parent, boolean light) {
            return createView(LayoutInflater.from(parent.getContext()), parent, light);
        }

        /**
         * Returns true only when the visibility actually changed, letting the caller tell whether
         * anything happened.
         */
        public boolean showRetryPanel(boolean show) {
            int visibility = show ? View.VISIBLE : View.INVISIBLE;
            if(retryPanel.getVisibility() != visibility) {
                retryPanel.setVisibility(visibility);
                return true;
            } else {
                return false;
            }
        }

        public boolean showLoadingState(boolean show) {
            int visibility = show ? View.VISIBLE : View.INVISIBLE;
            if(loadingPanel.getVisibility() != visibility) {
                loadingPanel.setVisibility(visibility);
                return true;
            } else {
                return false;
            }
        }
    }
