/*
 * Binds the views of the view_all_filters_old layout to typed final fields, with the layout's own
 * FrameLayout as the root. Either inflate overload inflates the layout and passes the result to
 * bind, and bind can also be called on a root that was inflated elsewhere. bind looks up the three
 * children in a fixed order and throws on the first one it cannot find, so a returned binding
 * never holds a null view.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ViewAllFiltersOldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout llAllFilters;

  @NonNull
  public final LinearLayout llMoreFilters;

  @NonNull
  public final TextView moreFiltersCnt;

  private ViewAllFiltersOldBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout llAllFilters,
      @NonNull LinearLayout llMoreFilters, @NonNull TextView moreFiltersCnt) {
    this.rootView = rootView;
    this.llAllFilters = llAllFilters;
    this.llMoreFilters = llMoreFilters;
    this.moreFiltersCnt = moreFiltersCnt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllFiltersOldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllFiltersOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, while attaching is
    // left to the caller's flag through addView.
    View root = inflater.inflate(R.layout.view_all_filters_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllFiltersOldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llAllFilters;
      FrameLayout llAllFilters = ViewBindings.findChildViewById(rootView, id);
      if (llAllFilters == null) {
        break missingId;
      }

      id = R.id.llMoreFilters;
      LinearLayout llMoreFilters = ViewBindings.findChildViewById(rootView, id);
      if (llMoreFilters == null) {
        break missingId;
      }

      id = R.id.more_filters_cnt;
      TextView moreFiltersCnt = ViewBindings.findChildViewById(rootView, id);
      if (moreFiltersCnt == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other type fails here with a
      // ClassCastException, after all three lookups have succeeded.
      return new ViewAllFiltersOldBinding((FrameLayout) rootView, llAllFilters, llMoreFilters,
          moreFiltersCnt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
