/*
 * Holds typed references to the views of the email screen layout, so callers reach them without
 * their own id lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated root straight to bind. bind looks
 * up seven required child views in a fixed order. It builds the holder only when all seven are
 * found, and otherwise throws, naming the first id it could not find. The root must be a
 * CoordinatorLayout, and every public field is non-null once an instance exists.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentEmailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as its concrete
   * CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bConfirm;

  @NonNull
  public final MaterialCardView cvEdit;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final LinearLayout llConfirmEmailHint;

  /**
   * Bound from the id state_view, not from an id spelled like this field.
   */
  @NonNull
  public final StateView stateView;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final TextView tvStatusMessage;

  /**
   * Private, so every instance comes from bind, which has checked each argument first.
   */
  private FragmentEmailBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton bConfirm,
      @NonNull MaterialCardView cvEdit, @NonNull AppCompatImageView ivStatus,
      @NonNull LinearLayout llConfirmEmailHint, @NonNull StateView stateView,
      @NonNull AppCompatTextView tvEmail, @NonNull TextView tvStatusMessage) {
    this.rootView = rootView;
    this.bConfirm = bConfirm;
    this.cvEdit = cvEdit;
    this.ivStatus = ivStatus;
    this.llConfirmEmailHint = llConfirmEmailHint;
    this.stateView = stateView;
    this.tvEmail = tvEmail;
    this.tvStatusMessage = tvStatusMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root attributes are not turned into layout params for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of parent, so bind
    // gets the view it expects, while a given parent still lets the root's layout params be built
    // for it. When attachToParent is true, parent must not be null, since addView is then called
    // on it directly.
    View root = inflater.inflate(R.layout.fragment_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.bConfirm;
      MaterialButton bConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bConfirm == null) {
        break missingId;
      }

      id = R.id.cvEdit;
      MaterialCardView cvEdit = ViewBindings.findChildViewById(rootView, id);
      if (cvEdit == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.llConfirmEmailHint;
      LinearLayout llConfirmEmailHint = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmEmailHint == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvStatusMessage;
      TextView tvStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusMessage == null) {
        break missingId;
      }

      // The cast runs only after all seven children are found, so a root of another type fails
      // with ClassCastException rather than the missing-view error.
      return new FragmentEmailBinding((CoordinatorLayout) rootView, bConfirm, cvEdit, ivStatus,
          llConfirmEmailHint, stateView, tvEmail, tvStatusMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
