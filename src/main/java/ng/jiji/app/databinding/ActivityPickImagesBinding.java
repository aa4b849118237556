/*
 * Gives typed access to the views of the image-picker layout: a FrameLayout root holding one
 * GridView. Both inflate overloads build the view tree and pass it to bind. bind looks the grid up
 * by ID and, if it is absent, throws an exception naming that ID. The finished binding only holds
 * the references.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ActivityPickImagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView grdImages;

  private ActivityPickImagesBinding(@NonNull final FrameLayout rootView,
      @NonNull final GridView grdImages) {
    this.rootView = rootView;
    this.grdImages = grdImages;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickImagesBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickImagesBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflation never attaches directly. The parent, when given, only supplies layout params, and
    // attaching is done by hand below, so bind always receives the layout's own root rather than
    // the parent.
    final View root = inflater.inflate(R.layout.activity_pick_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickImagesBinding bind(@NonNull final View rootView) {
    int id;
    // The labelled block lets a failed lookup jump straight to the error code below without
    // nesting, and id still holds the ID that was not found.
    missingId: {
      id = R.id.grdImages;
      final GridView grdImages = ViewBindings.findChildViewById(rootView, id);
      if (grdImages == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a FrameLayout fails here
      // with ClassCastException instead of the missing-view exception.
      return new ActivityPickImagesBinding((FrameLayout) rootView, grdImages);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
