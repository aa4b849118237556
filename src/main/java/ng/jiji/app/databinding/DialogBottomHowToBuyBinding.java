/*
 * Inflates or wraps the dialog_bottom_how_to_buy layout and holds a button, a card view and two
 * image views taken from it. The inflate overloads create the view hierarchy and pass its root to
 * bind. bind finds each child by ID in a fixed order and builds the binding only once all four are
 * present. Otherwise it throws NullPointerException naming the first ID it could not find.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class DialogBottomHowToBuyBinding implements ViewBinding {
  /**
   * The inflated root, also returned by getRoot; it is cast from View in bind, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bWatch;

  @NonNull
  public final MaterialCardView cvPreview;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPreview;

  private DialogBottomHowToBuyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bWatch, @NonNull MaterialCardView cvPreview,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivPreview) {
    this.rootView = rootView;
    this.bWatch = bWatch;
    this.cvPreview = cvPreview;
    this.ivClose = ivClose;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomHowToBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomHowToBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the attach step is done explicitly so that the same bind
    // call follows in both cases. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_how_to_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomHowToBuyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched for, so on a break it identifies the missing view. For
    // example, a layout lacking only ivPreview passes the first three checks and reports
    // ivPreview.
    missingId: {
      id = R.id.bWatch;
      MaterialButton bWatch = ViewBindings.findChildViewById(rootView, id);
      if (bWatch == null) {
        break missingId;
      }

      id = R.id.cvPreview;
      MaterialCardView cvPreview = ViewBindings.findChildViewById(rootView, id);
      if (cvPreview == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // All four children were found at this point; the cast of rootView throws ClassCastException
      // if the root is not a LinearLayout.
      return new DialogBottomHowToBuyBinding((LinearLayout) rootView, bWatch, cvPreview, ivClose,
          ivPreview);
    }
    // Only a break from the block above reaches here; the message carries the full resource name
    // of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
