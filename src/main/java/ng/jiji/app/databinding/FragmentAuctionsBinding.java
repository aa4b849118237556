/*
 * Holds the fragment_auctions layout's root and five required descendants as typed fields. Both
 * inflate overloads end in bind, which looks up each view by id in a fixed order and builds the
 * object only when every one is found; otherwise it throws NullPointerException naming the first
 * missing id. The view found under app_bar is handed to AppBarAuctionsBinding.bind, so that nested
 * binding is also created during this bind.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ng.jiji.app.R;
import ng.jiji.app.views.layouts.StatelessFrameLayout;

public final class FragmentAuctionsBinding implements ViewBinding {
    /**
     * Set only from bind's cast of the view it was given, so getRoot can return
     * StatelessFrameLayout directly.
     */
    @NonNull
    private final StatelessFrameLayout rootView;

    @NonNull
    public final AppBarAuctionsBinding appBar;

    @NonNull
    public final FloatingActionButton fabHowTo;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final SwipeRefreshLayout swipe;

    @NonNull
    public final MaterialCardView vPullToRefresh;

    private FragmentAuctionsBinding(@NonNull StatelessFrameLayout rootView, @NonNull AppBarAuctionsBinding appBar,
            @NonNull FloatingActionButton fabHowTo, @NonNull RecyclerView rvList,
            @NonNull SwipeRefreshLayout swipe, @NonNull MaterialCardView vPullToRefresh) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.fabHowTo = fabHowTo;
        this.rvList = rvList;
        this.swipe = swipe;
        this.vPullToRefresh = vPullToRefresh;
    }

    @Override
    @NonNull
    public StatelessFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAuctionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root comes back unattached and its layout_ attributes are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAuctionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so the parent only supplies layout params and the
        // root is added afterwards. Passing true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.fragment_auctions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAuctionsBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below with its id.
        int id;
        missingId: {
            View appBar;
            // Storing each id before its lookup lets a break report the one that failed; if
            // fabHowTo and rvList are both absent, only fabHowTo is named.
            id = R.id.app_bar;
            appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // Runs before the other lookups, so any exception from the nested bind surfaces ahead
            // of a missing-id error further down.
            AppBarAuctionsBinding binding_appBar = AppBarAuctionsBinding.bind(appBar);

            id = R.id.fabHowTo;
            FloatingActionButton fabHowTo = ViewBindings.findChildViewById(rootView, id);
            if (fabHowTo == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.swipe;
            SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
            if (swipe == null) {
                break missingId;
            }

            id = R.id.vPullToRefresh;
            MaterialCardView vPullToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (vPullToRefresh == null) {
                break missingId;
            }

            // Reached only after all lookups succeed; a root that is not a StatelessFrameLayout
            // fails here with ClassCastException.
            return new FragmentAuctionsBinding((StatelessFrameLayout) rootView, binding_appBar, fabHowTo, rvList,
                    swipe, vPullToRefresh);
        }
        // The name comes in package:type/entry form, so a missing rvList gives a message ending in
        // id/rvList.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
