/*
 * Binds the item_daily_budget_option layout, a FrameLayout root wrapping a card with a
 * MaterialRadioButton, a value text and a recommended-text label. inflate builds the view, and
 * bind resolves cvBackground, rbSelect, tvRecommendedText and tvValue by id in that order. Binding
 * either yields a holder with all four references set or throws a NullPointerException naming the
 * first view not found. The holder keeps no state beyond these final view references.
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
import com.google.android.material.radiobutton.MaterialRadioButton;

import ng.jiji.app.R;

public final class ItemDailyBudgetOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cvBackground;

  /**
   * The radio button's checked state is kept by the view, not by this holder, so reading it means
   * querying rbSelect.
   */
  @NonNull
  public final MaterialRadioButton rbSelect;

  @NonNull
  public final TextView tvRecommendedText;

  @NonNull
  public final TextView tvValue;

  private ItemDailyBudgetOptionBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cvBackground, @NonNull MaterialRadioButton rbSelect,
      @NonNull TextView tvRecommendedText, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.cvBackground = cvBackground;
    this.rbSelect = rbSelect;
    this.tvRecommendedText = tvRecommendedText;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyBudgetOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyBudgetOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching returns the inflated FrameLayout, which bind
    // requires. Asking inflate to attach would return parent instead.
    View root = inflater.inflate(R.layout.item_daily_budget_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyBudgetOptionBinding bind(@NonNull View rootView) {
    int id;
    // If rbSelect is missing, the break leaves id as R.id.rbSelect, and tvRecommendedText and
    // tvValue are never looked up.
    missingId: {
      id = R.id.cvBackground;
      MaterialCardView cvBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvBackground == null) {
        break missingId;
      }

      id = R.id.rbSelect;
      MaterialRadioButton rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.tvRecommendedText;
      TextView tvRecommendedText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedText == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemDailyBudgetOptionBinding((FrameLayout) rootView, cvBackground, rbSelect,
          tvRecommendedText, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
