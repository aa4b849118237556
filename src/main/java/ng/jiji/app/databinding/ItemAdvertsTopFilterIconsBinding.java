/*
 * Binds a layout whose single view is a RecyclerView root, exposed as rvList. Inflation and
 * binding follow one path, ending in bind, which only checks for null and casts.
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

public final class ItemAdvertsTopFilterIconsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the root itself, so rvList and getRoot return the same object.
   */
  @NonNull
  public final RecyclerView rvList;

  private ItemAdvertsTopFilterIconsBinding(@NonNull RecyclerView rootView,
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
  public static ItemAdvertsTopFilterIconsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertsTopFilterIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always the list; attaching is done here
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_adverts_top_filter_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertsTopFilterIconsBinding bind(@NonNull View rootView) {
    // Explicit null check, so a null root is reported with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RecyclerView, or this cast throws ClassCastException.
    RecyclerView rvList = (RecyclerView) rootView;

    return new ItemAdvertsTopFilterIconsBinding((RecyclerView) rootView, rvList);
  }
}
