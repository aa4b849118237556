/*
 * Holds the fragment_biz_loan layout's CoordinatorLayout root with one MaterialButton and one
 * StateView. inflate hands the inflated root to bind, which requires both ids and throws
 * NullPointerException naming whichever is missing first.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentBizLoanBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton bApplyNow;

    @NonNull
    public final StateView stateView;

    /**
     * Private, so the only route to an instance is bind, which passes views only after confirming
     * each is non-null.
     */
    private FragmentBizLoanBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton bApplyNow,
            @NonNull StateView stateView) {
        this.rootView = rootView;
        this.bApplyNow = bApplyNow;
        this.stateView = stateView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBizLoanBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is returned unattached and its layout_ attributes go unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBizLoanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is passed only for layout params; asking to attach with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.fragment_biz_loan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBizLoanBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below with its id.
        int id;
        missingId: {
            // bApplyNow is checked first, so if both views are absent the error names bApplyNow
            // rather than state_view.
            id = R.id.bApplyNow;
            MaterialButton bApplyNow = ViewBindings.findChildViewById(rootView, id);
            if (bApplyNow == null) {
                break missingId;
            }

            id = R.id.state_view;
            StateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            return new FragmentBizLoanBinding((CoordinatorLayout) rootView, bApplyNow, stateView);
        }
        // id still holds the failed lookup's id; getResourceName turns it into the
        // package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
