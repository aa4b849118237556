/*
 * Binds the item_premium_services_invoice layout, a LinearLayout root with a MaterialButton and a
 * TextView. Both inflate overloads end in bind, which resolves the two children by id. It either
 * returns a holder with both views set or throws on the first one it cannot find.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemPremiumServicesInvoiceBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout.
   */
  private final LinearLayout rootView;

  public final MaterialButton bInvoiceDownload;

  public final TextView tvInvoicePackage;

  private ItemPremiumServicesInvoiceBinding(LinearLayout rootView, MaterialButton bInvoiceDownload,
      TextView tvInvoicePackage) {
    this.rootView = rootView;
    this.bInvoiceDownload = bInvoiceDownload;
    this.tvInvoicePackage = tvInvoicePackage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPremiumServicesInvoiceBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static ItemPremiumServicesInvoiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root; addView does that only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_premium_services_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPremiumServicesInvoiceBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is set before each search, so if bInvoiceDownload is absent the block exits at once with
    // that id, and tvInvoicePackage is never looked up.
    missingId: {
      id = R.id.bInvoiceDownload;
      MaterialButton bInvoiceDownload = ViewBindings.findChildViewById(rootView, id);
      if (bInvoiceDownload == null) {
        break missingId;
      }

      id = R.id.tvInvoicePackage;
      TextView tvInvoicePackage = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoicePackage == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root of another type throws
      // ClassCastException here.
      return new ItemPremiumServicesInvoiceBinding((LinearLayout) rootView, bInvoiceDownload,
          tvInvoicePackage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
