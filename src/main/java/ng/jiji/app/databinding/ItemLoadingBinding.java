/*
 * Holds typed references to the item_loading layout: a FrameLayout root and one CirclesLoadingView
 * child. Both inflate overloads lead into bind, which looks the child up by ID and builds the
 * holder. Callers therefore get either a complete binding or an exception, never a half-filled
 * one.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.loaders.CirclesLoadingView;

public final class ItemLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CirclesLoadingView itemLoadingVLoading;

  private ItemLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull CirclesLoadingView itemLoadingVLoading) {
    this.rootView = rootView;
    this.itemLoadingVLoading = itemLoadingVLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. Attaching happens in the next step, and it needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path while id still holds the ID
    // that was searched for.
    missingId: {
      id = R.id.item_loading_v_loading;
      CirclesLoadingView itemLoadingVLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemLoadingVLoading == null) {
        break missingId;
      }

      return new ItemLoadingBinding((FrameLayout) rootView, itemLoadingVLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
