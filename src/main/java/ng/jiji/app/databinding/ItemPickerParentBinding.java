/*
 * Gives typed access to the item_picker_parent layout: a LinearLayout root with a
 * CheckableTextView, two ImageViews and a TextView. inflate hands the new tree to bind, which
 * resolves the children by ID in field order and builds the binding only when all four exist.
 * Field names are the camel-case forms of the IDs, as count_ads becomes countAds.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.labels.CheckableTextView;

public final class ItemPickerParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckableTextView countAds;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView parentMark;

  @NonNull
  public final TextView title;

  private ItemPickerParentBinding(@NonNull LinearLayout rootView,
      @NonNull CheckableTextView countAds, @NonNull ImageView icon, @NonNull ImageView parentMark,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.countAds = countAds;
    this.icon = icon;
    this.parentMark = parentMark;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickerParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickerParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; it must be non-null when attachToParent is true, since
    // the root is added by hand.
    View root = inflater.inflate(R.layout.item_picker_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickerParentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing ID in the order
    // count_ads, icon, parent_mark, title.
    missingId: {
      id = R.id.count_ads;
      CheckableTextView countAds = ViewBindings.findChildViewById(rootView, id);
      if (countAds == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemPickerParentBinding((LinearLayout) rootView, countAds, icon, parentMark,
          title);
    }
    // Example: if icon is found but parent_mark is not, id is R.id.parent_mark, title is never
    // looked up, and the message ends in id/parent_mark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
