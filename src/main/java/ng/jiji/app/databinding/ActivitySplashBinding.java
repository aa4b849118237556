/*
 * Gives typed access to the splash layout: a ConstraintLayout root with a logo image and a message
 * text. inflate builds the tree and bind resolves both children by ID, logo first. If either child
 * is absent, bind throws an exception naming the ID that failed, and no binding is returned.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final TextView tvMessage;

  private ActivitySplashBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView ivLogo, @NonNull final TextView tvMessage) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout's root view; attachment to parent,
    // when requested, happens in the next step.
    final View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull final View rootView) {
    int id;
    // id is set before each search, so a break carries the failing ID to the error code below.
    missingId: {
      id = R.id.ivLogo;
      final AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // Reached only when ivLogo was found. If both views are absent, the message names ivLogo,
      // because that lookup fails first.
      id = R.id.tvMessage;
      final TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the unchecked cast throws ClassCastException for any
      // other type.
      return new ActivitySplashBinding((ConstraintLayout) rootView, ivLogo, tvMessage);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
