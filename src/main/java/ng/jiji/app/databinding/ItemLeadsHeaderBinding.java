/*
 * Gives typed access to the item_leads_header layout. The root is a MaterialCardView containing
 * four count TextViews, four ArcProgressBars named progress1 to progress4, and four FrameLayouts.
 * inflate builds the tree and bind resolves twelve child ids in a fixed order, then adds the root
 * as statsBlock and constructs the immutable holder. The first id that cannot be found stops bind
 * with a NullPointerException naming that id, so nothing partially bound is ever returned.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.progress.ArcProgressBar;

public final class ItemLeadsHeaderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView callbacksCount;

  @NonNull
  public final TextView chatRequestsCount;

  @NonNull
  public final TextView phoneViewsCount;

  /**
   * progress1 to progress4 are four ArcProgressBars, each found by its own numbered id. A missing
   * one stops bind at that number, after the three count TextViews have already passed.
   */
  @NonNull
  public final ArcProgressBar progress1;

  @NonNull
  public final ArcProgressBar progress2;

  @NonNull
  public final ArcProgressBar progress3;

  @NonNull
  public final ArcProgressBar progress4;

  /**
   * Typed as FrameLayout, not ArcProgressBar, so these four progress* fields expose only container
   * methods.
   */
  @NonNull
  public final FrameLayout progressCallbacks;

  @NonNull
  public final FrameLayout progressChatRequests;

  @NonNull
  public final FrameLayout progressPhoneViews;

  @NonNull
  public final FrameLayout progressSavedAds;

  @NonNull
  public final TextView savedAdsCount;

  /**
   * Identical to rootView. bind assigns it by casting the root, not through a child lookup.
   */
  @NonNull
  public final MaterialCardView statsBlock;

  /**
   * Takes all thirteen views by position. Swapping two arguments of the same type, such as two
   * TextViews or two FrameLayouts, still compiles but silently binds the wrong views, so the call
   * in bind must keep this order.
   */
  private ItemLeadsHeaderBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView callbacksCount, @NonNull TextView chatRequestsCount,
      @NonNull TextView phoneViewsCount, @NonNull ArcProgressBar progress1,
      @NonNull ArcProgressBar progress2, @NonNull ArcProgressBar progress3,
      @NonNull ArcProgressBar progress4, @NonNull FrameLayout progressCallbacks,
      @NonNull FrameLayout progressChatRequests, @NonNull FrameLayout progressPhoneViews,
      @NonNull FrameLayout progressSavedAds, @NonNull TextView savedAdsCount,
      @NonNull MaterialCardView statsBlock) {
    this.rootView = rootView;
    this.callbacksCount = callbacksCount;
    this.chatRequestsCount = chatRequestsCount;
    this.phoneViewsCount = phoneViewsCount;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.progressCallbacks = progressCallbacks;
    this.progressChatRequests = progressChatRequests;
    this.progressPhoneViews = progressPhoneViews;
    this.progressSavedAds = progressSavedAds;
    this.savedAdsCount = savedAdsCount;
    this.statsBlock = statsBlock;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeadsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeadsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only sets layout params. When attachToParent is true the
    // view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_leads_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeadsHeaderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Twelve lookups in this order: the three count TextViews, progress1 to progress4, the four
    // progress FrameLayouts, then saved_ads_count. Each breaks on null, so the reported id is
    // always the earliest missing one in this sequence.
    missingId: {
      id = R.id.callbacks_count;
      TextView callbacksCount = ViewBindings.findChildViewById(rootView, id);
      if (callbacksCount == null) {
        break missingId;
      }

      id = R.id.chat_requests_count;
      TextView chatRequestsCount = ViewBindings.findChildViewById(rootView, id);
      if (chatRequestsCount == null) {
        break missingId;
      }

      id = R.id.phone_views_count;
      TextView phoneViewsCount = ViewBindings.findChildViewById(rootView, id);
      if (phoneViewsCount == null) {
        break missingId;
      }

      id = R.id.progress1;
      ArcProgressBar progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress2;
      ArcProgressBar progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.progress3;
      ArcProgressBar progress3 = ViewBindings.findChildViewById(rootView, id);
      if (progress3 == null) {
        break missingId;
      }

      id = R.id.progress4;
      ArcProgressBar progress4 = ViewBindings.findChildViewById(rootView, id);
      if (progress4 == null) {
        break missingId;
      }

      id = R.id.progress_callbacks;
      FrameLayout progressCallbacks = ViewBindings.findChildViewById(rootView, id);
      if (progressCallbacks == null) {
        break missingId;
      }

      id = R.id.progress_chat_requests;
      FrameLayout progressChatRequests = ViewBindings.findChildViewById(rootView, id);
      if (progressChatRequests == null) {
        break missingId;
      }

      id = R.id.progress_phone_views;
      FrameLayout progressPhoneViews = ViewBindings.findChildViewById(rootView, id);
      if (progressPhoneViews == null) {
        break missingId;
      }

      id = R.id.progress_saved_ads;
      FrameLayout progressSavedAds = ViewBindings.findChildViewById(rootView, id);
      if (progressSavedAds == null) {
        break missingId;
      }

      id = R.id.saved_ads_count;
      TextView savedAdsCount = ViewBindings.findChildViewById(rootView, id);
      if (savedAdsCount == null) {
        break missingId;
      }

      // Done after every child check, so a wrong root type surfaces as ClassCastException only
      // when all twelve children exist.
      MaterialCardView statsBlock = (MaterialCardView) rootView;

      return new ItemLeadsHeaderBinding((MaterialCardView) rootView, callbacksCount,
          chatRequestsCount, phoneViewsCount, progress1, progress2, progress3, progress4,
          progressCallbacks, progressChatRequests, progressPhoneViews, progressSavedAds,
          savedAdsCount, statsBlock);
    }
    // For example, if progress3 and saved_ads_count are both absent, id is R.id.progress3 when the
    // block is left, and only progress3 appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
