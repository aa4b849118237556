/*
 * Holds typed references to the sort-and-filters panel layout: a FrameLayout root containing a
 * FlowLimitedLayout, a TextView and a SortOrderPopupSelectView. Callers get an instance in one of
 * two ways. Either inflate overload builds the layout and hands the root to bind, or bind is
 * called directly on a view tree that already exists. bind resolves each child by id and fails
 * fast with the missing id's resource name, so every public field is non-null once an instance
 * exists.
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
import ng.jiji.app.pages.search_filters.view.SortOrderPopupSelectView;
import ng.jiji.app.views.layouts.FlowLimitedLayout;

public final class BlockSortFiltersPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FlowLimitedLayout filtersPanel;

  @NonNull
  public final TextView label;

  @NonNull
  public final SortOrderPopupSelectView sort;

  private BlockSortFiltersPanelBinding(@NonNull FrameLayout rootView,
      @NonNull FlowLimitedLayout filtersPanel, @NonNull TextView label,
      @NonNull SortOrderPopupSelectView sort) {
    this.rootView = rootView;
    this.filtersPanel = filtersPanel;
    this.label = label;
    this.sort = sort;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSortFiltersPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSortFiltersPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it from the layout's
    // attributes. Attaching happens on the next line, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.block_sort_filters_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSortFiltersPanelBinding bind(@NonNull View rootView) {
    // Find each required child; on the first one missing, report its id.
    int id;
    missingId: {
      id = R.id.filters_panel;
      FlowLimitedLayout filtersPanel = ViewBindings.findChildViewById(rootView, id);
      if (filtersPanel == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.sort;
      SortOrderPopupSelectView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new BlockSortFiltersPanelBinding((FrameLayout) rootView, filtersPanel, label, sort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
