/*
 * Binds a layout whose root is a LinearLayout holding a single MaterialButton with id add_invoice.
 * Both inflate overloads build the view tree and pass its root to bind, which finds the button,
 * casts the root and returns an immutable holder. Callers then use addInvoice and getRoot.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class BlockAgentCompanyInvoicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addInvoice;

  private BlockAgentCompanyInvoicesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addInvoice) {
    this.rootView = rootView;
    this.addInvoice = addInvoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAgentCompanyInvoicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from any container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAgentCompanyInvoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from parent without adding it. Attaching is done by hand on the next line, so a true
    // flag still needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.block_agent_company_invoices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAgentCompanyInvoicesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.add_invoice;
      MaterialButton addInvoice = ViewBindings.findChildViewById(rootView, id);
      if (addInvoice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new BlockAgentCompanyInvoicesBinding((LinearLayout) rootView, addInvoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
