/*
 * Binds the item_post_ad_guide_holder layout: a LinearLayout root with a title block holding an
 * HtmlTextView title and a right arrow, a bottom arrow, and an UnboundRecyclerView of blocks.
 * Callers inflate the layout or bind an existing view. bind looks up five children by id in a
 * fixed order and throws an error that names the first one it can't find. itemPostAdGuideHolder
 * and rootView hold the same LinearLayout.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.guides.UnboundRecyclerView;
import ng.jiji.app.views.labels.HtmlTextView;

public final class ItemPostAdGuideHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UnboundRecyclerView blocks;

  @NonNull
  public final ImageView bottomArrow;

  /**
   * Alias of rootView: bind reuses the cast root and never searches for it.
   */
  @NonNull
  public final LinearLayout itemPostAdGuideHolder;

  @NonNull
  public final AppCompatImageView rightArrow;

  @NonNull
  public final HtmlTextView title;

  @NonNull
  public final LinearLayout titleBlock;

  private ItemPostAdGuideHolderBinding(@NonNull LinearLayout rootView,
      @NonNull UnboundRecyclerView blocks, @NonNull ImageView bottomArrow,
      @NonNull LinearLayout itemPostAdGuideHolder, @NonNull AppCompatImageView rightArrow,
      @NonNull HtmlTextView title, @NonNull LinearLayout titleBlock) {
    this.rootView = rootView;
    this.blocks = blocks;
    this.bottomArrow = bottomArrow;
    this.itemPostAdGuideHolder = itemPostAdGuideHolder;
    this.rightArrow = rightArrow;
    this.title = title;
    this.titleBlock = titleBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostAdGuideHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostAdGuideHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_ad_guide_holder, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostAdGuideHolderBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.blocks;
      UnboundRecyclerView blocks = ViewBindings.findChildViewById(rootView, id);
      if (blocks == null) {
        break missingId;
      }

      id = R.id.bottomArrow;
      ImageView bottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (bottomArrow == null) {
        break missingId;
      }

      // Assigned between the bottomArrow and rightArrow lookups without any search, so it never
      // breaks out. A root that is not a LinearLayout throws ClassCastException here, before
      // rightArrow is checked.
      LinearLayout itemPostAdGuideHolder = (LinearLayout) rootView;

      id = R.id.rightArrow;
      AppCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.title;
      HtmlTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The resource id is title_block while the field is titleBlock, and the error message shows
      // the resource form.
      id = R.id.title_block;
      LinearLayout titleBlock = ViewBindings.findChildViewById(rootView, id);
      if (titleBlock == null) {
        break missingId;
      }

      return new ItemPostAdGuideHolderBinding((LinearLayout) rootView, blocks, bottomArrow,
          itemPostAdGuideHolder, rightArrow, title, titleBlock);
    }
    // Failures are checked in the order blocks, bottomArrow, rightArrow, title, title_block. For
    // example, if only title is missing, the message ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
