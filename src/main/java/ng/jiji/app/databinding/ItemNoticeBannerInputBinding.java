/*
 * Binds the item_notice_banner_input layout, whose root is a TextInputLayout, to that layout and
 * its TextInputEditText. inflate creates the tree and passes it to bind. bind looks up etInput as
 * a child and reuses the root as tilInput, so rootView and tilInput are the same object.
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

public final class ItemNoticeBannerInputBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText etInput;

  @NonNull
  public final TextInputLayout tilInput;

  private ItemNoticeBannerInputBinding(@NonNull TextInputLayout rootView,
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
  public static ItemNoticeBannerInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBannerInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation. Attaching is a separate step
    // that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_notice_banner_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBannerInputBinding bind(@NonNull View rootView) {
    int id;
    // Only the etInput lookup can fail here, so a break always leaves id at R.id.etInput.
    missingId: {
      id = R.id.etInput;
      TextInputEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // tilInput is the root itself, taken by cast rather than by lookup. A root of another type
      // throws ClassCastException.
      TextInputLayout tilInput = (TextInputLayout) rootView;

      return new ItemNoticeBannerInputBinding((TextInputLayout) rootView, etInput, tilInput);
    }
    // Builds the exception message from the resource name of the id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
