/*
 * Wraps the item_verify_identity_submit layout, a LinearLayout root containing a MaterialButton
 * and a rules TextView. inflate creates the tree and hands it to bind. bind looks up bSubmit and
 * then tvRules by ID; when both are found it casts the root and builds the holder, otherwise it
 * throws naming the first ID not found.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemVerifyIdentitySubmitBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; unlike some other layouts, the root has no public field of its
   * own.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bSubmit;

  @NonNull
  public final TextView tvRules;

  private ItemVerifyIdentitySubmitBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bSubmit, @NonNull TextView tvRules) {
    this.rootView = rootView;
    this.bSubmit = bSubmit;
    this.tvRules = tvRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerifyIdentitySubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerifyIdentitySubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; when attachToParent is true, the addView below
    // requires it to be non-null.
    View root = inflater.inflate(R.layout.item_verify_identity_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerifyIdentitySubmitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Order matters for the message: if both views are absent, only bSubmit is reported, because
    // the block exits before tvRules is searched.
    missingId: {
      id = R.id.bSubmit;
      MaterialButton bSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      id = R.id.tvRules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than the missing-view error.
      return new ItemVerifyIdentitySubmitBinding((LinearLayout) rootView, bSubmit, tvRules);
    }
    // id holds whichever of the two IDs was not found when the break jumped here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
