/*
 * Wraps the item_verify_identity_input layout, where a TextInputLayout root holds a
 * TextInputEditText. inflate creates the tree and passes it to bind. bind first finds etText by
 * ID, then casts the root as tilText, and throws with the ID's resource name if the edit text is
 * absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;

public final class ItemVerifyIdentityInputBinding implements ViewBinding {
  /**
   * Same object as tilText; the layout and its root are one view.
   */
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText etText;

  @NonNull
  public final TextInputLayout tilText;

  private ItemVerifyIdentityInputBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText etText, @NonNull TextInputLayout tilText) {
    this.rootView = rootView;
    this.etText = etText;
    this.tilText = tilText;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerifyIdentityInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerifyIdentityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.item_verify_identity_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerifyIdentityInputBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // etText is searched first, so a missing edit text is reported before the root's type is ever
    // checked.
    missingId: {
      id = R.id.etText;
      TextInputEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      // The root doubles as the input layout, so a root of any other type throws
      // ClassCastException after etText is found.
      TextInputLayout tilText = (TextInputLayout) rootView;

      return new ItemVerifyIdentityInputBinding((TextInputLayout) rootView, etText, tilText);
    }
    // Reached only through the break; id is then R.id.etText, shown as its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
