/*
 * Binds the fragment_agent_company layout, a FrameLayout root with a RecyclerView list and a
 * SwipeRefreshLayout swipe. inflate creates the tree and passes it to bind, which looks up list
 * first and swipe second and builds the binding only when both are found. The two views are looked
 * up independently, so this class does not depend on whether list sits inside swipe.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class FragmentAgentCompanyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private FragmentAgentCompanyBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.list = list;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind sees it directly; attaching happens through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_agent_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentCompanyBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides the error. If list is absent, swipe is never searched and the
    // exception names list; if only swipe is absent, id has moved on to R.id.swipe and the message
    // names swipe.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentAgentCompanyBinding((FrameLayout) rootView, list, swipe);
    }
    // Runs only after a break, with id still set to the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
