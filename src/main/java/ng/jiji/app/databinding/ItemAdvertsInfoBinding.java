/*
 * Holds typed references to the views of the item_adverts_info layout: a FrameLayout root with two
 * cards, three images and two text views. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each child by id in a fixed order and either returns a filled holder or
 * throws, naming the first id it could not find. All fields are final and point into that single
 * tree.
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

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemAdvertsInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cvSort;

  @NonNull
  public final MaterialCardView cvStyle;

  @NonNull
  public final AppCompatImageView ivSortEndIcon;

  @NonNull
  public final AppCompatImageView ivSortStartIcon;

  @NonNull
  public final AppCompatImageView ivStyle;

  @NonNull
  public final TextView tvFound;

  @NonNull
  public final TextView tvSortTitle;

  /**
   * Private, so the only way to get an instance is through bind, after all seven children were
   * found.
   */
  private ItemAdvertsInfoBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cvSort,
      @NonNull MaterialCardView cvStyle, @NonNull AppCompatImageView ivSortEndIcon,
      @NonNull AppCompatImageView ivSortStartIcon, @NonNull AppCompatImageView ivStyle,
      @NonNull TextView tvFound, @NonNull TextView tvSortTitle) {
    this.rootView = rootView;
    this.cvSort = cvSort;
    this.cvStyle = cvStyle;
    this.ivSortEndIcon = ivSortEndIcon;
    this.ivSortStartIcon = ivSortStartIcon;
    this.ivStyle = ivStyle;
    this.tvFound = tvFound;
    this.tvSortTitle = tvSortTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so layout params declared on the root in XML are
   * not applied.
   */
  @NonNull
  public static ItemAdvertsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params are built for it, and attaching is left
    // to the check below. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_adverts_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertsInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it still names the view that was absent. If
    // cvSort and cvStyle are found but ivSortEndIcon is not, the block stops there and the last
    // four ids are never searched.
    missingId: {
      id = R.id.cvSort;
      MaterialCardView cvSort = ViewBindings.findChildViewById(rootView, id);
      if (cvSort == null) {
        break missingId;
      }

      id = R.id.cvStyle;
      MaterialCardView cvStyle = ViewBindings.findChildViewById(rootView, id);
      if (cvStyle == null) {
        break missingId;
      }

      id = R.id.ivSortEndIcon;
      AppCompatImageView ivSortEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSortEndIcon == null) {
        break missingId;
      }

      id = R.id.ivSortStartIcon;
      AppCompatImageView ivSortStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSortStartIcon == null) {
        break missingId;
      }

      id = R.id.ivStyle;
      AppCompatImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.tvFound;
      TextView tvFound = ViewBindings.findChildViewById(rootView, id);
      if (tvFound == null) {
        break missingId;
      }

      id = R.id.tvSortTitle;
      TextView tvSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root throws ClassCastException.
      return new ItemAdvertsInfoBinding((FrameLayout) rootView, cvSort, cvStyle, ivSortEndIcon,
          ivSortStartIcon, ivStyle, tvFound, tvSortTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
