/*
 * Gives the games screen typed references to its views. inflate() builds the fragment_games layout
 * and forwards its root to bind(). bind() looks up six required child views in order and builds
 * the binding only when every one is found. A missing view raises NullPointerException with the
 * first absent ID, so callers never receive a binding with null fields.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ng.jiji.app.R;

public final class FragmentGamesBinding implements ViewBinding {
  /**
   * Holds the view bind() received. bind() casts it to CoordinatorLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found through the ID app_bar.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView rvList;

  /**
   * toolbarIvBack and toolbarIvHelp share a type and are distinguished only by toolbar_iv_back and
   * toolbar_iv_help.
   */
  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final AppCompatImageView toolbarIvHelp;

  @NonNull
  public final TextView toolbarTvTitle;

  @NonNull
  public final SwipeRefreshLayout vSwipe;

  /**
   * Parameter order matches bind()'s lookup order. The two AppCompatImageView parameters could be
   * swapped without a compile error, which would bind each to the other's view.
   */
  private FragmentGamesBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView rvList, @NonNull AppCompatImageView toolbarIvBack,
      @NonNull AppCompatImageView toolbarIvHelp, @NonNull TextView toolbarTvTitle,
      @NonNull SwipeRefreshLayout vSwipe) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rvList = rvList;
    this.toolbarIvBack = toolbarIvBack;
    this.toolbarIvHelp = toolbarIvHelp;
    this.toolbarTvTitle = toolbarTvTitle;
    this.vSwipe = vSwipe;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout's own root for bind(). The
    // parent, when given, only supplies layout params. attachToParent true needs a non-null
    // parent, as addView is called on it below.
    View root = inflater.inflate(R.layout.fragment_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGamesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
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

      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_help;
      AppCompatImageView toolbarIvHelp = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvHelp == null) {
        break missingId;
      }

      id = R.id.toolbar_tv_title;
      TextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.vSwipe;
      SwipeRefreshLayout vSwipe = ViewBindings.findChildViewById(rootView, id);
      if (vSwipe == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast demands a CoordinatorLayout root.
      return new FragmentGamesBinding((CoordinatorLayout) rootView, appBar, rvList, toolbarIvBack,
          toolbarIvHelp, toolbarTvTitle, vSwipe);
    }
    // id still names the failed lookup. If toolbarIvHelp and vSwipe are both missing, only
    // toolbar_iv_help appears in the message. getResourceName formats it as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
