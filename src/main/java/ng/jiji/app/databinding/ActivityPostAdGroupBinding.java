/*
 * Gives typed access to the post-ad-group screen's layout: a CoordinatorLayout root holding an
 * included app bar, a RecyclerView and a StateView. Inflation feeds bind, which checks the three
 * children in a fixed order and wraps the app bar in its own AppBarBinding. If a child cannot be
 * found, bind throws an exception naming the first missing ID. Callers reach the root through
 * getRoot and the children through the public fields.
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

public final class ActivityPostAdGroupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final RecyclerView vList;

  @NonNull
  public final StateView vState;

  private ActivityPostAdGroupBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final AppBarBinding appBar, @NonNull final RecyclerView vList,
      @NonNull final StateView vState) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.vList = vList;
    this.vState = vState;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostAdGroupBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostAdGroupBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_post_ad_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostAdGroupBinding bind(@NonNull final View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so after a break id still names the view
    // that was missing. For example, if vList is absent, the message ends with a name of the form
    // package:id/vList.
    missingId: {
      id = R.id.app_bar;
      // The app bar is found as a plain View because it is handed to AppBarBinding.bind below
      // instead of being stored directly.
      final View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // This runs before vList and vState are checked, so the app bar binding is built even when a
      // later lookup then fails and the whole call throws.
      final AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.vList;
      final RecyclerView vList = ViewBindings.findChildViewById(rootView, id);
      if (vList == null) {
        break missingId;
      }

      id = R.id.vState;
      final StateView vState = ViewBindings.findChildViewById(rootView, id);
      if (vState == null) {
        break missingId;
      }

      return new ActivityPostAdGroupBinding((CoordinatorLayout) rootView, binding_appBar, vList,
          vState);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
