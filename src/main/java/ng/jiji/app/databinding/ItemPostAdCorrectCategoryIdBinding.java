/*
 * Wraps the item_post_ad_correct_category_id layout, whose root is itself a TextView, so the
 * binding exposes that TextView through getRoot and binds no children.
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

public final class ItemPostAdCorrectCategoryIdBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemPostAdCorrectCategoryIdBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostAdCorrectCategoryIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostAdCorrectCategoryIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, and attaching happens by hand below, requiring parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_post_ad_correct_category_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostAdCorrectCategoryIdBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored; a root that is not a
    // TextView instead throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPostAdCorrectCategoryIdBinding((TextView) rootView);
  }
}
