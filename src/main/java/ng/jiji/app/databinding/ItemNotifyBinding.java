/*
 * Binds the item_notify layout, whose LinearLayout root must contain the same four child IDs and
 * view types that the item_notify_all binding expects. inflate builds the view tree and hands it
 * to bind. bind resolves the children in field order and stores them in final fields, or throws
 * naming the first one it cannot find.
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

public final class ItemNotifyBinding implements ViewBinding {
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

  private ItemNotifyBinding(@NonNull LinearLayout rootView, @NonNull MaterialCheckBox cbSelect,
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
  public static ItemNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload returns a detached row inflated without any parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. When attachToParent is true the root is added
    // explicitly, and a null parent then fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves the block with id still set to the lookup that returned null, and the code
    // after the block reports that id.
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

      // Reached only after all four lookups succeed. The root is cast to LinearLayout, so a root
      // of another type throws ClassCastException rather than the missing-view exception.
      return new ItemNotifyBinding((LinearLayout) rootView, cbSelect, llBackground, rbSelect,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
