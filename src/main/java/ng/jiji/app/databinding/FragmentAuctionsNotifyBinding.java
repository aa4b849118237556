/*
 * Holds the fragment_auctions_notify layout's CoordinatorLayout root and thirteen required
 * descendants as typed fields. Either inflate overload inflates the layout and hands the root to
 * bind, which looks up every view in alphabetical order of field name and constructs the object
 * only when none is missing. The first absent id in that order ends bind with a
 * NullPointerException naming it; the root is cast to CoordinatorLayout only after all lookups
 * pass.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentAuctionsNotifyBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Found under id app_bar; several fields here use snake_case ids, so a field name is not
     * always its id.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MaterialButton bApply;

    @NonNull
    public final MaterialCardView cvSearch;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final AppCompatImageView ivClear;

    @NonNull
    public final AppCompatImageView ivSearchBack;

    @NonNull
    public final AppCompatImageView ivTitleBack;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final StateView stateView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Found under id tv_title, not under a camel-case id like the search views.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Private and taking fourteen arguments by position; several share a type, such as the three
     * AppCompatImageView ones, so a swapped argument in bind's call would still compile.
     */
    private FragmentAuctionsNotifyBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull MaterialButton bApply, @NonNull MaterialCardView cvSearch, @NonNull EditText etSearch,
            @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivSearchBack,
            @NonNull AppCompatImageView ivTitleBack, @NonNull LinearLayout llSearch, @NonNull LinearLayout llTitle,
            @NonNull RecyclerView rvList, @NonNull StateView stateView, @NonNull MaterialToolbar toolbar,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bApply = bApply;
        this.cvSearch = cvSearch;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.ivSearchBack = ivSearchBack;
        this.ivTitleBack = ivTitleBack;
        this.llSearch = llSearch;
        this.llTitle = llTitle;
        this.rvList = rvList;
        this.stateView = stateView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAuctionsNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against a
        // container and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAuctionsNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not forwarded here; the parent only provides layout params, and the
        // root is added below when asked. That branch needs a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_auctions_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAuctionsNotifyBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below with its id.
        int id;
        missingId: {
            // Each id is stored before its lookup so a break reports exactly the view that failed;
            // if both ivClear and toolbar are missing, the message names ivClear.
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.bApply;
            MaterialButton bApply = ViewBindings.findChildViewById(rootView, id);
            if (bApply == null) {
                break missingId;
            }

            id = R.id.cvSearch;
            MaterialCardView cvSearch = ViewBindings.findChildViewById(rootView, id);
            if (cvSearch == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ivClear;
            AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.ivSearchBack;
            AppCompatImageView ivSearchBack = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchBack == null) {
                break missingId;
            }

            id = R.id.ivTitleBack;
            AppCompatImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleBack == null) {
                break missingId;
            }

            id = R.id.llSearch;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.llTitle;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // Like app_bar and tv_title, this id differs from the field name stateView.
            id = R.id.state_view;
            StateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed; a root that is not a
            // CoordinatorLayout fails here with ClassCastException rather than the missing-view
            // error.
            return new FragmentAuctionsNotifyBinding((CoordinatorLayout) rootView, appBar, bApply, cvSearch, etSearch,
                    ivClear, ivSearchBack, ivTitleBack, llSearch, llTitle, rvList, stateView, toolbar, tvTitle);
        }
        // getResourceName returns the package:type/entry form, so a missing etSearch yields a
        // message ending in id/etSearch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
