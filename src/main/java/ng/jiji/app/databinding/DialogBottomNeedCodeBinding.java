/*
 * Binds the dialog_bottom_need_code layout, a LinearLayout holding a button, a text input layout
 * and its edit text, to typed fields. inflate creates the tree and calls bind. bind looks up the
 * three children by id and builds an instance only if all of them exist; otherwise it throws with
 * the missing view's name.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;

public final class DialogBottomNeedCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bContinue;

  /**
   * Looked up on its own id, separately from tilCode, so code can read or set the text directly
   * without going through the input layout.
   */
  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputLayout tilCode;

  private DialogBottomNeedCodeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bContinue, @NonNull TextInputEditText etCode,
      @NonNull TextInputLayout tilCode) {
    this.rootView = rootView;
    this.bContinue = bContinue;
    this.etCode = etCode;
    this.tilCode = tilCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomNeedCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is created detached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomNeedCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind needs;
    // attaching is done below only when asked for, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_need_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomNeedCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The button is checked first, then the edit text, then the input layout; the first one that
    // cannot be found is the one reported.
    missingId: {
      id = R.id.bContinue;
      MaterialButton bContinue = ViewBindings.findChildViewById(rootView, id);
      if (bContinue == null) {
        break missingId;
      }

      id = R.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tilCode;
      TextInputLayout tilCode = ViewBindings.findChildViewById(rootView, id);
      if (tilCode == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a LinearLayout makes the
      // cast throw.
      return new DialogBottomNeedCodeBinding((LinearLayout) rootView, bContinue, etCode, tilCode);
    }
    // id still holds the failed lookup, so the message reads like "Missing required view with ID:
    // <package>:id/etCode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
