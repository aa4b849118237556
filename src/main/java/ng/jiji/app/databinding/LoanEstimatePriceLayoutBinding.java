/*
 * Wraps the loan_estimate_price_layout layout, a LinearLayout root with one TextView found by ID
 * as tvLoanMonthlyPayment. inflate creates the tree and passes it to bind. bind builds the holder
 * if the text view exists, or throws naming its resource ID.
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

public final class LoanEstimatePriceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference; the root is reached through getRoot.
   */
  @NonNull
  public final TextView tvLoanMonthlyPayment;

  private LoanEstimatePriceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLoanMonthlyPayment) {
    this.rootView = rootView;
    this.tvLoanMonthlyPayment = tvLoanMonthlyPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanEstimatePriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanEstimatePriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below needs a non-null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.loan_estimate_price_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanEstimatePriceLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // With a single lookup, any break here means tvLoanMonthlyPayment is absent from the layout.
    missingId: {
      id = R.id.tvLoanMonthlyPayment;
      TextView tvLoanMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanMonthlyPayment == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new LoanEstimatePriceLayoutBinding((LinearLayout) rootView, tvLoanMonthlyPayment);
    }
    // id is R.id.tvLoanMonthlyPayment whenever this line runs, resolved to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
