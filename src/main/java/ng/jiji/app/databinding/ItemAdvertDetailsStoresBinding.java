/*
 * Binds item_advert_details_stores: a RecyclerView rvStores, two MaterialCardViews cvHide and
 * cvShow, and two text views tvHide and tvShow under a LinearLayout root. inflate turns the layout
 * into views and passes the root to bind. bind resolves the five child IDs in order and builds the
 * binding, or throws NullPointerException naming the first missing ID. The binding only holds
 * references and changes nothing on the views, so visibility, text and list contents are left to
 * the caller.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

/**
 * A view binding class for the layout:
 * <code>item_advert_details_stores.xml</code>
 */
public final class ItemAdvertDetailsStoresBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final MaterialCardView cvHide;

    public final MaterialCardView cvShow;

    /**
     * This class attaches no adapter to the list.
     */
    public final RecyclerView rvStores;

    public final TextView tvHide;

    public final TextView tvShow;

    private ItemAdvertDetailsStoresBinding(LinearLayout rootView, MaterialCardView cvHide,
            MaterialCardView cvShow, RecyclerView rvStores, TextView tvHide, TextView tvShow) {
        this.rootView = rootView;
        this.cvHide = cvHide;
        this.cvShow = cvShow;
        this.rvStores = rvStores;
        this.tvHide = tvHide;
        this.tvShow = tvShow;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemAdvertDetailsStoresBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Giving the parent to inflate with false lets the root take layout params from that parent
     * without attaching it. addView then appends the root as the last child, which needs a
     * non-null parent whenever attachToParent is true.
     */
    public static ItemAdvertDetailsStoresBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_advert_details_stores, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are checked in the order cvHide, cvShow, rvStores, tvHide, tvShow, and the first null
     * result sets the error message. For example, a layout lacking both rvStores and tvShow
     * reports rvStores, because the break happens before tvShow is searched.
     */
    public static ItemAdvertDetailsStoresBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cvHide;
            MaterialCardView cvHide = ViewBindings.findChildViewById(rootView, id);
            if (cvHide == null) {
                break missingId;
            }

            id = R.id.cvShow;
            MaterialCardView cvShow = ViewBindings.findChildViewById(rootView, id);
            if (cvShow == null) {
                break missingId;
            }

            id = R.id.rvStores;
            RecyclerView rvStores = ViewBindings.findChildViewById(rootView, id);
            if (rvStores == null) {
                break missingId;
            }

            id = R.id.tvHide;
            TextView tvHide = ViewBindings.findChildViewById(rootView, id);
            if (tvHide == null) {
                break missingId;
            }

            id = R.id.tvShow;
            TextView tvShow = ViewBindings.findChildViewById(rootView, id);
            if (tvShow == null) {
                break missingId;
            }

            // The LinearLayout cast comes last and is not checked against the layout, so a root of
            // another type fails here with ClassCastException.
            return new ItemAdvertDetailsStoresBinding((LinearLayout) rootView, cvHide, cvShow,
                    rvStores, tvHide, tvShow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
