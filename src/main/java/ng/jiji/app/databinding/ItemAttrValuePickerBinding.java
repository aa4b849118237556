/*
 * Binds the item_attr_value_picker layout, whose root is a LinearLayout. The binding exposes the
 * root under a second name, attrValue, next to a CheckableTextView count and a title text view.
 * Each inflate overload inflates the layout and calls bind, which looks up the two children and
 * throws on the first one missing.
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
import ng.jiji.app.views.labels.CheckableTextView;

public final class ItemAttrValuePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind assigns both fields from the root.
   */
  @NonNull
  public final LinearLayout attrValue;

  @NonNull
  public final CheckableTextView count;

  @NonNull
  public final TextView valueTitle;

  private ItemAttrValuePickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attrValue, @NonNull CheckableTextView count,
      @NonNull TextView valueTitle) {
    this.rootView = rootView;
    this.attrValue = attrValue;
    this.count = count;
    this.valueTitle = valueTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttrValuePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttrValuePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the root being attached; the manual attach needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_attr_value_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttrValuePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast directly instead of being looked up by id, because findChildViewById
      // searches only below the root. This cast also throws ClassCastException if the root is not
      // a LinearLayout, before either child is looked up.
      LinearLayout attrValue = (LinearLayout) rootView;

      id = R.id.count;
      // The count view must be a CheckableTextView, because the generic result is cast to that
      // type as it is assigned.
      CheckableTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.value_title;
      TextView valueTitle = ViewBindings.findChildViewById(rootView, id);
      if (valueTitle == null) {
        break missingId;
      }

      return new ItemAttrValuePickerBinding((LinearLayout) rootView, attrValue, count, valueTitle);
    }
    // id holds whichever of count or value_title was not found, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
