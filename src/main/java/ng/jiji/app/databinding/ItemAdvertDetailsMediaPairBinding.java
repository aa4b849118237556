/*
 * Binds the item_advert_details_media_pair layout, a LinearLayout holding two image frames and one
 * video frame with their ImageViews. The inflate overloads feed bind. bind looks up all seven
 * children by id in a fixed order and returns a binding only when every one is present. Otherwise
 * it throws a NullPointerException that names the first id not found.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemAdvertDetailsMediaPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flImage1;

  @NonNull
  public final FrameLayout flImage2;

  @NonNull
  public final FrameLayout flVideo1;

  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final ImageView ivVideoPreview;

  /**
   * Typed as ImageView. bind looks it up by id like the other children.
   */
  @NonNull
  public final ImageView vPlayBackground;

  /**
   * Private. bind is the only caller and passes it seven non-null views and the root.
   */
  private ItemAdvertDetailsMediaPairBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flImage1, @NonNull FrameLayout flImage2, @NonNull FrameLayout flVideo1,
      @NonNull ImageView ivPhoto1, @NonNull ImageView ivPhoto2, @NonNull ImageView ivVideoPreview,
      @NonNull ImageView vPlayBackground) {
    this.rootView = rootView;
    this.flImage1 = flImage1;
    this.flImage2 = flImage2;
    this.flVideo1 = flVideo1;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivVideoPreview = ivVideoPreview;
    this.vPlayBackground = vPlayBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertDetailsMediaPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDetailsMediaPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only on request. That needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_advert_details_media_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDetailsMediaPairBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is flImage1, flImage2, flVideo1, ivPhoto1, ivPhoto2, ivVideoPreview,
    // vPlayBackground. Each step sets id before its search, so the break leaves id at the first
    // missing view. For example, with flVideo1 and ivPhoto2 both absent, id is R.id.flVideo1 and
    // ivPhoto2 is never searched.
    missingId: {
      id = R.id.flImage1;
      FrameLayout flImage1 = ViewBindings.findChildViewById(rootView, id);
      if (flImage1 == null) {
        break missingId;
      }

      id = R.id.flImage2;
      FrameLayout flImage2 = ViewBindings.findChildViewById(rootView, id);
      if (flImage2 == null) {
        break missingId;
      }

      id = R.id.flVideo1;
      FrameLayout flVideo1 = ViewBindings.findChildViewById(rootView, id);
      if (flVideo1 == null) {
        break missingId;
      }

      id = R.id.ivPhoto1;
      ImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.ivPhoto2;
      ImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.ivVideoPreview;
      ImageView ivVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPreview == null) {
        break missingId;
      }

      id = R.id.vPlayBackground;
      ImageView vPlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (vPlayBackground == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Another root type throws
      // ClassCastException, even though all children were found.
      return new ItemAdvertDetailsMediaPairBinding((LinearLayout) rootView, flImage1, flImage2,
          flVideo1, ivPhoto1, ivPhoto2, ivVideoPreview, vPlayBackground);
    }
    // getResourceName turns the int id into its package:id/name form, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
