/*
 * Binds the example photos bottom dialog: a FrameLayout root with a close icon, a title and a
 * ViewPager2 for the photos. The layout ids carry the dialog_bottom_example_photos prefix, and the
 * fields mirror those ids in camel case. inflate produces the view tree, and bind checks each id
 * in turn. It either builds the binding or throws with the name of the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ng.jiji.app.R;

public final class DialogBottomExamplePhotosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView dialogBottomExamplePhotosIvClose;

  @NonNull
  public final TextView dialogBottomExamplePhotosTvTitle;

  /**
   * ViewPager2 shows no pages until an adapter is set, and this class sets none.
   */
  @NonNull
  public final ViewPager2 dialogBottomExamplePhotosVpPhotos;

  private DialogBottomExamplePhotosBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView dialogBottomExamplePhotosIvClose,
      @NonNull TextView dialogBottomExamplePhotosTvTitle,
      @NonNull ViewPager2 dialogBottomExamplePhotosVpPhotos) {
    this.rootView = rootView;
    this.dialogBottomExamplePhotosIvClose = dialogBottomExamplePhotosIvClose;
    this.dialogBottomExamplePhotosTvTitle = dialogBottomExamplePhotosTvTitle;
    this.dialogBottomExamplePhotosVpPhotos = dialogBottomExamplePhotosVpPhotos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomExamplePhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomExamplePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to that parent,
    // while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.dialog_bottom_example_photos, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomExamplePhotosBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.dialog_bottom_example_photos_iv_close;
      AppCompatImageView dialogBottomExamplePhotosIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomExamplePhotosIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_example_photos_tv_title;
      TextView dialogBottomExamplePhotosTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomExamplePhotosTvTitle == null) {
        break missingId;
      }

      // The pager is looked up last, so it is reported as missing only when the close icon and
      // title were both found.
      id = R.id.dialog_bottom_example_photos_vp_photos;
      ViewPager2 dialogBottomExamplePhotosVpPhotos = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomExamplePhotosVpPhotos == null) {
        break missingId;
      }

      return new DialogBottomExamplePhotosBinding((FrameLayout) rootView,
          dialogBottomExamplePhotosIvClose, dialogBottomExamplePhotosTvTitle,
          dialogBottomExamplePhotosVpPhotos);
    }
    // Turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
