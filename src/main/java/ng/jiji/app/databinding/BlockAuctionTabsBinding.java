/*
 * Binds a FrameLayout-rooted block with a RecyclerView list and a CirclesLoadingView loading. The
 * root is exposed twice, as getRoot and as blockAuctionTabsFlBackground. inflate builds the tree
 * and passes its root to bind, which checks both child ids before building the holder.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.loaders.CirclesLoadingView;

public final class BlockAuctionTabsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This refers to the same FrameLayout instance that getRoot returns, so a background, padding or
   * visibility change made through either one affects the same view.
   */
  @NonNull
  public final FrameLayout blockAuctionTabsFlBackground;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CirclesLoadingView loading;

  private BlockAuctionTabsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout blockAuctionTabsFlBackground, @NonNull RecyclerView list,
      @NonNull CirclesLoadingView loading) {
    this.rootView = rootView;
    this.blockAuctionTabsFlBackground = blockAuctionTabsFlBackground;
    this.list = list;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAuctionTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must add getRoot to a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAuctionTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attaching is manual, so a true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.block_auction_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAuctionTabsBinding bind(@NonNull View rootView) {
    // The root view itself serves as the background layout.
    FrameLayout blockAuctionTabsFlBackground = (FrameLayout) rootView;

    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Only list and loading are searched for, because the background field comes from the root
      // itself and needs no lookup.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      CirclesLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root is cast again, so both the root field and blockAuctionTabsFlBackground end up
      // pointing to one object. A non-FrameLayout root would already have failed with
      // ClassCastException on the earlier cast.
      return new BlockAuctionTabsBinding((FrameLayout) rootView, blockAuctionTabsFlBackground, list,
          loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
