/*
 * Gives typed access to the fragment_single_select layout: its LinearLayout root and five
 * children, which are a card view, an EditText, two image views and a RecyclerView. Inflation goes
 * through bind, which resolves the children by ID one after another. It either returns a binding
 * with all of them set or throws for the first ID it cannot find. The instance only stores
 * references and adds no listeners or state of its own.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class FragmentSingleSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  /**
   * Reachable only through bind, which makes sure every argument is non-null.
   */
  private FragmentSingleSelectBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvSearch, @NonNull EditText etSearch,
      @NonNull AppCompatImageView ivClear, @NonNull RecyclerView rvList,
      @NonNull AppCompatImageView toolbarIvBack) {
    this.rootView = rootView;
    this.cvSearch = cvSearch;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.rvList = rvList;
    this.toolbarIvBack = toolbarIvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and attachToParent is honoured only by the addView below. A
    // null parent is therefore fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleSelectBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's ID.
    int id;
    missingId: {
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

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // toolbar_iv_back is looked up last, so it is reported only if the four earlier views are
      // all present.
      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      return new FragmentSingleSelectBinding((LinearLayout) rootView, cvSearch, etSearch, ivClear,
          rvList, toolbarIvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full name, for example package:id/etSearch when etSearch is the
    // first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
