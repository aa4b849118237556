/*
 * Binds the seven views of the fragment_adverts_categories layout to public final fields. inflate
 * builds the tree from that layout and passes it to bind, which checks each id in turn under the
 * root. It constructs the binding only once every view is found, so each field is non-null
 * afterwards. getRoot returns the CoordinatorLayout root that bind received.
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
import ng.jiji.app.views.StateView;

/**
 * Instances come only from bind through the private constructor, so no field can hold null.
 */
public final class FragmentAdvertsCategoriesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView cvSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  private FragmentAdvertsCategoriesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView cvSearch, @NonNull EditText etSearch,
      @NonNull AppCompatImageView ivClear, @NonNull RecyclerView rvList,
      @NonNull StateView stateView, @NonNull AppCompatImageView toolbarIvBack) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cvSearch = cvSearch;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.rvList = rvList;
    this.stateView = stateView;
    this.toolbarIvBack = toolbarIvBack;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvertsCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvertsCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_adverts_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvertsCategoriesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      // Ids here mix naming styles (app_bar, rv_list and state_view beside cvSearch and etSearch);
      // each reference must match the layout's id exactly, whatever the field is called.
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

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.state_view;
      // StateView is a project class; if the view under state_view is of another class, the
      // implicit cast throws ClassCastException rather than the missing-view exception.
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass, so a wrong root type surfaces here as
      // ClassCastException.
      return new FragmentAdvertsCategoriesBinding((CoordinatorLayout) rootView, appBar, cvSearch,
          etSearch, ivClear, rvList, stateView, toolbarIvBack);
    }
    // id still holds the first id that failed, for example the one for ivClear when both ivClear
    // and rv_list are absent, and getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
