/*
 * Binds the sort filter time period block: a FrameLayout root, exposed both by getRoot and as
 * timePeriodBlock, containing a TimePeriodPopupSelectView found by id. inflate builds the tree and
 * defers to bind, which throws a NullPointerException naming time_period if that view is missing.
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
import ng.jiji.app.pages.search_filters.view.TimePeriodPopupSelectView;

public final class BlockSortFilterTimePeriodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TimePeriodPopupSelectView timePeriod;

  @NonNull
  public final FrameLayout timePeriodBlock;

  private BlockSortFilterTimePeriodBinding(@NonNull FrameLayout rootView,
      @NonNull TimePeriodPopupSelectView timePeriod, @NonNull FrameLayout timePeriodBlock) {
    this.rootView = rootView;
    this.timePeriod = timePeriod;
    this.timePeriodBlock = timePeriodBlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSortFilterTimePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSortFilterTimePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching is left to addView below, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.block_sort_filter_time_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSortFilterTimePeriodBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.time_period;
      // The found view is cast to TimePeriodPopupSelectView on assignment, so a view of another
      // class under this id throws ClassCastException.
      TimePeriodPopupSelectView timePeriod = ViewBindings.findChildViewById(rootView, id);
      if (timePeriod == null) {
        break missingId;
      }

      // timePeriodBlock is the root itself, because findChildViewById searches only descendants
      // and would not return the root. Both fields therefore refer to one object.
      FrameLayout timePeriodBlock = (FrameLayout) rootView;

      return new BlockSortFilterTimePeriodBinding((FrameLayout) rootView, timePeriod,
          timePeriodBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
