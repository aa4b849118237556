/*
 * Inflates the fragment_settings_store layout and holds a typed, final reference to each of its 25
 * required child views and to the CoordinatorLayout root. Control runs from inflate to bind to the
 * private constructor. Inflate builds the view tree, bind finds every view by id and stops at the
 * first one absent, and only then is an instance created, so a returned binding never holds a
 * missing view. The fields are set once and the binding keeps no other state, so each instance
 * belongs to the one view tree it was built from.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;
import ng.jiji.app.ui.view.SelectButtonView;
import ng.jiji.app.views.StateView;

public final class FragmentSettingsStoreBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, and bind fills it
   * with the same object that was searched.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bDelete;

  @NonNull
  public final MaterialButton bSave;

  /**
   * First of seven buttons, bWorkingDay0 to bWorkingDay6. Each has its own id and field rather
   * than an array, so adding or removing one means changing the field, the constructor parameter,
   * the lookup in bind and the constructor call together.
   */
  @NonNull
  public final MaterialButton bWorkingDay0;

  @NonNull
  public final MaterialButton bWorkingDay1;

  @NonNull
  public final MaterialButton bWorkingDay2;

  @NonNull
  public final MaterialButton bWorkingDay3;

  @NonNull
  public final MaterialButton bWorkingDay4;

  @NonNull
  public final MaterialButton bWorkingDay5;

  @NonNull
  public final MaterialButton bWorkingDay6;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etTips;

  @NonNull
  public final AppCompatImageView ivAddressStatus;

  @NonNull
  public final LinearLayout llAddressStatus;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextInputLayout tilAddress;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilTips;

  @NonNull
  public final TextView tvAddressStatus;

  @NonNull
  public final TextView tvWorkingDays;

  @NonNull
  public final TextView tvWorkingDaysError;

  @NonNull
  public final TextView tvWorkingTime;

  @NonNull
  public final SelectButtonView vRegion;

  @NonNull
  public final SelectButtonView vWorkingTimeFrom;

  @NonNull
  public final SelectButtonView vWorkingTimeTo;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The parameter order must match the argument order of the call at the end of bind,
   * because many neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentSettingsStoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bDelete, @NonNull MaterialButton bSave,
      @NonNull MaterialButton bWorkingDay0, @NonNull MaterialButton bWorkingDay1,
      @NonNull MaterialButton bWorkingDay2, @NonNull MaterialButton bWorkingDay3,
      @NonNull MaterialButton bWorkingDay4, @NonNull MaterialButton bWorkingDay5,
      @NonNull MaterialButton bWorkingDay6, @NonNull TextInputEditText etAddress,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etTips,
      @NonNull AppCompatImageView ivAddressStatus, @NonNull LinearLayout llAddressStatus,
      @NonNull StateView stateView, @NonNull TextInputLayout tilAddress,
      @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilTips,
      @NonNull TextView tvAddressStatus, @NonNull TextView tvWorkingDays,
      @NonNull TextView tvWorkingDaysError, @NonNull TextView tvWorkingTime,
      @NonNull SelectButtonView vRegion, @NonNull SelectButtonView vWorkingTimeFrom,
      @NonNull SelectButtonView vWorkingTimeTo) {
    this.rootView = rootView;
    this.bDelete = bDelete;
    this.bSave = bSave;
    this.bWorkingDay0 = bWorkingDay0;
    this.bWorkingDay1 = bWorkingDay1;
    this.bWorkingDay2 = bWorkingDay2;
    this.bWorkingDay3 = bWorkingDay3;
    this.bWorkingDay4 = bWorkingDay4;
    this.bWorkingDay5 = bWorkingDay5;
    this.bWorkingDay6 = bWorkingDay6;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etTips = etTips;
    this.ivAddressStatus = ivAddressStatus;
    this.llAddressStatus = llAddressStatus;
    this.stateView = stateView;
    this.tilAddress = tilAddress;
    this.tilName = tilName;
    this.tilTips = tilTips;
    this.tvAddressStatus = tvAddressStatus;
    this.tvWorkingDays = tvWorkingDays;
    this.tvWorkingDaysError = tvWorkingDaysError;
    this.tvWorkingTime = tvWorkingTime;
    this.vRegion = vRegion;
    this.vWorkingTimeFrom = vWorkingTimeFrom;
    this.vWorkingTimeTo = vWorkingTimeTo;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, the same object bind cast and
   * stored.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater drops the root's layout_ attributes and the view is left
   * unattached.
   */
  @NonNull
  public static FragmentSettingsStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. Layout params are still built from
    // parent when parent is non-null, but the view is joined to it by the explicit addView below.
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds to the inflated root, not to parent, so getRoot returns the layout's own top view
    // whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsStoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id still holds the one that failed
      // rather than the last one found.
      id = R.id.bDelete;
      MaterialButton bDelete = ViewBindings.findChildViewById(rootView, id);
      if (bDelete == null) {
        break missingId;
      }

      id = R.id.bSave;
      MaterialButton bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.bWorkingDay0;
      MaterialButton bWorkingDay0 = ViewBindings.findChildViewById(rootView, id);
      if (bWorkingDay0 == null) {
        break missingId;
      }

      id = R.id.bWorkingDay1;
      MaterialButton bWorkingDay1 = ViewBindings.findChildViewById(rootView, id);
      if (bWorkingDay1 == null) {
        break missingId;
      }

      id = R.id.bWorkingDay2;
      MaterialButton bWorkingDay2 = ViewBindings.findChildViewById(rootView, id);
      if (bWorkingDay2 == null) {
        break missingId;
      }

      id = R.id.bWorkingDay3;
      MaterialButton bWorkingDay3 = ViewBindings.findChildViewById(rootView, id);
      if (bWorkingDay3 == null) {
        break missingId;
      }

      id = R.id.bWorkingDay4;
      MaterialButton bWorkingDay4 = ViewBindings.findChildViewById(rootView, id);
      if (bWorkingDay4 == null) {
        break missingId;
      }

      id = R.id.bWorkingDay5;
      MaterialButton bWorkingDay5 = ViewBindings.findChildViewById(rootView, id);
      if (bWorkingDay5 == null) {
        break missingId;
      }

      id = R.id.bWorkingDay6;
      MaterialButton bWorkingDay6 = ViewBindings.findChildViewById(rootView, id);
      if (bWorkingDay6 == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etTips;
      TextInputEditText etTips = ViewBindings.findChildViewById(rootView, id);
      if (etTips == null) {
        break missingId;
      }

      id = R.id.ivAddressStatus;
      AppCompatImageView ivAddressStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressStatus == null) {
        break missingId;
      }

      id = R.id.llAddressStatus;
      LinearLayout llAddressStatus = ViewBindings.findChildViewById(rootView, id);
      if (llAddressStatus == null) {
        break missingId;
      }

      // The resource id is state_view while the field is stateView, so renaming the field does not
      // change which view is looked up.
      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tilAddress;
      TextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilAddress == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilTips;
      TextInputLayout tilTips = ViewBindings.findChildViewById(rootView, id);
      if (tilTips == null) {
        break missingId;
      }

      id = R.id.tvAddressStatus;
      TextView tvAddressStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressStatus == null) {
        break missingId;
      }

      id = R.id.tvWorkingDays;
      TextView tvWorkingDays = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkingDays == null) {
        break missingId;
      }

      id = R.id.tvWorkingDaysError;
      TextView tvWorkingDaysError = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkingDaysError == null) {
        break missingId;
      }

      id = R.id.tvWorkingTime;
      TextView tvWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkingTime == null) {
        break missingId;
      }

      id = R.id.vRegion;
      SelectButtonView vRegion = ViewBindings.findChildViewById(rootView, id);
      if (vRegion == null) {
        break missingId;
      }

      id = R.id.vWorkingTimeFrom;
      SelectButtonView vWorkingTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (vWorkingTimeFrom == null) {
        break missingId;
      }

      id = R.id.vWorkingTimeTo;
      SelectButtonView vWorkingTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (vWorkingTimeTo == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a CoordinatorLayout. A root of any other type
      // throws ClassCastException here, even after every child was found.
      return new FragmentSettingsStoreBinding((CoordinatorLayout) rootView, bDelete, bSave,
          bWorkingDay0, bWorkingDay1, bWorkingDay2, bWorkingDay3, bWorkingDay4, bWorkingDay5,
          bWorkingDay6, etAddress, etName, etTips, ivAddressStatus, llAddressStatus, stateView,
          tilAddress, tilName, tilTips, tvAddressStatus, tvWorkingDays, tvWorkingDaysError,
          tvWorkingTime, vRegion, vWorkingTimeFrom, vWorkingTimeTo);
    }
    // Reached only through a break, so id names the first missing view in lookup order.
    // getResourceName turns the int into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
