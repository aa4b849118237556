/*
 * Binds the item_field_text_status layout, a LinearLayout root with a MaterialEditTextFocusHandled
 * input, an error text and a status text. inflate feeds a freshly inflated tree to bind, which
 * finds the three children by id in that order. bind throws a NullPointerException naming the
 * first one that is missing.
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

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.MaterialEditTextFocusHandled;

public final class ItemFieldTextStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditTextFocusHandled metInput;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvStatus;

  /**
   * Called only from bind, once all three views are known to be present.
   */
  private ItemFieldTextStatusBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditTextFocusHandled metInput, @NonNull TextView tvError,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.metInput = metInput;
    this.tvError = tvError;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFieldTextStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldTextStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters only; root is attached below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_field_text_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldTextStatusBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The view with this id must be a MaterialEditTextFocusHandled: a view of another class
      // fails at this assignment with ClassCastException rather than reaching the missing-view
      // path.
      id = R.id.metInput;
      MaterialEditTextFocusHandled metInput = ViewBindings.findChildViewById(rootView, id);
      if (metInput == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout at the top of the layout and throws
      // ClassCastException otherwise.
      return new ItemFieldTextStatusBinding((LinearLayout) rootView, metInput, tvError, tvStatus);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
