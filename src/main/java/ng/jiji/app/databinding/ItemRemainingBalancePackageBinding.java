/*
 * Gives typed access to the item_remaining_balance_package layout: a FrameLayout root containing a
 * LinearLayout background, price and title text views, and the use_remaining_package checkbox.
 * bind resolves the four children in the order background, price, title, checkbox, and the first
 * one that cannot be found ends the search. The instance therefore exists only when every child is
 * present, so its non-null fields can be read without checks.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemRemainingBalancePackageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  @NonNull
  public final CheckBox useRemainingPackage;

  private ItemRemainingBalancePackageBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout background, @NonNull TextView price, @NonNull TextView title,
      @NonNull CheckBox useRemainingPackage) {
    this.rootView = rootView;
    this.background = background;
    this.price = price;
    this.title = title;
    this.useRemainingPackage = useRemainingPackage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemainingBalancePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemainingBalancePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_remaining_balance_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemainingBalancePackageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is written to the shared variable before its lookup, so after a break it still
      // holds the id that failed. For example, with background and price found but title missing,
      // the error names R.id.title and the checkbox is never searched.
      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.use_remaining_package;
      CheckBox useRemainingPackage = ViewBindings.findChildViewById(rootView, id);
      if (useRemainingPackage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, matching the rootView field, or the cast throws.
      return new ItemRemainingBalancePackageBinding((FrameLayout) rootView, background, price,
          title, useRemainingPackage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
