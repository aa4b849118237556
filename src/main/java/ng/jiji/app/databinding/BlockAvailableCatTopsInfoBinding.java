/*
 * Binds a FrameLayout-rooted block whose single required child is a LinearLayout with id
 * active_services_layout. The inflate overloads create the layout and pass its root to bind. bind
 * finds that child, casts the root and returns the holder, or throws with the id's resource name
 * if the child is absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockAvailableCatTopsInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout activeServicesLayout;

  private BlockAvailableCatTopsInfoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout activeServicesLayout) {
    this.rootView = rootView;
    this.activeServicesLayout = activeServicesLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAvailableCatTopsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAvailableCatTopsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true, the addView below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.block_available_cat_tops_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAvailableCatTopsInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.active_services_layout;
      LinearLayout activeServicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeServicesLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new BlockAvailableCatTopsInfoBinding((FrameLayout) rootView, activeServicesLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
