/*
 * Wraps the item_auction_feature_value layout, a FlowLimitedLayout root holding one TextView,
 * itemTitleLabel. The inflate overloads inflate the layout without attaching it and, if asked, add
 * it to the parent afterwards. bind then finds the label by ID and builds the instance, or throws
 * if the label is absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.layouts.FlowLimitedLayout;

public final class ItemAuctionFeatureValueBinding implements ViewBinding {
  @NonNull
  private final FlowLimitedLayout rootView;

  @NonNull
  public final TextView itemTitleLabel;

  private ItemAuctionFeatureValueBinding(@NonNull FlowLimitedLayout rootView,
      @NonNull TextView itemTitleLabel) {
    this.rootView = rootView;
    this.itemTitleLabel = itemTitleLabel;
  }

  @Override
  @NonNull
  public FlowLimitedLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionFeatureValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionFeatureValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auction_feature_value, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionFeatureValueBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the search so that, after the break, the exception below can report
    // which resource name was missing.
    missingId: {
      id = R.id.itemTitleLabel;
      TextView itemTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FlowLimitedLayout.
      return new ItemAuctionFeatureValueBinding((FlowLimitedLayout) rootView, itemTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
