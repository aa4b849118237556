/*
 * Binds the auction info screen: two buttons, an image, a state view and an info text, under a
 * CoordinatorLayout root. Callers either inflate the info layout with one of the inflate overloads
 * or bind a tree they already have, and both paths end in bind. bind checks every child before it
 * constructs the holder, so a returned instance never holds a missing view.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentAuctionInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bChangeInfo;

  @NonNull
  public final MaterialButton bClose;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextView tvInfo;

  private FragmentAuctionInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bChangeInfo, @NonNull MaterialButton bClose,
      @NonNull AppCompatImageView ivImage, @NonNull StateView stateView,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.bChangeInfo = bChangeInfo;
    this.bClose = bClose;
    this.ivImage = ivImage;
    this.stateView = stateView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuctionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root has no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuctionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, is passed to bind. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_auction_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuctionInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bChangeInfo;
      MaterialButton bChangeInfo = ViewBindings.findChildViewById(rootView, id);
      if (bChangeInfo == null) {
        break missingId;
      }

      id = R.id.bClose;
      MaterialButton bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      // The image view is an AppCompatImageView in the layout; declaring the field with that type
      // lets callers use it without a cast.
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, which is the type getRoot returns, so a layout with
      // a different root fails here.
      return new FragmentAuctionInfoBinding((CoordinatorLayout) rootView, bChangeInfo, bClose,
          ivImage, stateView, tvInfo);
    }
    // For example, if only bClose is missing, bChangeInfo is found first, the bClose lookup
    // returns null, and the exception names bClose. ivImage and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
