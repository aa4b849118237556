/*
 * Binds the R.layout.item_agent_invoice_package tree, whose root is a CheckableHolderLayout
 * containing one RadioButton. inflate builds the tree and hands it to bind. bind finds the radio
 * child by ID and throws if it is absent, so both the root and radio are non-null in any instance.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.layouts.CheckableHolderLayout;

public final class ItemAgentInvoicePackageBinding implements ViewBinding {
  @NonNull
  private final CheckableHolderLayout rootView;

  @NonNull
  public final RadioButton radio;

  private ItemAgentInvoicePackageBinding(@NonNull CheckableHolderLayout rootView,
      @NonNull RadioButton radio) {
    this.rootView = rootView;
    this.radio = radio;
  }

  @Override
  @NonNull
  public CheckableHolderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentInvoicePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentInvoicePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root. Attaching through addView needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_agent_invoice_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentInvoicePackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CheckableHolderLayout; any other root type
      // throws ClassCastException.
      return new ItemAgentInvoicePackageBinding((CheckableHolderLayout) rootView, radio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
