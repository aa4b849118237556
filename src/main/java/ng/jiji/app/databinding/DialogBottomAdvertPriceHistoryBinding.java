/*
 * Binds the dialog_bottom_advert_price_history layout: two buttons, a close icon, a text and a
 * PriceHistoryChartView, each exposed as a final field. Instances come only from bind, reached
 * directly or through inflate. bind refuses to build one until all five views are found, so a
 * caller never sees a null field.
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

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.views.chart.PriceHistoryChartView;

public final class DialogBottomAdvertPriceHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bFollowPrice;

  @NonNull
  public final MaterialButton bMakeAnOffer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvPriceHistory;

  @NonNull
  public final PriceHistoryChartView vChart;

  private DialogBottomAdvertPriceHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bFollowPrice, @NonNull MaterialButton bMakeAnOffer,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvPriceHistory,
      @NonNull PriceHistoryChartView vChart) {
    this.rootView = rootView;
    this.bFollowPrice = bFollowPrice;
    this.bMakeAnOffer = bMakeAnOffer;
    this.ivClose = ivClose;
    this.tvPriceHistory = tvPriceHistory;
    this.vChart = vChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomAdvertPriceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomAdvertPriceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters even when the root is not attached; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_advert_price_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomAdvertPriceHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns five null checks into one exit. id always holds the last id tried,
    // so after a break it is the missing one: if only vChart is missing, the message names vChart.
    missingId: {
      id = R.id.bFollowPrice;
      MaterialButton bFollowPrice = ViewBindings.findChildViewById(rootView, id);
      if (bFollowPrice == null) {
        break missingId;
      }

      id = R.id.bMakeAnOffer;
      MaterialButton bMakeAnOffer = ViewBindings.findChildViewById(rootView, id);
      if (bMakeAnOffer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvPriceHistory;
      TextView tvPriceHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceHistory == null) {
        break missingId;
      }

      id = R.id.vChart;
      // The generic lookup casts to PriceHistoryChartView at this assignment, so a vChart of
      // another type throws ClassCastException instead of reaching the missing-view error.
      PriceHistoryChartView vChart = ViewBindings.findChildViewById(rootView, id);
      if (vChart == null) {
        break missingId;
      }

      return new DialogBottomAdvertPriceHistoryBinding((LinearLayout) rootView, bFollowPrice,
          bMakeAnOffer, ivClose, tvPriceHistory, vChart);
    }
    // getResourceName gives the full package:type/entry name, so the exception points at the exact
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
