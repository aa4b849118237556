/*
 * Binds the item_advert_details_car_verified layout: a single date text under a LinearLayout root.
 * inflate creates the tree and passes its root to bind. bind finds tvDate and returns the holder,
 * or throws naming the missing ID.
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

public final class ItemAdvertDetailsCarVerifiedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reachable by field; any other views in the row are reached through getRoot.
   */
  @NonNull
  public final TextView tvDate;

  private ItemAdvertDetailsCarVerifiedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertDetailsCarVerifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDetailsCarVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens below. A null parent is
    // therefore fine only with attachToParent false.
    View root = inflater.inflate(R.layout.item_advert_details_car_verified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDetailsCarVerifiedBinding bind(@NonNull View rootView) {
    int id;
    // id is set to R.id.tvDate before the lookup, so a break leaves it there for the message.
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemAdvertDetailsCarVerifiedBinding((LinearLayout) rootView, tvDate);
    }
    // Example: a layout without tvDate produces a message ending in id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
