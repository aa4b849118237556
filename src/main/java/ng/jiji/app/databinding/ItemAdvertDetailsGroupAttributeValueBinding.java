/*
 * Binds the item_advert_details_group_attribute_value layout and exposes three LinearLayout rows
 * and three TextViews for company, period and position. The inflate overloads feed bind. bind
 * checks all six ids in a fixed order and stops at the first one that is absent, so the caller
 * gets either a binding with every view or an exception.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemAdvertDetailsGroupAttributeValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCompany;

  @NonNull
  public final LinearLayout llPeriod;

  @NonNull
  public final LinearLayout llPosition;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPosition;

  /**
   * Private. Instances come only from bind, after all six views have been found, so every public
   * field is non-null.
   */
  private ItemAdvertDetailsGroupAttributeValueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCompany, @NonNull LinearLayout llPeriod,
      @NonNull LinearLayout llPosition, @NonNull TextView tvCompany, @NonNull TextView tvPeriod,
      @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.llCompany = llCompany;
    this.llPeriod = llPeriod;
    this.llPosition = llPosition;
    this.tvCompany = tvCompany;
    this.tvPeriod = tvPeriod;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertDetailsGroupAttributeValueBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDetailsGroupAttributeValueBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, since attachment happens separately. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_advert_details_group_attribute_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDetailsGroupAttributeValueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only the first missing id in lookup order is reported. If both llPeriod and tvPeriod are
    // absent, the break happens at llPeriod, and tvPeriod is never searched.
    missingId: {
      id = R.id.llCompany;
      LinearLayout llCompany = ViewBindings.findChildViewById(rootView, id);
      if (llCompany == null) {
        break missingId;
      }

      id = R.id.llPeriod;
      LinearLayout llPeriod = ViewBindings.findChildViewById(rootView, id);
      if (llPeriod == null) {
        break missingId;
      }

      id = R.id.llPosition;
      LinearLayout llPosition = ViewBindings.findChildViewById(rootView, id);
      if (llPosition == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of any other type throws
      // ClassCastException here, after the child lookups have passed.
      return new ItemAdvertDetailsGroupAttributeValueBinding((LinearLayout) rootView, llCompany,
          llPeriod, llPosition, tvCompany, tvPeriod, tvPosition);
    }
    // The message carries the resource name of the id left in id, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
