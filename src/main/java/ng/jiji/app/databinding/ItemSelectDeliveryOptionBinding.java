/*
 * Wraps item_select_delivery_option, whose root is a MaterialCardView. The card holds a
 * ConstraintLayout background, a MaterialCheckBox, several AppCompatImageViews and four TextViews.
 * Both inflate overloads end in bind. bind finds eleven children by ID in a fixed order and throws
 * a NullPointerException naming the first one absent. cvAdd is not looked up: it is the root card,
 * so cvAdd and getRoot return the same object. Callers must bind a view whose root is a
 * MaterialCardView, or the casts throw ClassCastException.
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
import com.google.android.material.checkbox.MaterialCheckBox;

import ng.jiji.app.R;

public final class ItemSelectDeliveryOptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView10;

  @NonNull
  public final MaterialCheckBox cbOption;

  @NonNull
  public final ConstraintLayout clBackground;

  /**
   * Holds the root card itself, not a separate child; see bind.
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

  /**
   * The four TextViews pair with the four AppCompatImageViews named alike (EstimationDays, Fee,
   * Name, RegionName), and each is required.
   */
  @NonNull
  public final TextView tvEstimationDays;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRegionName;

  private ItemSelectDeliveryOptionBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView appCompatImageView10, @NonNull MaterialCheckBox cbOption,
      @NonNull ConstraintLayout clBackground, @NonNull MaterialCardView cvAdd,
      @NonNull AppCompatImageView ivEstimationDays, @NonNull AppCompatImageView ivFee,
      @NonNull AppCompatImageView ivName, @NonNull AppCompatImageView ivRegionName,
      @NonNull TextView tvEstimationDays, @NonNull TextView tvFee, @NonNull TextView tvName,
      @NonNull TextView tvRegionName) {
    this.rootView = rootView;
    this.appCompatImageView10 = appCompatImageView10;
    this.cbOption = cbOption;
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

  @NonNull
  public static ItemSelectDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached below only if asked. A non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_select_delivery_option, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDeliveryOptionBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // The labeled block acts as a single exit for failures. Each lookup first stores its ID in id,
    // so whichever null triggers the break, the code after the block knows which view it was.
    missingId: {
      // Lookups go in the order of the constructor's parameters, so the error reports the earliest
      // missing view in that order. For example, if cbOption and tvFee are both absent, cbOption
      // is named.
      id = R.id.appCompatImageView10;
      AppCompatImageView appCompatImageView10 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView10 == null) {
        break missingId;
      }

      id = R.id.cbOption;
      MaterialCheckBox cbOption = ViewBindings.findChildViewById(rootView, id);
      if (cbOption == null) {
        break missingId;
      }

      id = R.id.clBackground;
      // clBackground is a child found by ID, unlike the background fields in the select-item
      // layouts, which reuse the root.
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      // No lookup is needed: the root card is reused as cvAdd. id is not updated here, because
      // this step cannot break out of the block.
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

      // rootView and cvAdd receive the same card, so code that changes one, for example its
      // clickability or stroke, changes the other.
      return new ItemSelectDeliveryOptionBinding((MaterialCardView) rootView, appCompatImageView10,
          cbOption, clBackground, cvAdd, ivEstimationDays, ivFee, ivName, ivRegionName,
          tvEstimationDays, tvFee, tvName, tvRegionName);
    }
    // Reached only after a break, with id holding one of the eleven looked-up IDs. It is never the
    // root's, since cvAdd involves no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
