/*
 * Wraps the layout R.layout.item_advert_list_special_image so callers get its FrameLayout root and
 * its single RetriableImageView without doing their own lookups. Both inflate overloads create the
 * view tree and hand it to bind. bind is also the entry point for a view that is already inflated,
 * and it either returns a filled instance or throws if the image view is absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.imageloader.RetriableImageView;

public final class ItemAdvertListSpecialImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RetriableImageView ivAdvertPhoto;

  private ItemAdvertListSpecialImageBinding(@NonNull FrameLayout rootView,
      @NonNull RetriableImageView ivAdvertPhoto) {
    this.rootView = rootView;
    this.ivAdvertPhoto = ivAdvertPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertListSpecialImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertListSpecialImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for
    // that parent, while attaching stays a separate step below.
    View root = inflater.inflate(R.layout.item_advert_list_special_image, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertListSpecialImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAdvertPhoto;
      RetriableImageView ivAdvertPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertPhoto == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new ItemAdvertListSpecialImageBinding((FrameLayout) rootView, ivAdvertPhoto);
    }
    // Reached only through the break, with id holding the lookup that failed, so the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
