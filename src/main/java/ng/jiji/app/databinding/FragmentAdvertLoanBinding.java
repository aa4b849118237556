/*
 * Binds the fragment_advert_loan layout: a CoordinatorLayout root with an app bar wrapped in a
 * nested AppBarBinding, a StateView, and a RecyclerView under vList. inflate loads the layout and
 * calls bind, which resolves all three in order and throws naming the first id it cannot find.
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

public final class FragmentAdvertLoanBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding rather than a view; bind builds it from the view found under app_bar.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final RecyclerView vList;

  private FragmentAdvertLoanBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull StateView stateView, @NonNull RecyclerView vList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.stateView = stateView;
    this.vList = vList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvertLoanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvertLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to addView, and a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.fragment_advert_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvertLoanBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested binding is created before state_view and vList are checked, so it is built even
      // when one of those turns out to be missing.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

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

      // The root cast requires a CoordinatorLayout.
      return new FragmentAdvertLoanBinding((CoordinatorLayout) rootView, binding_appBar, stateView,
          vList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
