/*
 * Binds the item_notifications_notification layout, with a LinearLayout root, to fourteen required
 * child views: a card, a frame, eight AppCompatImageViews, an inner LinearLayout and three
 * TextViews. inflate creates the tree and passes it to bind. bind resolves every child in a fixed
 * order and returns a binding only if all are present. Otherwise it throws naming the first one it
 * could not find, so a layout change that drops or renames any of these ids fails at bind time
 * rather than on later use.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

/**
 * Instances are immutable holders: every field is final and set once by the constructor, which
 * only bind calls.
 */
public final class ItemNotificationsNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvIcon;

  @NonNull
  public final FrameLayout flImages;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * The seven ivPhoto fields are all required by bind, so each must exist in the layout regardless
   * of how many are used at run time.
   */
  @NonNull
  public final AppCompatImageView ivPhoto1of1;

  @NonNull
  public final AppCompatImageView ivPhoto1of2;

  @NonNull
  public final AppCompatImageView ivPhoto1of4;

  @NonNull
  public final AppCompatImageView ivPhoto2of2;

  @NonNull
  public final AppCompatImageView ivPhoto2of4;

  @NonNull
  public final AppCompatImageView ivPhoto3of4;

  @NonNull
  public final AppCompatImageView ivPhoto4of4;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way in. It guarantees that every argument came from a successful
   * lookup.
   */
  private ItemNotificationsNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvIcon, @NonNull FrameLayout flImages,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivPhoto1of1,
      @NonNull AppCompatImageView ivPhoto1of2, @NonNull AppCompatImageView ivPhoto1of4,
      @NonNull AppCompatImageView ivPhoto2of2, @NonNull AppCompatImageView ivPhoto2of4,
      @NonNull AppCompatImageView ivPhoto3of4, @NonNull AppCompatImageView ivPhoto4of4,
      @NonNull LinearLayout llBackground, @NonNull TextView tvText, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvIcon = cvIcon;
    this.flImages = flImages;
    this.ivIcon = ivIcon;
    this.ivPhoto1of1 = ivPhoto1of1;
    this.ivPhoto1of2 = ivPhoto1of2;
    this.ivPhoto1of4 = ivPhoto1of4;
    this.ivPhoto2of2 = ivPhoto2of2;
    this.ivPhoto2of4 = ivPhoto2of4;
    this.ivPhoto3of4 = ivPhoto3of4;
    this.ivPhoto4of4 = ivPhoto4of4;
    this.llBackground = llBackground;
    this.tvText = tvText;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The view is added afterwards when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notifications_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationsNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each of the fourteen steps sets id before its lookup and breaks on null, so after a break id
    // names the earliest missing view in this order. For example, if ivPhoto2of4 and tvTime are
    // both absent, ivPhoto2of4 is reported because it is checked first, and the lookups after it
    // never run.
    missingId: {
      id = R.id.cvIcon;
      MaterialCardView cvIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvIcon == null) {
        break missingId;
      }

      id = R.id.flImages;
      FrameLayout flImages = ViewBindings.findChildViewById(rootView, id);
      if (flImages == null) {
        break missingId;
      }

      // ivIcon is a separate lookup from cvIcon. It is searched among all descendants of the root,
      // not only inside the card.
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The seven photo lookups run in the order 1of1, 1of2, 1of4, 2of2, 2of4, 3of4, 4of4, which
      // decides which one is reported when several are missing.
      id = R.id.ivPhoto1of1;
      AppCompatImageView ivPhoto1of1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1of1 == null) {
        break missingId;
      }

      id = R.id.ivPhoto1of2;
      AppCompatImageView ivPhoto1of2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1of2 == null) {
        break missingId;
      }

      id = R.id.ivPhoto1of4;
      AppCompatImageView ivPhoto1of4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1of4 == null) {
        break missingId;
      }

      id = R.id.ivPhoto2of2;
      AppCompatImageView ivPhoto2of2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2of2 == null) {
        break missingId;
      }

      id = R.id.ivPhoto2of4;
      AppCompatImageView ivPhoto2of4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2of4 == null) {
        break missingId;
      }

      id = R.id.ivPhoto3of4;
      AppCompatImageView ivPhoto3of4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3of4 == null) {
        break missingId;
      }

      id = R.id.ivPhoto4of4;
      AppCompatImageView ivPhoto4of4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto4of4 == null) {
        break missingId;
      }

      // llBackground is an inner LinearLayout distinct from the LinearLayout root. The root is
      // bound by cast below, not by this lookup.
      id = R.id.llBackground;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root cast throws ClassCastException
      // if the inflated root is not a LinearLayout.
      return new ItemNotificationsNotificationBinding((LinearLayout) rootView, cvIcon, flImages,
          ivIcon, ivPhoto1of1, ivPhoto1of2, ivPhoto1of4, ivPhoto2of2, ivPhoto2of4, ivPhoto3of4,
          ivPhoto4of4, llBackground, tvText, tvTime, tvTitle);
    }
    // Uses the id left by the break to build a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
