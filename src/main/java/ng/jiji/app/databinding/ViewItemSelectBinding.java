/*
 * Binds a layout whose root is a CheckableHolderLayout holding a CheckableTextView and a TextView.
 * Unlike the parent-based bindings, inflate creates a separate root: it inflates without
 * attaching, adds the root to the parent only if asked, and then binds that new root. bind throws
 * a NullPointerException naming checkbox or count if either is missing.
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

public final class ViewItemSelectBinding implements ViewBinding {
  @NonNull
  private final CheckableHolderLayout rootView;

  @NonNull
  public final CheckableTextView checkbox;

  @NonNull
  public final TextView count;

  private ViewItemSelectBinding(@NonNull CheckableHolderLayout rootView,
      @NonNull CheckableTextView checkbox, @NonNull TextView count) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.count = count;
  }

  @Override
  @NonNull
  public CheckableHolderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attaching happens separately below. When attachToParent is true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.view_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemSelectBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with that view's id set.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckableTextView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CheckableHolderLayout; any other root type
      // fails here with a ClassCastException.
      return new ViewItemSelectBinding((CheckableHolderLayout) rootView, checkbox, count);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
