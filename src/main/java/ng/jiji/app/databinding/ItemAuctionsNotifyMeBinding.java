/*
 * Binds R.layout.item_auctions_notify_me, exposing a FrameLayout root, an inner FrameLayout, a
 * LinearLayout and two TextViews as final fields. Callers either use the two inflate methods,
 * which both end in bind, or pass an existing root straight to bind. bind looks up the four
 * children in a fixed order and builds the instance only when all are present; otherwise it
 * throws, naming the first missing id. The fields never change after construction, so each binding
 * stays tied to the one view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemAuctionsNotifyMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemAuctionNotifyMeFlNotifyMe;

  @NonNull
  public final LinearLayout itemAuctionNotifyMeLlBackground;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private ItemAuctionsNotifyMeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemAuctionNotifyMeFlNotifyMe,
      @NonNull LinearLayout itemAuctionNotifyMeLlBackground, @NonNull TextView tvText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemAuctionNotifyMeFlNotifyMe = itemAuctionNotifyMeFlNotifyMe;
    this.itemAuctionNotifyMeLlBackground = itemAuctionNotifyMeLlBackground;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionsNotifyMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionsNotifyMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater derive layout params from it. Attaching
    // is done explicitly below so that bind always receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_auctions_notify_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionsNotifyMeBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the first view that was not
    // found. For example, if tvText and tvTitle are both absent, the message names tvText because
    // it is checked first.
    missingId: {
      id = R.id.item_auction_notify_me_fl_notify_me;
      FrameLayout itemAuctionNotifyMeFlNotifyMe = ViewBindings.findChildViewById(rootView, id);
      if (itemAuctionNotifyMeFlNotifyMe == null) {
        break missingId;
      }

      id = R.id.item_auction_notify_me_ll_background;
      LinearLayout itemAuctionNotifyMeLlBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemAuctionNotifyMeLlBackground == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException here.
      return new ItemAuctionsNotifyMeBinding((FrameLayout) rootView, itemAuctionNotifyMeFlNotifyMe,
          itemAuctionNotifyMeLlBackground, tvText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
