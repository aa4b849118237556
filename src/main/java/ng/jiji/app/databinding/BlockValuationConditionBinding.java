/*
 * Inflates or wraps the block_valuation_condition layout and exposes its LinearLayout root plus
 * two required TextViews found by ID. Both inflate overloads funnel into bind, which looks the
 * views up in a fixed order and fails fast with the name of the first one missing.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockValuationConditionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView valuationCondition;

  public final TextView valuationPrice;

  private BlockValuationConditionBinding(LinearLayout rootView, TextView valuationCondition,
      TextView valuationPrice) {
    this.rootView = rootView;
    this.valuationCondition = valuationCondition;
    this.valuationPrice = valuationPrice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BlockValuationConditionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockValuationConditionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false so the returned view is the layout root itself, not the parent;
    // the parent still supplies layout parameters, and attaching is done by hand, which needs a
    // non-null parent.
    View view = inflater.inflate(R.layout.block_valuation_condition, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static BlockValuationConditionBinding bind(View rootView) {
    int id;
    // id always holds the ID searched for last, so a break reports exactly the view that was not
    // found.
    missingId: {
      id = R.id.valuation_condition;
      TextView valuationCondition = ViewBindings.findChildViewById(rootView, id);
      if (valuationCondition == null) {
        break missingId;
      }

      id = R.id.valuation_price;
      TextView valuationPrice = ViewBindings.findChildViewById(rootView, id);
      if (valuationPrice == null) {
        break missingId;
      }

      return new BlockValuationConditionBinding((LinearLayout) rootView, valuationCondition,
          valuationPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
