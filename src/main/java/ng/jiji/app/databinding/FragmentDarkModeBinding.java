/*
 * Gives typed access to the fragment_dark_mode layout: three MaterialRadioButtons and a StateView
 * under a CoordinatorLayout root. Both inflate overloads funnel into bind, which fetches the four
 * views by id and either builds the binding or throws with the missing id's name.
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

import com.google.android.material.radiobutton.MaterialRadioButton;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

/**
 * Fragment Dark Mode binding.
 */
public final class FragmentDarkModeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialRadioButton rbAuto;

  @NonNull
  public final MaterialRadioButton rbOff;

  @NonNull
  public final MaterialRadioButton rbOn;

  @NonNull
  public final StateView stateView;

  private FragmentDarkModeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialRadioButton rbAuto, @NonNull MaterialRadioButton rbOff,
      @NonNull MaterialRadioButton rbOn, @NonNull StateView stateView) {
    this.rootView = rootView;
    this.rbAuto = rbAuto;
    this.rbOff = rbOff;
    this.rbOn = rbOn;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDarkModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDarkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs LayoutParams here; attaching happens in the branch below and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_dark_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDarkModeBinding bind(@NonNull View rootView) {
    int id;
    // The block ends either by returning a binding or by a break from a failed lookup, so falling
    // out of it always means id holds the missing view's id.
    missingId: {
      id = R.id.rbAuto;
      MaterialRadioButton rbAuto = ViewBindings.findChildViewById(rootView, id);
      if (rbAuto == null) {
        break missingId;
      }

      id = R.id.rbOff;
      MaterialRadioButton rbOff = ViewBindings.findChildViewById(rootView, id);
      if (rbOff == null) {
        break missingId;
      }

      id = R.id.rbOn;
      MaterialRadioButton rbOn = ViewBindings.findChildViewById(rootView, id);
      if (rbOn == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // The cast needs a CoordinatorLayout root and throws ClassCastException otherwise.
      return new FragmentDarkModeBinding((CoordinatorLayout) rootView, rbAuto, rbOff, rbOn,
          stateView);
    }
    // getResourceName turns that id into package:type/entry text, for example the full name of
    // R.id.rbOn when only rbOn was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
