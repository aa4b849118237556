/*
 * Binds the dialog_bottom_discount_duration layout: a LinearLayout root holding a MaterialButton,
 * a TextInputEditText, an AppCompatImageView, a RecyclerView and a TextInputLayout. The flow runs
 * from inflate to bind. bind looks up all five ids beneath the root and wraps them in an instance,
 * or throws naming the first one missing. The object keeps only these references, so the button,
 * text field and list all belong to the one inflated tree.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;

public final class DialogBottomDiscountDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bSave;

  @NonNull
  public final TextInputEditText etDuration;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Only the RecyclerView itself is bound here; its adapter and layout manager are not set in this
   * class.
   */
  @NonNull
  public final RecyclerView rvSuggestions;

  /**
   * tilDuration and etDuration come from separate ids, so the layout must provide both, each
   * reachable from the root.
   */
  @NonNull
  public final TextInputLayout tilDuration;

  private DialogBottomDiscountDurationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bSave, @NonNull TextInputEditText etDuration,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvSuggestions,
      @NonNull TextInputLayout tilDuration) {
    this.rootView = rootView;
    this.bSave = bSave;
    this.etDuration = etDuration;
    this.ivClose = ivClose;
    this.rvSuggestions = rvSuggestions;
    this.tilDuration = tilDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomDiscountDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form leaves the root detached and without a parent to take layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomDiscountDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout's own root, so root is always the
    // view that bind expects.
    View root = inflater.inflate(R.layout.dialog_bottom_discount_duration, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomDiscountDurationBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order: bSave, etDuration, ivClose, rvSuggestions, tilDuration. The
    // first null breaks out, leaving id set to that view's id.
    missingId: {
      id = R.id.bSave;
      MaterialButton bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.etDuration;
      TextInputEditText etDuration = ViewBindings.findChildViewById(rootView, id);
      if (etDuration == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvSuggestions;
      RecyclerView rvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestions == null) {
        break missingId;
      }

      id = R.id.tilDuration;
      TextInputLayout tilDuration = ViewBindings.findChildViewById(rootView, id);
      if (tilDuration == null) {
        break missingId;
      }

      // The root is cast without a check, so a non-LinearLayout root fails with ClassCastException
      // instead of the missing-view error.
      return new DialogBottomDiscountDurationBinding((LinearLayout) rootView, bSave, etDuration,
          ivClose, rvSuggestions, tilDuration);
    }
    // For example, if rvSuggestions is missing, the message ends in id/rvSuggestions. This happens
    // even when later ids such as tilDuration are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
