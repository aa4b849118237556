/*
 * Holds the fragment_balance layout's CoordinatorLayout root with its SwipeRefreshLayout,
 * StateView and RecyclerView as typed fields. Both inflate overloads route through bind, which
 * finds the three views by id in the order srlSwipe, state_view, vList and builds the object only
 * if all exist, otherwise throwing NullPointerException with the first missing id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentBalanceBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final SwipeRefreshLayout srlSwipe;

    @NonNull
    public final StateView stateView;

    @NonNull
    public final RecyclerView vList;

    private FragmentBalanceBinding(@NonNull CoordinatorLayout rootView, @NonNull SwipeRefreshLayout srlSwipe,
            @NonNull StateView stateView, @NonNull RecyclerView vList) {
        this.rootView = rootView;
        this.srlSwipe = srlSwipe;
        this.stateView = stateView;
        this.vList = vList;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated against parent for layout params but attached only when
        // attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBalanceBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below with its id.
        int id;
        missingId: {
            // The current id is recorded before each lookup so a break names the view that failed;
            // with both srlSwipe and vList absent, srlSwipe is reported.
            id = R.id.srlSwipe;
            SwipeRefreshLayout srlSwipe = ViewBindings.findChildViewById(rootView, id);
            if (srlSwipe == null) {
                break missingId;
            }

            id = R.id.state_view;
            StateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            id = R.id.vList;
            RecyclerView vList = ViewBindings.findChildViewById(rootView, id);
            if (vList == null) {
                break missingId;
            }

            // Only reached when all three views were found; the cast throws ClassCastException for
            // a root of another type.
            return new FragmentBalanceBinding((CoordinatorLayout) rootView, srlSwipe, stateView, vList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
