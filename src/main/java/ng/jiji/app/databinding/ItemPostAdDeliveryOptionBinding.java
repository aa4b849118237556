/*
 * Wraps the item_post_ad_delivery_option layout, a card holding a background ConstraintLayout with
 * two icons and two texts, so callers reach each view through a final field. Both inflate
 * overloads end in bind, and bind can also take a view inflated elsewhere. bind finds every child
 * by id before it builds the object, so a binding that exists always holds five non-null children,
 * and a layout that lacks one throws instead.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemPostAdDeliveryOptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final AppCompatImageView ivFee;

  @NonNull
  public final AppCompatImageView ivRegionName;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvRegionName;

  private ItemPostAdDeliveryOptionBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clBackground, @NonNull AppCompatImageView ivFee,
      @NonNull AppCompatImageView ivRegionName, @NonNull TextView tvFee,
      @NonNull TextView tvRegionName) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.ivFee = ivFee;
    this.ivRegionName = ivRegionName;
    this.tvFee = tvFee;
    this.tvRegionName = tvRegionName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostAdDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostAdDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, LayoutInflater uses it to build the root's LayoutParams but does not
    // attach the view; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.item_post_ad_delivery_option, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostAdDeliveryOptionBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.clBackground;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.ivFee;
      AppCompatImageView ivFee = ViewBindings.findChildViewById(rootView, id);
      if (ivFee == null) {
        break missingId;
      }

      id = R.id.ivRegionName;
      AppCompatImageView ivRegionName = ViewBindings.findChildViewById(rootView, id);
      if (ivRegionName == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvRegionName;
      TextView tvRegionName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionName == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a MaterialCardView, even if all five
      // children were found.
      return new ItemPostAdDeliveryOptionBinding((MaterialCardView) rootView, clBackground, ivFee,
          ivRegionName, tvFee, tvRegionName);
    }
    // Only a break reaches this line, with id set to the first failed lookup in the order above:
    // with both ivFee and tvFee absent, the message names ivFee.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
