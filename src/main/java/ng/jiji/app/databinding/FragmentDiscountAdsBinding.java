/*
 * Binds the fragment_discount_ads screen: an apply button with its description, a search field
 * with a clear icon, and a list inside a swipe-refresh container, all under a LinearLayout root.
 * inflate builds the tree and bind resolves the six children beneath the root. A holder is
 * returned only when every child exists; otherwise bind throws with the first missing ID. Fragment
 * code then reads the search text, refresh state and list through the final public fields.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class FragmentDiscountAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bApply;

  /**
   * Text entry for the search, paired with ivClear in the same layout.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Resolved like the others by ID beneath the root, so it may sit at any depth in the tree.
   */
  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvApplyDescription;

  /**
   * Takes all six children plus the root, and is called only by bind.
   */
  private FragmentDiscountAdsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton bApply,
      @NonNull EditText etSearch, @NonNull AppCompatImageView ivClear, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull TextView tvApplyDescription) {
    this.rootView = rootView;
    this.bApply = bApply;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.rvList = rvList;
    this.srlRefresh = srlRefresh;
    this.tvApplyDescription = tvApplyDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params, because attach is always false here.
    // The add below attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discount_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountAdsBinding bind(@NonNull View rootView) {
    int id;
    // The search order is bApply, etSearch, ivClear, rvList, srlRefresh, tvApplyDescription. id
    // tracks the current one, so a break reports the first that is missing.
    missingId: {
      id = R.id.bApply;
      MaterialButton bApply = ViewBindings.findChildViewById(rootView, id);
      if (bApply == null) {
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

      id = R.id.srlRefresh;
      // rvList is found on its own even if it sits inside srlRefresh, so the two lookups do not
      // depend on each other.
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tvApplyDescription;
      TextView tvApplyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyDescription == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new FragmentDiscountAdsBinding((LinearLayout) rootView, bApply, etSearch, ivClear,
          rvList, srlRefresh, tvApplyDescription);
    }
    // Example: if srlRefresh is absent, the first four lookups succeed, the fifth breaks, and the
    // message ends in id/srlRefresh. tvApplyDescription is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
