/*
 * Binds a layout whose root is a CheckableHolderLayout containing a CheckableTextView held as
 * count and a TextView held as valueTitle. inflate builds a new detached root, attaches it to the
 * parent only when attachToParent is true, and binds that root, so getRoot returns the new layout
 * and not the parent. A missing child makes bind throw a NullPointerException carrying the
 * resource name of that child's id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.labels.CheckableTextView;
import ng.jiji.app.views.layouts.CheckableHolderLayout;

public final class ViewItemSelectCompactBinding implements ViewBinding {
  @NonNull
  private final CheckableHolderLayout rootView;

  @NonNull
  public final CheckableTextView count;

  @NonNull
  public final TextView valueTitle;

  private ViewItemSelectCompactBinding(@NonNull CheckableHolderLayout rootView,
      @NonNull CheckableTextView count, @NonNull TextView valueTitle) {
    this.rootView = rootView;
    this.count = count;
    this.valueTitle = valueTitle;
  }

  @Override
  @NonNull
  public CheckableHolderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemSelectCompactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves the caller free to add the root
    // anywhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemSelectCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without the inflater
    // adding the view. Calling with a null parent and attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_item_select_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemSelectCompactBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with that view's id set.
    int id;
    // count is searched first, so when both children are absent the message names count; if only
    // value_title is absent, id is R.id.value_title.
    missingId: {
      id = R.id.count;
      CheckableTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.value_title;
      TextView valueTitle = ViewBindings.findChildViewById(rootView, id);
      if (valueTitle == null) {
        break missingId;
      }

      // The root is cast to CheckableHolderLayout, so the layout's top element must be that type
      // or this throws a ClassCastException.
      return new ViewItemSelectCompactBinding((CheckableHolderLayout) rootView, count, valueTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
