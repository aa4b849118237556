/*
 * Binds the item_phone_numbers_phone card: a MaterialCardView root holding a MaterialButton, three
 * MaterialCardViews, an AppCompatImageView, a LinearLayout and two TextViews. bind looks up all
 * eight children by ID in declaration order. It either returns a binding with every field set or
 * throws naming the first ID not found, so no partially bound instance ever escapes.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemPhoneNumbersPhoneBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton bConfirm;

  @NonNull
  public final MaterialCardView cvEdit;

  @NonNull
  public final MaterialCardView cvMakePreferred;

  @NonNull
  public final MaterialCardView cvMore;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final LinearLayout llPreferred;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPhone;

  private ItemPhoneNumbersPhoneBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton bConfirm, @NonNull MaterialCardView cvEdit,
      @NonNull MaterialCardView cvMakePreferred, @NonNull MaterialCardView cvMore,
      @NonNull AppCompatImageView ivStatus, @NonNull LinearLayout llPreferred,
      @NonNull TextView tvMessage, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.bConfirm = bConfirm;
    this.cvEdit = cvEdit;
    this.cvMakePreferred = cvMakePreferred;
    this.cvMore = cvMore;
    this.ivStatus = ivStatus;
    this.llPreferred = llPreferred;
    this.tvMessage = tvMessage;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneNumbersPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the card comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneNumbersPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the explicit addView does any attaching. That call
    // dereferences parent, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_phone_numbers_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneNumbersPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With eight lookups, id is what lets the failure path report which one failed. It is
    // overwritten just before each find, and each break jumps past every remaining find.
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

      id = R.id.cvMakePreferred;
      MaterialCardView cvMakePreferred = ViewBindings.findChildViewById(rootView, id);
      if (cvMakePreferred == null) {
        break missingId;
      }

      id = R.id.cvMore;
      MaterialCardView cvMore = ViewBindings.findChildViewById(rootView, id);
      if (cvMore == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.llPreferred;
      LinearLayout llPreferred = ViewBindings.findChildViewById(rootView, id);
      if (llPreferred == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The root cast requires a MaterialCardView,
      // otherwise ClassCastException is thrown.
      return new ItemPhoneNumbersPhoneBinding((MaterialCardView) rootView, bConfirm, cvEdit,
          cvMakePreferred, cvMore, ivStatus, llPreferred, tvMessage, tvPhone);
    }
    // Example: if bConfirm, cvEdit, cvMakePreferred and cvMore are found but ivStatus is absent,
    // the fifth lookup breaks with id equal to R.id.ivStatus. tvMessage and tvPhone are never
    // searched, and the message names ivStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
