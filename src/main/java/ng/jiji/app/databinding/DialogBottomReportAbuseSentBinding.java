/*
 * Inflates or wraps the dialog_bottom_report_abuse_sent layout and holds typed references to its
 * LinearLayout root and eleven descendants: four image views, two ConstraintLayout containers and
 * five text views. Both inflate overloads produce the view tree and hand it to bind. bind checks
 * every id in a fixed order and builds the binding only when all eleven are present. Otherwise it
 * throws, naming the first absent view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class DialogBottomReportAbuseSentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBlockMark;

  @NonNull
  public final AppCompatImageView ivBlockUser;

  @NonNull
  public final AppCompatImageView ivHideSeller;

  @NonNull
  public final AppCompatImageView ivHideSellerMark;

  /**
   * llBlockSeller and llHideSellerAds are typed as ConstraintLayout. If a view with either id is
   * of another type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llBlockSeller;

  @NonNull
  public final ConstraintLayout llHideSellerAds;

  @NonNull
  public final TextView tvBlockSeller;

  @NonNull
  public final TextView tvBlockSellerHint;

  @NonNull
  public final TextView tvHideSeller;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: instances come only from bind, after all eleven lookups succeeded, so no field is
   * ever null.
   */
  private DialogBottomReportAbuseSentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBlockMark, @NonNull AppCompatImageView ivBlockUser,
      @NonNull AppCompatImageView ivHideSeller, @NonNull AppCompatImageView ivHideSellerMark,
      @NonNull ConstraintLayout llBlockSeller, @NonNull ConstraintLayout llHideSellerAds,
      @NonNull TextView tvBlockSeller, @NonNull TextView tvBlockSellerHint,
      @NonNull TextView tvHideSeller, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBlockMark = ivBlockMark;
    this.ivBlockUser = ivBlockUser;
    this.ivHideSeller = ivHideSeller;
    this.ivHideSellerMark = ivHideSellerMark;
    this.llBlockSeller = llBlockSeller;
    this.llHideSellerAds = llHideSellerAds;
    this.tvBlockSeller = tvBlockSeller;
    this.tvBlockSellerHint = tvBlockSellerHint;
    this.tvHideSeller = tvHideSeller;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomReportAbuseSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root is left detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomReportAbuseSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; addView below does, so the root is already inside the parent
    // before bind runs. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_report_abuse_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomReportAbuseSentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Checked order is the four image views, then the two containers, then the five text views.
      // This order decides which id is reported when a layout lacks several views.
      id = R.id.ivBlockMark;
      AppCompatImageView ivBlockMark = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockMark == null) {
        break missingId;
      }

      id = R.id.ivBlockUser;
      AppCompatImageView ivBlockUser = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockUser == null) {
        break missingId;
      }

      id = R.id.ivHideSeller;
      AppCompatImageView ivHideSeller = ViewBindings.findChildViewById(rootView, id);
      if (ivHideSeller == null) {
        break missingId;
      }

      id = R.id.ivHideSellerMark;
      AppCompatImageView ivHideSellerMark = ViewBindings.findChildViewById(rootView, id);
      if (ivHideSellerMark == null) {
        break missingId;
      }

      id = R.id.llBlockSeller;
      ConstraintLayout llBlockSeller = ViewBindings.findChildViewById(rootView, id);
      if (llBlockSeller == null) {
        break missingId;
      }

      id = R.id.llHideSellerAds;
      ConstraintLayout llHideSellerAds = ViewBindings.findChildViewById(rootView, id);
      if (llHideSellerAds == null) {
        break missingId;
      }

      id = R.id.tvBlockSeller;
      TextView tvBlockSeller = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockSeller == null) {
        break missingId;
      }

      id = R.id.tvBlockSellerHint;
      TextView tvBlockSellerHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockSellerHint == null) {
        break missingId;
      }

      id = R.id.tvHideSeller;
      TextView tvHideSeller = ViewBindings.findChildViewById(rootView, id);
      if (tvHideSeller == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast last, after every child was found, so a non-LinearLayout root fails only
      // when all lookups passed.
      return new DialogBottomReportAbuseSentBinding((LinearLayout) rootView, ivBlockMark,
          ivBlockUser, ivHideSeller, ivHideSellerMark, llBlockSeller, llHideSellerAds,
          tvBlockSeller, tvBlockSellerHint, tvHideSeller, tvSubtitle, tvTitle);
    }
    // For example, with every view present except tvHideSeller and tvTitle, id holds
    // R.id.tvHideSeller, since tvHideSeller is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
