/*
 * Gives typed access to the views of the item_auction_damages_info layout: a title row with an
 * expand icon and a description text, under a LinearLayout root. Both inflate overloads end in
 * bind. bind finds the three required children by id in a fixed order, or throws a
 * NullPointerException naming the first one missing. The resulting binding keeps final references
 * to those views.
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

public final class ItemAuctionDamagesInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so the layout must start with one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvDamagesInfoDescription;

  private ItemAuctionDamagesInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivExpand, @NonNull LinearLayout llTitle,
      @NonNull TextView tvDamagesInfoDescription) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.llTitle = llTitle;
    this.tvDamagesInfoDescription = tvDamagesInfoDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionDamagesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionDamagesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is a separate addView call that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_auction_damages_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionDamagesInfoBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Breaking out at a null keeps id on the view just sought: if llTitle is absent, id is llTitle
    // and tvDamagesInfoDescription is never looked up.
    missingId: {
      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvDamagesInfoDescription;
      TextView tvDamagesInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDamagesInfoDescription == null) {
        break missingId;
      }

      // Reached with all three views found; the root cast can still throw ClassCastException.
      return new ItemAuctionDamagesInfoBinding((LinearLayout) rootView, ivExpand, llTitle,
          tvDamagesInfoDescription);
    }
    // Converts the stored id into its resource name so the thrown message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
