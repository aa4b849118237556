/*
 * Holds direct references to the views of the fragment_adverts layout so callers can use them
 * without repeated id lookups. Either inflate overload builds the view tree and passes it to bind,
 * or a caller can pass an already inflated tree to bind directly. bind looks up twenty ids under
 * the root in a fixed order and calls the private constructor only when every lookup found a view.
 * The root is kept privately and returned by getRoot, and it must be a CoordinatorLayout for the
 * final cast in bind to succeed.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.ui.view.HidingFiltersView;

/**
 * Every public field is non-null once an instance exists, because the constructor is private and
 * bind reaches it only after all lookups returned a view.
 */
public final class FragmentAdvertsBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot, which returns this exact instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bEmptyFindAtAuction;

  @NonNull
  public final MaterialButton bEmptyFindOnMarketplace;

  @NonNull
  public final MaterialButton bEmptyStartOver;

  @NonNull
  public final MaterialCardView cvSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flFavorite;

  @NonNull
  public final AppCompatImageView ivClearSearch;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final ImageView ivFilters;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ScrollView svEmpty;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final TextView tvEmptySearchDescription;

  @NonNull
  public final TextView tvEmptySearchPhrase;

  @NonNull
  public final TextView tvEmptySearchTitle;

  @NonNull
  public final TextView tvFiltersCount;

  @NonNull
  public final FrameLayout vAllFilters;

  @NonNull
  public final HidingFiltersView vHidingFilters;

  @NonNull
  public final SwipeRefreshLayout vSwipe;

  @NonNull
  public final MaterialToolbar vToolbar;

  /**
   * Stores the views with no checks of its own; the non-null guarantee comes entirely from bind.
   */
  private FragmentAdvertsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bEmptyFindAtAuction,
      @NonNull MaterialButton bEmptyFindOnMarketplace, @NonNull MaterialButton bEmptyStartOver,
      @NonNull MaterialCardView cvSearch, @NonNull EditText etSearch,
      @NonNull FrameLayout flFavorite, @NonNull AppCompatImageView ivClearSearch,
      @NonNull AppCompatImageView ivFavorite, @NonNull ImageView ivFilters,
      @NonNull RecyclerView rvList, @NonNull ScrollView svEmpty,
      @NonNull AppCompatImageView toolbarIvBack, @NonNull TextView tvEmptySearchDescription,
      @NonNull TextView tvEmptySearchPhrase, @NonNull TextView tvEmptySearchTitle,
      @NonNull TextView tvFiltersCount, @NonNull FrameLayout vAllFilters,
      @NonNull HidingFiltersView vHidingFilters, @NonNull SwipeRefreshLayout vSwipe,
      @NonNull MaterialToolbar vToolbar) {
    this.rootView = rootView;
    this.bEmptyFindAtAuction = bEmptyFindAtAuction;
    this.bEmptyFindOnMarketplace = bEmptyFindOnMarketplace;
    this.bEmptyStartOver = bEmptyStartOver;
    this.cvSearch = cvSearch;
    this.etSearch = etSearch;
    this.flFavorite = flFavorite;
    this.ivClearSearch = ivClearSearch;
    this.ivFavorite = ivFavorite;
    this.ivFilters = ivFilters;
    this.rvList = rvList;
    this.svEmpty = svEmpty;
    this.toolbarIvBack = toolbarIvBack;
    this.tvEmptySearchDescription = tvEmptySearchDescription;
    this.tvEmptySearchPhrase = tvEmptySearchPhrase;
    this.tvEmptySearchTitle = tvEmptySearchTitle;
    this.tvFiltersCount = tvFiltersCount;
    this.vAllFilters = vAllFilters;
    this.vHidingFilters = vHidingFilters;
    this.vSwipe = vSwipe;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not built from any container; use the
   * three-argument overload when the parent is known.
   */
  @NonNull
  public static FragmentAdvertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only lets the inflater build the root's layout
    // params, and attaching happens separately below. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_adverts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already attached to parent.
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout, not only one made by inflate; rootView must be the
   * layout's root itself, because views are searched beneath it and it is cast at the end.
   */
  @NonNull
  public static FragmentAdvertsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the error code below,
    // leaving id set to the id that failed; the success path leaves only through the return.
    missingId: {
      // Lookups run in field-name order, so when several views are missing only the first is
      // reported: with both ivFavorite and vSwipe absent, the exception names ivFavorite.
      id = R.id.bEmptyFindAtAuction;
      MaterialButton bEmptyFindAtAuction = ViewBindings.findChildViewById(rootView, id);
      if (bEmptyFindAtAuction == null) {
        break missingId;
      }

      id = R.id.bEmptyFindOnMarketplace;
      MaterialButton bEmptyFindOnMarketplace = ViewBindings.findChildViewById(rootView, id);
      if (bEmptyFindOnMarketplace == null) {
        break missingId;
      }

      id = R.id.bEmptyStartOver;
      MaterialButton bEmptyStartOver = ViewBindings.findChildViewById(rootView, id);
      if (bEmptyStartOver == null) {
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

      id = R.id.flFavorite;
      FrameLayout flFavorite = ViewBindings.findChildViewById(rootView, id);
      if (flFavorite == null) {
        break missingId;
      }

      id = R.id.ivClearSearch;
      AppCompatImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      AppCompatImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivFilters;
      ImageView ivFilters = ViewBindings.findChildViewById(rootView, id);
      if (ivFilters == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.svEmpty;
      ScrollView svEmpty = ViewBindings.findChildViewById(rootView, id);
      if (svEmpty == null) {
        break missingId;
      }

      // The id resource is toolbar_iv_back while the field is toolbarIvBack, so renaming the id in
      // the layout means changing this reference, not the field.
      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      id = R.id.tvEmptySearchDescription;
      TextView tvEmptySearchDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySearchDescription == null) {
        break missingId;
      }

      id = R.id.tvEmptySearchPhrase;
      TextView tvEmptySearchPhrase = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySearchPhrase == null) {
        break missingId;
      }

      id = R.id.tvEmptySearchTitle;
      TextView tvEmptySearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySearchTitle == null) {
        break missingId;
      }

      id = R.id.tvFiltersCount;
      TextView tvFiltersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFiltersCount == null) {
        break missingId;
      }

      id = R.id.vAllFilters;
      FrameLayout vAllFilters = ViewBindings.findChildViewById(rootView, id);
      if (vAllFilters == null) {
        break missingId;
      }

      id = R.id.vHidingFilters;
      // findChildViewById is generic, so if the view with this id is of another class, the
      // implicit cast throws ClassCastException instead of the missing-view exception.
      HidingFiltersView vHidingFilters = ViewBindings.findChildViewById(rootView, id);
      if (vHidingFilters == null) {
        break missingId;
      }

      id = R.id.vSwipe;
      SwipeRefreshLayout vSwipe = ViewBindings.findChildViewById(rootView, id);
      if (vSwipe == null) {
        break missingId;
      }

      id = R.id.vToolbar;
      MaterialToolbar vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // The cast runs only after all twenty lookups succeed, so a root of another type passes
      // every lookup and then fails here with ClassCastException.
      return new FragmentAdvertsBinding((CoordinatorLayout) rootView, bEmptyFindAtAuction,
          bEmptyFindOnMarketplace, bEmptyStartOver, cvSearch, etSearch, flFavorite, ivClearSearch,
          ivFavorite, ivFilters, rvList, svEmpty, toolbarIvBack, tvEmptySearchDescription,
          tvEmptySearchPhrase, tvEmptySearchTitle, tvFiltersCount, vAllFilters, vHidingFilters,
          vSwipe, vToolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:type/entry, for example one ending in id/etSearch when etSearch was the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a catch aimed at resource or state exceptions will not
    // intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
