/*
 * Wraps the block_ad_moderation_info layout: it either inflates the layout or accepts an already
 * inflated root, then finds five child views by ID and keeps them, with the root, as final fields.
 * Both inflate overloads end in bind, the only place the fields are resolved. So a view missing
 * from the layout fails at bind time rather than leaving a null field. The root FrameLayout also
 * serves as adModerationInfoBlockContainer.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockAdModerationInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adModerationInfoBlock;

  /**
   * Same object as rootView: bind casts the root instead of searching for it.
   */
  @NonNull
  public final FrameLayout adModerationInfoBlockContainer;

  @NonNull
  public final FrameLayout adModerationInfoHintBlock;

  @NonNull
  public final TextView adModerationInfoText1;

  @NonNull
  public final TextView adModerationInfoText2;

  @NonNull
  public final TextView adModerationInfoText3;

  private BlockAdModerationInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adModerationInfoBlock,
      @NonNull FrameLayout adModerationInfoBlockContainer,
      @NonNull FrameLayout adModerationInfoHintBlock, @NonNull TextView adModerationInfoText1,
      @NonNull TextView adModerationInfoText2, @NonNull TextView adModerationInfoText3) {
    this.rootView = rootView;
    this.adModerationInfoBlock = adModerationInfoBlock;
    this.adModerationInfoBlockContainer = adModerationInfoBlockContainer;
    this.adModerationInfoHintBlock = adModerationInfoHintBlock;
    this.adModerationInfoText1 = adModerationInfoText1;
    this.adModerationInfoText2 = adModerationInfoText2;
    this.adModerationInfoText3 = adModerationInfoText3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAdModerationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree stays detached and the caller adds getRoot() where it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAdModerationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below by addView so that bind
    // still gets the layout's own root, not the parent. An attachToParent of true needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.block_ad_moderation_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAdModerationInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this block leaves id
    // holding the first ID not found, and the lookups after it never run.
    missingId: {
      id = R.id.adModerationInfoBlock;
      FrameLayout adModerationInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (adModerationInfoBlock == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup and cannot be the missing view. A
      // root that is not a FrameLayout throws ClassCastException here.
      FrameLayout adModerationInfoBlockContainer = (FrameLayout) rootView;

      id = R.id.adModerationInfoHintBlock;
      FrameLayout adModerationInfoHintBlock = ViewBindings.findChildViewById(rootView, id);
      if (adModerationInfoHintBlock == null) {
        break missingId;
      }

      id = R.id.adModerationInfoText1;
      TextView adModerationInfoText1 = ViewBindings.findChildViewById(rootView, id);
      if (adModerationInfoText1 == null) {
        break missingId;
      }

      id = R.id.adModerationInfoText2;
      TextView adModerationInfoText2 = ViewBindings.findChildViewById(rootView, id);
      if (adModerationInfoText2 == null) {
        break missingId;
      }

      id = R.id.adModerationInfoText3;
      TextView adModerationInfoText3 = ViewBindings.findChildViewById(rootView, id);
      if (adModerationInfoText3 == null) {
        break missingId;
      }

      return new BlockAdModerationInfoBinding((FrameLayout) rootView, adModerationInfoBlock,
          adModerationInfoBlockContainer, adModerationInfoHintBlock, adModerationInfoText1,
          adModerationInfoText2, adModerationInfoText3);
    }
    // Example: if only adModerationInfoHintBlock is absent, the earlier lookup succeeds, id still
    // holds the hint block's ID, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
