/*
 * Gives typed access to the item_lead layout: a ConstraintLayout holding an arrow icon, a
 * RetriableImageView and three TextViews for price, stats and title. inflate builds the tree and
 * bind resolves each id in turn, then constructs the immutable holder. bind throws on the first id
 * it cannot find. The lead field is the root itself, not a child view.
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

import ng.jiji.app.R;
import ng.jiji.imageloader.RetriableImageView;

public final class ItemLeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final RetriableImageView image;

  /**
   * Identical to rootView, because bind casts the root instead of looking up a child with a lead
   * id.
   */
  @NonNull
  public final ConstraintLayout lead;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView stats;

  @NonNull
  public final TextView title;

  private ItemLeadBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView arrow,
      @NonNull RetriableImageView image, @NonNull ConstraintLayout lead, @NonNull TextView price,
      @NonNull TextView stats, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.image = image;
    this.lead = lead;
    this.price = price;
    this.stats = stats;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes the layout params. attachToParent true
    // adds the view below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_lead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeadBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.image;
      RetriableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Comes from the root rather than a lookup, so lead cannot be missing. It sits between the
      // image and price checks, and the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout lead = (ConstraintLayout) rootView;

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.stats;
      TextView stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemLeadBinding((ConstraintLayout) rootView, arrow, image, lead, price, stats,
          title);
    }
    // For example, if price is absent, the break leaves id at R.id.price, and the exception
    // message is the fixed prefix followed by the resource name of price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
