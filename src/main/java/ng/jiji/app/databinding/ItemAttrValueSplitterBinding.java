/*
 * Binds the item_attr_value_splitter layout, whose root is a LinearLayout. The root is exposed a
 * second time as attrValue, alongside a CheckableTextView count and a title text view. The inflate
 * overloads inflate the layout and pass it to bind. bind looks up count, then value_title, and
 * throws for the first one missing.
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

public final class ItemAttrValueSplitterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same view as rootView, since bind passes the root in for both.
   */
  @NonNull
  public final LinearLayout attrValue;

  @NonNull
  public final CheckableTextView count;

  @NonNull
  public final TextView valueTitle;

  private ItemAttrValueSplitterBinding(@NonNull LinearLayout rootView,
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
  public static ItemAttrValueSplitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttrValueSplitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent but is attached only when asked. Asking with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_attr_value_splitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttrValueSplitterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as attrValue by casting rather than by id lookup, because
      // findChildViewById does not match the root view itself. A root that is not a LinearLayout
      // throws ClassCastException here, before the children are checked.
      LinearLayout attrValue = (LinearLayout) rootView;

      id = R.id.count;
      // The generic result is cast to CheckableTextView on assignment, so a view with this id of
      // another class throws rather than returning null.
      CheckableTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.value_title;
      TextView valueTitle = ViewBindings.findChildViewById(rootView, id);
      if (valueTitle == null) {
        break missingId;
      }

      return new ItemAttrValueSplitterBinding((LinearLayout) rootView, attrValue, count,
          valueTitle);
    }
    // Reached only after a break, so id names either count or value_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
