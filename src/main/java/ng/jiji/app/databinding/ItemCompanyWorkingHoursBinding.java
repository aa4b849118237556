/*
 * Binds the item_company_working_hours layout, a LinearLayout with a label, start and end hour
 * inputs of the app's MaterialEditText type, and an error text. inflate creates the tree and calls
 * bind, which finds metHoursEnd, metHoursStart, tvError and tvLabel in that order. The first
 * missing child stops binding with an exception naming it. Otherwise all four references stay
 * fixed for the life of the holder.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.MaterialEditText;

public final class ItemCompanyWorkingHoursBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Constructor arguments follow this end-before-start order, and so does the call in bind.
   * Swapping them would silently exchange the two inputs, because both have the same type.
   */
  @NonNull
  public final MaterialEditText metHoursEnd;

  @NonNull
  public final MaterialEditText metHoursStart;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLabel;

  private ItemCompanyWorkingHoursBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText metHoursEnd, @NonNull MaterialEditText metHoursStart,
      @NonNull TextView tvError, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.metHoursEnd = metHoursEnd;
    this.metHoursStart = metHoursStart;
    this.tvError = tvError;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompanyWorkingHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyWorkingHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This returns the inflated root itself rather than parent, which is what bind needs.
    // Attachment, if requested, is done separately with addView.
    View root = inflater.inflate(R.layout.item_company_working_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyWorkingHoursBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.metHoursEnd;
      MaterialEditText metHoursEnd = ViewBindings.findChildViewById(rootView, id);
      if (metHoursEnd == null) {
        break missingId;
      }

      id = R.id.metHoursStart;
      MaterialEditText metHoursStart = ViewBindings.findChildViewById(rootView, id);
      if (metHoursStart == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ItemCompanyWorkingHoursBinding((LinearLayout) rootView, metHoursEnd, metHoursStart,
          tvError, tvLabel);
    }
    // id holds whichever lookup failed, so the message reports only that one view, even when later
    // views would also be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
