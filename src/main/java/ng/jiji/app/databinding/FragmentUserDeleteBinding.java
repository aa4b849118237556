/*
 * Holds typed references to the fragment_user_delete layout's CoordinatorLayout root and its seven
 * children: two MaterialButtons, a FrameLayout, a RecyclerView, a StateView and two TextViews.
 * Both inflate overloads funnel into bind. bind looks the children up by ID in a fixed order and
 * throws a NullPointerException for the first missing one instead of returning a partial binding.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentUserDeleteBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bDelete;

  @NonNull
  public final MaterialButton bResend;

  /**
   * A FrameLayout found under the root; it is a nested container and separate from the root, which
   * is a CoordinatorLayout.
   */
  @NonNull
  public final FrameLayout flLinkSent;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextView tvLinkSent;

  @NonNull
  public final TextView tvLinkSentType;

  /**
   * bind constructs the only instances, once all seven lookups have succeeded.
   */
  private FragmentUserDeleteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bDelete, @NonNull MaterialButton bResend,
      @NonNull FrameLayout flLinkSent, @NonNull RecyclerView rvList, @NonNull StateView stateView,
      @NonNull TextView tvLinkSent, @NonNull TextView tvLinkSentType) {
    this.rootView = rootView;
    this.bDelete = bDelete;
    this.bResend = bResend;
    this.flLinkSent = flLinkSent;
    this.rvList = rvList;
    this.stateView = stateView;
    this.tvLinkSent = tvLinkSent;
    this.tvLinkSentType = tvLinkSentType;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root for bind. A non-null
    // parent still supplies layout params, and attaching is left to addView, which needs that
    // parent.
    View root = inflater.inflate(R.layout.fragment_user_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDeleteBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.bDelete;
      MaterialButton bDelete = ViewBindings.findChildViewById(rootView, id);
      if (bDelete == null) {
        break missingId;
      }

      id = R.id.bResend;
      MaterialButton bResend = ViewBindings.findChildViewById(rootView, id);
      if (bResend == null) {
        break missingId;
      }

      id = R.id.flLinkSent;
      FrameLayout flLinkSent = ViewBindings.findChildViewById(rootView, id);
      if (flLinkSent == null) {
        break missingId;
      }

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

      id = R.id.tvLinkSent;
      TextView tvLinkSent = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkSent == null) {
        break missingId;
      }

      // The seventh and last lookup; reaching it means the six before it all succeeded.
      id = R.id.tvLinkSentType;
      TextView tvLinkSentType = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkSentType == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or the cast throws ClassCastException.
      return new FragmentUserDeleteBinding((CoordinatorLayout) rootView, bDelete, bResend,
          flLinkSent, rvList, stateView, tvLinkSent, tvLinkSentType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with bDelete present and bResend absent, the block exits with id set to
    // R.id.bResend and the message ends with a name like package:id/bResend.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
