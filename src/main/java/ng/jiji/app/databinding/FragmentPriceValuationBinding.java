/*
 * Inflates the fragment_price_valuation layout and keeps typed references to its ScrollView root
 * and ten required children: text views, LinearLayout containers, a LoadingCircle and a
 * FlowLimitedLayout. Both inflate overloads end in bind. bind searches for each child by id in a
 * fixed order and builds the holder only when all ten are found. The first missing view stops the
 * search with a NullPointerException naming its resource. All fields are final and set once, so
 * the holder keeps the views present at bind time.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.layouts.FlowLimitedLayout;
import ng.jiji.app.views.loaders.LoadingCircle;

public final class FragmentPriceValuationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView backToFilters;

  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final LoadingCircle loading;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView valuationBuy;

  @NonNull
  public final LinearLayout valuationConditions;

  @NonNull
  public final LinearLayout valuationRequestContainer;

  @NonNull
  public final LinearLayout valuationResultContainer;

  @NonNull
  public final TextView valuationSell;

  @NonNull
  public final FlowLimitedLayout valuationTags;

  /**
   * Private, so the only way to get an instance is bind, which guarantees every argument is
   * non-null.
   */
  private FragmentPriceValuationBinding(@NonNull ScrollView rootView,
      @NonNull TextView backToFilters, @NonNull LinearLayout fieldsContainer,
      @NonNull LoadingCircle loading, @NonNull TextView submit, @NonNull TextView valuationBuy,
      @NonNull LinearLayout valuationConditions, @NonNull LinearLayout valuationRequestContainer,
      @NonNull LinearLayout valuationResultContainer, @NonNull TextView valuationSell,
      @NonNull FlowLimitedLayout valuationTags) {
    this.rootView = rootView;
    this.backToFilters = backToFilters;
    this.fieldsContainer = fieldsContainer;
    this.loading = loading;
    this.submit = submit;
    this.valuationBuy = valuationBuy;
    this.valuationConditions = valuationConditions;
    this.valuationRequestContainer = valuationRequestContainer;
    this.valuationResultContainer = valuationResultContainer;
    this.valuationSell = valuationSell;
    this.valuationTags = valuationTags;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriceValuationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the ScrollView gets no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriceValuationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so parent only shapes layout params, and the view is added below.
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_price_valuation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceValuationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run in this order, and id always holds the one being checked. If back_to_filters
      // and fields_container exist but loading does not, the block is left with id equal to
      // R.id.loading, and the message names loading.
      id = R.id.back_to_filters;
      TextView backToFilters = ViewBindings.findChildViewById(rootView, id);
      if (backToFilters == null) {
        break missingId;
      }

      id = R.id.fields_container;
      LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingCircle loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.valuation_buy;
      TextView valuationBuy = ViewBindings.findChildViewById(rootView, id);
      if (valuationBuy == null) {
        break missingId;
      }

      id = R.id.valuation_conditions;
      LinearLayout valuationConditions = ViewBindings.findChildViewById(rootView, id);
      if (valuationConditions == null) {
        break missingId;
      }

      id = R.id.valuation_request_container;
      LinearLayout valuationRequestContainer = ViewBindings.findChildViewById(rootView, id);
      if (valuationRequestContainer == null) {
        break missingId;
      }

      id = R.id.valuation_result_container;
      LinearLayout valuationResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (valuationResultContainer == null) {
        break missingId;
      }

      // Reached only after the eight earlier lookups succeeded, so a missing valuation_sell is
      // reported only when everything before it is present.
      id = R.id.valuation_sell;
      TextView valuationSell = ViewBindings.findChildViewById(rootView, id);
      if (valuationSell == null) {
        break missingId;
      }

      id = R.id.valuation_tags;
      FlowLimitedLayout valuationTags = ViewBindings.findChildViewById(rootView, id);
      if (valuationTags == null) {
        break missingId;
      }

      // The cast requires a ScrollView root and throws ClassCastException otherwise. A ScrollView
      // holds one direct child, so all ten views are found inside that child.
      return new FragmentPriceValuationBinding((ScrollView) rootView, backToFilters, fieldsContainer,
          loading, submit, valuationBuy, valuationConditions, valuationRequestContainer,
          valuationResultContainer, valuationSell, valuationTags);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
