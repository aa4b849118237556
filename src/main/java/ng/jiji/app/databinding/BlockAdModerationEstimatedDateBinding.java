/*
 * Binds the block_ad_moderation_estimated_date layout, a LinearLayout root holding an icon and a
 * text view. inflate builds the tree and calls bind. bind takes the root itself as the block
 * reference, looks up the other two views by id, and throws a NullPointerException naming the
 * first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockAdModerationEstimatedDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, so changing its visibility or layout affects the whole tree
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout adModerationEstimatedDateBlock;

  @NonNull
  public final AppCompatImageView adModerationEstimatedDateIcon;

  @NonNull
  public final TextView adModerationEstimatedDateText;

  private BlockAdModerationEstimatedDateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adModerationEstimatedDateBlock,
      @NonNull AppCompatImageView adModerationEstimatedDateIcon,
      @NonNull TextView adModerationEstimatedDateText) {
    this.rootView = rootView;
    this.adModerationEstimatedDateBlock = adModerationEstimatedDateBlock;
    this.adModerationEstimatedDateIcon = adModerationEstimatedDateIcon;
    this.adModerationEstimatedDateText = adModerationEstimatedDateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAdModerationEstimatedDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAdModerationEstimatedDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off, so the LinearLayout root is returned; parent, if given, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.block_ad_moderation_estimated_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAdModerationEstimatedDateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Not found by id: the root is cast directly, so this runs before any lookup, and a root of
      // another type throws a ClassCastException at once, before any missing-id check.
      LinearLayout adModerationEstimatedDateBlock = (LinearLayout) rootView;

      // id is first assigned here, since the block needs no lookup; only the icon and the text can
      // be reported missing.
      id = R.id.adModerationEstimatedDateIcon;
      AppCompatImageView adModerationEstimatedDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (adModerationEstimatedDateIcon == null) {
        break missingId;
      }

      id = R.id.adModerationEstimatedDateText;
      TextView adModerationEstimatedDateText = ViewBindings.findChildViewById(rootView, id);
      if (adModerationEstimatedDateText == null) {
        break missingId;
      }

      return new BlockAdModerationEstimatedDateBinding((LinearLayout) rootView,
          adModerationEstimatedDateBlock, adModerationEstimatedDateIcon,
          adModerationEstimatedDateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
