/*
 * Gives typed references to the seven views of the fragment_multi_select layout, under a
 * LinearLayout root. These are two Material buttons, a search card holding an EditText, two image
 * views and a RecyclerView. Both inflate overloads funnel into bind. bind finds each view by ID,
 * throws a NullPointerException naming the first absent one, and otherwise returns an instance
 * whose fields are fixed.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

/**
 * Can be created only through bind, because the constructor is private. Each field is final.
 */
public final class FragmentMultiSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bClear;

  @NonNull
  public final MaterialButton bShow;

  @NonNull
  public final MaterialCardView cvSearch;

  /**
   * Typed as a plain EditText, unlike the Material input types used elsewhere. Code using it gets
   * only the EditText methods.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Found through the ID toolbar_iv_back; the field name is that ID in camelCase.
   */
  @NonNull
  public final AppCompatImageView toolbarIvBack;

  private FragmentMultiSelectBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bClear, @NonNull MaterialButton bShow,
      @NonNull MaterialCardView cvSearch, @NonNull EditText etSearch,
      @NonNull AppCompatImageView ivClear, @NonNull RecyclerView rvList,
      @NonNull AppCompatImageView toolbarIvBack) {
    this.rootView = rootView;
    this.bClear = bClear;
    this.bShow = bShow;
    this.cvSearch = cvSearch;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.rvList = rvList;
    this.toolbarIvBack = toolbarIvBack;
  }

  /**
   * Returns the LinearLayout root given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout root rather than the parent, as the cast in
    // bind requires.
    View root = inflater.inflate(R.layout.fragment_multi_select, parent, false);
    // With attachToParent set to true, a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its ID.
    int id;
    missingId: {
      // Lookups run from bClear to toolbarIvBack. For example, if etSearch and rvList are both
      // absent, only etSearch is named.
      id = R.id.bClear;
      MaterialButton bClear = ViewBindings.findChildViewById(rootView, id);
      if (bClear == null) {
        break missingId;
      }

      id = R.id.bShow;
      MaterialButton bShow = ViewBindings.findChildViewById(rootView, id);
      if (bShow == null) {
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

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      // Reached only when all seven views exist. The cast throws if the root is not a
      // LinearLayout.
      return new FragmentMultiSelectBinding((LinearLayout) rootView, bClear, bShow, cvSearch,
          etSearch, ivClear, rvList, toolbarIvBack);
    }
    // id still holds the ID whose lookup failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
