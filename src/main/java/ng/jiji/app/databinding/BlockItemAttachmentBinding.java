/*
 * Binds block_item_attachment, a FrameLayout root with an AppCompatImageView and a
 * RoundProgressBar inside it. The attachment field is the root itself, so attachment and getRoot()
 * are the same object. Only the image and the progress bar are looked up by id, and a missing one
 * ends in a NullPointerException naming it.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.progress.RoundProgressBar;

public final class BlockItemAttachmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root rather than by an id lookup.
   */
  @NonNull
  public final FrameLayout attachment;

  @NonNull
  public final AppCompatImageView pendingImage;

  @NonNull
  public final RoundProgressBar progressBar;

  private BlockItemAttachmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout attachment, @NonNull AppCompatImageView pendingImage,
      @NonNull RoundProgressBar progressBar) {
    this.rootView = rootView;
    this.attachment = attachment;
    this.pendingImage = pendingImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockItemAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockItemAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_item_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockItemAttachmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The root is taken as the attachment view without an id check, so this cast throws
      // ClassCastException before any lookup if the root is not a FrameLayout.
      FrameLayout attachment = (FrameLayout) rootView;

      id = R.id.pendingImage;
      AppCompatImageView pendingImage = ViewBindings.findChildViewById(rootView, id);
      if (pendingImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // If pendingImage was found but this view is absent, the break leaves id at R.id.progressBar
      // for the message.
      RoundProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new BlockItemAttachmentBinding((FrameLayout) rootView, attachment, pendingImage,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
