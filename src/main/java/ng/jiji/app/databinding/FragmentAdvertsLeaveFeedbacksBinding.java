/*
 * Binds the two views of the fragment_adverts_leave_feedbacks layout, a RecyclerView and a
 * StateView, beneath a CoordinatorLayout root. inflate creates the tree and hands it to bind,
 * which builds the binding only after both lookups succeed.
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

public final class FragmentAdvertsLeaveFeedbacksBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateView stateView;

  /**
   * Only bind calls this, after both lookups returned views, so both fields are non-null.
   */
  private FragmentAdvertsLeaveFeedbacksBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvList, @NonNull StateView stateView) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvertsLeaveFeedbacksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvertsLeaveFeedbacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching; the explicit addView below does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_adverts_leave_feedbacks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvertsLeaveFeedbacksBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      // The list is looked up first, so if both views are missing the exception names rvList, not
      // state_view.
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

      // The cast to CoordinatorLayout happens after both lookups, so a different root type fails
      // here with ClassCastException.
      return new FragmentAdvertsLeaveFeedbacksBinding((CoordinatorLayout) rootView, rvList,
          stateView);
    }
    // Turns the failed id into its resource name so the exception shows which view the layout
    // lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
