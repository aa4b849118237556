/*
 * Wraps the block_ad_stat layout, whose root is a single TextView that serves as both the
 * binding's root and its adViews field.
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

public final class BlockAdStatBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView adViews;

  private BlockAdStatBinding(@NonNull TextView rootView, @NonNull TextView adViews) {
    this.rootView = rootView;
    this.adViews = adViews;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAdStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAdStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind gets the TextView root, not the parent. An
    // attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.block_ad_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAdStatBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is what reports a null root, as a
    // NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView textView = (TextView) rootView;

    return new BlockAdStatBinding((TextView) rootView, textView);
  }
}
