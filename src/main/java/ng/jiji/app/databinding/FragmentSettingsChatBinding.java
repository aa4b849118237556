/*
 * Binds the fragment_settings_chat layout to typed references: a SwitchMaterial, a StateView, a
 * TextView and the CoordinatorLayout root. Inflating goes through the two-argument-free overload
 * into the three-argument one, then into bind. Bind checks the three ids in order and constructs
 * the binding only when all of them resolve.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentSettingsChatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwitchMaterial sReceiveMessages;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextView tvStatusDescription;

  /**
   * Every argument here has passed a null check in bind, which is the only caller.
   */
  private FragmentSettingsChatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwitchMaterial sReceiveMessages, @NonNull StateView stateView,
      @NonNull TextView tvStatusDescription) {
    this.rootView = rootView;
    this.sReceiveMessages = sReceiveMessages;
    this.stateView = stateView;
    this.tvStatusDescription = tvStatusDescription;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent for layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the optional addView below does that, after the params
    // have been taken from the parent.
    View root = inflater.inflate(R.layout.fragment_settings_chat, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsChatBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // The switch is checked first, so if it and tvStatusDescription are both missing, the
    // exception names sReceiveMessages.
    missingId: {
      id = R.id.sReceiveMessages;
      SwitchMaterial sReceiveMessages = ViewBindings.findChildViewById(rootView, id);
      if (sReceiveMessages == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tvStatusDescription;
      TextView tvStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDescription == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails this cast with ClassCastException after all
      // three lookups have succeeded.
      return new FragmentSettingsChatBinding((CoordinatorLayout) rootView, sReceiveMessages,
          stateView, tvStatusDescription);
    }
    // id still holds the value from the failed lookup, so the message carries that view's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
