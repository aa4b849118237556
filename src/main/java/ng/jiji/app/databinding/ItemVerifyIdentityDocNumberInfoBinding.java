/*
 * Wraps the item_verify_identity_doc_number_info layout, a MaterialCardView root holding one
 * TextView. inflate creates the tree and passes it to bind. bind casts the root as cvInfo, looks
 * up tvInfo by ID, and either builds the holder or throws with the resource name of the absent
 * view.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemVerifyIdentityDocNumberInfoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The root card itself, the same object that getRoot returns.
   */
  @NonNull
  public final MaterialCardView cvInfo;

  @NonNull
  public final TextView tvInfo;

  private ItemVerifyIdentityDocNumberInfoBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvInfo, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.cvInfo = cvInfo;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerifyIdentityDocNumberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerifyIdentityDocNumberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, the separate
    // addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_verify_identity_doc_number_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerifyIdentityDocNumberInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    MaterialCardView cvInfo = (MaterialCardView) rootView;

    // Holds the ID being looked up, so the code after the block can name whichever view was not
    // found.
    int id;
    missingId: {
      id = R.id.tvInfo;
      // A null result means the layout has no TextView with this ID inside the card.
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new ItemVerifyIdentityDocNumberInfoBinding((MaterialCardView) rootView, cvInfo, tvInfo);
    }
    // Reached only through the break. The numeric ID is turned into its package:type/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
