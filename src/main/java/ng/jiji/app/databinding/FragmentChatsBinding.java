/*
 * Turns the fragment_chats layout into a typed holder. inflate builds the view tree, bind looks up
 * fifteen child views by id under its root, and a private constructor stores them in public final
 * fields beside the CoordinatorLayout root that getRoot returns. Callers use inflate for a fresh
 * tree or bind for one already inflated, and both paths end in bind. A tree missing any required
 * id therefore never yields an instance; bind throws instead, naming the first absent id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

/**
 * Fragment Chats binding.
 */
public final class FragmentChatsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind fills it by casting the view it was given,
   * so it is the same object the caller passed in or that inflate created.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView bScrollBottom;

  @NonNull
  public final MaterialCardView cvToolbarSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClearSearch;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvNewMessagesCount;

  @NonNull
  public final TextView vEmpty;

  @NonNull
  public final RecyclerView vList;

  @NonNull
  public final MaterialCardView vNewMessagesCount;

  @NonNull
  public final FrameLayout vScrollToNewest;

  @NonNull
  public final SwipeRefreshLayout vSwipe;

  @NonNull
  public final MaterialToolbar vToolbar;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after all
   * fifteen lookups returned non-null views.
   */
  private FragmentChatsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView bScrollBottom,
      @NonNull MaterialCardView cvToolbarSearch, @NonNull EditText etSearch,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivClearSearch,
      @NonNull StateView stateView, @NonNull TabLayout tabLayout,
      @NonNull TextView tvNewMessagesCount, @NonNull TextView vEmpty, @NonNull RecyclerView vList,
      @NonNull MaterialCardView vNewMessagesCount, @NonNull FrameLayout vScrollToNewest,
      @NonNull SwipeRefreshLayout vSwipe, @NonNull MaterialToolbar vToolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bScrollBottom = bScrollBottom;
    this.cvToolbarSearch = cvToolbarSearch;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClearSearch = ivClearSearch;
    this.stateView = stateView;
    this.tabLayout = tabLayout;
    this.tvNewMessagesCount = tvNewMessagesCount;
    this.vEmpty = vEmpty;
    this.vList = vList;
    this.vNewMessagesCount = vNewMessagesCount;
    this.vScrollToNewest = vScrollToNewest;
    this.vSwipe = vSwipe;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes produce LayoutParams suited to
    // it. Attaching is forced off here and done by hand below, so a true attachToParent with a
    // null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup came back null.
    int id;
    missingId: {
      // Each step stores the id before looking it up, and lookups run in field order and stop at
      // the first null. For example, if etSearch and vList were both absent, id would hold
      // R.id.etSearch and only that name would be reported.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bScrollBottom;
      MaterialCardView bScrollBottom = ViewBindings.findChildViewById(rootView, id);
      if (bScrollBottom == null) {
        break missingId;
      }

      id = R.id.cvToolbarSearch;
      MaterialCardView cvToolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvToolbarSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClearSearch;
      AppCompatImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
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

      id = R.id.tvNewMessagesCount;
      TextView tvNewMessagesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessagesCount == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      TextView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.vList;
      RecyclerView vList = ViewBindings.findChildViewById(rootView, id);
      if (vList == null) {
        break missingId;
      }

      id = R.id.vNewMessagesCount;
      MaterialCardView vNewMessagesCount = ViewBindings.findChildViewById(rootView, id);
      if (vNewMessagesCount == null) {
        break missingId;
      }

      id = R.id.vScrollToNewest;
      FrameLayout vScrollToNewest = ViewBindings.findChildViewById(rootView, id);
      if (vScrollToNewest == null) {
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

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the given
      // root is not a CoordinatorLayout.
      return new FragmentChatsBinding((CoordinatorLayout) rootView, appBar, bScrollBottom,
          cvToolbarSearch, etSearch, ivBack, ivClearSearch, stateView, tabLayout,
          tvNewMessagesCount, vEmpty, vList, vNewMessagesCount, vScrollToNewest, vSwipe, vToolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
