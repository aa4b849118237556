/*
 * Binds the fragment_advert layout, whose root is a CoordinatorLayout, to typed fields for its app
 * bar, the toolbar back image and title, the ivFavorite, ivShare and ivMore image views, the
 * tvFavoriteCount text, rvList and the state view. Both inflate overloads end in bind, which also
 * works on a root inflated elsewhere. bind resolves nine children in a fixed order. It either
 * returns a fully populated instance or throws with the first missing id, so callers never receive
 * a partly filled binding.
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

public final class FragmentAdvertBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Here the app_bar id is bound as the AppBarLayout view itself, not as a nested binding.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final TextView toolbarTvTitle;

  @NonNull
  public final TextView tvFavoriteCount;

  private FragmentAdvertBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageView ivFavorite, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivShare, @NonNull RecyclerView rvList,
      @NonNull StateView stateView, @NonNull AppCompatImageView toolbarIvBack,
      @NonNull TextView toolbarTvTitle, @NonNull TextView tvFavoriteCount) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivFavorite = ivFavorite;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.rvList = rvList;
    this.stateView = stateView;
    this.toolbarIvBack = toolbarIvBack;
    this.toolbarTvTitle = toolbarTvTitle;
    this.tvFavoriteCount = tvFavoriteCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached and takes
    // its layout params only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, and attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvertBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      AppCompatImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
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

      // Toolbar ids use snake_case while the fields use camelCase; for example, toolbar_iv_back
      // becomes toolbarIvBack.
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

      id = R.id.tvFavoriteCount;
      TextView tvFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteCount == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires a CoordinatorLayout root.
      return new FragmentAdvertBinding((CoordinatorLayout) rootView, appBar, ivFavorite, ivMore,
          ivShare, rvList, stateView, toolbarIvBack, toolbarTvTitle, tvFavoriteCount);
    }
    // id still holds the id whose lookup returned null, since each break comes right after that id
    // was assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
