/*
 * Binds the dynamic landing layout: a CoordinatorLayout root holding an included app bar, a list
 * and a state view. bind finds each by ID in turn. The app bar view is itself handed to
 * AppBarBinding.bind, and the resulting nested binding, not a raw view, is stored in appBar and
 * passed to the private constructor.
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

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentLandingDynamicBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding for the included app bar, built from the view found under R.id.app_bar; the
   * app bar's own views are reached through this object.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateView stateView;

  private FragmentLandingDynamicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull RecyclerView rvList, @NonNull StateView stateView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rvList = rvList;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_landing_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingDynamicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before rvList is looked up, so the app bar's binding is built even when a later
      // lookup then fails.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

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

      // Reached only when all three lookups found a view; otherwise id names the first absent one
      // for the exception below.
      return new FragmentLandingDynamicBinding((CoordinatorLayout) rootView, binding_appBar, rvList,
          stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
