/*
 * Binds the fragment_check_password layout to typed fields: a button, a text input field with its
 * wrapping layout, and a StateView, all found by id under a CoordinatorLayout root. Both inflate
 * overloads end in bind, which resolves all four or throws, so code holding an instance can use
 * each field without null checks.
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

/**
 * Fragment Check Password binding.
 */
public final class FragmentCheckPasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bDelete;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextInputLayout tilPassword;

  private FragmentCheckPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bDelete, @NonNull TextInputEditText etPassword,
      @NonNull StateView stateView, @NonNull TextInputLayout tilPassword) {
    this.rootView = rootView;
    this.bDelete = bDelete;
    this.etPassword = etPassword;
    this.stateView = stateView;
    this.tilPassword = tilPassword;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; the parent still supplies LayoutParams, and
    // attaching is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_check_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures: each null check breaks here with id
    // naming the view that was not found, and the remaining lookups are skipped.
    missingId: {
      id = R.id.bDelete;
      MaterialButton bDelete = ViewBindings.findChildViewById(rootView, id);
      if (bDelete == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      // Only the success path reaches this; the cast requires the root passed to bind to be a
      // CoordinatorLayout.
      return new FragmentCheckPasswordBinding((CoordinatorLayout) rootView, bDelete, etPassword,
          stateView, tilPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If no view carries tilPassword's id, the message reads "Missing required view with ID: "
    // followed by that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
