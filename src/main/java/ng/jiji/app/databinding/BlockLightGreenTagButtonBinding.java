/*
 * Binds the light green tag button layout, whose MaterialCardView root also serves as the
 * cvDuration card, to typed fields for its selection icon and duration text. inflate builds the
 * tree and defers to bind, which throws a NullPointerException naming the first child id it cannot
 * find.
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

public final class BlockLightGreenTagButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cvDuration;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final TextView tvDuration;

  private BlockLightGreenTagButtonBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvDuration, @NonNull AppCompatImageView ivSelected,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.cvDuration = cvDuration;
    this.ivSelected = ivSelected;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockLightGreenTagButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockLightGreenTagButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.block_light_green_tag_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockLightGreenTagButtonBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The root is used directly for cvDuration because findChildViewById searches only the
      // descendants of rootView, never the view itself. The cast fails with ClassCastException if
      // the root is of another type.
      MaterialCardView cvDuration = (MaterialCardView) rootView;

      // ivSelected is checked before tvDuration, so when both are absent the error names
      // ivSelected.
      id = R.id.ivSelected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new BlockLightGreenTagButtonBinding((MaterialCardView) rootView, cvDuration,
          ivSelected, tvDuration);
    }
    // Reached only via break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
