/*
 * Holds the fragment_bulk_prices layout's CoordinatorLayout root and seven required descendants,
 * including two MaterialButtons and a back icon and title under toolbar-prefixed ids. Either
 * inflate overload inflates the layout and passes its root to bind, which looks up the views in a
 * fixed order and constructs the object only when every one is present. A missing view ends bind
 * with a NullPointerException naming the first absent id in that order.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentBulkPricesBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MaterialButton bClear;

    @NonNull
    public final MaterialButton bSave;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final StateView stateView;

    /**
     * Found under id toolbar_iv_back; toolbarTvTitle likewise maps to toolbar_tv_title.
     */
    @NonNull
    public final AppCompatImageView toolbarIvBack;

    @NonNull
    public final TextView toolbarTvTitle;

    /**
     * bClear and bSave share the MaterialButton type and are passed by position, so swapping them
     * in bind's call would compile yet bind each field to the other button.
     */
    private FragmentBulkPricesBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull MaterialButton bClear, @NonNull MaterialButton bSave, @NonNull RecyclerView rvList,
            @NonNull StateView stateView, @NonNull AppCompatImageView toolbarIvBack,
            @NonNull TextView toolbarTvTitle) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bClear = bClear;
        this.bSave = bSave;
        this.rvList = rvList;
        this.stateView = stateView;
        this.toolbarIvBack = toolbarIvBack;
        this.toolbarTvTitle = toolbarTvTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBulkPricesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBulkPricesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches by itself; the parent, when given, only supplies layout params,
        // and attachToParent true with a null parent fails with NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_bulk_prices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBulkPricesBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below with its id.
        int id;
        missingId: {
            // Each id is written before its lookup so the error after the block names the one that
            // broke out; if bSave and rvList are both absent, bSave is reported.
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.bClear;
            MaterialButton bClear = ViewBindings.findChildViewById(rootView, id);
            if (bClear == null) {
                break missingId;
            }

            id = R.id.bSave;
            MaterialButton bSave = ViewBindings.findChildViewById(rootView, id);
            if (bSave == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.state_view;
            StateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            id = R.id.toolbar_iv_back;
            AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarIvBack == null) {
                break missingId;
            }

            id = R.id.toolbar_tv_title;
            TextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTvTitle == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; a root that is not a CoordinatorLayout
            // fails with ClassCastException here.
            return new FragmentBulkPricesBinding((CoordinatorLayout) rootView, appBar, bClear, bSave, rvList,
                    stateView, toolbarIvBack, toolbarTvTitle);
        }
        // The message uses the package:type/entry form, for example ending in id/toolbar_tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
