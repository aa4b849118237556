/*
 * Holds typed references to the views of the fragment_pro_sales_bid layout so callers reach them
 * as fields instead of looking them up by id. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds each of the twenty child views by id in a fixed order and
 * hands them, with the root, to the private constructor. Every field is final and, once bind
 * returns, non-null, so a layout lacking a required id fails when the binding is created rather
 * than at first use.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

/**
 * Implements ViewBinding so generic code can get the root through getRoot; the constructor is
 * private, so instances come only from bind, directly or through inflate.
 */
public final class FragmentProSalesBidBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the given root to it; a layout whose top element
   * is another class throws ClassCastException, but only after every child lookup has succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from the id app_bar, not appBar; stateView, toolbarIvBack and toolbarTvTitle likewise
   * come from the snake_case ids state_view, toolbar_iv_back and toolbar_tv_title, while the rest
   * match their field names.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton bCustom;

  @NonNull
  public final MaterialButton bLow;

  @NonNull
  public final MaterialButton bMedium;

  @NonNull
  public final MaterialButton bSave;

  @NonNull
  public final MaterialButton bTurbo;

  @NonNull
  public final MaterialCardView cvCustomNote;

  @NonNull
  public final MaterialCardView cvCustomValueMinus;

  @NonNull
  public final MaterialCardView cvCustomValuePlus;

  @NonNull
  public final TextInputEditText etCustomValue;

  @NonNull
  public final AppCompatImageView ivBid;

  @NonNull
  public final LinearLayout llCustomValue;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final TextView toolbarTvTitle;

  @NonNull
  public final TextView tvCoverage;

  @NonNull
  public final TextView tvCustomNote;

  @NonNull
  public final TextView tvCustomTip;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores references; bind, its sole caller, has already checked every argument for null.
   */
  private FragmentProSalesBidBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton bCustom, @NonNull MaterialButton bLow,
      @NonNull MaterialButton bMedium, @NonNull MaterialButton bSave,
      @NonNull MaterialButton bTurbo, @NonNull MaterialCardView cvCustomNote,
      @NonNull MaterialCardView cvCustomValueMinus, @NonNull MaterialCardView cvCustomValuePlus,
      @NonNull TextInputEditText etCustomValue, @NonNull AppCompatImageView ivBid,
      @NonNull LinearLayout llCustomValue, @NonNull StateView stateView,
      @NonNull AppCompatImageView toolbarIvBack, @NonNull TextView toolbarTvTitle,
      @NonNull TextView tvCoverage, @NonNull TextView tvCustomNote, @NonNull TextView tvCustomTip,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bCustom = bCustom;
    this.bLow = bLow;
    this.bMedium = bMedium;
    this.bSave = bSave;
    this.bTurbo = bTurbo;
    this.cvCustomNote = cvCustomNote;
    this.cvCustomValueMinus = cvCustomValueMinus;
    this.cvCustomValuePlus = cvCustomValuePlus;
    this.etCustomValue = etCustomValue;
    this.ivBid = ivBid;
    this.llCustomValue = llCustomValue;
    this.stateView = stateView;
    this.toolbarIvBack = toolbarIvBack;
    this.toolbarTvTitle = toolbarTvTitle;
    this.tvCoverage = tvCoverage;
    this.tvCustomNote = tvCustomNote;
    this.tvCustomTip = tvCustomTip;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
   * here and the caller must add the root to a container itself.
   */
  @NonNull
  public static FragmentProSalesBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProSalesBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's LayoutParams are generated from it, yet always inflates with
    // attach false and adds the view afterwards, because inflating with attach true makes the
    // inflater return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_pro_sales_bid, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches beneath rootView for each required view in declaration order and stops at the first
   * one absent; it inflates nothing, so it can also wrap a tree inflated elsewhere from the same
   * layout.
   */
  @NonNull
  public static FragmentProSalesBidBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // A break leaves this block with id still holding the failed lookup's id; the only normal exit
    // is the return at its end. For example, if bTurbo is missing, the five lookups before it
    // succeed, id equals R.id.bTurbo at the break, and the fourteen views after it are never
    // searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bCustom;
      MaterialButton bCustom = ViewBindings.findChildViewById(rootView, id);
      if (bCustom == null) {
        break missingId;
      }

      id = R.id.bLow;
      MaterialButton bLow = ViewBindings.findChildViewById(rootView, id);
      if (bLow == null) {
        break missingId;
      }

      id = R.id.bMedium;
      MaterialButton bMedium = ViewBindings.findChildViewById(rootView, id);
      if (bMedium == null) {
        break missingId;
      }

      id = R.id.bSave;
      MaterialButton bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.bTurbo;
      MaterialButton bTurbo = ViewBindings.findChildViewById(rootView, id);
      if (bTurbo == null) {
        break missingId;
      }

      id = R.id.cvCustomNote;
      MaterialCardView cvCustomNote = ViewBindings.findChildViewById(rootView, id);
      if (cvCustomNote == null) {
        break missingId;
      }

      id = R.id.cvCustomValueMinus;
      MaterialCardView cvCustomValueMinus = ViewBindings.findChildViewById(rootView, id);
      if (cvCustomValueMinus == null) {
        break missingId;
      }

      id = R.id.cvCustomValuePlus;
      MaterialCardView cvCustomValuePlus = ViewBindings.findChildViewById(rootView, id);
      if (cvCustomValuePlus == null) {
        break missingId;
      }

      id = R.id.etCustomValue;
      TextInputEditText etCustomValue = ViewBindings.findChildViewById(rootView, id);
      if (etCustomValue == null) {
        break missingId;
      }

      id = R.id.ivBid;
      AppCompatImageView ivBid = ViewBindings.findChildViewById(rootView, id);
      if (ivBid == null) {
        break missingId;
      }

      id = R.id.llCustomValue;
      LinearLayout llCustomValue = ViewBindings.findChildViewById(rootView, id);
      if (llCustomValue == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      id = R.id.toolbar_tv_title;
      TextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.tvCoverage;
      TextView tvCoverage = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverage == null) {
        break missingId;
      }

      id = R.id.tvCustomNote;
      TextView tvCustomNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomNote == null) {
        break missingId;
      }

      id = R.id.tvCustomTip;
      TextView tvCustomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTip == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view.
      return new FragmentProSalesBidBinding((CoordinatorLayout) rootView, appBar, bCustom, bLow,
          bMedium, bSave, bTurbo, cvCustomNote, cvCustomValueMinus, cvCustomValuePlus,
          etCustomValue, ivBid, llCustomValue, stateView, toolbarIvBack, toolbarTvTitle, tvCoverage,
          tvCustomNote, tvCustomTip, tvMessage, tvTitle);
    }
    // Converts the numeric id into its full resource name, of the form package:id/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException naming its id, so the failure points at
    // the layout instead of at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
