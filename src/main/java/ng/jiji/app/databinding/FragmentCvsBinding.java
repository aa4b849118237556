/*
 * Builds and binds the fragment_cvs layout: a CoordinatorLayout root holding an AppBarLayout, a
 * RecyclerView, a StateView, a back image and two toolbar TextViews. inflate inflates and then
 * delegates to bind, which can also be used on a tree inflated elsewhere. bind finds all six views
 * or throws, so a returned binding is complete.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

/**
 * Fragment Cvs binding.
 */
public final class FragmentCvsBinding implements ViewBinding {
  /**
   * Private and read through getRoot; bind sets it from its argument, so the binding and the view
   * tree share the same root object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final TextView toolbarTvSubtitle;

  @NonNull
  public final TextView toolbarTvTitle;

  private FragmentCvsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView rvList, @NonNull StateView stateView,
      @NonNull AppCompatImageView toolbarIvBack, @NonNull TextView toolbarTvSubtitle,
      @NonNull TextView toolbarTvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rvList = rvList;
    this.stateView = stateView;
    this.toolbarIvBack = toolbarIvBack;
    this.toolbarTvSubtitle = toolbarTvSubtitle;
    this.toolbarTvTitle = toolbarTvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCvsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no layout params from a parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCvsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added with
    // parent.addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cvs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCvsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go app_bar, rvList, state_view, then the three toolbar ids; the first null stops
      // the chain with id still holding that id.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      id = R.id.toolbar_tv_subtitle;
      TextView toolbarTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_tv_title;
      TextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvTitle == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast to CoordinatorLayout throws ClassCastException if the
      // root has another type.
      return new FragmentCvsBinding((CoordinatorLayout) rootView, appBar, rvList, stateView,
          toolbarIvBack, toolbarTvSubtitle, toolbarTvTitle);
    }
    // For example, a layout lacking toolbar_tv_subtitle passes the first four lookups and breaks
    // at the fifth, and the exception names toolbar_tv_subtitle's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
