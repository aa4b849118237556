/*
 * Binds the item_daily_budget_custom layout, a FrameLayout root wrapping a MaterialCardView with a
 * title and a value text. Either inflate overload produces the view and delegates to bind, which
 * resolves cvBackground, tvTitle and tvValue in that order. The first absent child ends binding
 * with a NullPointerException carrying its resource name. When all three exist, a holder with
 * final references is returned.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemDailyBudgetCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The card is a child found by id, separate from the FrameLayout root that getRoot returns.
   */
  @NonNull
  public final MaterialCardView cvBackground;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private ItemDailyBudgetCustomBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cvBackground, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.cvBackground = cvBackground;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyBudgetCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyBudgetCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is dereferenced only when attachToParent is true. With the one-argument inflate
    // the parent stays null and the view is not attached.
    View root = inflater.inflate(R.layout.item_daily_budget_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyBudgetCustomBinding bind(@NonNull View rootView) {
    int id;
    // For example, if cvBackground and tvTitle exist but tvValue does not, id ends as R.id.tvValue
    // and the message names that view.
    missingId: {
      id = R.id.cvBackground;
      MaterialCardView cvBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvBackground == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemDailyBudgetCustomBinding((FrameLayout) rootView, cvBackground, tvTitle,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
