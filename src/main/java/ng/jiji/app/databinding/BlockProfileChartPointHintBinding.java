/*
 * Wraps the profile chart point hint layout, whose root is a single TextView with no child
 * lookups. getRoot returns that root typed as a TextView.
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

public final class BlockProfileChartPointHintBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private BlockProfileChartPointHintBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockProfileChartPointHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockProfileChartPointHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so the parent's layout params apply. The addView
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.block_profile_chart_point_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockProfileChartPointHintBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. Otherwise the cast below throws
    // ClassCastException if the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockProfileChartPointHintBinding((TextView) rootView);
  }
}
