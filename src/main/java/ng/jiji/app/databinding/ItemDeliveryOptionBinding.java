/*
 * Binds the item_delivery_option layout, whose root is a MaterialCardView, exposing its image,
 * text and layout children as typed final fields. Both inflate overloads end in bind, which looks
 * each required child up by id. bind stops at the first child it cannot find and throws a
 * NullPointerException naming that id's resource. The root is exposed twice, through getRoot and a
 * card field, because bind reuses the cast root instead of searching for it. The instance holds no
 * other state, so it can be built again for any view tree of this layout.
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

/**
 * Holds references only; it never sets text, images or listeners, which callers do through the
 * public fields.
 */
public final class ItemDeliveryOptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView10;

  @NonNull
  public final ConstraintLayout clBackground;

  /**
   * Same object as getRoot(); assigned by casting the root, never by id lookup.
   */
  @NonNull
  public final MaterialCardView cvAdd;

  @NonNull
  public final AppCompatImageView ivEstimationDays;

  @NonNull
  public final AppCompatImageView ivFee;

  @NonNull
  public final AppCompatImageView ivName;

  @NonNull
  public final AppCompatImageView ivRegionName;

  @NonNull
  public final TextView tvEstimationDays;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRegionName;

  private ItemDeliveryOptionBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView appCompatImageView10, @NonNull ConstraintLayout clBackground,
      @NonNull MaterialCardView cvAdd, @NonNull AppCompatImageView ivEstimationDays,
      @NonNull AppCompatImageView ivFee, @NonNull AppCompatImageView ivName,
      @NonNull AppCompatImageView ivRegionName, @NonNull TextView tvEstimationDays,
      @NonNull TextView tvFee, @NonNull TextView tvName, @NonNull TextView tvRegionName) {
    this.rootView = rootView;
    this.appCompatImageView10 = appCompatImageView10;
    this.clBackground = clBackground;
    this.cvAdd = cvAdd;
    this.ivEstimationDays = ivEstimationDays;
    this.ivFee = ivFee;
    this.ivName = ivName;
    this.ivRegionName = ivRegionName;
    this.tvEstimationDays = tvEstimationDays;
    this.tvFee = tvFee;
    this.tvName = tvName;
    this.tvRegionName = tvRegionName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Leaves the root without layout params from any container; use the three-argument form with the
   * target parent when the root's size attributes must apply.
   */
  @NonNull
  public static ItemDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static ItemDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the card root; the manual addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.item_delivery_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root to be a MaterialCardView. Example: for a FrameLayout root whose children are
   * all present, the first two lookups succeed and the cast for cvAdd then throws
   * ClassCastException. If appCompatImageView10 were absent instead, the missing-view
   * NullPointerException would come first.
   */
  @NonNull
  public static ItemDeliveryOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Control gets past this block only through a break, and id then holds the last assigned id,
    // which is the one whose lookup returned null.
    missingId: {
      id = R.id.appCompatImageView10;
      AppCompatImageView appCompatImageView10 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView10 == null) {
        break missingId;
      }

      id = R.id.clBackground;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      // Cast of the root rather than a lookup, so this step neither assigns id nor breaks.
      MaterialCardView cvAdd = (MaterialCardView) rootView;

      id = R.id.ivEstimationDays;
      AppCompatImageView ivEstimationDays = ViewBindings.findChildViewById(rootView, id);
      if (ivEstimationDays == null) {
        break missingId;
      }

      id = R.id.ivFee;
      AppCompatImageView ivFee = ViewBindings.findChildViewById(rootView, id);
      if (ivFee == null) {
        break missingId;
      }

      id = R.id.ivName;
      AppCompatImageView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.ivRegionName;
      AppCompatImageView ivRegionName = ViewBindings.findChildViewById(rootView, id);
      if (ivRegionName == null) {
        break missingId;
      }

      id = R.id.tvEstimationDays;
      TextView tvEstimationDays = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimationDays == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRegionName;
      TextView tvRegionName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionName == null) {
        break missingId;
      }

      return new ItemDeliveryOptionBinding((MaterialCardView) rootView, appCompatImageView10,
          clBackground, cvAdd, ivEstimationDays, ivFee, ivName, ivRegionName, tvEstimationDays,
          tvFee, tvName, tvRegionName);
    }
    // Resolves the failed id to its full resource name for the message, for example the
    // package-qualified name of tvFee if that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
