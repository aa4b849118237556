/*
 * Binds the loan-offer bottom dialog layout to its close icon and its got-it button. inflate
 * builds the layout and hands the root to bind, which checks that both children exist before the
 * instance is built; without them, no binding is returned.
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
 * dialog_bottom_my_ads_ad_offers_loan
 */
public final class DialogBottomMyAdsAdOffersLoanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaterialButton mbGotIt;

  private DialogBottomMyAdsAdOffersLoanBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull MaterialButton mbGotIt) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.mbGotIt = mbGotIt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomMyAdsAdOffersLoanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomMyAdsAdOffersLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the addView below is called on it
    // without a check.
    View root = inflater.inflate(R.layout.dialog_bottom_my_ads_ad_offers_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomMyAdsAdOffersLoanBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order, and id is updated before each one. If only mbGotIt is missing,
    // id is R.id.mbGotIt when the block is left, so the exception reports that name rather than
    // ivClose.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mbGotIt;
      MaterialButton mbGotIt = ViewBindings.findChildViewById(rootView, id);
      if (mbGotIt == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast fails even though both children were
      // found.
      return new DialogBottomMyAdsAdOffersLoanBinding((LinearLayout) rootView, ivClose, mbGotIt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
