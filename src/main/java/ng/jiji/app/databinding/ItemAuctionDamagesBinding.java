/*
 * Gives typed access to the views of the item_auction_damages layout: a header row with title and
 * expand icon, a photo area with a ViewPager2, a position label and a RecyclerView of previews,
 * all under a LinearLayout root. The inflate overloads build the tree and pass the root to bind.
 * bind looks up seven children by id in a fixed order and throws a NullPointerException naming the
 * first one absent. The references in the binding are final and never change after bind returns.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ng.jiji.app.R;

public final class ItemAuctionDamagesBinding implements ViewBinding {
  /**
   * Returned by getRoot; must be a LinearLayout because bind casts the given root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPhotos;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RecyclerView rvPreviews;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind only finds the pager; it attaches no adapter and does not link it to rvPreviews or
   * tvPosition.
   */
  @NonNull
  public final ViewPager2 vpPhotos;

  private ItemAuctionDamagesBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flPhotos,
      @NonNull AppCompatImageView ivExpand, @NonNull LinearLayout llHeader,
      @NonNull RecyclerView rvPreviews, @NonNull TextView tvPosition, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vpPhotos) {
    this.rootView = rootView;
    this.flPhotos = flPhotos;
    this.ivExpand = ivExpand;
    this.llHeader = llHeader;
    this.rvPreviews = rvPreviews;
    this.tvPosition = tvPosition;
    this.tvTitle = tvTitle;
    this.vpPhotos = vpPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionDamagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionDamagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to create layout params; the add happens below, and only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_auction_damages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionDamagesBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Lookups go flPhotos, ivExpand, llHeader, rvPreviews, tvPosition, tvTitle, vpPhotos; if
    // flPhotos is present but ivExpand is not, the break leaves id at ivExpand and the last five
    // are never sought.
    missingId: {
      id = R.id.flPhotos;
      FrameLayout flPhotos = ViewBindings.findChildViewById(rootView, id);
      if (flPhotos == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rvPreviews;
      RecyclerView rvPreviews = ViewBindings.findChildViewById(rootView, id);
      if (rvPreviews == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpPhotos;
      ViewPager2 vpPhotos = ViewBindings.findChildViewById(rootView, id);
      if (vpPhotos == null) {
        break missingId;
      }

      // All seven views were found; the cast to LinearLayout is the last step that can fail.
      return new ItemAuctionDamagesBinding((LinearLayout) rootView, flPhotos, ivExpand, llHeader,
          rvPreviews, tvPosition, tvTitle, vpPhotos);
    }
    // The stored id is turned into its resource name so the exception says which view is absent,
    // e.g. "package:id/vpPhotos".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
