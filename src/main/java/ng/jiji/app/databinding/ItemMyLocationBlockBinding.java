/*
 * Binds the item_my_location_block layout, with a LinearLayout root, to five required child views:
 * three AppCompatImageViews, a TextView and the app's CheckableTextView. The inflate overloads
 * build the tree and delegate to bind. bind resolves each child once and throws on the first one
 * that cannot be found.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.labels.CheckableTextView;

public final class ItemMyLocationBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView iconDetected;

  @NonNull
  public final TextView myLocation;

  @NonNull
  public final AppCompatImageView parentMark;

  /**
   * Declared as the app's CheckableTextView, so the view found under R.id.title must be of that
   * type.
   */
  @NonNull
  public final CheckableTextView title;

  private ItemMyLocationBlockBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView iconDetected,
      @NonNull TextView myLocation, @NonNull AppCompatImageView parentMark,
      @NonNull CheckableTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconDetected = iconDetected;
    this.myLocation = myLocation;
    this.parentMark = parentMark;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyLocationBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyLocationBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout parameters here. Attaching happens separately, so passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_my_location_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyLocationBlockBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the fixed order icon, iconDetected, my_location, parent_mark, title. Because
    // id is reassigned before each lookup, a break leaves it on the first missing view. For
    // example, if only parent_mark is absent, the error names parent_mark even when title is also
    // absent.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconDetected;
      AppCompatImageView iconDetected = ViewBindings.findChildViewById(rootView, id);
      if (iconDetected == null) {
        break missingId;
      }

      id = R.id.my_location;
      TextView myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.parent_mark;
      AppCompatImageView parentMark = ViewBindings.findChildViewById(rootView, id);
      if (parentMark == null) {
        break missingId;
      }

      id = R.id.title;
      CheckableTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemMyLocationBlockBinding((LinearLayout) rootView, icon, iconDetected, myLocation,
          parentMark, title);
    }
    // Converts the id left by the break into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
