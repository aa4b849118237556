/*
 * Holds typed references to the children of the item_advert_saved layout, whose root is a
 * MaterialCardView. It follows the same flow as the other bindings: inflate builds the view tree
 * and hands it to bind, and bind finds every child by id and builds the binding only when none is
 * missing. A missing child stops binding with a NullPointerException that names its resource id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.layouts.FlowLimitedLayout;
import ng.jiji.imageloader.RetriableImageView;

/**
 * The fields are final and assigned once in the private constructor, so each instance is tied to
 * one inflated card.
 */
public final class ItemAdvertSavedBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView because bind casts the root to it; a root of any other type fails
   * with ClassCastException at construction.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton bSimilar;

  @NonNull
  public final FlowLimitedLayout clAttrs;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final MaterialCardView cvClosed;

  @NonNull
  public final FrameLayout flClosed;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RetriableImageView ivImage;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMainAttribute;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSecondaryAttribute;

  @NonNull
  public final TextView tvThirdAttribute;

  @NonNull
  public final TextView tvTitle;

  /**
   * Several neighbouring parameters are plain TextView, for example tvMainAttribute, tvPrice and
   * tvSecondaryAttribute. Their order must match the call in bind exactly, since a swap compiles
   * and binds a field to the wrong view.
   */
  private ItemAdvertSavedBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton bSimilar, @NonNull FlowLimitedLayout clAttrs,
      @NonNull ConstraintLayout clBackground, @NonNull MaterialCardView cvClosed,
      @NonNull FrameLayout flClosed, @NonNull AppCompatImageView ivClose,
      @NonNull RetriableImageView ivImage, @NonNull LinearLayout llLocation,
      @NonNull TextView tvLocation, @NonNull TextView tvMainAttribute, @NonNull TextView tvPrice,
      @NonNull TextView tvSecondaryAttribute, @NonNull TextView tvThirdAttribute,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bSimilar = bSimilar;
    this.clAttrs = clAttrs;
    this.clBackground = clBackground;
    this.cvClosed = cvClosed;
    this.flClosed = flClosed;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.llLocation = llLocation;
    this.tvLocation = tvLocation;
    this.tvMainAttribute = tvMainAttribute;
    this.tvPrice = tvPrice;
    this.tvSecondaryAttribute = tvSecondaryAttribute;
    this.tvThirdAttribute = tvThirdAttribute;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the card root with its concrete type, so callers can reach card-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the card itself and uses parent only for layout
    // parameters; the manual addView below does the attaching, and parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_advert_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertSavedBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // Storing the id before each lookup lets the code after the block report the first child
      // that was not found; lookups run in this fixed order, so a missing bSimilar hides any later
      // gaps.
      id = R.id.bSimilar;
      MaterialButton bSimilar = ViewBindings.findChildViewById(rootView, id);
      if (bSimilar == null) {
        break missingId;
      }

      id = R.id.clAttrs;
      FlowLimitedLayout clAttrs = ViewBindings.findChildViewById(rootView, id);
      if (clAttrs == null) {
        break missingId;
      }

      id = R.id.clBackground;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.cvClosed;
      MaterialCardView cvClosed = ViewBindings.findChildViewById(rootView, id);
      if (cvClosed == null) {
        break missingId;
      }

      id = R.id.flClosed;
      FrameLayout flClosed = ViewBindings.findChildViewById(rootView, id);
      if (flClosed == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      RetriableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvMainAttribute;
      TextView tvMainAttribute = ViewBindings.findChildViewById(rootView, id);
      if (tvMainAttribute == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSecondaryAttribute;
      TextView tvSecondaryAttribute = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryAttribute == null) {
        break missingId;
      }

      id = R.id.tvThirdAttribute;
      TextView tvThirdAttribute = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdAttribute == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all lookups succeeded; the cast of the root comes last, so missing
      // children are reported before a wrong root type could be.
      return new ItemAdvertSavedBinding((MaterialCardView) rootView, bSimilar, clAttrs, clBackground,
          cvClosed, flClosed, ivClose, ivImage, llLocation, tvLocation, tvMainAttribute, tvPrice,
          tvSecondaryAttribute, tvThirdAttribute, tvTitle);
    }
    // getResourceName gives the full name of the failed id, in the form package:id/entry, which
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
