/*
 * Gives typed access to the item_post_ad_button layout: a LinearLayout root holding two
 * MaterialButtons and a TextView. Both inflate overloads finish in bind, which locates bPostAd,
 * bSaveAdAndPostLater and tvAcceptRules in that order and constructs the binding only when all
 * three are present.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemPostAdButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bPostAd;

  @NonNull
  public final MaterialButton bSaveAdAndPostLater;

  @NonNull
  public final TextView tvAcceptRules;

  private ItemPostAdButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton bPostAd,
      @NonNull MaterialButton bSaveAdAndPostLater, @NonNull TextView tvAcceptRules) {
    this.rootView = rootView;
    this.bPostAd = bPostAd;
    this.bSaveAdAndPostLater = bSaveAdAndPostLater;
    this.tvAcceptRules = tvAcceptRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostAdButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostAdButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without adopting the root; addView below attaches it and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_post_ad_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostAdButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so on a break it still holds the ID that came back
    // null.
    missingId: {
      id = R.id.bPostAd;
      MaterialButton bPostAd = ViewBindings.findChildViewById(rootView, id);
      if (bPostAd == null) {
        break missingId;
      }

      id = R.id.bSaveAdAndPostLater;
      MaterialButton bSaveAdAndPostLater = ViewBindings.findChildViewById(rootView, id);
      if (bSaveAdAndPostLater == null) {
        break missingId;
      }

      id = R.id.tvAcceptRules;
      TextView tvAcceptRules = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptRules == null) {
        break missingId;
      }

      // Casts the root; a root other than LinearLayout throws ClassCastException here.
      return new ItemPostAdButtonBinding((LinearLayout) rootView, bPostAd, bSaveAdAndPostLater,
          tvAcceptRules);
    }
    // Example: if bSaveAdAndPostLater is missing, id is R.id.bSaveAdAndPostLater, tvAcceptRules is
    // not checked, and the message ends in id/bSaveAdAndPostLater.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
