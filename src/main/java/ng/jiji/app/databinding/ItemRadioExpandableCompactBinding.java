/*
 * Wraps an inflated item_radio_expandable_compact layout, whose root is a CheckableHolderLayout,
 * and keeps direct references to its form_fields frame, radio button and text label. Both inflate
 * overloads lead into bind, which looks up each child by id in a fixed order and builds the
 * instance only when all three are found. A missing child stops the lookup at that id and raises a
 * NullPointerException naming it.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.layouts.CheckableHolderLayout;
import ng.jiji.app.views.layouts.CheckedOnlyVisibleFrame;

public final class ItemRadioExpandableCompactBinding implements ViewBinding {
  @NonNull
  private final CheckableHolderLayout rootView;

  @NonNull
  public final CheckedOnlyVisibleFrame formFields;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final TextView text;

  private ItemRadioExpandableCompactBinding(@NonNull CheckableHolderLayout rootView,
      @NonNull CheckedOnlyVisibleFrame formFields, @NonNull RadioButton radio,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.formFields = formFields;
    this.radio = radio;
    this.text = text;
  }

  @NonNull
  @Override
  public CheckableHolderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioExpandableCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioExpandableCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params from
    // it without adding the view. The actual add happens below, so a caller passing true must also
    // pass a non-null parent.
    View root = inflater.inflate(R.layout.item_radio_expandable_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioExpandableCompactBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.form_fields;
      CheckedOnlyVisibleFrame formFields = ViewBindings.findChildViewById(rootView, id);
      if (formFields == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CheckableHolderLayout; any other root type throws
      // ClassCastException here.
      return new ItemRadioExpandableCompactBinding((CheckableHolderLayout) rootView, formFields,
          radio, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
