/*
 * Wraps the views of the item_future_inspection layout, giving typed access to a date label, a
 * right-side icon, an inner ConstraintLayout and a title under a FrameLayout root. The inflate
 * overloads create the layout and delegate to bind. bind resolves the four children by id in a
 * fixed order and either returns a fully populated instance or throws. Every field is final and
 * set once, so a binding is valid only for the one view tree passed to bind.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemFutureInspectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final AppCompatImageView iconRight;

  @NonNull
  public final ConstraintLayout inspectionLayout;

  @NonNull
  public final TextView titleView;

  private ItemFutureInspectionBinding(@NonNull FrameLayout rootView, @NonNull TextView dateView,
      @NonNull AppCompatImageView iconRight, @NonNull ConstraintLayout inspectionLayout,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.iconRight = iconRight;
    this.inspectionLayout = inspectionLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFutureInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFutureInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and when the caller asks to attach, the view is added manually.
    // This way bind still receives the inflated root rather than the parent, which is what
    // LayoutInflater.inflate returns when it attaches by itself.
    View root = inflater.inflate(R.layout.item_future_inspection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFutureInspectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.iconRight;
      AppCompatImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.inspectionLayout;
      ConstraintLayout inspectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (inspectionLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. Any other root type fails here with
      // ClassCastException, after all four lookups have succeeded.
      return new ItemFutureInspectionBinding((FrameLayout) rootView, dateView, iconRight,
          inspectionLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
