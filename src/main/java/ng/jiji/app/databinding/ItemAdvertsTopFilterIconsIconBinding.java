/*
 * Binds the icon item of the top filter: a card root with an image and a title. Both inflate
 * overloads end in bind, which casts the root to a card, then finds ivImage and then tvTitle. bind
 * throws a NullPointerException naming the first one missing; on success the object only holds the
 * found references.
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

public final class ItemAdvertsTopFilterIconsIconBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, because bind casts the root and stores it here too.
   */
  @NonNull
  public final MaterialCardView cvFilter;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  private ItemAdvertsTopFilterIconsIconBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvFilter, @NonNull AppCompatImageView ivImage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvFilter = cvFilter;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertsTopFilterIconsIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertsTopFilterIconsIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflating, so the result is the card itself; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_adverts_top_filter_icons_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertsTopFilterIconsIconBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a MaterialCardView throws
    // ClassCastException first.
    MaterialCardView cvFilter = (MaterialCardView) rootView;
    int id;
    // id is updated before each search, so breaking out of this block leaves the missing view's ID
    // in id.
    missingId: {
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAdvertsTopFilterIconsIconBinding((MaterialCardView) rootView, cvFilter,
          ivImage, tvTitle);
    }
    // Example: if ivImage is found but tvTitle is not, id equals R.id.tvTitle and the message ends
    // with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
