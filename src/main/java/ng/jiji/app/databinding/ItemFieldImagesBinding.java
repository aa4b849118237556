/*
 * Holds typed references to the item_field_images layout, whose root is a LinearLayout. It exposes
 * a title, a photo RecyclerView, an expand card with its icon and label, a screenshot-warning row,
 * an error text and a footnote. Callers get an instance from inflate, which inflates and then
 * delegates to bind, or from bind on an existing root. bind resolves all eight children by id, and
 * the result only ever holds non-null views.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemFieldImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvExpand;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final LinearLayout llScreenshotWarning;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvFootnote;

  @NonNull
  public final TextView tvTitle;

  private ItemFieldImagesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvExpand, @NonNull AppCompatImageView ivExpand,
      @NonNull LinearLayout llScreenshotWarning, @NonNull RecyclerView rvPhotos,
      @NonNull TextView tvError, @NonNull TextView tvExpand, @NonNull TextView tvFootnote,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvExpand = cvExpand;
    this.ivExpand = ivExpand;
    this.llScreenshotWarning = llScreenshotWarning;
    this.rvPhotos = rvPhotos;
    this.tvError = tvError;
    this.tvExpand = tvExpand;
    this.tvFootnote = tvFootnote;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFieldImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that attaching stays under this method's control. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_field_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldImagesBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing child view.
    int id;
    // Lookups run in a fixed order: cvExpand, ivExpand, ll_screenshot_warning, rvPhotos, tvError,
    // tvExpand, tvFootnote, tvTitle. The first one that returns null stops the chain, and later
    // children are not searched.
    missingId: {
      id = R.id.cvExpand;
      MaterialCardView cvExpand = ViewBindings.findChildViewById(rootView, id);
      if (cvExpand == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      // The resource id here is in snake case while the field is camel case, so renaming one does
      // not rename the other.
      id = R.id.ll_screenshot_warning;
      LinearLayout llScreenshotWarning = ViewBindings.findChildViewById(rootView, id);
      if (llScreenshotWarning == null) {
        break missingId;
      }

      id = R.id.rvPhotos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvExpand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tvFootnote;
      TextView tvFootnote = ViewBindings.findChildViewById(rootView, id);
      if (tvFootnote == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight lookups succeeded by this point. The cast then requires the root to be a
      // LinearLayout, otherwise ClassCastException is thrown instead of the missing-view error.
      return new ItemFieldImagesBinding((LinearLayout) rootView, cvExpand, ivExpand,
          llScreenshotWarning, rvPhotos, tvError, tvExpand, tvFootnote, tvTitle);
    }
    // id holds the last id assigned before the break. getResourceName turns it into the full
    // package:type/entry name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
