/*
 * Binds R.layout.item_home_display_style, whose FrameLayout root holds a MaterialCardView and an
 * AppCompatImageView. Callers either go through inflate, which inflates and optionally attaches
 * before calling bind, or call bind on an existing root. bind returns a binding only when both
 * cvStyle and ivStyle are found.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemHomeDisplayStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cvStyle;

  @NonNull
  public final AppCompatImageView ivStyle;

  private ItemHomeDisplayStyleBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cvStyle, @NonNull AppCompatImageView ivStyle) {
    this.rootView = rootView;
    this.cvStyle = cvStyle;
    this.ivStyle = ivStyle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeDisplayStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDisplayStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout root, which
    // bind needs.
    View root = inflater.inflate(R.layout.item_home_display_style, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDisplayStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cvStyle is checked before ivStyle; the first null lookup breaks out with id still set to
      // it.
      id = R.id.cvStyle;
      MaterialCardView cvStyle = ViewBindings.findChildViewById(rootView, id);
      if (cvStyle == null) {
        break missingId;
      }

      id = R.id.ivStyle;
      AppCompatImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      // This fails with ClassCastException unless the root is a FrameLayout.
      return new ItemHomeDisplayStyleBinding((FrameLayout) rootView, cvStyle, ivStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
