/*
 * Binds the single-value picker layout, rooted in a CoordinatorLayout, to typed view fields. The
 * inflate overloads inflate the layout and hand its root to bind. Bind resolves five required
 * descendants in order and throws a NullPointerException naming the first one it cannot find.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ActivityAttrValuePickerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as the root; bind assigns both from the one cast of rootView.
   */
  @NonNull
  public final CoordinatorLayout activityView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView cvSearch;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  private ActivityAttrValuePickerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityView, @NonNull AppBarLayout appBar,
      @NonNull MaterialCardView cvSearch, @NonNull RecyclerView list, @NonNull EditText searchBar,
      @NonNull AppCompatImageView toolbarIvBack) {
    this.rootView = rootView;
    this.activityView = activityView;
    this.appBar = appBar;
    this.cvSearch = cvSearch;
    this.list = list;
    this.searchBar = searchBar;
    this.toolbarIvBack = toolbarIvBack;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttrValuePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttrValuePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout's root, which bind
    // expects. Attaching, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_attr_value_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttrValuePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as activityView, so no lookup is needed and this step cannot break.
      // A root that is not a CoordinatorLayout throws ClassCastException here instead.
      CoordinatorLayout activityView = (CoordinatorLayout) rootView;
      // id is set before every lookup so that a break leaves it on the view that was missing.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cvSearch;
      MaterialCardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search_bar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      return new ActivityAttrValuePickerBinding((CoordinatorLayout) rootView, activityView, appBar,
          cvSearch, list, searchBar, toolbarIvBack);
    }
    // Converts the missing ID to its resource name for the exception text. If search_bar is
    // absent, for instance, appBar, cvSearch and list are found first and the message names
    // search_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
