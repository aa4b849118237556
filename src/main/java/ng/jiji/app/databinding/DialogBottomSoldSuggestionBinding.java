/*
 * Holds the two buttons and the close icon of the dialog_bottom_sold_suggestion layout, with its
 * LinearLayout root. Either inflate overload funnels into bind, which looks each view up beneath
 * the root and builds the holder only when all three exist. Otherwise it throws with the name of
 * the first missing ID. The fields never change after construction, so one instance belongs to one
 * inflated tree.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class DialogBottomSoldSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bCancel;

  @NonNull
  public final MaterialButton bCloseAd;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Private, so an instance can only come from bind, after every view was found.
   */
  private DialogBottomSoldSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bCancel, @NonNull MaterialButton bCloseAd,
      @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bCloseAd = bCloseAd;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSoldSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSoldSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, and the optional add below does the attaching. A null
    // parent therefore works only with attachToParent false.
    View root = inflater.inflate(R.layout.dialog_bottom_sold_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSoldSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bCancel, bCloseAd, ivClose, and id keeps the current one. A break leaves the
    // missing ID in it for the message below.
    missingId: {
      id = R.id.bCancel;
      MaterialButton bCancel = ViewBindings.findChildViewById(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.bCloseAd;
      MaterialButton bCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (bCloseAd == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogBottomSoldSuggestionBinding((LinearLayout) rootView, bCancel, bCloseAd,
          ivClose);
    }
    // Example: with both buttons present but ivClose absent, id is still R.id.ivClose here, so the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
