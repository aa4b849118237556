/*
 * Wraps the dialog_bottom_my_ads_post_inspection_ad layout, a LinearLayout holding cancel and yes
 * buttons and a close image, in a typed holder. inflate builds the tree and passes it to bind.
 * bind finds the three children by id and runs the private constructor only if all of them exist;
 * otherwise it throws. An instance keeps no state beyond these four references.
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

public final class DialogBottomMyAdsPostInspectionAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton confirmPostInspectionAdBCancel;

  @NonNull
  public final MaterialButton confirmPostInspectionAdBYes;

  @NonNull
  public final AppCompatImageView confirmPostInspectionAdIvClose;

  /**
   * Private, so bind is the only way to create an instance; it stores the references unchecked and
   * relies on bind's null tests.
   */
  private DialogBottomMyAdsPostInspectionAdBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton confirmPostInspectionAdBCancel,
      @NonNull MaterialButton confirmPostInspectionAdBYes,
      @NonNull AppCompatImageView confirmPostInspectionAdIvClose) {
    this.rootView = rootView;
    this.confirmPostInspectionAdBCancel = confirmPostInspectionAdBCancel;
    this.confirmPostInspectionAdBYes = confirmPostInspectionAdBYes;
    this.confirmPostInspectionAdIvClose = confirmPostInspectionAdIvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomMyAdsPostInspectionAdBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomMyAdsPostInspectionAdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView yields the same tree as inflating
    // attached, but it returns the layout's own root for bind instead of the parent.
    View root = inflater.inflate(R.layout.dialog_bottom_my_ads_post_inspection_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomMyAdsPostInspectionAdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Checks cancel, then yes, then close; if yes and close are both absent, the block is left
    // with id set to confirm_post_inspection_ad_b_yes.
    missingId: {
      id = R.id.confirm_post_inspection_ad_b_cancel;
      MaterialButton confirmPostInspectionAdBCancel = ViewBindings.findChildViewById(rootView, id);
      if (confirmPostInspectionAdBCancel == null) {
        break missingId;
      }

      id = R.id.confirm_post_inspection_ad_b_yes;
      MaterialButton confirmPostInspectionAdBYes = ViewBindings.findChildViewById(rootView, id);
      if (confirmPostInspectionAdBYes == null) {
        break missingId;
      }

      id = R.id.confirm_post_inspection_ad_iv_close;
      AppCompatImageView confirmPostInspectionAdIvClose = ViewBindings.findChildViewById(rootView, id);
      if (confirmPostInspectionAdIvClose == null) {
        break missingId;
      }

      return new DialogBottomMyAdsPostInspectionAdBinding((LinearLayout) rootView,
          confirmPostInspectionAdBCancel, confirmPostInspectionAdBYes,
          confirmPostInspectionAdIvClose);
    }
    // Reached only by a break, so id is the first missing child; the NullPointerException message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
