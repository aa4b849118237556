/*
 * Inflates or wraps the dialog_bottom_pay_with_cash layout and keeps its two buttons, close image
 * and message text as final fields. Both inflate overloads end in bind, which checks each child by
 * ID in turn. The binding is built only when all four children exist; otherwise bind throws
 * NullPointerException naming the first missing one.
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

public final class DialogBottomPayWithCashBinding implements ViewBinding {
  /**
   * The layout's root, returned unchanged by getRoot; bind obtains it by casting, so the root
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bInvoice;

  @NonNull
  public final MaterialButton bOnline;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvMessage;

  private DialogBottomPayWithCashBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bInvoice, @NonNull MaterialButton bOnline,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.bInvoice = bInvoice;
    this.bOnline = bOnline;
    this.ivClose = ivClose;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomPayWithCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, which yields a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPayWithCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, and adding it is left to addView below.
    // addView fails with NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.dialog_bottom_pay_with_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomPayWithCashBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which name is reported when several views are missing. If both
    // bOnline and tvMessage are absent, the break happens at bOnline and only that ID is named.
    missingId: {
      id = R.id.bInvoice;
      MaterialButton bInvoice = ViewBindings.findChildViewById(rootView, id);
      if (bInvoice == null) {
        break missingId;
      }

      id = R.id.bOnline;
      MaterialButton bOnline = ViewBindings.findChildViewById(rootView, id);
      if (bOnline == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // At this point every lookup has returned non-null, so the constructor receives no nulls.
      return new DialogBottomPayWithCashBinding((LinearLayout) rootView, bInvoice, bOnline, ivClose,
          tvMessage);
    }
    // Reachable only by a break; id still holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
