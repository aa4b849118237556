/*
 * Holds typed references to the dialog_remaining_balance_info layout: a cancel text, a close icon,
 * heading and info texts, and an image. The inflate overloads create the view tree and delegate to
 * bind. bind resolves all five children by id before constructing the holder with the LinearLayout
 * root. If any child is missing, bind throws a NullPointerException whose message carries that
 * child's resource name.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class DialogRemainingBalanceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final TextView headingInfo;

  @NonNull
  public final TextView remainingInfo;

  @NonNull
  public final ImageView tipBalanceImage;

  private DialogRemainingBalanceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull AppCompatImageView btnClose,
      @NonNull TextView headingInfo, @NonNull TextView remainingInfo,
      @NonNull ImageView tipBalanceImage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.headingInfo = headingInfo;
    this.remainingInfo = remainingInfo;
    this.tipBalanceImage = tipBalanceImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemainingBalanceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root. Because no parent is given, layout params defined on the root in
    // XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemainingBalanceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws; when it is false,
    // parent may be null.
    View root = inflater.inflate(R.layout.dialog_remaining_balance_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemainingBalanceInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Lookups run in this order: btn_cancel, btn_close, heading_info, remaining_info,
    // tip_balance_image. The first null wins, so a layout missing heading_info and
    // tip_balance_image reports heading_info.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.heading_info;
      TextView headingInfo = ViewBindings.findChildViewById(rootView, id);
      if (headingInfo == null) {
        break missingId;
      }

      id = R.id.remaining_info;
      TextView remainingInfo = ViewBindings.findChildViewById(rootView, id);
      if (remainingInfo == null) {
        break missingId;
      }

      id = R.id.tip_balance_image;
      ImageView tipBalanceImage = ViewBindings.findChildViewById(rootView, id);
      if (tipBalanceImage == null) {
        break missingId;
      }

      return new DialogRemainingBalanceInfoBinding((LinearLayout) rootView, btnCancel, btnClose,
          headingInfo, remainingInfo, tipBalanceImage);
    }
    // Reached only through a break, when id is the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
