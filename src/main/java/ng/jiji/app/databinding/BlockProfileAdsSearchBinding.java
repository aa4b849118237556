/*
 * Binds the profile ads search block: a FrameLayout root with clear and filter icons, a search
 * text field and an inner search panel. inflate builds the tree and defers to bind. bind resolves
 * each child by id in turn and throws a NullPointerException naming the first missing id, so
 * callers either get every field set or no binding at all.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockProfileAdsSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView clearSearch;

  @NonNull
  public final AppCompatImageView filter;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final FrameLayout searchPanel;

  private BlockProfileAdsSearchBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView clearSearch, @NonNull AppCompatImageView filter,
      @NonNull EditText searchBar, @NonNull FrameLayout searchPanel) {
    this.rootView = rootView;
    this.clearSearch = clearSearch;
    this.filter = filter;
    this.searchBar = searchBar;
    this.searchPanel = searchPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockProfileAdsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockProfileAdsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching is done by addView below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.block_profile_ads_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockProfileAdsSearchBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Ids are looked up in declaration order: clear_search, filter, search_bar, then search_panel.
    // For example, with filter absent, id is R.id.filter at the break and search_bar is never
    // looked up.
    missingId: {
      id = R.id.clear_search;
      AppCompatImageView clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.filter;
      AppCompatImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.search_bar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_panel;
      // search_panel must be a descendant FrameLayout separate from the root, since
      // findChildViewById does not match rootView itself.
      FrameLayout searchPanel = ViewBindings.findChildViewById(rootView, id);
      if (searchPanel == null) {
        break missingId;
      }

      return new BlockProfileAdsSearchBinding((FrameLayout) rootView, clearSearch, filter, searchBar,
          searchPanel);
    }
    // The resource name of the id that failed makes up the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
