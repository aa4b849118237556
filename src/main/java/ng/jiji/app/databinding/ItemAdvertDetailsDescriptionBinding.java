/*
 * Gives typed access to the item_advert_details_description layout: a LinearLayout root with a
 * MaterialCardView, an AppCompatImageView and two TextViews. The methods form one chain:
 * inflate(inflater) calls inflate(inflater, null, false), which calls bind on the new root. bind
 * checks the four ids in field order and throws on the first missing one, so a returned binding
 * never contains a null view.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemAdvertDetailsDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvShowMore;

  /**
   * Typed as AppCompatImageView, so the layout element with this id must be that class or a
   * subclass. Otherwise the assignment in bind fails with ClassCastException rather than the
   * missing-id exception.
   */
  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMore;

  private ItemAdvertDetailsDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvShowMore, @NonNull AppCompatImageView ivMore,
      @NonNull TextView tvDescription, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.cvShowMore = cvShowMore;
    this.ivMore = ivMore;
    this.tvDescription = tvDescription;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout attributes are not applied
    // until the caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_advert_details_description, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDetailsDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Ids are set before each lookup. If ivMore were missing, id would equal R.id.ivMore at the
    // throw, and the message would end with its resource name; tvDescription and tvMore would not
    // be checked at all.
    missingId: {
      id = R.id.cvShowMore;
      MaterialCardView cvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (cvShowMore == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new ItemAdvertDetailsDescriptionBinding((LinearLayout) rootView, cvShowMore, ivMore,
          tvDescription, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to handle it; a layout that lacks a required id fails
    // at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
