/*
 * Gives typed access to the views of the email change layout: a save button, an email input with
 * its TextInputLayout, and a state view. Both inflate methods inflate the layout unattached and
 * pass the root to bind. bind finds the four children in order and throws with the first missing
 * id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentEmailChangeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bSave;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextInputLayout tilEmail;

  private FragmentEmailChangeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bSave, @NonNull TextInputEditText etEmail,
      @NonNull StateView stateView, @NonNull TextInputLayout tilEmail) {
    this.rootView = rootView;
    this.bSave = bSave;
    this.etEmail = etEmail;
    this.stateView = stateView;
    this.tilEmail = tilEmail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_email_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailChangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was missing. If several are missing, only the first in the order bSave, etEmail,
    // state_view, tilEmail is reported.
    missingId: {
      id = R.id.bSave;
      MaterialButton bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.etEmail;
      // findChildViewById is generic, so the result is cast to TextInputEditText on assignment. A
      // view of another type under this id throws ClassCastException here rather than yielding
      // null.
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. A root that is not a CoordinatorLayout fails
      // at this cast, not with the missing-view error.
      return new FragmentEmailChangeBinding((CoordinatorLayout) rootView, bSave, etEmail,
          stateView, tilEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
