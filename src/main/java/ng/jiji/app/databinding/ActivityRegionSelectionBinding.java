/*
 * Gives typed access to the region-selection layout: a ConstraintLayout root holding one
 * FragmentContainerView. The inflate overloads produce the root and pass it to bind, which finds
 * the container by ID or throws an exception naming the missing ID. Once built, the binding keeps
 * the references.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ActivityRegionSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView frContainerView;

  private ActivityRegionSelectionBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FragmentContainerView frContainerView) {
    this.rootView = rootView;
    this.frContainerView = frContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegionSelectionBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegionSelectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's root. That root
    // is then attached manually only when attachToParent is set.
    final View root = inflater.inflate(R.layout.activity_region_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegionSelectionBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The lookup searches beneath the root, so this ID must belong to a descendant and not to
      // the root itself.
      id = R.id.frContainerView;
      final FragmentContainerView frContainerView = ViewBindings.findChildViewById(rootView, id);
      if (frContainerView == null) {
        break missingId;
      }

      // The root is cast without a check; a layout whose root is not a ConstraintLayout throws
      // ClassCastException here rather than reporting a missing ID.
      return new ActivityRegionSelectionBinding((ConstraintLayout) rootView, frContainerView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
