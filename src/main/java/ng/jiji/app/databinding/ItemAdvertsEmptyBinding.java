/*
 * Binds the item_adverts_empty layout, a LinearLayout root holding a button and a text view.
 * inflate creates the view tree and passes it to bind, which finds both children or throws a
 * NullPointerException naming the missing one.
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

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

/**
 * Callers get the two children as public final fields and the root through getRoot.
 */
public final class ItemAdvertsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bClear;

  @NonNull
  public final TextView tvText;

  private ItemAdvertsEmptyBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton bClear,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.bClear = bClear;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand so that bind gets the inflated root, not the parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_adverts_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertsEmptyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // The id is stored before the lookup, so if bClear is missing its id is the one reported,
      // and tvText is never checked.
      id = R.id.bClear;
      MaterialButton bClear = ViewBindings.findChildViewById(rootView, id);
      if (bClear == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children were found, so a root of another
      // type fails here with ClassCastException.
      return new ItemAdvertsEmptyBinding((LinearLayout) rootView, bClear, tvText);
    }
    // The missing id is turned into its resource name for the message rather than shown as a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
