/*
 * Binds the top-category item: a card root holding an image and two text views. Both inflate
 * overloads end in bind, which casts the root to a card and then looks up ivImage, tvSubTitle and
 * tvTitle in that order. bind throws on the first of these that is absent; the returned object
 * only keeps the references it found.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemAdvertsTopCategoryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same instance as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final MaterialCardView cvFilter;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemAdvertsTopCategoryBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvFilter, @NonNull AppCompatImageView ivImage,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvFilter = cvFilter;
    this.ivImage = ivImage;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertsTopCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertsTopCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards only when asked; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.item_adverts_top_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertsTopCategoryBinding bind(@NonNull View rootView) {
    // Throws ClassCastException before any lookup if the root is not a MaterialCardView.
    MaterialCardView cvFilter = (MaterialCardView) rootView;
    int id;
    // id is set before each search so that breaking out leaves the ID of the missing view for the
    // message below.
    missingId: {
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAdvertsTopCategoryBinding((MaterialCardView) rootView, cvFilter, ivImage,
          tvSubTitle, tvTitle);
    }
    // Example: if ivImage is present but tvSubTitle is absent, id is R.id.tvSubTitle and the
    // exception names that resource; tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
