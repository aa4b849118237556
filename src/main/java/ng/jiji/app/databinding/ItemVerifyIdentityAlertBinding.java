/*
 * Wraps the item_verify_identity_alert layout, whose root is a single TextView exposed as tvAlert.
 * inflate creates the view and defers to bind, which casts the root and stores it in both fields.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class ItemVerifyIdentityAlertBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAlert;

  private ItemVerifyIdentityAlertBinding(@NonNull TextView rootView, @NonNull TextView tvAlert) {
    this.rootView = rootView;
    this.tvAlert = tvAlert;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerifyIdentityAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerifyIdentityAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the root gets the parent's layout params and is added only
    // in the branch below, so that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.item_verify_identity_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerifyIdentityAlertBinding bind(@NonNull View rootView) {
    // Fails early with the message rootView; a plain cast of null would not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: the alert text is the root, so a non-TextView root throws
    // ClassCastException.
    TextView tvAlert = (TextView) rootView;

    return new ItemVerifyIdentityAlertBinding((TextView) rootView, tvAlert);
  }
}
