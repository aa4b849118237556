/*
 * Wraps the fragment_business_details layout so callers get typed references to its
 * CoordinatorLayout root and three LinearLayout sections. Both inflate overloads build the view
 * tree and pass it to bind, which looks up each child by ID and fails at the first one that is
 * absent. bind can also be called on a view that was inflated elsewhere.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class FragmentBusinessDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout llCompany;

  @NonNull
  public final LinearLayout llDelivery;

  @NonNull
  public final LinearLayout llStores;

  private FragmentBusinessDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout llCompany, @NonNull LinearLayout llDelivery,
      @NonNull LinearLayout llStores) {
    this.rootView = rootView;
    this.llCompany = llCompany;
    this.llDelivery = llDelivery;
    this.llStores = llStores;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit that container, while false
    // leaves attaching to this method. If attachToParent is true, parent must be non-null, or
    // addView is called on null.
    View root = inflater.inflate(R.layout.fragment_business_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view, and later IDs go unchecked. For example, if llCompany is found but llDelivery
    // is not, the message names llDelivery even when llStores is missing too.
    missingId: {
      id = R.id.llCompany;
      LinearLayout llCompany = ViewBindings.findChildViewById(rootView, id);
      if (llCompany == null) {
        break missingId;
      }

      id = R.id.llDelivery;
      LinearLayout llDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llDelivery == null) {
        break missingId;
      }

      id = R.id.llStores;
      LinearLayout llStores = ViewBindings.findChildViewById(rootView, id);
      if (llStores == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a CoordinatorLayout.
      return new FragmentBusinessDetailsBinding((CoordinatorLayout) rootView, llCompany,
          llDelivery, llStores);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
