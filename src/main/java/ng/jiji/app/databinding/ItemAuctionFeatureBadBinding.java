/*
 * Gives typed access to the item_auction_feature_bad layout, whose only view is a TextView root.
 * The inflate overloads create the view and pass it to bind, which wraps it with no child lookups.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class ItemAuctionFeatureBadBinding implements ViewBinding {
  /**
   * The TextView is the whole layout, so callers read and set it through getRoot.
   */
  @NonNull
  private final TextView rootView;

  private ItemAuctionFeatureBadBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionFeatureBadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionFeatureBadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the view is added to parent below, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_auction_feature_bad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionFeatureBadBinding bind(@NonNull View rootView) {
    // Explicit check, so a null root fails with the message "rootView" instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    return new ItemAuctionFeatureBadBinding((TextView) rootView);
  }
}
