/*
 * Binds the fragment_post_ad layout's seven views to final fields under a CoordinatorLayout root:
 * an AppBarLayout, a MaterialButton, an image view, a TextView, a StateView, a plain View and a
 * RecyclerView. The inflate overloads build the view tree and delegate to bind. bind resolves the
 * views in a fixed order. It either returns a binding whose fields are all non-null or throws an
 * exception naming the first missing id.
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
import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentPostAdBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final MaterialButton toolbarBClear;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final TextView toolbarTvTitle;

  /**
   * Typed as plain View, so callers get only View members on it without a cast.
   */
  @NonNull
  public final View vFocusThief;

  @NonNull
  public final RecyclerView vList;

  /**
   * Private, so the only way to obtain an instance is through bind, after every argument has
   * passed its null check.
   */
  private FragmentPostAdBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull StateView stateView, @NonNull MaterialButton toolbarBClear,
      @NonNull AppCompatImageView toolbarIvBack, @NonNull TextView toolbarTvTitle,
      @NonNull View vFocusThief, @NonNull RecyclerView vList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.stateView = stateView;
    this.toolbarBClear = toolbarBClear;
    this.toolbarIvBack = toolbarIvBack;
    this.toolbarTvTitle = toolbarTvTitle;
    this.vFocusThief = vFocusThief;
    this.vList = vList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps root pointing at the layout's own root for
    // bind; attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_post_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostAdBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Snake-case ids map to camel-case fields here: app_bar becomes appBar and toolbar_b_clear
      // becomes toolbarBClear. A renamed id must be matched in the lookup, the field and the
      // constructor.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.toolbar_b_clear;
      MaterialButton toolbarBClear = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBClear == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      id = R.id.toolbar_tv_title;
      TextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.vFocusThief;
      View vFocusThief = ViewBindings.findChildViewById(rootView, id);
      if (vFocusThief == null) {
        break missingId;
      }

      id = R.id.vList;
      RecyclerView vList = ViewBindings.findChildViewById(rootView, id);
      if (vList == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the inflated root to be a
      // CoordinatorLayout, otherwise ClassCastException is thrown.
      return new FragmentPostAdBinding((CoordinatorLayout) rootView, appBar, stateView, toolbarBClear,
          toolbarIvBack, toolbarTvTitle, vFocusThief, vList);
    }
    // Example: with app_bar and state_view present but toolbar_b_clear absent, id holds
    // R.id.toolbar_b_clear here. The last four lookups were skipped, and the exception names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
