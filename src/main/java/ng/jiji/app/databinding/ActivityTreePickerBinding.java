/*
 * Gives typed access to the tree-picker layout, rooted in a LinearLayout that holds a back icon, a
 * loading circle, a stacked pager, a search field in a card, and a shadow view. inflate creates
 * the tree and hands it to bind. bind resolves six required children in a set order and throws,
 * naming the first missing ID, before any binding exists. The root is exposed both through getRoot
 * and as the public activityView field.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.loaders.LoadingCircle;
import ng.jiji.app.views.pager.StackViewPager;

public final class ActivityTreePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root view; bind takes it by casting the root, not by searching, so it
   * cannot be reported as missing.
   */
  @NonNull
  public final LinearLayout activityView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LoadingCircle loading;

  @NonNull
  public final StackViewPager pager;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final CardView searchPanelBlock;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View topShadow;

  private ActivityTreePickerBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout activityView, @NonNull final AppCompatImageView back,
      @NonNull final LoadingCircle loading, @NonNull final StackViewPager pager,
      @NonNull final EditText searchBar, @NonNull final CardView searchPanelBlock,
      @NonNull final View topShadow) {
    this.rootView = rootView;
    this.activityView = activityView;
    this.back = back;
    this.loading = loading;
    this.pager = pager;
    this.searchBar = searchBar;
    this.searchPanelBlock = searchPanelBlock;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTreePickerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTreePickerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // false makes inflate return the layout's own root instead of the parent; attaching, if
    // wanted, is done below by addView.
    final View root = inflater.inflate(R.layout.activity_tree_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTreePickerBinding bind(@NonNull final View rootView) {
    int id;
    // Each lookup first stores its ID in id, so after a break id names the view that was not
    // found.
    missingId: {
      // The root is taken by cast because it serves as activityView, and the ID search only looks
      // among its children. A root that is not a LinearLayout throws ClassCastException here,
      // before any lookup.
      final LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.back;
      final AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.loading;
      final LoadingCircle loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pager;
      final StackViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so with both search_bar and top_shadow absent only
      // search_bar is named in the message.
      id = R.id.search_bar;
      final EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_panel_block;
      final CardView searchPanelBlock = ViewBindings.findChildViewById(rootView, id);
      if (searchPanelBlock == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      final View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // The cast root is passed twice, as the private root and as activityView, so both fields
      // refer to one view.
      return new ActivityTreePickerBinding((LinearLayout) rootView, linearLayout, back, loading,
          pager, searchBar, searchPanelBlock, topShadow);
    }
    // The numeric ID is turned into its resource name, of the form package:id/top_shadow, so the
    // failure says which view is missing.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
