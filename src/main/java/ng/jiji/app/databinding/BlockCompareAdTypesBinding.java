/*
 * Binds a layout rooted at a FrameLayout that holds one required TextView with id
 * compare_ad_types. inflate builds the view and passes it to bind. bind returns a binding with the
 * root and that child, or throws a NullPointerException naming the id when the child is absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockCompareAdTypesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView compareAdTypes;

  private BlockCompareAdTypesBinding(@NonNull FrameLayout rootView,
      @NonNull TextView compareAdTypes) {
    this.rootView = rootView;
    this.compareAdTypes = compareAdTypes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockCompareAdTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCompareAdTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The view is added to parent below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.block_compare_ad_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCompareAdTypesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compare_ad_types;
      // A null result means the inflated hierarchy has no view with this id, and control jumps to
      // the exception below.
      TextView compareAdTypes = ViewBindings.findChildViewById(rootView, id);
      if (compareAdTypes == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the child was found. It throws ClassCastException if
      // the layout root has another type.
      return new BlockCompareAdTypesBinding((FrameLayout) rootView, compareAdTypes);
    }
    // id still holds R.id.compare_ad_types, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
