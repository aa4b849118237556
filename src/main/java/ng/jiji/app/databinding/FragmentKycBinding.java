/*
 * Binds the KYC screen layout, whose root is a CoordinatorLayout, to typed fields for its app bar,
 * logout button, container frame, list, state view, and toolbar back icon and title. The inflate
 * overloads create the view tree and delegate to bind. bind resolves the seven children by ID in a
 * fixed order and passes them to the private constructor. A binding exists only when every lookup
 * succeeded, so none of its fields is null.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentKycBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the incoming view to CoordinatorLayout, which throws
   * ClassCastException if the layout root is of another type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton bLogout;

  @NonNull
  public final FrameLayout flKycContainer;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final TextView toolbarTvTitle;

  private FragmentKycBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton bLogout, @NonNull FrameLayout flKycContainer,
      @NonNull RecyclerView rvList, @NonNull StateView stateView,
      @NonNull AppCompatImageView toolbarIvBack, @NonNull TextView toolbarTvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bLogout = bLogout;
    this.flKycContainer = flKycContainer;
    this.rvList = rvList;
    this.stateView = stateView;
    this.toolbarIvBack = toolbarIvBack;
    this.toolbarTvTitle = toolbarTvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the result is a detached tree
    // that the caller must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kyc, parent, false);
    // Adding the root here, rather than letting the inflater attach it, keeps the returned view
    // the layout root that bind expects. A null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup that returns null jumps past the return, leaving id at that view's ID. For
    // instance, with no flKycContainer the error names that resource and rvList is never looked
    // up.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bLogout;
      MaterialButton bLogout = ViewBindings.findChildViewById(rootView, id);
      if (bLogout == null) {
        break missingId;
      }

      id = R.id.flKycContainer;
      FrameLayout flKycContainer = ViewBindings.findChildViewById(rootView, id);
      if (flKycContainer == null) {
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

      id = R.id.toolbar_tv_title;
      TextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvTitle == null) {
        break missingId;
      }

      return new FragmentKycBinding((CoordinatorLayout) rootView, appBar, bLogout, flKycContainer,
          rvList, stateView, toolbarIvBack, toolbarTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
