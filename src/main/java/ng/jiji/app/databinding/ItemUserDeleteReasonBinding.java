/*
 * Binds the item_user_delete_reason layout: a LinearLayout root holding a background layout, a
 * radio button, a title text, and a text input layout with its edit field. bind looks up all five
 * children by id, failing on the first missing one with its resource name. Otherwise it hands the
 * root and children to the private constructor.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;

public final class ItemUserDeleteReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etReasonDetails;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final MaterialRadioButton rbSelect;

  @NonNull
  public final TextInputLayout tilReasonDetails;

  @NonNull
  public final TextView tvTitle;

  private ItemUserDeleteReasonBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etReasonDetails, @NonNull LinearLayout llBackground,
      @NonNull MaterialRadioButton rbSelect, @NonNull TextInputLayout tilReasonDetails,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etReasonDetails = etReasonDetails;
    this.llBackground = llBackground;
    this.rbSelect = rbSelect;
    this.tilReasonDetails = tilReasonDetails;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserDeleteReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDeleteReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. When attachToParent is true, addView below attaches the
    // root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_user_delete_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserDeleteReasonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order sets which id is reported: with both rbSelect and tvTitle missing, the
      // exception names rbSelect.
      id = R.id.etReasonDetails;
      TextInputEditText etReasonDetails = ViewBindings.findChildViewById(rootView, id);
      if (etReasonDetails == null) {
        break missingId;
      }

      // llBackground is found by id under the root rather than cast from it, so it is a view
      // distinct from rootView.
      id = R.id.llBackground;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.rbSelect;
      MaterialRadioButton rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.tilReasonDetails;
      TextInputLayout tilReasonDetails = ViewBindings.findChildViewById(rootView, id);
      if (tilReasonDetails == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; if it is not, a ClassCastException is thrown, but only
      // after all five lookups pass.
      return new ItemUserDeleteReasonBinding((LinearLayout) rootView, etReasonDetails, llBackground,
          rbSelect, tilReasonDetails, tvTitle);
    }
    // getResourceName turns the failed id into its resource name for the message. id keeps its
    // last value because break leaves the block without resetting it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
