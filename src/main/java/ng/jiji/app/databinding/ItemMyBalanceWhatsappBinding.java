/*
 * Binds the item_my_balance_whatsapp layout to typed view references. inflate builds the view tree
 * and passes it to bind, which finds the two required TextViews under a MaterialCardView root and
 * throws if either is absent. The object only holds the references captured at bind time.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemMyBalanceWhatsappBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvDates;

  @NonNull
  public final TextView tvTitle;

  private ItemMyBalanceWhatsappBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvDates, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDates = tvDates;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBalanceWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBalanceWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters, and attaching is
    // done below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_balance_whatsapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBalanceWhatsappBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path. id is set before each lookup,
    // so after a break it holds the missing view's id: if tv_dates is found but tv_title is not,
    // the message names tv_title.
    missingId: {
      id = R.id.tv_dates;
      TextView tvDates = ViewBindings.findChildViewById(rootView, id);
      if (tvDates == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView.
      return new ItemMyBalanceWhatsappBinding((MaterialCardView) rootView, tvDates, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
