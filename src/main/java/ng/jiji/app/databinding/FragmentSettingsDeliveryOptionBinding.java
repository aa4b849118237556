/*
 * Binds the fragment_settings_delivery_option layout, the largest binding in this package, to
 * eighteen typed child fields plus the CoordinatorLayout root. The inflate overloads create the
 * tree and pass it to bind. Bind performs eighteen lookups in a fixed order, stops at the first
 * null, and throws with that id's resource name. If every lookup succeeds, all views go to the
 * private constructor in one call. After construction the fields never change.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;
import ng.jiji.app.ui.view.SelectButtonView;
import ng.jiji.app.views.StateView;

public final class FragmentSettingsDeliveryOptionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bDelete;

  @NonNull
  public final MaterialButton bSave;

  /**
   * Each TextInputEditText has its own field, separate from the matching TextInputLayout field
   * further down, so a caller can reach either one without walking the view hierarchy.
   */
  @NonNull
  public final TextInputEditText etEstimationDaysFrom;

  @NonNull
  public final TextInputEditText etFeeFrom;

  @NonNull
  public final TextInputEditText etFeeTo;

  @NonNull
  public final TextInputEditText etName;

  /**
   * The field and id read etToEstimationDays, while its layout partner is tilEstimationDaysTo; the
   * word order differs from the From pair, so look both up by exact name when renaming.
   */
  @NonNull
  public final TextInputEditText etToEstimationDays;

  @NonNull
  public final LinearLayout llFee;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextInputLayout tilEstimationDaysFrom;

  @NonNull
  public final TextInputLayout tilEstimationDaysTo;

  @NonNull
  public final TextInputLayout tilFeeFrom;

  @NonNull
  public final TextInputLayout tilFeeTo;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextView tvEstimationDays;

  @NonNull
  public final TextView tvFee;

  /**
   * SelectButtonView is a project view type; its fields are bound and null-checked the same way as
   * the platform and Material views.
   */
  @NonNull
  public final SelectButtonView vChargeDelivery;

  @NonNull
  public final SelectButtonView vRegion;

  /**
   * Parameter order matches the field order and the lookup order in bind; only bind calls this.
   */
  private FragmentSettingsDeliveryOptionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bDelete, @NonNull MaterialButton bSave,
      @NonNull TextInputEditText etEstimationDaysFrom, @NonNull TextInputEditText etFeeFrom,
      @NonNull TextInputEditText etFeeTo, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etToEstimationDays, @NonNull LinearLayout llFee,
      @NonNull StateView stateView, @NonNull TextInputLayout tilEstimationDaysFrom,
      @NonNull TextInputLayout tilEstimationDaysTo, @NonNull TextInputLayout tilFeeFrom,
      @NonNull TextInputLayout tilFeeTo, @NonNull TextInputLayout tilName,
      @NonNull TextView tvEstimationDays, @NonNull TextView tvFee,
      @NonNull SelectButtonView vChargeDelivery, @NonNull SelectButtonView vRegion) {
    this.rootView = rootView;
    this.bDelete = bDelete;
    this.bSave = bSave;
    this.etEstimationDaysFrom = etEstimationDaysFrom;
    this.etFeeFrom = etFeeFrom;
    this.etFeeTo = etFeeTo;
    this.etName = etName;
    this.etToEstimationDays = etToEstimationDays;
    this.llFee = llFee;
    this.stateView = stateView;
    this.tilEstimationDaysFrom = tilEstimationDaysFrom;
    this.tilEstimationDaysTo = tilEstimationDaysTo;
    this.tilFeeFrom = tilFeeFrom;
    this.tilFeeTo = tilFeeTo;
    this.tilName = tilName;
    this.tvEstimationDays = tvEstimationDays;
    this.tvFee = tvFee;
    this.vChargeDelivery = vChargeDelivery;
    this.vRegion = vRegion;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the root is added at most once; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_settings_delivery_option, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDeliveryOptionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    missingId: {
      // First of eighteen lookups; if, say, only vRegion is absent, seventeen succeed and are then
      // discarded when the last check breaks to the throw.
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

      id = R.id.etEstimationDaysFrom;
      TextInputEditText etEstimationDaysFrom = ViewBindings.findChildViewById(rootView, id);
      if (etEstimationDaysFrom == null) {
        break missingId;
      }

      id = R.id.etFeeFrom;
      TextInputEditText etFeeFrom = ViewBindings.findChildViewById(rootView, id);
      if (etFeeFrom == null) {
        break missingId;
      }

      id = R.id.etFeeTo;
      TextInputEditText etFeeTo = ViewBindings.findChildViewById(rootView, id);
      if (etFeeTo == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etToEstimationDays;
      TextInputEditText etToEstimationDays = ViewBindings.findChildViewById(rootView, id);
      if (etToEstimationDays == null) {
        break missingId;
      }

      id = R.id.llFee;
      LinearLayout llFee = ViewBindings.findChildViewById(rootView, id);
      if (llFee == null) {
        break missingId;
      }

      // The layout id is state_view while the field is stateView; the other bindings in this
      // package use the same id for their StateView.
      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tilEstimationDaysFrom;
      TextInputLayout tilEstimationDaysFrom = ViewBindings.findChildViewById(rootView, id);
      if (tilEstimationDaysFrom == null) {
        break missingId;
      }

      id = R.id.tilEstimationDaysTo;
      TextInputLayout tilEstimationDaysTo = ViewBindings.findChildViewById(rootView, id);
      if (tilEstimationDaysTo == null) {
        break missingId;
      }

      id = R.id.tilFeeFrom;
      TextInputLayout tilFeeFrom = ViewBindings.findChildViewById(rootView, id);
      if (tilFeeFrom == null) {
        break missingId;
      }

      id = R.id.tilFeeTo;
      TextInputLayout tilFeeTo = ViewBindings.findChildViewById(rootView, id);
      if (tilFeeTo == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tvEstimationDays;
      TextView tvEstimationDays = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimationDays == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view found under this id but of a different class fails
      // with ClassCastException at this assignment, not with the missing-view message.
      id = R.id.vChargeDelivery;
      SelectButtonView vChargeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (vChargeDelivery == null) {
        break missingId;
      }

      id = R.id.vRegion;
      SelectButtonView vRegion = ViewBindings.findChildViewById(rootView, id);
      if (vRegion == null) {
        break missingId;
      }

      // Five arguments are TextInputEditText and five are TextInputLayout, so swapping two of the
      // same type would still compile but bind the wrong views; keep this order in step with the
      // constructor.
      return new FragmentSettingsDeliveryOptionBinding((CoordinatorLayout) rootView, bDelete,
          bSave, etEstimationDaysFrom, etFeeFrom, etFeeTo, etName, etToEstimationDays, llFee,
          stateView, tilEstimationDaysFrom, tilEstimationDaysTo, tilFeeFrom, tilFeeTo, tilName,
          tvEstimationDays, tvFee, vChargeDelivery, vRegion);
    }
    // Only reachable by a break, so id is the id of the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
