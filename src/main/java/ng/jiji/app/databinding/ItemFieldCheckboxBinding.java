/*
 * Binds the item_field_checkbox layout: a LinearLayout root holding a check box and an error text.
 * inflate inflates the layout, optionally adds it to a parent, then calls bind. bind looks up both
 * children and fails with the name of the first one missing.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemFieldCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbInput;

  @NonNull
  public final TextView tvError;

  private ItemFieldCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbInput, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.cbInput = cbInput;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFieldCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes yield no layout params and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflated root, not the parent, is passed to bind.
    // Attaching is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_field_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldCheckboxBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // If cbInput is absent the block exits before tvError is looked up, so only cbInput's id is
    // reported. The thrown message then carries its resource name, of the form package:id/cbInput.
    missingId: {
      id = R.id.cbInput;
      AppCompatCheckBox cbInput = ViewBindings.findChildViewById(rootView, id);
      if (cbInput == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast requires the layout root to be a
      // LinearLayout, or it throws ClassCastException.
      return new ItemFieldCheckboxBinding((LinearLayout) rootView, cbInput, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
