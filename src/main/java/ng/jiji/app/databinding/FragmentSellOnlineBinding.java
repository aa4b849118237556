/*
 * Gives the fragment_sell_online screen a single object holding its log-in and post-ad buttons,
 * close icon, log-in row, steps list and state view, under a CoordinatorLayout root. Either
 * inflate overload builds the layout and passes the root to bind, which finds the six children by
 * id one after another. It builds the holder only when all six exist. Otherwise the first missing
 * id is reported in a NullPointerException.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentSellOnlineBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bLogIn;

  @NonNull
  public final MaterialButton bPostAd;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llLogIn;

  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final StateView stateView;

  /**
   * Only bind constructs this, once all six lookups have succeeded.
   */
  private FragmentSellOnlineBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bLogIn, @NonNull MaterialButton bPostAd,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llLogIn,
      @NonNull RecyclerView rvSteps, @NonNull StateView stateView) {
    this.rootView = rootView;
    this.bLogIn = bLogIn;
    this.bPostAd = bPostAd;
    this.ivClose = ivClose;
    this.llLogIn = llLogIn;
    this.rvSteps = rvSteps;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; parent only gives the root matching layout params, and
    // the returned view is the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_sell_online, parent, false);
    // parent must be non-null when attaching; addView runs before bind, so the root stays in
    // parent even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSellOnlineBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out on a null result leaves it set to the
    // missing view; for example, R.id.ivClose when both buttons were found but the close icon was
    // not.
    missingId: {
      id = R.id.bLogIn;
      MaterialButton bLogIn = ViewBindings.findChildViewById(rootView, id);
      if (bLogIn == null) {
        break missingId;
      }

      id = R.id.bPostAd;
      MaterialButton bPostAd = ViewBindings.findChildViewById(rootView, id);
      if (bPostAd == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llLogIn;
      LinearLayout llLogIn = ViewBindings.findChildViewById(rootView, id);
      if (llLogIn == null) {
        break missingId;
      }

      id = R.id.rvSteps;
      RecyclerView rvSteps = ViewBindings.findChildViewById(rootView, id);
      if (rvSteps == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // The root cast happens last, after all children are confirmed, so a wrong root type
      // surfaces as ClassCastException only then.
      return new FragmentSellOnlineBinding((CoordinatorLayout) rootView, bLogIn, bPostAd, ivClose,
          llLogIn, rvSteps, stateView);
    }
    // Converts the numeric id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
