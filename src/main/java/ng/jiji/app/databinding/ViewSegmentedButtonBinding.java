/*
 * Binds a layout whose root is itself a SegmentedButton, exposing it both as the root and as
 * experienceRating. The layout has no children to look up, so bind does no id search and cannot
 * fail on a missing view.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;
import ng.jiji.app.views.buttons.SegmentedButton;

public final class ViewSegmentedButtonBinding implements ViewBinding {
  @NonNull
  private final SegmentedButton rootView;

  @NonNull
  public final SegmentedButton experienceRating;

  private ViewSegmentedButtonBinding(@NonNull SegmentedButton rootView,
      @NonNull SegmentedButton experienceRating) {
    this.rootView = rootView;
    this.experienceRating = experienceRating;
  }

  @Override
  @NonNull
  public SegmentedButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSegmentedButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSegmentedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_segmented_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSegmentedButtonBinding bind(@NonNull View rootView) {
    // Without this check a null rootView would pass both casts and yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // experienceRating and the root are the same object, so any change made through one is seen
    // through the other.
    SegmentedButton experienceRating = (SegmentedButton) rootView;

    return new ViewSegmentedButtonBinding((SegmentedButton) rootView, experienceRating);
  }
}
