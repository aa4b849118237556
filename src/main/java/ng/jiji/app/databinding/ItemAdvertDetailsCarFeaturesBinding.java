/*
 * Binds the item_advert_details_car_features layout, whose only required child is a ChipGroup
 * under a LinearLayout root. inflate builds the tree and bind finds the ChipGroup beneath the
 * root. bind returns both in one holder, or throws naming the missing ID.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import ng.jiji.app.R;

public final class ItemAdvertDetailsCarFeaturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Chips for the features are added to this group by callers, since the holder only exposes it.
   */
  @NonNull
  public final ChipGroup cgFeatures;

  private ItemAdvertDetailsCarFeaturesBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup cgFeatures) {
    this.rootView = rootView;
    this.cgFeatures = cgFeatures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertDetailsCarFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDetailsCarFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, and the add below attaches by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_advert_details_car_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDetailsCarFeaturesBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, any break here means cgFeatures was not found beneath the root.
    missingId: {
      id = R.id.cgFeatures;
      ChipGroup cgFeatures = ViewBindings.findChildViewById(rootView, id);
      if (cgFeatures == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemAdvertDetailsCarFeaturesBinding((LinearLayout) rootView, cgFeatures);
    }
    // The message ends in id/cgFeatures, the only ID id can hold here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
