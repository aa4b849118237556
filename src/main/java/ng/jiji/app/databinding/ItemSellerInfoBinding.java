/*
 * Maps the item_seller_info layout, whose root is a ConstraintLayout, to typed fields for eighteen
 * child views, among them buttons, images, texts, cards and two nested ConstraintLayouts. inflate
 * builds the tree and passes its root to bind, and bind is the only caller of the private
 * constructor. bind looks every child up by id in declaration order and throws a
 * NullPointerException with the resource name of the first one missing. A returned binding
 * therefore holds a view in every field, fixed for its lifetime.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.image.AvatarImageView;

public final class ItemSellerInfoBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as ConstraintLayout; bind fills it by casting its
   * argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bCall;

  @NonNull
  public final MaterialButton bLeaveFeedback;

  @NonNull
  public final MaterialButton bWhatsapp;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivFeedback;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvFeedbackStats;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvVerifiedId;

  @NonNull
  public final TextView tvViewFeedback;

  @NonNull
  public final TextView tvWebSite;

  @NonNull
  public final MaterialCardView vDescription;

  /**
   * Found by id like any other child, so this nested ConstraintLayout is a separate view from the
   * root.
   */
  @NonNull
  public final ConstraintLayout vFeedback;

  @NonNull
  public final ConstraintLayout vMainInfo;

  @NonNull
  public final MaterialCardView vWebSite;

  /**
   * Private, so instances come only from bind, after all eighteen lookups have succeeded.
   */
  private ItemSellerInfoBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton bCall,
      @NonNull MaterialButton bLeaveFeedback, @NonNull MaterialButton bWhatsapp,
      @NonNull AppCompatImageView ivArrow, @NonNull AvatarImageView ivAvatar,
      @NonNull AppCompatImageView ivFeedback, @NonNull TextView tvDescription,
      @NonNull TextView tvDetails, @NonNull TextView tvFeedback, @NonNull TextView tvFeedbackStats,
      @NonNull TextView tvName, @NonNull AppCompatTextView tvVerifiedId,
      @NonNull TextView tvViewFeedback, @NonNull TextView tvWebSite,
      @NonNull MaterialCardView vDescription, @NonNull ConstraintLayout vFeedback,
      @NonNull ConstraintLayout vMainInfo, @NonNull MaterialCardView vWebSite) {
    this.rootView = rootView;
    this.bCall = bCall;
    this.bLeaveFeedback = bLeaveFeedback;
    this.bWhatsapp = bWhatsapp;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivFeedback = ivFeedback;
    this.tvDescription = tvDescription;
    this.tvDetails = tvDetails;
    this.tvFeedback = tvFeedback;
    this.tvFeedbackStats = tvFeedbackStats;
    this.tvName = tvName;
    this.tvVerifiedId = tvVerifiedId;
    this.tvViewFeedback = tvViewFeedback;
    this.tvWebSite = tvWebSite;
    this.vDescription = vDescription;
    this.vFeedback = vFeedback;
    this.vMainInfo = vMainInfo;
    this.vWebSite = vWebSite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root's XML layout params are dropped and
   * the view is left detached.
   */
  @NonNull
  public static ItemSellerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach false so that root is the layout's own top view, not the
   * parent; bind depends on that. The manual addView attaches it when asked, and with a null
   * parent that call throws a NullPointerException.
   */
  @NonNull
  public static ItemSellerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_seller_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument must be this layout's root, since children are searched beneath it and it is cast
   * to ConstraintLayout when the binding is built.
   */
  @NonNull
  public static ItemSellerInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so a null result breaks out with id still naming that
      // view. For example, if bWhatsapp is missing, bCall and bLeaveFeedback have already been
      // found, the remaining fifteen lookups are skipped, and the message names bWhatsapp.
      id = R.id.bCall;
      MaterialButton bCall = ViewBindings.findChildViewById(rootView, id);
      if (bCall == null) {
        break missingId;
      }

      id = R.id.bLeaveFeedback;
      MaterialButton bLeaveFeedback = ViewBindings.findChildViewById(rootView, id);
      if (bLeaveFeedback == null) {
        break missingId;
      }

      id = R.id.bWhatsapp;
      MaterialButton bWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (bWhatsapp == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id but another class throws a ClassCastException rather than returning null.
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFeedback;
      AppCompatImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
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

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvFeedbackStats;
      TextView tvFeedbackStats = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackStats == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvVerifiedId;
      AppCompatTextView tvVerifiedId = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedId == null) {
        break missingId;
      }

      id = R.id.tvViewFeedback;
      TextView tvViewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvViewFeedback == null) {
        break missingId;
      }

      id = R.id.tvWebSite;
      TextView tvWebSite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebSite == null) {
        break missingId;
      }

      id = R.id.vDescription;
      MaterialCardView vDescription = ViewBindings.findChildViewById(rootView, id);
      if (vDescription == null) {
        break missingId;
      }

      id = R.id.vFeedback;
      ConstraintLayout vFeedback = ViewBindings.findChildViewById(rootView, id);
      if (vFeedback == null) {
        break missingId;
      }

      id = R.id.vMainInfo;
      ConstraintLayout vMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (vMainInfo == null) {
        break missingId;
      }

      id = R.id.vWebSite;
      MaterialCardView vWebSite = ViewBindings.findChildViewById(rootView, id);
      if (vWebSite == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, which is what backs the @NonNull marks on
      // all fields.
      return new ItemSellerInfoBinding((ConstraintLayout) rootView, bCall, bLeaveFeedback, bWhatsapp,
          ivArrow, ivAvatar, ivFeedback, tvDescription, tvDetails, tvFeedback, tvFeedbackStats,
          tvName, tvVerifiedId, tvViewFeedback, tvWebSite, vDescription, vFeedback, vMainInfo,
          vWebSite);
    }
    // Only a break reaches here; getResourceName converts the failing id into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
