/*
 * Inflates or wraps the dialog_bottom_select_daily_budget layout and exposes a save button, a text
 * input with its wrapping layout, a close image and two text views as final fields. Views come
 * either from inflate, which creates the layout, or from a view passed straight to bind. In both
 * cases bind resolves the six children by ID in a fixed order. It constructs the binding only when
 * all are found, and otherwise throws NullPointerException naming the first one it missed.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;

public final class DialogBottomSelectDailyBudgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bSave;

  @NonNull
  public final TextInputEditText etDailyBudget;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextInputLayout tilDailyBudget;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTip;

  /**
   * Private; instances come only from bind, which has checked all six views, so none of the fields
   * is null.
   */
  private DialogBottomSelectDailyBudgetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bSave, @NonNull TextInputEditText etDailyBudget,
      @NonNull AppCompatImageView ivClose, @NonNull TextInputLayout tilDailyBudget,
      @NonNull TextView tvNote, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.bSave = bSave;
    this.etDailyBudget = etDailyBudget;
    this.ivClose = ivClose;
    this.tilDailyBudget = tilDailyBudget;
    this.tvNote = tvNote;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSelectDailyBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attachment; the caller must add getRoot somewhere
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSelectDailyBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to resolve the root's layout parameters; adding to it is
    // done by the addView call below. That call needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_bottom_select_daily_budget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSelectDailyBudgetBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, a single exit after the block can report which
    // view failed. For example, if the first four lookups succeed but tvNote is missing, the
    // message names tvNote, and tvTip is never searched for.
    missingId: {
      id = R.id.bSave;
      MaterialButton bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.etDailyBudget;
      // etDailyBudget and tilDailyBudget are separate lookups from rootView, so each must carry
      // its own ID in the layout.
      TextInputEditText etDailyBudget = ViewBindings.findChildViewById(rootView, id);
      if (etDailyBudget == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tilDailyBudget;
      TextInputLayout tilDailyBudget = ViewBindings.findChildViewById(rootView, id);
      if (tilDailyBudget == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException even
      // though all children were found.
      return new DialogBottomSelectDailyBudgetBinding((LinearLayout) rootView, bSave, etDailyBudget,
          ivClose, tilDailyBudget, tvNote, tvTip);
    }
    // Only a break leads here; the exception message uses the full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
