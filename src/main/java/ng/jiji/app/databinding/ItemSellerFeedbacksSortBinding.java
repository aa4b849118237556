/*
 * Binds the item_seller_feedbacks_sort layout, whose root is a FlowLimitedLayout, to typed fields:
 * three cards, three icons and three titles. inflate builds the view tree and passes its root to
 * bind. bind finds every child by id and either returns a fully filled binding or throws a
 * NullPointerException naming the first missing view. The private constructor only stores the
 * references.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.layouts.FlowLimitedLayout;

public final class ItemSellerFeedbacksSortBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as FlowLimitedLayout, so callers
   * need no cast.
   */
  @NonNull
  private final FlowLimitedLayout rootView;

  @NonNull
  public final MaterialCardView cvHighest;

  @NonNull
  public final MaterialCardView cvLowest;

  @NonNull
  public final MaterialCardView cvNewest;

  @NonNull
  public final AppCompatImageView ivHighestIcon;

  @NonNull
  public final AppCompatImageView ivLowestIcon;

  @NonNull
  public final AppCompatImageView ivNewestIcon;

  @NonNull
  public final TextView tvHighestTitle;

  @NonNull
  public final TextView tvLowestTitle;

  @NonNull
  public final TextView tvNewestTitle;

  /**
   * Only bind calls this, and only after all nine child lookups have succeeded.
   */
  private ItemSellerFeedbacksSortBinding(@NonNull FlowLimitedLayout rootView,
      @NonNull MaterialCardView cvHighest, @NonNull MaterialCardView cvLowest,
      @NonNull MaterialCardView cvNewest, @NonNull AppCompatImageView ivHighestIcon,
      @NonNull AppCompatImageView ivLowestIcon, @NonNull AppCompatImageView ivNewestIcon,
      @NonNull TextView tvHighestTitle, @NonNull TextView tvLowestTitle,
      @NonNull TextView tvNewestTitle) {
    this.rootView = rootView;
    this.cvHighest = cvHighest;
    this.cvLowest = cvLowest;
    this.cvNewest = cvNewest;
    this.ivHighestIcon = ivHighestIcon;
    this.ivLowestIcon = ivLowestIcon;
    this.ivNewestIcon = ivNewestIcon;
    this.tvHighestTitle = tvHighestTitle;
    this.tvLowestTitle = tvLowestTitle;
    this.tvNewestTitle = tvNewestTitle;
  }

  @Override
  @NonNull
  public FlowLimitedLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false; the root's layout params from the XML are not applied
   * and nothing is attached.
   */
  @NonNull
  public static ItemSellerFeedbacksSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach fixed to false keeps root equal to the layout's top view rather than the
   * parent, which bind relies on; the addView call does the attaching. A null parent with
   * attachToParent true throws a NullPointerException at addView.
   */
  @NonNull
  public static ItemSellerFeedbacksSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_seller_feedbacks_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view given must be the layout's root, since children are searched below it and it is cast
   * to FlowLimitedLayout when the binding is built.
   */
  @NonNull
  public static ItemSellerFeedbacksSortBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, and a missing view skips all the later ones, so only the first
      // gap is ever reported.
      id = R.id.cvHighest;
      MaterialCardView cvHighest = ViewBindings.findChildViewById(rootView, id);
      if (cvHighest == null) {
        break missingId;
      }

      id = R.id.cvLowest;
      MaterialCardView cvLowest = ViewBindings.findChildViewById(rootView, id);
      if (cvLowest == null) {
        break missingId;
      }

      id = R.id.cvNewest;
      MaterialCardView cvNewest = ViewBindings.findChildViewById(rootView, id);
      if (cvNewest == null) {
        break missingId;
      }

      id = R.id.ivHighestIcon;
      AppCompatImageView ivHighestIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHighestIcon == null) {
        break missingId;
      }

      id = R.id.ivLowestIcon;
      AppCompatImageView ivLowestIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLowestIcon == null) {
        break missingId;
      }

      id = R.id.ivNewestIcon;
      AppCompatImageView ivNewestIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNewestIcon == null) {
        break missingId;
      }

      id = R.id.tvHighestTitle;
      TextView tvHighestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestTitle == null) {
        break missingId;
      }

      id = R.id.tvLowestTitle;
      TextView tvLowestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestTitle == null) {
        break missingId;
      }

      id = R.id.tvNewestTitle;
      TextView tvNewestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewestTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views, so every @NonNull field holds.
      return new ItemSellerFeedbacksSortBinding((FlowLimitedLayout) rootView, cvHighest, cvLowest,
          cvNewest, ivHighestIcon, ivLowestIcon, ivNewestIcon, tvHighestTitle, tvLowestTitle,
          tvNewestTitle);
    }
    // id still holds the last id assigned, the one whose lookup failed, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
