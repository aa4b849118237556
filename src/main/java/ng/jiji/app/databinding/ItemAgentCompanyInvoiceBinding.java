/*
 * Holds references to the views of the R.layout.item_agent_company_invoice tree, whose root is a
 * LinearLayout: four text views, a CardView and a resend Button. inflate builds the tree and
 * passes it to bind, and bind can also be called directly on an existing tree. Each field is
 * looked up once in bind and is non-null afterwards, because any absent view stops binding with an
 * exception.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemAgentCompanyInvoiceBinding implements ViewBinding {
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

  @NonNull
  public final Button resend;

  private ItemAgentCompanyInvoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView adDate,
      @NonNull TextView adPrice, @NonNull CardView cardView, @NonNull TextView invoiceId,
      @NonNull TextView packageName, @NonNull Button resend) {
    this.rootView = rootView;
    this.adDate = adDate;
    this.adPrice = adPrice;
    this.cardView = cardView;
    this.invoiceId = invoiceId;
    this.packageName = packageName;
    this.resend = resend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentCompanyInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentCompanyInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params. addView below does the attaching, so
    // passing attachToParent true with a null parent throws at that call.
    View root = inflater.inflate(R.layout.item_agent_company_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentCompanyInvoiceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so that breaking out reports the view that failed. For
    // example, with adDate and adPrice present but card_view absent, the third check breaks and
    // the message names card_view.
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

      id = R.id.resend;
      Button resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      return new ItemAgentCompanyInvoiceBinding((LinearLayout) rootView, adDate, adPrice, cardView,
          invoiceId, packageName, resend);
    }
    // getResourceName turns the numeric ID into its resource name for the message. The exception
    // is a NullPointerException even though the cause is a layout that does not match this class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
