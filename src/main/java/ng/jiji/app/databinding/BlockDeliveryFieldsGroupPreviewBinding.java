/*
 * Binds a FrameLayout-rooted layout with two required TextView children, preview and title.
 * inflate creates the detached view, optionally attaches it, and passes it to bind. bind finds
 * preview first, then title, and throws a NullPointerException naming the first id it cannot find.
 * When both are found, it returns them together with the root.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockDeliveryFieldsGroupPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView preview;

  @NonNull
  public final TextView title;

  private BlockDeliveryFieldsGroupPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView preview, @NonNull TextView title) {
    this.rootView = rootView;
    this.preview = preview;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockDeliveryFieldsGroupPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockDeliveryFieldsGroupPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. When attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.block_delivery_fields_group_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockDeliveryFieldsGroupPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id records which lookup is running, so the throw after the block reports the right view.
      id = R.id.preview;
      TextView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // This lookup runs only if preview was found. When both views are absent, the message names
      // preview, not title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new BlockDeliveryFieldsGroupPreviewBinding((FrameLayout) rootView, preview, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
