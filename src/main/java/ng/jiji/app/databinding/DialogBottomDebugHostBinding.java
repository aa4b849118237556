/*
 * Inflates the dialog_bottom_debug_host layout and binds five named children of its LinearLayout
 * root: two MaterialButtons, a ChipGroup, a TextInputEditText and a TextInputLayout. The
 * one-argument inflate delegates to the three-argument form with no parent. That form inflates,
 * optionally attaches the root to the parent, and then calls bind. bind runs the same id lookups
 * for any root passed to it and throws NullPointerException on the first one missing.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;

public final class DialogBottomDebugHostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bCancel;

  @NonNull
  public final MaterialButton bSave;

  /**
   * The ChipGroup reference only gives access to the group; which chips it holds is decided by the
   * layout or by the caller, not here.
   */
  @NonNull
  public final ChipGroup cgDebugHosts;

  /**
   * etMainHost and tilMainHost are looked up by separate ids, so the layout must contain each of
   * them independently under the root.
   */
  @NonNull
  public final TextInputEditText etMainHost;

  @NonNull
  public final TextInputLayout tilMainHost;

  private DialogBottomDebugHostBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bCancel, @NonNull MaterialButton bSave,
      @NonNull ChipGroup cgDebugHosts, @NonNull TextInputEditText etMainHost,
      @NonNull TextInputLayout tilMainHost) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bSave = bSave;
    this.cgDebugHosts = cgDebugHosts;
    this.etMainHost = etMainHost;
    this.tilMainHost = tilMainHost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomDebugHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with false, so the non-null check needed by addView is never reached
    // through this overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomDebugHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_debug_host, parent, false);
    // Attaching after inflation rather than during it keeps root pointing at the layout's own root
    // view, which is what bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomDebugHostBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order: bCancel, bSave, cgDebugHosts, etMainHost, then
    // tilMainHost. If both buttons are missing, only bCancel is reported.
    missingId: {
      id = R.id.bCancel;
      MaterialButton bCancel = ViewBindings.findChildViewById(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.bSave;
      MaterialButton bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.cgDebugHosts;
      ChipGroup cgDebugHosts = ViewBindings.findChildViewById(rootView, id);
      if (cgDebugHosts == null) {
        break missingId;
      }

      id = R.id.etMainHost;
      TextInputEditText etMainHost = ViewBindings.findChildViewById(rootView, id);
      if (etMainHost == null) {
        break missingId;
      }

      id = R.id.tilMainHost;
      TextInputLayout tilMainHost = ViewBindings.findChildViewById(rootView, id);
      if (tilMainHost == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails here with
      // ClassCastException rather than with the missing-view message.
      return new DialogBottomDebugHostBinding((LinearLayout) rootView, bCancel, bSave, cgDebugHosts,
          etMainHost, tilMainHost);
    }
    // getResourceName is used so the message shows the id's name rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
