/*
 * Exposes the views of fragment_select_delivery_options through one object: a ConstraintLayout
 * root, a select button, an add card, the deliveries list, a state view and a bottom bar card. The
 * app bar is held as a nested AppBarClearBinding rather than as a plain view. The inflate
 * overloads build the tree and hand its root to bind. bind finds each child by id in order and
 * either builds the holder or throws, naming the first id it could not find.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentSelectDeliveryOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding produced for the included app_bar view, so its inner views are reached
   * through this object rather than by id.
   */
  @NonNull
  public final AppBarClearBinding appBar;

  @NonNull
  public final MaterialButton bSelect;

  @NonNull
  public final MaterialCardView cvAdd;

  @NonNull
  public final RecyclerView rvDeliveries;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final MaterialCardView vBottomBar;

  private FragmentSelectDeliveryOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarClearBinding appBar, @NonNull MaterialButton bSelect,
      @NonNull MaterialCardView cvAdd, @NonNull RecyclerView rvDeliveries,
      @NonNull StateView stateView, @NonNull MaterialCardView vBottomBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bSelect = bSelect;
    this.cvAdd = cvAdd;
    this.rvDeliveries = rvDeliveries;
    this.stateView = stateView;
    this.vBottomBar = vBottomBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectDeliveryOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectDeliveryOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; parent, if given,
    // lends it layout params.
    View root = inflater.inflate(R.layout.fragment_select_delivery_options, parent, false);
    // A true flag with a null parent throws from addView; the root is attached before bind, so a
    // later bind failure leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectDeliveryOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view being sought, so a break out of this block carries
    // the missing id to the error below.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The found app_bar view is wrapped by AppBarClearBinding.bind before the remaining lookups
      // run, so anything that call throws leaves this method ahead of the checks for bSelect and
      // the rest.
      AppBarClearBinding binding_appBar = AppBarClearBinding.bind(appBar);

      id = R.id.bSelect;
      MaterialButton bSelect = ViewBindings.findChildViewById(rootView, id);
      if (bSelect == null) {
        break missingId;
      }

      id = R.id.cvAdd;
      MaterialCardView cvAdd = ViewBindings.findChildViewById(rootView, id);
      if (cvAdd == null) {
        break missingId;
      }

      id = R.id.rvDeliveries;
      RecyclerView rvDeliveries = ViewBindings.findChildViewById(rootView, id);
      if (rvDeliveries == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.vBottomBar;
      MaterialCardView vBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child has been found.
      return new FragmentSelectDeliveryOptionsBinding((ConstraintLayout) rootView, binding_appBar,
          bSelect, cvAdd, rvDeliveries, stateView, vBottomBar);
    }
    // Runs only after a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
