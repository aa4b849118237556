/*
 * Gives typed access to the item_picker_splitter layout: a FrameLayout root with two ImageViews, a
 * plain View and a TextView. bind resolves all four by ID and fails on the first missing one, and
 * both inflate overloads end there. It reuses the icon, parent_mark and title IDs that
 * item_picker_parent also binds; each lookup searches only the tree under the root passed to bind.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemPickerSplitterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView parentMark;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView title;

  private ItemPickerSplitterBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView parentMark, @NonNull View shadow, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.parentMark = parentMark;
    this.shadow = shadow;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickerSplitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickerSplitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachment is done by hand, which needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_picker_splitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickerSplitterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is icon, parent_mark, shadow, title; id tracks the current one so the break
    // reports the first absent view.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.parent_mark;
      ImageView parentMark = ViewBindings.findChildViewById(rootView, id);
      if (parentMark == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemPickerSplitterBinding((FrameLayout) rootView, icon, parentMark, shadow, title);
    }
    // Example: a layout lacking shadow exits with id = R.id.shadow, so the message ends in
    // id/shadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
