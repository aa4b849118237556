/*
 * Binds the fragment_agent_company_create_invoice layout, a ScrollView root holding an add_invoice
 * Button, a balance_packages LinearLayout, a package_types FlowLimitedLayout and a packages
 * DeepRadioGroup. Both inflate overloads end in bind, which resolves those four children in that
 * order. It constructs the binding only when all four exist; otherwise it throws
 * NullPointerException naming the first absent id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.layouts.DeepRadioGroup;
import ng.jiji.app.views.layouts.FlowLimitedLayout;

public final class FragmentAgentCompanyCreateInvoiceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button addInvoice;

  @NonNull
  public final LinearLayout balancePackages;

  /**
   * The field types are fixed here, while findChildViewById is generic. A view of another class
   * under one of these ids therefore shows up as a ClassCastException at its assignment in bind,
   * not as a null.
   */
  @NonNull
  public final FlowLimitedLayout packageTypes;

  @NonNull
  public final DeepRadioGroup packages;

  private FragmentAgentCompanyCreateInvoiceBinding(@NonNull ScrollView rootView,
      @NonNull Button addInvoice, @NonNull LinearLayout balancePackages,
      @NonNull FlowLimitedLayout packageTypes, @NonNull DeepRadioGroup packages) {
    this.rootView = rootView;
    this.addInvoice = addInvoice;
    this.balancePackages = balancePackages;
    this.packageTypes = packageTypes;
    this.packages = packages;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentAgentCompanyCreateInvoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentCompanyCreateInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that bind receives the new root itself; attaching, when
    // requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_agent_company_create_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentCompanyCreateInvoiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, if add_invoice exists but balance_packages does
    // not, id holds R.id.balance_packages when the exception is built, and package_types and
    // packages are never searched.
    missingId: {
      id = R.id.add_invoice;
      Button addInvoice = ViewBindings.findChildViewById(rootView, id);
      if (addInvoice == null) {
        break missingId;
      }

      id = R.id.balance_packages;
      LinearLayout balancePackages = ViewBindings.findChildViewById(rootView, id);
      if (balancePackages == null) {
        break missingId;
      }

      id = R.id.package_types;
      FlowLimitedLayout packageTypes = ViewBindings.findChildViewById(rootView, id);
      if (packageTypes == null) {
        break missingId;
      }

      id = R.id.packages;
      DeepRadioGroup packages = ViewBindings.findChildViewById(rootView, id);
      if (packages == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a ScrollView.
      return new FragmentAgentCompanyCreateInvoiceBinding((ScrollView) rootView, addInvoice,
          balancePackages, packageTypes, packages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
