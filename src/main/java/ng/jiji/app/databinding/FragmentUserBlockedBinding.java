/*
 * Gives typed access to the fragment_user_blocked layout: its CoordinatorLayout root and thirteen
 * child views. These are an app bar, two MaterialButtons, a card view, an AvatarImageView, a
 * StateView, a back image view and six TextViews. Inflation always ends in bind, which resolves
 * the thirteen IDs in a fixed sequence and constructs the binding only when every one is found. On
 * the first failed lookup it throws a NullPointerException naming that ID, so callers never see a
 * partly filled binding.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;
import ng.jiji.app.views.image.AvatarImageView;

public final class FragmentUserBlockedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton bAction;

  /**
   * Set once in the constructor and never reassigned, like every field here.
   */
  @NonNull
  public final MaterialCardView cvDocDeclined;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final MaterialButton toolbarBLogOut;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final TextView toolbarTvTitle;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvDeclineReason;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes fourteen parameters in the same order as the lookups in bind. bind is its only caller
   * and passes each view already checked for null.
   */
  private FragmentUserBlockedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton bAction,
      @NonNull MaterialCardView cvDocDeclined, @NonNull AvatarImageView ivAvatar,
      @NonNull StateView stateView, @NonNull MaterialButton toolbarBLogOut,
      @NonNull AppCompatImageView toolbarIvBack, @NonNull TextView toolbarTvTitle,
      @NonNull TextView tvBody, @NonNull TextView tvDeclineReason, @NonNull TextView tvFooter,
      @NonNull TextView tvHeader, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bAction = bAction;
    this.cvDocDeclined = cvDocDeclined;
    this.ivAvatar = ivAvatar;
    this.stateView = stateView;
    this.toolbarBLogOut = toolbarBLogOut;
    this.toolbarIvBack = toolbarIvBack;
    this.toolbarTvTitle = toolbarTvTitle;
    this.tvBody = tvBody;
    this.tvDeclineReason = tvDeclineReason;
    this.tvFooter = tvFooter;
    this.tvHeader = tvHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the field bind stored, not a new lookup.
    return rootView;
  }

  @NonNull
  public static FragmentUserBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached in every case. The addView below attaches it only when
    // attachToParent is true, and a null parent at that point fails with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBlockedBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bAction;
      MaterialButton bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      id = R.id.cvDocDeclined;
      MaterialCardView cvDocDeclined = ViewBindings.findChildViewById(rootView, id);
      if (cvDocDeclined == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.toolbar_b_log_out;
      MaterialButton toolbarBLogOut = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBLogOut == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      id = R.id.toolbar_tv_title;
      TextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvDeclineReason;
      TextView tvDeclineReason = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclineReason == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // tvTitle is the thirteenth and last lookup, so it is reported missing only when the other
      // twelve are all present.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here even when all thirteen views were found.
      return new FragmentUserBlockedBinding((CoordinatorLayout) rootView, appBar, bAction,
          cvDocDeclined, ivAvatar, stateView, toolbarBLogOut, toolbarIvBack, toolbarTvTitle, tvBody,
          tvDeclineReason, tvFooter, tvHeader, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only tvDeclineReason is absent, the first nine lookups pass, id is
    // R.id.tvDeclineReason, and the message ends with a name like package:id/tvDeclineReason.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
