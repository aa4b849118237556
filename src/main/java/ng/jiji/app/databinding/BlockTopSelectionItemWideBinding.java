/*
 * Binds the wide top selection item: a ConstraintLayout root with a TextView badge, an ImageView
 * icon and a TextView title. inflate builds the layout and delegates to bind, which resolves
 * badge, icon and title in that order and throws naming the first missing id. Compared with
 * BlockTopSelectionItemBinding it adds the badge and uses a ConstraintLayout root, which
 * topSelectionItem also refers to.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockTopSelectionItemWideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like the others: a layout without a badge id fails bind even if icon and title exist.
   */
  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topSelectionItem;

  private BlockTopSelectionItemWideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badge, @NonNull ImageView icon, @NonNull TextView title,
      @NonNull ConstraintLayout topSelectionItem) {
    this.rootView = rootView;
    this.badge = badge;
    this.icon = icon;
    this.title = title;
    this.topSelectionItem = topSelectionItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockTopSelectionItemWideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockTopSelectionItemWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_top_selection_item_wide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockTopSelectionItemWideBinding bind(@NonNull View rootView) {
    // Find each required child; on the first one missing, report its id.
    int id;
    // Example: with badge present and icon absent, id is set to icon, the lookup returns null, and
    // the message names icon's resource; title is not checked.
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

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

      // Same object as rootView; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout topSelectionItem = (ConstraintLayout) rootView;

      return new BlockTopSelectionItemWideBinding((ConstraintLayout) rootView, badge, icon, title,
          topSelectionItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
