/*
 * Wraps the item_post_premium_package layout, whose root is a FrameLayout, exposing ten looked-up
 * children plus the root itself. The inflate overloads create the tree and pass it to bind. bind
 * finds each child by id, treats the root as premiumItem, and returns a holder only when every
 * lookup succeeded; otherwise it throws. As a result, the fields never hold null.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.layouts.FlowLimitedLayout;

public final class ItemPostPremiumPackageBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as premiumItem.
   */
  private final FrameLayout rootView;

  public final TextView advantageText;

  public final TextView currencySign1;

  public final LinearLayout detailsBlock;

  public final FlowLimitedLayout durations;

  public final LinearLayout frame;

  public final TextView freeBadge;

  public final TextView mostPopular;

  /**
   * Not found by id: bind fills it by casting the root, so it and getRoot() refer to one
   * FrameLayout.
   */
  public final FrameLayout premiumItem;

  public final TextView price;

  public final TextView subtitle;

  public final TextView title;

  private ItemPostPremiumPackageBinding(FrameLayout rootView, TextView advantageText,
      TextView currencySign1, LinearLayout detailsBlock, FlowLimitedLayout durations,
      LinearLayout frame, TextView freeBadge, TextView mostPopular, FrameLayout premiumItem,
      TextView price, TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.advantageText = advantageText;
    this.currencySign1 = currencySign1;
    this.detailsBlock = detailsBlock;
    this.durations = durations;
    this.frame = frame;
    this.freeBadge = freeBadge;
    this.mostPopular = mostPopular;
    this.premiumItem = premiumItem;
    this.price = price;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemPostPremiumPackageBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static ItemPostPremiumPackageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by the addView call below, not by the inflater; passing true with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_post_premium_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPostPremiumPackageBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is set before each search, so a failed check leaves it naming the view that was absent.
    // The checks run in field order, so if both durations and title are absent, durations is the
    // one reported.
    missingId: {
      id = R.id.advantage_text;
      TextView advantageText = ViewBindings.findChildViewById(rootView, id);
      if (advantageText == null) {
        break missingId;
      }

      id = R.id.currency_sign1;
      TextView currencySign1 = ViewBindings.findChildViewById(rootView, id);
      if (currencySign1 == null) {
        break missingId;
      }

      id = R.id.details_block;
      LinearLayout detailsBlock = ViewBindings.findChildViewById(rootView, id);
      if (detailsBlock == null) {
        break missingId;
      }

      id = R.id.durations;
      FlowLimitedLayout durations = ViewBindings.findChildViewById(rootView, id);
      if (durations == null) {
        break missingId;
      }

      id = R.id.frame;
      LinearLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.free_badge;
      TextView freeBadge = ViewBindings.findChildViewById(rootView, id);
      if (freeBadge == null) {
        break missingId;
      }

      id = R.id.most_popular;
      TextView mostPopular = ViewBindings.findChildViewById(rootView, id);
      if (mostPopular == null) {
        break missingId;
      }

      // This cast runs before the price, subtitle and title lookups, so a root of another type
      // throws ClassCastException here even if those later views are also missing.
      FrameLayout premiumItem = (FrameLayout) rootView;

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; this is the same object already stored in
      // premiumItem.
      return new ItemPostPremiumPackageBinding((FrameLayout) rootView, advantageText, currencySign1,
          detailsBlock, durations, frame, freeBadge, mostPopular, premiumItem, price, subtitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
