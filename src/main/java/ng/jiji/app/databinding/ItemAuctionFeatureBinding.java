/*
 * Gives typed access to the views of the item_auction_feature layout: a title, a LinearLayout of
 * items, two FlowLimitedLayout containers, a splitter and a LinearLayout root. The inflate
 * overloads build the tree and hand its root to bind. bind resolves the five required children by
 * id in a fixed order. It throws a NullPointerException naming the first one it cannot find. Once
 * built, the binding's final fields keep pointing at the same views.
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
import ng.jiji.app.views.layouts.FlowLimitedLayout;

public final class ItemAuctionFeatureBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vItems;

  @NonNull
  public final FlowLimitedLayout vPhotos;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View vSplitter;

  @NonNull
  public final FlowLimitedLayout vValues;

  private ItemAuctionFeatureBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull LinearLayout vItems, @NonNull FlowLimitedLayout vPhotos, @NonNull View vSplitter,
      @NonNull FlowLimitedLayout vValues) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vItems = vItems;
    this.vPhotos = vPhotos;
    this.vSplitter = vSplitter;
    this.vValues = vValues;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_auction_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionFeatureBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // id tracks the lookup in progress; if vPhotos and vValues are both absent the break happens
    // at vPhotos, so the message names vPhotos.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vItems;
      LinearLayout vItems = ViewBindings.findChildViewById(rootView, id);
      if (vItems == null) {
        break missingId;
      }

      id = R.id.vPhotos;
      FlowLimitedLayout vPhotos = ViewBindings.findChildViewById(rootView, id);
      if (vPhotos == null) {
        break missingId;
      }

      id = R.id.vSplitter;
      View vSplitter = ViewBindings.findChildViewById(rootView, id);
      if (vSplitter == null) {
        break missingId;
      }

      id = R.id.vValues;
      FlowLimitedLayout vValues = ViewBindings.findChildViewById(rootView, id);
      if (vValues == null) {
        break missingId;
      }

      // All five children found; only a non-LinearLayout root can still fail, via
      // ClassCastException.
      return new ItemAuctionFeatureBinding((LinearLayout) rootView, tvTitle, vItems, vPhotos,
          vSplitter, vValues);
    }
    // The numeric id is mapped to its resource name, e.g. "package:id/vItems", to name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
