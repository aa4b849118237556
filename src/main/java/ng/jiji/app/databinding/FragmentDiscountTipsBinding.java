/*
 * Holds typed references to the views of the fragment_discount_tips layout. These are an app bar
 * with the toolbar back image and texts, a ViewPager2 and a WormDotsIndicator, a FrameLayout, the
 * views named for the last tip, a next card with its text, and a StateView. Either inflate
 * overload creates the tree and delegates to bind, which fetches each id below the root, breaks
 * out at the first missing one and throws with its resource name. Nothing here connects the pager,
 * the indicator or the buttons; the binding only stores the views for a caller to configure.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentDiscountTipsBinding implements ViewBinding {
  /**
   * The root from bind. getRoot returns it as a CoordinatorLayout after the cast in bind has
   * succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton bLastTipAction;

  @NonNull
  public final MaterialCardView cvNext;

  @NonNull
  public final FrameLayout flLastTipWithButtons;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final TextView toolbarTvSubtitle;

  @NonNull
  public final TextView toolbarTvTitle;

  @NonNull
  public final TextView tvLastTipBody;

  @NonNull
  public final TextView tvLastTipTitle;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ViewPager2 vpTips;

  /**
   * A view type from the com.tbuonomo.viewpagerdotsindicator library, found through the id
   * worm_dots_indicator. The field is final and set once, like the other fields, and this class
   * does not attach it to vpTips.
   */
  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  /**
   * Only assigns its arguments. Instances come from bind, which passes only non-null views, so
   * callers never need to null-check these fields.
   */
  private FragmentDiscountTipsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton bLastTipAction,
      @NonNull MaterialCardView cvNext, @NonNull FrameLayout flLastTipWithButtons,
      @NonNull StateView stateView, @NonNull AppCompatImageView toolbarIvBack,
      @NonNull TextView toolbarTvSubtitle, @NonNull TextView toolbarTvTitle,
      @NonNull TextView tvLastTipBody, @NonNull TextView tvLastTipTitle, @NonNull TextView tvNext,
      @NonNull ViewPager2 vpTips, @NonNull WormDotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bLastTipAction = bLastTipAction;
    this.cvNext = cvNext;
    this.flLastTipWithButtons = flLastTipWithButtons;
    this.stateView = stateView;
    this.toolbarIvBack = toolbarIvBack;
    this.toolbarTvSubtitle = toolbarTvSubtitle;
    this.toolbarTvTitle = toolbarTvTitle;
    this.tvLastTipBody = tvLastTipBody;
    this.tvLastTipTitle = tvLastTipTitle;
    this.tvNext = tvNext;
    this.vpTips = vpTips;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only shapes the root's layout parameters. Attaching happens below and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_discount_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out of this labeled block to the error code after it. id keeps the id
    // of the most recent lookup, so the error names the view that failed.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Lookups run in a fixed order. For example, if app_bar resolves but bLastTipAction does
      // not, no later id is tried and the message names bLastTipAction.
      id = R.id.bLastTipAction;
      MaterialButton bLastTipAction = ViewBindings.findChildViewById(rootView, id);
      if (bLastTipAction == null) {
        break missingId;
      }

      id = R.id.cvNext;
      MaterialCardView cvNext = ViewBindings.findChildViewById(rootView, id);
      if (cvNext == null) {
        break missingId;
      }

      id = R.id.flLastTipWithButtons;
      FrameLayout flLastTipWithButtons = ViewBindings.findChildViewById(rootView, id);
      if (flLastTipWithButtons == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      id = R.id.toolbar_tv_subtitle;
      TextView toolbarTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_tv_title;
      TextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.tvLastTipBody;
      TextView tvLastTipBody = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTipBody == null) {
        break missingId;
      }

      id = R.id.tvLastTipTitle;
      TextView tvLastTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTipTitle == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.vpTips;
      ViewPager2 vpTips = ViewBindings.findChildViewById(rootView, id);
      if (vpTips == null) {
        break missingId;
      }

      // The result is cast to WormDotsIndicator, so a view with this id but another class throws
      // ClassCastException rather than breaking out.
      id = R.id.worm_dots_indicator;
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root must be a
      // CoordinatorLayout, or this cast fails after all lookups have already passed.
      return new FragmentDiscountTipsBinding((CoordinatorLayout) rootView, appBar, bLastTipAction,
          cvNext, flLastTipWithButtons, stateView, toolbarIvBack, toolbarTvSubtitle, toolbarTvTitle,
          tvLastTipBody, tvLastTipTitle, tvNext, vpTips, wormDotsIndicator);
    }
    // getResourceName turns the failing numeric id into its full resource name, and the
    // NullPointerException carries that name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
