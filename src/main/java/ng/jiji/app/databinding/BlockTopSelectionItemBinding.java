/*
 * Binds a top selection item: a LinearLayout root holding an ImageView icon and a TextView title.
 * inflate builds the layout and hands it to bind, which finds the icon and title by id and throws
 * naming the first one missing. The root is exposed twice, through getRoot and through
 * topSelectionItem.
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

public final class BlockTopSelectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topSelectionItem;

  private BlockTopSelectionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull LinearLayout topSelectionItem) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.topSelectionItem = topSelectionItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockTopSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockTopSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_top_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockTopSelectionItemBinding bind(@NonNull View rootView) {
    // Find each required child; on the first one missing, report its id.
    int id;
    // If the icon is missing the title is never looked up, so only one missing id is reported per
    // call.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root view itself fills the topSelectionItem field, so this is the same object as
      // rootView. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout topSelectionItem = (LinearLayout) rootView;

      return new BlockTopSelectionItemBinding((LinearLayout) rootView, icon, title,
          topSelectionItem);
    }
    // id still holds icon or title, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
