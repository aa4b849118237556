/*
 * Binds the fragment_settings_delivery_options layout to a MaterialCardView, a RecyclerView, a
 * StateView and the CoordinatorLayout root. Both inflate overloads lead to bind. Bind looks up
 * cvAdd, rvDeliveries and state_view in order and constructs the binding only if all three are
 * present; otherwise it throws naming the first missing one.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentSettingsDeliveryOptionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView cvAdd;

  @NonNull
  public final RecyclerView rvDeliveries;

  @NonNull
  public final StateView stateView;

  /**
   * Reached only from bind after all three null checks pass, so the final fields are never null.
   */
  private FragmentSettingsDeliveryOptionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView cvAdd, @NonNull RecyclerView rvDeliveries,
      @NonNull StateView stateView) {
    this.rootView = rootView;
    this.cvAdd = cvAdd;
    this.rvDeliveries = rvDeliveries;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDeliveryOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDeliveryOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that container while leaving
    // attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_settings_delivery_options, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDeliveryOptionsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // cvAdd is checked first, so if it and rvDeliveries are both absent, the exception names
    // cvAdd.
    missingId: {
      id = R.id.cvAdd;
      MaterialCardView cvAdd = ViewBindings.findChildViewById(rootView, id);
      if (cvAdd == null) {
        break missingId;
      }

      id = R.id.rvDeliveries;
      RecyclerView rvDeliveries = ViewBindings.findChildViewById(rootView, id);
      if (rvDeliveries == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root element is not a CoordinatorLayout.
      return new FragmentSettingsDeliveryOptionsBinding((CoordinatorLayout) rootView, cvAdd,
          rvDeliveries, stateView);
    }
    // id keeps the value of the failed lookup, which getResourceName converts to a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
