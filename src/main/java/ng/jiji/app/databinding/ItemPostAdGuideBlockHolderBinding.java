/*
 * Binds the item_post_ad_guide_block_holder layout, a LinearLayout showing an ImageView beside an
 * HtmlTextView. inflate creates the tree, adds it to a parent if asked, and calls bind, which
 * finds the image and the text by id. The root is exposed twice: getRoot and textImageContentBlock
 * return the same object.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.labels.HtmlTextView;

public final class ItemPostAdGuideBlockHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final HtmlTextView text;

  /**
   * Same object as rootView. No id lookup finds it, so it can never cause the missing-view error.
   */
  @NonNull
  public final LinearLayout textImageContentBlock;

  private ItemPostAdGuideBlockHolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull HtmlTextView text,
      @NonNull LinearLayout textImageContentBlock) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
    this.textImageContentBlock = textImageContentBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostAdGuideBlockHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostAdGuideBlockHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_ad_guide_block_holder, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostAdGuideBlockHolderBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      HtmlTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Taken straight from the root instead of searched for. The cast throws ClassCastException
      // when the root is not a LinearLayout.
      LinearLayout textImageContentBlock = (LinearLayout) rootView;

      return new ItemPostAdGuideBlockHolderBinding((LinearLayout) rootView, image, text,
          textImageContentBlock);
    }
    // Only image or text can be named here, and image comes first when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
