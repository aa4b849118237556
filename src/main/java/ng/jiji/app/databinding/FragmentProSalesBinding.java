/*
 * Gives typed access to the seven child views of the fragment_pro_sales layout, including the
 * rvBlocks list, the cvPause card and the tvStatus text. inflate builds the tree and delegates to
 * bind, which resolves each id in turn and builds the binding through the private constructor only
 * if all are present. A missing id stops the lookup at once and is reported by name in a
 * NullPointerException.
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
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

/**
 * Created only through bind or inflate, since the constructor is private; getRoot returns the root
 * given to bind.
 */
public final class FragmentProSalesBinding implements ViewBinding {
  /**
   * bind casts the root to CoordinatorLayout, so the layout's top element must be that class or
   * the cast throws.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Comes from the id app_bar; stateView and the toolbar fields also map from snake_case ids.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView cvPause;

  @NonNull
  public final RecyclerView rvBlocks;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final TextView toolbarTvTitle;

  @NonNull
  public final TextView tvStatus;

  private FragmentProSalesBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialCardView cvPause, @NonNull RecyclerView rvBlocks,
      @NonNull StateView stateView, @NonNull AppCompatImageView toolbarIvBack,
      @NonNull TextView toolbarTvTitle, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cvPause = cvPause;
    this.rvBlocks = rvBlocks;
    this.stateView = stateView;
    this.toolbarIvBack = toolbarIvBack;
    this.toolbarTvTitle = toolbarTvTitle;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams but attaches manually, so the returned view is the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_pro_sales, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProSalesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // The first null lookup breaks out with id left at that view's id. For example, if rvBlocks is
    // missing, appBar and cvPause are found, id is R.id.rvBlocks at the break, and the last four
    // views are never searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cvPause;
      MaterialCardView cvPause = ViewBindings.findChildViewById(rootView, id);
      if (cvPause == null) {
        break missingId;
      }

      id = R.id.rvBlocks;
      RecyclerView rvBlocks = ViewBindings.findChildViewById(rootView, id);
      if (rvBlocks == null) {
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

      id = R.id.toolbar_tv_title;
      TextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new FragmentProSalesBinding((CoordinatorLayout) rootView, appBar, cvPause, rvBlocks,
          stateView, toolbarIvBack, toolbarTvTitle, tvStatus);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
