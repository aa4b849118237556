/*
 * Binds item_advert_details_stores_store: a LinearLayout llWorkingTime and five text views
 * (tvAddress, tvRegionName, tvStatus, tvTime, tvTips) under a LinearLayout root. inflate reads the
 * layout and forwards the root to bind. bind searches for the six child IDs in turn and returns a
 * binding only when every one is present. Otherwise it throws NullPointerException with the
 * resource name of the first absent view. getRoot() returns the same LinearLayout that was passed
 * to bind.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

/**
 * A view binding class for the layout:
 * <code>item_advert_details_stores_store.xml</code>
 */
public final class ItemAdvertDetailsStoresStoreBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * This is a LinearLayout separate from the root. It is found by ID through a search that skips
     * the root itself, so it must be a descendant.
     */
    public final LinearLayout llWorkingTime;

    public final TextView tvAddress;

    public final TextView tvRegionName;

    public final TextView tvStatus;

    public final TextView tvTime;

    public final TextView tvTips;

    /**
     * The constructor is private, so instances come only from bind, which ensures every field is
     * non-null. Five parameters share the TextView type, so their order must match the call in
     * bind.
     */
    private ItemAdvertDetailsStoresStoreBinding(LinearLayout rootView,
            LinearLayout llWorkingTime, TextView tvAddress, TextView tvRegionName,
            TextView tvStatus, TextView tvTime, TextView tvTips) {
        this.rootView = rootView;
        this.llWorkingTime = llWorkingTime;
        this.tvAddress = tvAddress;
        this.tvRegionName = tvRegionName;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvTips = tvTips;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): there is no parent and nothing is attached.
     */
    public static ItemAdvertDetailsStoresStoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAdvertDetailsStoresStoreBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_advert_details_stores_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if tvStatus is absent, llWorkingTime, tvAddress and tvRegionName resolve, then id
     * is set to R.id.tvStatus and the search returns null. The break skips tvTime and tvTips, and
     * the message ends with id/tvStatus.
     */
    public static ItemAdvertDetailsStoresStoreBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.llWorkingTime;
            LinearLayout llWorkingTime = ViewBindings.findChildViewById(rootView, id);
            if (llWorkingTime == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvRegionName;
            TextView tvRegionName = ViewBindings.findChildViewById(rootView, id);
            if (tvRegionName == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            return new ItemAdvertDetailsStoresStoreBinding((LinearLayout) rootView, llWorkingTime,
                    tvAddress, tvRegionName, tvStatus, tvTime, tvTips);
        }
        // getResourceName resolves the ID through the root's Resources, giving a
        // package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
