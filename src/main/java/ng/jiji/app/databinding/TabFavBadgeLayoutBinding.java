/*
 * Wraps R.layout.tab_fav_badge_layout, whose root is itself a TextView. The root and the
 * tabFavUnread field both refer to that same view, so no child lookup is needed.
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

public final class TabFavBadgeLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabFavUnread;

  private TabFavBadgeLayoutBinding(@NonNull TextView rootView, @NonNull TextView tabFavUnread) {
    this.rootView = rootView;
    this.tabFavUnread = tabFavUnread;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabFavBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabFavBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.tab_fav_badge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFavBadgeLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, since the annotation alone does not stop null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root rather than searching by id means a root that is not a TextView throws
    // ClassCastException here.
    TextView tabFavUnread = (TextView) rootView;

    return new TabFavBadgeLayoutBinding((TextView) rootView, tabFavUnread);
  }
}
