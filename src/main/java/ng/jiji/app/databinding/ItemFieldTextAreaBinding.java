/*
 * Binds the item_field_text_area layout, whose root is a TextInputLayout containing a
 * TextInputEditText. inflate creates the tree and hands it to bind, which looks up only etInput by
 * id and reuses the root as tilInput, so rootView and tilInput are one object.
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

public final class ItemFieldTextAreaBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText etInput;

  /**
   * Same instance as rootView, since bind takes it from the root rather than from a lookup.
   */
  @NonNull
  public final TextInputLayout tilInput;

  private ItemFieldTextAreaBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText etInput, @NonNull TextInputLayout tilInput) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tilInput = tilInput;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFieldTextAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldTextAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; the root is added below when attachToParent is
    // true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_field_text_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldTextAreaBinding bind(@NonNull View rootView) {
    // id is set before the lookup so the error path can name the view; etInput is the only view
    // here that can be missing.
    int id;
    missingId: {
      id = R.id.etInput;
      TextInputEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // tilInput is the root cast, not a lookup, so it can never be missing; a root of another
      // type throws ClassCastException.
      TextInputLayout tilInput = (TextInputLayout) rootView;

      return new ItemFieldTextAreaBinding((TextInputLayout) rootView, etInput, tilInput);
    }
    // Converts the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
