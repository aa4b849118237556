/*
 * Inflates the fragment_settings_stores layout and binds its CoordinatorLayout root plus three
 * required children: a card, a RecyclerView and a StateView. It uses the same inflate, bind and
 * constructor path as the other bindings, and bind throws before any instance exists if one child
 * is absent.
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

public final class FragmentSettingsStoresBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView cvAdd;

  @NonNull
  public final RecyclerView rvStores;

  @NonNull
  public final StateView stateView;

  private FragmentSettingsStoresBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView cvAdd, @NonNull RecyclerView rvStores,
      @NonNull StateView stateView) {
    this.rootView = rootView;
    this.cvAdd = cvAdd;
    this.rvStores = rvStores;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsStoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to parent only on request. A true attachToParent with
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_settings_stores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsStoresBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Checks run cvAdd, rvStores, then state_view, and the first one missing is the one named in
    // the exception.
    missingId: {
      id = R.id.cvAdd;
      MaterialCardView cvAdd = ViewBindings.findChildViewById(rootView, id);
      if (cvAdd == null) {
        break missingId;
      }

      id = R.id.rvStores;
      RecyclerView rvStores = ViewBindings.findChildViewById(rootView, id);
      if (rvStores == null) {
        break missingId;
      }

      // The id is state_view while the field is stateView, so the two names differ.
      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the bound root is not a CoordinatorLayout.
      return new FragmentSettingsStoresBinding((CoordinatorLayout) rootView, cvAdd, rvStores,
          stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
