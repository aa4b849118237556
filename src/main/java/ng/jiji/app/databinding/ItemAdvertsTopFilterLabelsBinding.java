/*
 * Binds a layout made of a single RecyclerView root, exposed as rvList. Both inflate overloads
 * reach bind, which checks for null and casts, with no child lookups.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class ItemAdvertsTopFilterLabelsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView, so rvList and getRoot are interchangeable.
   */
  @NonNull
  public final RecyclerView rvList;

  private ItemAdvertsTopFilterLabelsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertsTopFilterLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the list is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertsTopFilterLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the list itself is returned; attaching by hand needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_adverts_top_filter_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertsTopFilterLabelsBinding bind(@NonNull View rootView) {
    // An explicit null check gives a null root the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    RecyclerView rvList = (RecyclerView) rootView;

    return new ItemAdvertsTopFilterLabelsBinding((RecyclerView) rootView, rvList);
  }
}
