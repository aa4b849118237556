package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

/**
 * Binds a layout rooted at a HorizontalScrollView that must contain three LinearLayouts:
 * filters_panel, fixed_filters_panel and quick_filters_root. inflate creates the view and passes
 * it to bind. bind looks them up in that order and throws on the first one missing, with a message
 * naming its id. Otherwise it returns a binding holding the scroll view root and all three
 * layouts.
 */
public final class BlockFiltersPanelBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout filtersPanel;

  @NonNull
  public final LinearLayout fixedFiltersPanel;

  @NonNull
  public final LinearLayout quickFiltersRoot;

  private BlockFiltersPanelBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout filtersPanel, @NonNull LinearLayout fixedFiltersPanel,
      @NonNull LinearLayout quickFiltersRoot) {
    this.rootView = rootView;
    this.filtersPanel = filtersPanel;
    this.fixedFiltersPanel = fixedFiltersPanel;
    this.quickFiltersRoot = quickFiltersRoot;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockFiltersPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFiltersPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params at this point. Attachment is a separate addView call that
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.block_filters_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockFiltersPanelBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the shared exception.
    missingId: {
      // id is set before each lookup, so after a break it identifies the absent view.
      id = R.id.filters_panel;
      LinearLayout filtersPanel = ViewBindings.findChildViewById(rootView, id);
      if (filtersPanel == null) {
        break missingId;
      }

      id = R.id.fixed_filters_panel;
      LinearLayout fixedFiltersPanel = ViewBindings.findChildViewById(rootView, id);
      if (fixedFiltersPanel == null) {
        break missingId;
      }

      // Reached only if the first two panels were found. A missing quick_filters_root leaves id at
      // R.id.quick_filters_root, and the message names it.
      id = R.id.quick_filters_root;
      LinearLayout quickFiltersRoot = ViewBindings.findChildViewById(rootView, id);
      if (quickFiltersRoot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a HorizontalScrollView.
      return new BlockFiltersPanelBinding((HorizontalScrollView) rootView, filtersPanel,
          fixedFiltersPanel, quickFiltersRoot);
    }
    // The full resource name of id, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
