/*
 * Gives typed access to the item_notify_all row: a LinearLayout root holding a MaterialCheckBox, a
 * MaterialRadioButton, an inner LinearLayout and a TextView. Both inflate overloads end in bind.
 * bind looks up each child by ID once and throws if any is absent, so the public fields are never
 * null and callers need no further lookups.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;

import ng.jiji.app.R;

public final class ItemNotifyAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox cbSelect;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final MaterialRadioButton rbSelect;

  @NonNull
  public final TextView tvValue;

  private ItemNotifyAllBinding(@NonNull LinearLayout rootView, @NonNull MaterialCheckBox cbSelect,
      @NonNull LinearLayout llBackground, @NonNull MaterialRadioButton rbSelect,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.llBackground = llBackground;
    this.rbSelect = rbSelect;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifyAllBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no parent layout params and stays detached until
    // the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifyAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only lends layout params. Attaching happens in
    // the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_notify_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifyAllBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the first view not found, and the
    // later lookups are skipped.
    missingId: {
      id = R.id.cbSelect;
      MaterialCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.llBackground;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.rbSelect;
      MaterialRadioButton rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemNotifyAllBinding((LinearLayout) rootView, cbSelect, llBackground, rbSelect,
          tvValue);
    }
    // Example: with cbSelect present but llBackground absent, id still holds R.id.llBackground
    // here, so the message ends in that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
