/*
 * Binds the confirm-lose-discount bottom dialog layout to its cancel and confirm buttons and its
 * close icon. inflate creates the layout and delegates to bind. bind resolves the children in a
 * fixed order, and the first one not found ends the process with an exception instead of returning
 * a partial binding.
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

/**
 * These layouts can be shown:
 * dialog_bottom_my_ads_confirm_lose_discount
 */
public final class DialogBottomMyAdsConfirmLoseDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bCancel;

  @NonNull
  public final MaterialButton bConfirm;

  @NonNull
  public final AppCompatImageView ivClose;

  private DialogBottomMyAdsConfirmLoseDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bCancel, @NonNull MaterialButton bConfirm,
      @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bConfirm = bConfirm;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomMyAdsConfirmLoseDiscountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomMyAdsConfirmLoseDiscountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still uses the parent's layout parameters. The root returned is
    // the inflated LinearLayout, which bind expects.
    View root = inflater.inflate(R.layout.dialog_bottom_my_ads_confirm_lose_discount, parent, false);
    // attachToParent true with a null parent throws when addView runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomMyAdsConfirmLoseDiscountBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is bCancel, bConfirm, then ivClose. For instance, if both bConfirm and
    // ivClose are missing, the block exits at bConfirm, and only that id appears in the message.
    missingId: {
      id = R.id.bCancel;
      MaterialButton bCancel = ViewBindings.findChildViewById(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.bConfirm;
      MaterialButton bConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bConfirm == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Only reached after all three lookups return non-null. The root must be a LinearLayout for
      // the cast to succeed.
      return new DialogBottomMyAdsConfirmLoseDiscountBinding((LinearLayout) rootView, bCancel,
          bConfirm, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
