/*
 * Gives the followers screen typed references to its views. inflate() builds the
 * fragment_followers layout and passes its root to bind(). bind() checks thirteen child IDs in a
 * fixed order and builds the binding only if every one resolves; otherwise it throws
 * NullPointerException naming the first absent ID. Because the constructor is private, each
 * instance comes from bind(), and each public field is set once and is non-null.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentFollowersBinding implements ViewBinding {
  /**
   * Holds the root given to bind(). bind() casts it to LinearLayout, so the layout's top element
   * must be a LinearLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through the ID app_bar, not through an ID spelled like the field.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView cvSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final AppCompatImageView ivClear;

  /**
   * Found through the ID rv_list.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  /**
   * Found through the ID state_view.
   */
  @NonNull
  public final StateView stateView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Found through the ID toolbar_iv_back.
   */
  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final TextView tvEmptyDescription;

  /**
   * The field's prefix does not match its type: it holds an AppCompatImageView, not a TextView, as
   * the lookup in bind() also requires.
   */
  @NonNull
  public final AppCompatImageView tvEmptyIcon;

  @NonNull
  public final TextView tvEmptyTitle;

  /**
   * Parameters follow bind()'s lookup order. ivClear, toolbarIvBack and tvEmptyIcon are all
   * AppCompatImageView, so a reordering among them would compile yet wire the wrong views.
   */
  private FragmentFollowersBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialCardView cvSearch, @NonNull EditText etSearch,
      @NonNull FrameLayout flEmpty, @NonNull AppCompatImageView ivClear,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull StateView stateView, @NonNull TabLayout tabLayout,
      @NonNull AppCompatImageView toolbarIvBack, @NonNull TextView tvEmptyDescription,
      @NonNull AppCompatImageView tvEmptyIcon, @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cvSearch = cvSearch;
    this.etSearch = etSearch;
    this.flEmpty = flEmpty;
    this.ivClear = ivClear;
    this.rvList = rvList;
    this.srlRefresh = srlRefresh;
    this.stateView = stateView;
    this.tabLayout = tabLayout;
    this.toolbarIvBack = toolbarIvBack;
    this.tvEmptyDescription = tvEmptyDescription;
    this.tvEmptyIcon = tvEmptyIcon;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which bind()
    // must receive. A parent, if given, still shapes the layout params. When attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_followers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowersBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.app_bar;
      // ViewBindings.findChildViewById searches the views under rootView, and a null result marks
      // the view as missing.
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

      id = R.id.flEmpty;
      FrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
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

      id = R.id.srlRefresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      id = R.id.tvEmptyDescription;
      TextView tvEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDescription == null) {
        break missingId;
      }

      id = R.id.tvEmptyIcon;
      AppCompatImageView tvEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyIcon == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast then requires the root to be a
      // LinearLayout.
      return new FragmentFollowersBinding((LinearLayout) rootView, appBar, cvSearch, etSearch,
          flEmpty, ivClear, rvList, srlRefresh, stateView, tabLayout, toolbarIvBack,
          tvEmptyDescription, tvEmptyIcon, tvEmptyTitle);
    }
    // id keeps the value assigned just before the failed lookup. With etSearch and tvEmptyTitle
    // both absent, the message names etSearch, because checks stop at the first failure.
    // getResourceName renders the ID as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
