/*
 * Binds a LinearLayout root to two MaterialCardViews, a RecyclerView and two TextViews declared in
 * the item_advert_details_deliveries layout. Callers either inflate the layout or pass an already
 * inflated root to bind. Both paths end in the same lookup, which stops at the first absent id.
 * The binding only stores references and sets no listeners, adapters or text, so the caller
 * configures rvDeliveries and the cards.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemAdvertDetailsDeliveriesBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvHide;

  @NonNull
  public final MaterialCardView cvShow;

  /**
   * Stored exactly as found; nothing here attaches an adapter or layout manager, so the list shows
   * nothing until the caller supplies them.
   */
  @NonNull
  public final RecyclerView rvDeliveries;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvShow;

  private ItemAdvertDetailsDeliveriesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvHide, @NonNull MaterialCardView cvShow,
      @NonNull RecyclerView rvDeliveries, @NonNull TextView tvHide, @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.cvHide = cvHide;
    this.cvShow = cvShow;
    this.rvDeliveries = rvDeliveries;
    this.tvHide = tvHide;
    this.tvShow = tvShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertDetailsDeliveriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's XML
    // layout attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDetailsDeliveriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. Attaching happens on the next line only when asked, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_advert_details_deliveries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDetailsDeliveriesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cvHide, cvShow, rvDeliveries, tvHide, tvShow. When several ids are
    // missing, only the first in this order is reported, so fixing it may expose the next one on
    // the following run.
    missingId: {
      id = R.id.cvHide;
      MaterialCardView cvHide = ViewBindings.findChildViewById(rootView, id);
      if (cvHide == null) {
        break missingId;
      }

      id = R.id.cvShow;
      MaterialCardView cvShow = ViewBindings.findChildViewById(rootView, id);
      if (cvShow == null) {
        break missingId;
      }

      id = R.id.rvDeliveries;
      RecyclerView rvDeliveries = ViewBindings.findChildViewById(rootView, id);
      if (rvDeliveries == null) {
        break missingId;
      }

      id = R.id.tvHide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tvShow;
      TextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      return new ItemAdvertDetailsDeliveriesBinding((LinearLayout) rootView, cvHide, cvShow,
          rvDeliveries, tvHide, tvShow);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
