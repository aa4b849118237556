/*
 * Gives the free evaluation screen typed references to its views. inflate() builds the
 * fragment_free_evaluation layout and forwards its root to bind(). bind() resolves seventeen
 * required child views one by one; any absent ID ends the search and raises NullPointerException
 * naming that ID. When every lookup succeeds, the private constructor stores the views in public
 * final fields. The root is kept separately and exposed through getRoot().
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentFreeEvaluationBinding implements ViewBinding {
  /**
   * Holds the view passed to bind(). bind() casts it to CoordinatorLayout, so a layout whose top
   * element is another type fails with ClassCastException before any binding exists.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * One of four MaterialButton fields. All four are found by IDs spelled like the field names.
   */
  @NonNull
  public final MaterialButton bBackToFilters;

  @NonNull
  public final MaterialButton bBuy;

  @NonNull
  public final MaterialButton bGetPriceRange;

  @NonNull
  public final MaterialButton bSell;

  /**
   * cvResult1 and cvResult2 share a type and are told apart only by their IDs.
   */
  @NonNull
  public final MaterialCardView cvResult1;

  @NonNull
  public final MaterialCardView cvResult2;

  @NonNull
  public final LinearLayout llFilters;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The only field here looked up through an underscored ID, state_view.
   */
  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextView tvContentDescription;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvResult;

  /**
   * tvResult1, tvResult1Value, tvResult2 and tvResult2Value are all TextViews found by IDs spelled
   * like the fields.
   */
  @NonNull
  public final TextView tvResult1;

  @NonNull
  public final TextView tvResult1Value;

  @NonNull
  public final TextView tvResult2;

  @NonNull
  public final TextView tvResult2Value;

  /**
   * Parameter order mirrors the lookup order in bind(). Many neighbours share a type, four
   * MaterialButtons and seven TextViews, so swapping two of them would compile but bind the wrong
   * views.
   */
  private FragmentFreeEvaluationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bBackToFilters, @NonNull MaterialButton bBuy,
      @NonNull MaterialButton bGetPriceRange, @NonNull MaterialButton bSell,
      @NonNull MaterialCardView cvResult1, @NonNull MaterialCardView cvResult2,
      @NonNull LinearLayout llFilters, @NonNull LinearLayout llResult,
      @NonNull RecyclerView rvList, @NonNull StateView stateView,
      @NonNull TextView tvContentDescription, @NonNull TextView tvContentTitle,
      @NonNull TextView tvResult, @NonNull TextView tvResult1, @NonNull TextView tvResult1Value,
      @NonNull TextView tvResult2, @NonNull TextView tvResult2Value) {
    this.rootView = rootView;
    this.bBackToFilters = bBackToFilters;
    this.bBuy = bBuy;
    this.bGetPriceRange = bGetPriceRange;
    this.bSell = bSell;
    this.cvResult1 = cvResult1;
    this.cvResult2 = cvResult2;
    this.llFilters = llFilters;
    this.llResult = llResult;
    this.rvList = rvList;
    this.stateView = stateView;
    this.tvContentDescription = tvContentDescription;
    this.tvContentTitle = tvContentTitle;
    this.tvResult = tvResult;
    this.tvResult1 = tvResult1;
    this.tvResult1Value = tvResult1Value;
    this.tvResult2 = tvResult2;
    this.tvResult2Value = tvResult2Value;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than the parent,
    // which bind() needs. The parent, when given, still supplies layout params. attachToParent
    // true requires a non-null parent, since addView is called on it below.
    View root = inflater.inflate(R.layout.fragment_free_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeEvaluationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bBackToFilters;
      // Each step assigns id before the search, so the failure path below always knows which
      // lookup failed.
      MaterialButton bBackToFilters = ViewBindings.findChildViewById(rootView, id);
      if (bBackToFilters == null) {
        break missingId;
      }

      id = R.id.bBuy;
      MaterialButton bBuy = ViewBindings.findChildViewById(rootView, id);
      if (bBuy == null) {
        break missingId;
      }

      id = R.id.bGetPriceRange;
      MaterialButton bGetPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (bGetPriceRange == null) {
        break missingId;
      }

      id = R.id.bSell;
      MaterialButton bSell = ViewBindings.findChildViewById(rootView, id);
      if (bSell == null) {
        break missingId;
      }

      id = R.id.cvResult1;
      MaterialCardView cvResult1 = ViewBindings.findChildViewById(rootView, id);
      if (cvResult1 == null) {
        break missingId;
      }

      id = R.id.cvResult2;
      MaterialCardView cvResult2 = ViewBindings.findChildViewById(rootView, id);
      if (cvResult2 == null) {
        break missingId;
      }

      id = R.id.llFilters;
      LinearLayout llFilters = ViewBindings.findChildViewById(rootView, id);
      if (llFilters == null) {
        break missingId;
      }

      id = R.id.llResult;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      // Found through the ID rvList, spelled like the field.
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tvContentDescription;
      TextView tvContentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDescription == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvResult1;
      TextView tvResult1 = ViewBindings.findChildViewById(rootView, id);
      if (tvResult1 == null) {
        break missingId;
      }

      id = R.id.tvResult1Value;
      TextView tvResult1Value = ViewBindings.findChildViewById(rootView, id);
      if (tvResult1Value == null) {
        break missingId;
      }

      id = R.id.tvResult2;
      TextView tvResult2 = ViewBindings.findChildViewById(rootView, id);
      if (tvResult2 == null) {
        break missingId;
      }

      id = R.id.tvResult2Value;
      TextView tvResult2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvResult2Value == null) {
        break missingId;
      }

      // Reached only when all seventeen views were found. The cast enforces the CoordinatorLayout
      // root.
      return new FragmentFreeEvaluationBinding((CoordinatorLayout) rootView, bBackToFilters, bBuy,
          bGetPriceRange, bSell, cvResult1, cvResult2, llFilters, llResult, rvList, stateView,
          tvContentDescription, tvContentTitle, tvResult, tvResult1, tvResult1Value, tvResult2,
          tvResult2Value);
    }
    // id holds the ID of the first failed lookup. If, say, bSell and tvResult2Value are both
    // absent, only bSell is named, because its check comes first. getResourceName gives the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
