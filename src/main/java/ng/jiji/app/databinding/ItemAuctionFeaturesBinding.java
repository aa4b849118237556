/*
 * Holds typed references to the item_auction_features layout, a FrameLayout root with five child
 * views. Both inflate overloads inflate the layout and route it through bind. bind looks up
 * expandableContent, ivExpand, sectionContent, sectionTitle and vHeader in that order. The first
 * one that is missing ends binding with a NullPointerException naming its ID; otherwise all five
 * go, with the root, to the private constructor.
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

import ng.jiji.app.R;

public final class ItemAuctionFeaturesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout expandableContent;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final RecyclerView sectionContent;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final LinearLayout vHeader;

  private ItemAuctionFeaturesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout expandableContent, @NonNull AppCompatImageView ivExpand,
      @NonNull RecyclerView sectionContent, @NonNull TextView sectionTitle,
      @NonNull LinearLayout vHeader) {
    this.rootView = rootView;
    this.expandableContent = expandableContent;
    this.ivExpand = ivExpand;
    this.sectionContent = sectionContent;
    this.sectionTitle = sectionTitle;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the root rather than the parent; parent only supplies layout params
    // and must be non-null when attachToParent is true, since attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_auction_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionFeaturesBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id set to the first
    // missing view; with ivExpand and vHeader both absent, ivExpand is reported.
    missingId: {
      id = R.id.expandableContent;
      FrameLayout expandableContent = ViewBindings.findChildViewById(rootView, id);
      if (expandableContent == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.sectionContent;
      RecyclerView sectionContent = ViewBindings.findChildViewById(rootView, id);
      if (sectionContent == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.vHeader;
      LinearLayout vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new ItemAuctionFeaturesBinding((FrameLayout) rootView, expandableContent, ivExpand,
          sectionContent, sectionTitle, vHeader);
    }
    // Converts the numeric ID into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
