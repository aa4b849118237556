/*
 * Holds typed references to the auctions app bar and six of its children: a card view, an edit
 * text, three image views and a toolbar. inflate creates the layout and hands the root to bind.
 * bind treats the root itself as the app bar, then resolves the six children in declaration order
 * before constructing the holder. A layout lacking any one of them therefore fails when it is
 * bound, not later when the view is first used.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class AppBarAuctionsBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView: bind passes the cast root for both, exposing the root publicly under
   * this name.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView cvToolbar;

  @NonNull
  public final EditText etSearchBar;

  @NonNull
  public final AppCompatImageView ivClearSearch;

  @NonNull
  public final AppCompatImageView ivNotifyMe;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final MaterialToolbar vToolbar;

  private AppBarAuctionsBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialCardView cvToolbar, @NonNull EditText etSearchBar,
      @NonNull AppCompatImageView ivClearSearch, @NonNull AppCompatImageView ivNotifyMe,
      @NonNull AppCompatImageView toolbarIvBack, @NonNull MaterialToolbar vToolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cvToolbar = cvToolbar;
    this.etSearchBar = etSearchBar;
    this.ivClearSearch = ivClearSearch;
    this.ivNotifyMe = ivNotifyMe;
    this.toolbarIvBack = toolbarIvBack;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarAuctionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarAuctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens separately below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.app_bar_auctions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarAuctionsBinding bind(@NonNull View rootView) {
    // A root that is not an AppBarLayout throws ClassCastException here, before any child is
    // searched.
    AppBarLayout appBar = (AppBarLayout) rootView;

    int id;
    // Every lookup first stores its ID in id, so breaking out of this block leaves id naming the
    // missing view; the code below turns it into a resource name such as ng.jiji.app:id/vToolbar.
    missingId: {
      id = R.id.cvToolbar;
      MaterialCardView cvToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cvToolbar == null) {
        break missingId;
      }

      id = R.id.etSearchBar;
      EditText etSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (etSearchBar == null) {
        break missingId;
      }

      id = R.id.ivClearSearch;
      AppCompatImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.ivNotifyMe;
      AppCompatImageView ivNotifyMe = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyMe == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      id = R.id.vToolbar;
      MaterialToolbar vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      return new AppBarAuctionsBinding((AppBarLayout) rootView, appBar, cvToolbar, etSearchBar,
          ivClearSearch, ivNotifyMe, toolbarIvBack, vToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
