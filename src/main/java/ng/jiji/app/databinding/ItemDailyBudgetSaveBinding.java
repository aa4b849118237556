/*
 * Binds the item_daily_budget_save layout, a FrameLayout holding a single MaterialButton. inflate
 * creates the view and passes it to bind, which finds bSave by id and wraps it together with the
 * root. When bSave is absent, bind throws a NullPointerException naming it.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemDailyBudgetSaveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton bSave;

  private ItemDailyBudgetSaveBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton bSave) {
    this.rootView = rootView;
    this.bSave = bSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyBudgetSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyBudgetSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent and false, so addView is not called and the
    // caller must place the root itself.
    View root = inflater.inflate(R.layout.item_daily_budget_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyBudgetSaveBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so when the block is left by break, id can only be R.id.bSave.
    missingId: {
      id = R.id.bSave;
      MaterialButton bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      return new ItemDailyBudgetSaveBinding((FrameLayout) rootView, bSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
