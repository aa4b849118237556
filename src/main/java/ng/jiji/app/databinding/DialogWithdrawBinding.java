/*
 * Binds the dialog_withdraw layout. inflate produces the tree, bind finds the three required
 * children by id, and the private constructor stores them with the ConstraintLayout root as public
 * final fields. If any child is absent, bind throws a NullPointerException naming the first one it
 * could not find.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.buttons.LoadingButton;

public final class DialogWithdrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notNowBtn;

  @NonNull
  public final LoadingButton okBtn;

  @NonNull
  public final TextView withdrawDialogDescription;

  private DialogWithdrawBinding(@NonNull ConstraintLayout rootView, @NonNull TextView notNowBtn,
      @NonNull LoadingButton okBtn, @NonNull TextView withdrawDialogDescription) {
    this.rootView = rootView;
    this.notNowBtn = notNowBtn;
    this.okBtn = okBtn;
    this.withdrawDialogDescription = withdrawDialogDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the optional parent only shapes the root's LayoutParams,
    // and attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go not_now_btn, ok_btn, withdraw_dialog_description, and id is updated before each
    // one, so a break leaves it on the view that failed. With ok_btn absent, the message names
    // ok_btn and the description is never searched.
    missingId: {
      id = R.id.not_now_btn;
      TextView notNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (notNowBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      LoadingButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.withdraw_dialog_description;
      TextView withdrawDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (withdrawDialogDescription == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root of another type fails with ClassCastException
      // only once all three children are found.
      return new DialogWithdrawBinding((ConstraintLayout) rootView, notNowBtn, okBtn,
          withdrawDialogDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
