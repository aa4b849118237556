/*
 * Holds references to seven views of a layout that is inflated into a caller-supplied parent, with
 * the parent then bound as root. bind searches for each pro_sales_power id in turn and throws a
 * NullPointerException naming the first one it cannot find. Only when all seven are present does
 * it build the object, so a maintainer can rely on every public field being non-null.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;

import ng.jiji.app.R;

public final class ViewProSalesPowerBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  /**
   * Each field is paired with the R.id of the same name in snake case, for example
   * proSalesPowerCvBackground with R.id.pro_sales_power_cv_background.
   */
  @NonNull
  public final MaterialCardView proSalesPowerCvBackground;

  @NonNull
  public final LinearLayout proSalesPowerLlProgressTotal;

  /**
   * Typed as MaterialRadioButton, so the layout element with this id must be that class or a
   * subclass for the lookup result to fit.
   */
  @NonNull
  public final MaterialRadioButton proSalesPowerRbChecked;

  @NonNull
  public final TextView proSalesPowerTvDetails;

  @NonNull
  public final TextView proSalesPowerTvEstimatedResults;

  @NonNull
  public final TextView proSalesPowerTvTitle;

  /**
   * Held as a plain View, so any view type under this id satisfies bind.
   */
  @NonNull
  public final View proSalesPowerVProgress;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ViewProSalesPowerBinding(@NonNull View rootView,
      @NonNull MaterialCardView proSalesPowerCvBackground,
      @NonNull LinearLayout proSalesPowerLlProgressTotal,
      @NonNull MaterialRadioButton proSalesPowerRbChecked,
      @NonNull TextView proSalesPowerTvDetails,
      @NonNull TextView proSalesPowerTvEstimatedResults, @NonNull TextView proSalesPowerTvTitle,
      @NonNull View proSalesPowerVProgress) {
    this.rootView = rootView;
    this.proSalesPowerCvBackground = proSalesPowerCvBackground;
    this.proSalesPowerLlProgressTotal = proSalesPowerLlProgressTotal;
    this.proSalesPowerRbChecked = proSalesPowerRbChecked;
    this.proSalesPowerTvDetails = proSalesPowerTvDetails;
    this.proSalesPowerTvEstimatedResults = proSalesPowerTvEstimatedResults;
    this.proSalesPowerTvTitle = proSalesPowerTvTitle;
    this.proSalesPowerVProgress = proSalesPowerVProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProSalesPowerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are attached into it and it is then reused
    // as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching here means the inflated views do not exist as a separate tree; bind must find them
    // under parent.
    inflater.inflate(R.layout.view_pro_sales_power, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProSalesPowerBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with that view's id set.
    int id;
    // The order of lookups decides which id the error names. If the card and progress-total layout
    // are found but pro_sales_power_rb_checked is not, id is that id and the last four are
    // skipped.
    missingId: {
      id = R.id.pro_sales_power_cv_background;
      MaterialCardView proSalesPowerCvBackground = ViewBindings.findChildViewById(rootView, id);
      if (proSalesPowerCvBackground == null) {
        break missingId;
      }

      id = R.id.pro_sales_power_ll_progress_total;
      LinearLayout proSalesPowerLlProgressTotal = ViewBindings.findChildViewById(rootView, id);
      if (proSalesPowerLlProgressTotal == null) {
        break missingId;
      }

      id = R.id.pro_sales_power_rb_checked;
      MaterialRadioButton proSalesPowerRbChecked = ViewBindings.findChildViewById(rootView, id);
      if (proSalesPowerRbChecked == null) {
        break missingId;
      }

      id = R.id.pro_sales_power_tv_details;
      TextView proSalesPowerTvDetails = ViewBindings.findChildViewById(rootView, id);
      if (proSalesPowerTvDetails == null) {
        break missingId;
      }

      id = R.id.pro_sales_power_tv_estimated_results;
      TextView proSalesPowerTvEstimatedResults = ViewBindings.findChildViewById(rootView, id);
      if (proSalesPowerTvEstimatedResults == null) {
        break missingId;
      }

      id = R.id.pro_sales_power_tv_title;
      TextView proSalesPowerTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (proSalesPowerTvTitle == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means all seven views were found.
      id = R.id.pro_sales_power_v_progress;
      View proSalesPowerVProgress = ViewBindings.findChildViewById(rootView, id);
      if (proSalesPowerVProgress == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; four share the TextView or View type,
      // so a swap would still compile but bind the wrong views.
      return new ViewProSalesPowerBinding(rootView, proSalesPowerCvBackground,
          proSalesPowerLlProgressTotal, proSalesPowerRbChecked, proSalesPowerTvDetails,
          proSalesPowerTvEstimatedResults, proSalesPowerTvTitle, proSalesPowerVProgress);
    }
    // The id left by the break is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
