/*
 * Inflates or wraps the dialog_bottom_seller_details layout and exposes four buttons, two images,
 * four text views and two LinearLayouts as final fields. One of those LinearLayouts, vDialogBody,
 * is not searched for at all: it is the root view itself, so vDialogBody and getRoot return the
 * same object. The inflate overloads create the hierarchy and pass its root to bind. bind resolves
 * the other eleven children in a fixed order and builds the binding only when all are found. A
 * missing child ends the call with NullPointerException naming it.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class DialogBottomSellerDetailsBinding implements ViewBinding {
  /**
   * The layout's root; it is stored both here and in vDialogBody, so both references point to the
   * same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bCall;

  @NonNull
  public final MaterialButton bFollow;

  @NonNull
  public final MaterialButton bShare;

  @NonNull
  public final MaterialButton bWhatsapp;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWebSite;

  /**
   * Taken from the root by a cast rather than by ID lookup, so it is always identical to rootView.
   */
  @NonNull
  public final LinearLayout vDialogBody;

  @NonNull
  public final LinearLayout vWebSite;

  /**
   * Private; only bind calls it, after all eleven lookups have succeeded and the root has been
   * cast.
   */
  private DialogBottomSellerDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bCall, @NonNull MaterialButton bFollow,
      @NonNull MaterialButton bShare, @NonNull MaterialButton bWhatsapp,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivClose,
      @NonNull TextView tvDescription, @NonNull TextView tvDetails, @NonNull TextView tvName,
      @NonNull TextView tvWebSite, @NonNull LinearLayout vDialogBody,
      @NonNull LinearLayout vWebSite) {
    this.rootView = rootView;
    this.bCall = bCall;
    this.bFollow = bFollow;
    this.bShare = bShare;
    this.bWhatsapp = bWhatsapp;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.tvDescription = tvDescription;
    this.tvDetails = tvDetails;
    this.tvName = tvName;
    this.tvWebSite = tvWebSite;
    this.vDialogBody = vDialogBody;
    this.vWebSite = vWebSite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSellerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller is responsible for placing getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSellerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done by addView below. A true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_bottom_seller_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSellerDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the single exit can report the first missing view. For
    // example, a layout with the four buttons and ivAvatar but no ivClose fails on the sixth
    // lookup and reports ivClose; the remaining views are never searched for.
    missingId: {
      id = R.id.bCall;
      MaterialButton bCall = ViewBindings.findChildViewById(rootView, id);
      if (bCall == null) {
        break missingId;
      }

      id = R.id.bFollow;
      MaterialButton bFollow = ViewBindings.findChildViewById(rootView, id);
      if (bFollow == null) {
        break missingId;
      }

      id = R.id.bShare;
      MaterialButton bShare = ViewBindings.findChildViewById(rootView, id);
      if (bShare == null) {
        break missingId;
      }

      id = R.id.bWhatsapp;
      MaterialButton bWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (bWhatsapp == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvWebSite;
      TextView tvWebSite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebSite == null) {
        break missingId;
      }

      // Not a lookup, so it cannot break out of the block. If the root is not a LinearLayout,
      // ClassCastException is thrown here, before vWebSite is checked.
      LinearLayout vDialogBody = (LinearLayout) rootView;

      // vWebSite is checked last, after the cast above. A layout whose root is a LinearLayout but
      // which lacks vWebSite therefore fails only at this step.
      id = R.id.vWebSite;
      LinearLayout vWebSite = ViewBindings.findChildViewById(rootView, id);
      if (vWebSite == null) {
        break missingId;
      }

      // The root object is passed twice, once as rootView and once as vDialogBody.
      return new DialogBottomSellerDetailsBinding((LinearLayout) rootView, bCall, bFollow, bShare,
          bWhatsapp, ivAvatar, ivClose, tvDescription, tvDetails, tvName, tvWebSite, vDialogBody,
          vWebSite);
    }
    // Only the breaks above reach this line; id holds the last ID tried, which is the one not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
