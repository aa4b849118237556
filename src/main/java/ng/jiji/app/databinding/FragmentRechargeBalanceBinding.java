/*
 * Binds the recharge balance layout: three MaterialButtons, a RecyclerView, a state view and a
 * header TextView under a CoordinatorLayout root. Either inflate method produces the view tree and
 * hands it to bind. bind resolves the six ids in a fixed order and constructs the holder once all
 * are present. A missing id ends the lookups and throws a NullPointerException that names it, so a
 * partly bound object is never returned.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

/**
 * Fields mirror the layout's ids one to one, camel-cased where the id is not already (state_view
 * becomes stateView).
 */
public final class FragmentRechargeBalanceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bRechargeBalance;

  @NonNull
  public final MaterialButton bRechargeCars45ViaBank;

  @NonNull
  public final MaterialButton bRechargeViaBank;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextView tvHeader;

  private FragmentRechargeBalanceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bRechargeBalance,
      @NonNull MaterialButton bRechargeCars45ViaBank,
      @NonNull MaterialButton bRechargeViaBank, @NonNull RecyclerView rvList,
      @NonNull StateView stateView, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.bRechargeBalance = bRechargeBalance;
    this.bRechargeCars45ViaBank = bRechargeCars45ViaBank;
    this.bRechargeViaBank = bRechargeViaBank;
    this.rvList = rvList;
    this.stateView = stateView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form; the root ends up detached and without parent layout params.
   */
  @NonNull
  public static FragmentRechargeBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargeBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The following addView does the attaching, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_recharge_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The buttons are checked first, then rvList, state_view and tvHeader. If bRechargeViaBank and
    // tvHeader were both absent, id would be R.id.bRechargeViaBank when the break runs.
    missingId: {
      id = R.id.bRechargeBalance;
      MaterialButton bRechargeBalance = ViewBindings.findChildViewById(rootView, id);
      if (bRechargeBalance == null) {
        break missingId;
      }

      id = R.id.bRechargeCars45ViaBank;
      MaterialButton bRechargeCars45ViaBank = ViewBindings.findChildViewById(rootView, id);
      if (bRechargeCars45ViaBank == null) {
        break missingId;
      }

      id = R.id.bRechargeViaBank;
      MaterialButton bRechargeViaBank = ViewBindings.findChildViewById(rootView, id);
      if (bRechargeViaBank == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Any root other than a CoordinatorLayout makes this cast throw ClassCastException.
      return new FragmentRechargeBalanceBinding((CoordinatorLayout) rootView, bRechargeBalance,
          bRechargeCars45ViaBank, bRechargeViaBank, rvList, stateView, tvHeader);
    }
    // The message carries the resource name of the id held at the break, for example one ending in
    // id/tvHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
