/*
 * Wraps dialog_bottom_biz_loan_status, a LinearLayout with two action buttons, a close image, a
 * main image, a description and a title. Both inflate overloads create the tree and pass it to
 * bind, which resolves the six ids in field order. A missing one stops the search and raises a
 * NullPointerException with its resource name; a full set reaches the private constructor.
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

public final class DialogBottomBizLoanStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bAction;

  @NonNull
  public final MaterialButton bSecondAction;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * The six views are stored as found, with no further checks, so each field points into the tree
   * returned by getRoot.
   */
  private DialogBottomBizLoanStatusBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bAction, @NonNull MaterialButton bSecondAction,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivImage,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bAction = bAction;
    this.bSecondAction = bSecondAction;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomBizLoanStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach: the caller gets a detached root whose layout params are not
    // taken from the layout's root attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomBizLoanStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, because letting the inflater attach would
    // make it return the parent instead of the layout root.
    View root = inflater.inflate(R.layout.dialog_bottom_biz_loan_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomBizLoanStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if bAction, bSecondAction, ivClose and ivImage are found but tvDescription is
    // not, id is left at R.id.tvDescription and tvTitle is never looked up.
    missingId: {
      id = R.id.bAction;
      MaterialButton bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      id = R.id.bSecondAction;
      MaterialButton bSecondAction = ViewBindings.findChildViewById(rootView, id);
      if (bSecondAction == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBottomBizLoanStatusBinding((LinearLayout) rootView, bAction, bSecondAction,
          ivClose, ivImage, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
