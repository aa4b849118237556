/*
 * Holds typed references to the views of the fragment_region layout, so callers can reach them
 * without doing their own lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * resolves each of the six required children by id and builds the holder only when all of them are
 * found. Otherwise it throws, naming the first absent id. The references sit in final fields and
 * are not changed after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;
import ng.jiji.app.views.pager.StackViewPager;

public final class FragmentRegionBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind fills both this and activityView with the
   * same object, so the two names refer to one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityView;

  @NonNull
  public final MaterialCardView cvSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final StackViewPager pager;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final MaterialToolbar tb;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentRegionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityView, @NonNull MaterialCardView cvSearch,
      @NonNull EditText etSearch, @NonNull StackViewPager pager, @NonNull StateView stateView,
      @NonNull MaterialToolbar tb, @NonNull AppCompatImageView toolbarIvBack) {
    this.rootView = rootView;
    this.activityView = activityView;
    this.cvSearch = cvSearch;
    this.etSearch = etSearch;
    this.pager = pager;
    this.stateView = stateView;
    this.tb = tb;
    this.toolbarIvBack = toolbarIvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree gets no container and is left detached.
   */
  @NonNull
  public static FragmentRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent; a
    // non-null parent still lends the root its layout params.
    View root = inflater.inflate(R.layout.fragment_region, parent, false);
    // Attaching is done by hand; attachToParent true with a null parent makes addView throw, and
    // since this runs before bind, a later bind failure leaves the root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException rather than with the missing-view error below.
    LinearLayout activityView = (LinearLayout) rootView;
    int id;
    // Each step stores the id before its lookup, so a null result that breaks out of this labelled
    // block leaves id naming the missing view; views are checked in this order and only the first
    // absent one is reported.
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

      id = R.id.pager;
      StackViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tb;
      MaterialToolbar tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      return new FragmentRegionBinding((LinearLayout) rootView, activityView, cvSearch, etSearch,
          pager, stateView, tb, toolbarIvBack);
    }
    // Reached only through a break; getResourceName turns the stored id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No holder is built on this path, so no instance can carry a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
