/*
 * Maps the dialog_bottom_auctions_notify layout onto fields: a cancel-all button, a close image
 * and three SelectButtonView children, all under a LinearLayout root. bind runs one lookup per
 * field and builds the object only when all five are found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id. The inflate overloads
 * are thin paths into bind.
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
import ng.jiji.app.ui.view.SelectButtonView;

public final class DialogBottomAuctionsNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bCancelAll;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * The three SelectButtonView fields take their type from the generic lookup, so a view with one
   * of these ids but another class would fail with a ClassCastException in bind.
   */
  @NonNull
  public final SelectButtonView vSelectCondition;

  @NonNull
  public final SelectButtonView vSelectGrades;

  @NonNull
  public final SelectButtonView vSelectMake;

  private DialogBottomAuctionsNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bCancelAll, @NonNull AppCompatImageView ivClose,
      @NonNull SelectButtonView vSelectCondition, @NonNull SelectButtonView vSelectGrades,
      @NonNull SelectButtonView vSelectMake) {
    this.rootView = rootView;
    this.bCancelAll = bCancelAll;
    this.ivClose = ivClose;
    this.vSelectCondition = vSelectCondition;
    this.vSelectGrades = vSelectGrades;
    this.vSelectMake = vSelectMake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomAuctionsNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so the caller still has to add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomAuctionsNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_auctions_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomAuctionsNotifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run bCancelAll, ivClose, vSelectCondition, vSelectGrades, vSelectMake. If only
    // vSelectMake is absent, the first four succeed and the thrown message names vSelectMake's id.
    missingId: {
      id = R.id.bCancelAll;
      MaterialButton bCancelAll = ViewBindings.findChildViewById(rootView, id);
      if (bCancelAll == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.vSelectCondition;
      SelectButtonView vSelectCondition = ViewBindings.findChildViewById(rootView, id);
      if (vSelectCondition == null) {
        break missingId;
      }

      id = R.id.vSelectGrades;
      SelectButtonView vSelectGrades = ViewBindings.findChildViewById(rootView, id);
      if (vSelectGrades == null) {
        break missingId;
      }

      id = R.id.vSelectMake;
      SelectButtonView vSelectMake = ViewBindings.findChildViewById(rootView, id);
      if (vSelectMake == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; getRoot later returns that same object.
      return new DialogBottomAuctionsNotifyBinding((LinearLayout) rootView, bCancelAll, ivClose,
          vSelectCondition, vSelectGrades, vSelectMake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
