/*
 * Binds item_notify_splitter, a layout made of a single TextView. There are no child lookups: bind
 * checks rootView for null and exposes the same TextView both as the root and as
 * itemFilterTitleSplitterTvTitle.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class ItemNotifySplitterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemFilterTitleSplitterTvTitle;

  private ItemNotifySplitterBinding(@NonNull TextView rootView,
      @NonNull TextView itemFilterTitleSplitterTvTitle) {
    this.rootView = rootView;
    this.itemFilterTitleSplitterTvTitle = itemFilterTitleSplitterTvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifySplitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifySplitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notify_splitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifySplitterBinding bind(@NonNull View rootView) {
    // This explicit null check is needed because this path has no child lookup that would
    // otherwise fail with a named ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root. A root that is not a TextView makes this cast throw
    // ClassCastException.
    TextView itemFilterTitleSplitterTvTitle = (TextView) rootView;

    return new ItemNotifySplitterBinding((TextView) rootView, itemFilterTitleSplitterTvTitle);
  }
}
