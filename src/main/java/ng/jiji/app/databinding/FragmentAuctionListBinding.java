/*
 * Binds the auction list screen under a FrameLayout root: a how-to floating button, a
 * search-on-marketplace button, an empty-state scroll view with a no-results text, a recycler list
 * and a swipe layout. The inflate overloads produce the tree from the list layout and defer to
 * bind. bind finds the six children in declaration order and builds the holder only if all of them
 * exist; the first absent child raises an exception instead.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ng.jiji.app.R;

public final class FragmentAuctionListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton auctionListFabHowTo;

  @NonNull
  public final MaterialButton auctionsBSearchOnMarketplace;

  /**
   * The empty-state container is required even when the list has results, because bind rejects a
   * layout that lacks it.
   */
  @NonNull
  public final ScrollView auctionsSvEmptyView;

  @NonNull
  public final TextView auctionsTvNoResultsFor;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private FragmentAuctionListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton auctionListFabHowTo,
      @NonNull MaterialButton auctionsBSearchOnMarketplace,
      @NonNull ScrollView auctionsSvEmptyView, @NonNull TextView auctionsTvNoResultsFor,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.auctionListFabHowTo = auctionListFabHowTo;
    this.auctionsBSearchOnMarketplace = auctionsBSearchOnMarketplace;
    this.auctionsSvEmptyView = auctionsSvEmptyView;
    this.auctionsTvNoResultsFor = auctionsTvNoResultsFor;
    this.list = list;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuctionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params, for callers that attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuctionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects.
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_auction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuctionListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order below decides which id is reported when several views are missing: only
      // the earliest one in this sequence appears in the message.
      id = R.id.auction_list_fab_how_to;
      FloatingActionButton auctionListFabHowTo = ViewBindings.findChildViewById(rootView, id);
      if (auctionListFabHowTo == null) {
        break missingId;
      }

      id = R.id.auctions_b_search_on_marketplace;
      MaterialButton auctionsBSearchOnMarketplace = ViewBindings.findChildViewById(rootView, id);
      if (auctionsBSearchOnMarketplace == null) {
        break missingId;
      }

      id = R.id.auctions_sv_empty_view;
      ScrollView auctionsSvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (auctionsSvEmptyView == null) {
        break missingId;
      }

      id = R.id.auctions_tv_no_results_for;
      TextView auctionsTvNoResultsFor = ViewBindings.findChildViewById(rootView, id);
      if (auctionsTvNoResultsFor == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast requires the root to be a FrameLayout.
      return new FragmentAuctionListBinding((FrameLayout) rootView, auctionListFabHowTo,
          auctionsBSearchOnMarketplace, auctionsSvEmptyView, auctionsTvNoResultsFor, list, swipe);
    }
    // For example, a layout without the swipe layout passes the first five lookups and leaves id
    // at R.id.swipe, so the message shows that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
