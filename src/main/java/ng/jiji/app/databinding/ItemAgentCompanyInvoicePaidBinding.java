/*
 * Binds the R.layout.item_agent_company_invoice_paid tree, a LinearLayout root with the same views
 * as ItemAgentCompanyInvoiceBinding except the resend Button. inflate builds the tree and
 * delegates to bind. bind resolves each child by ID and throws if one is absent, so all fields are
 * non-null once an instance exists.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemAgentCompanyInvoicePaidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adDate;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView invoiceId;

  @NonNull
  public final TextView packageName;

  private ItemAgentCompanyInvoicePaidBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adDate, @NonNull TextView adPrice, @NonNull CardView cardView,
      @NonNull TextView invoiceId, @NonNull TextView packageName) {
    this.rootView = rootView;
    this.adDate = adDate;
    this.adPrice = adPrice;
    this.cardView = cardView;
    this.invoiceId = invoiceId;
    this.packageName = packageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentCompanyInvoicePaidBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root has no container layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentCompanyInvoicePaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_agent_company_invoice_paid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentCompanyInvoicePaidBinding bind(@NonNull View rootView) {
    // Lookups run in the order adDate, adPrice, card_view, invoice_id, package_name. id tracks the
    // current lookup, so the exception names the first absent view.
    int id;
    missingId: {
      id = R.id.adDate;
      TextView adDate = ViewBindings.findChildViewById(rootView, id);
      if (adDate == null) {
        break missingId;
      }

      id = R.id.adPrice;
      TextView adPrice = ViewBindings.findChildViewById(rootView, id);
      if (adPrice == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.invoice_id;
      TextView invoiceId = ViewBindings.findChildViewById(rootView, id);
      if (invoiceId == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new ItemAgentCompanyInvoicePaidBinding((LinearLayout) rootView, adDate, adPrice,
          cardView, invoiceId, packageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
