/*
 * Wraps the item_agent_invoice_type layout so callers reach its single text view through a typed
 * field instead of looking it up each time. Both inflate overloads end in bind, and bind can also
 * be given a view that was inflated elsewhere.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemAgentInvoiceTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView advantageText;

  /**
   * Private, so every instance comes from bind, which has already confirmed that both views exist.
   */
  private ItemAgentInvoiceTypeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView advantageText) {
    this.rootView = rootView;
    this.advantageText = advantageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentInvoiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentInvoiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the parent supply layout params for the
    // root's layout attributes. Attaching is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_agent_invoice_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentInvoiceTypeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor. Because id still
    // holds the last id tried, the exception names the exact view that was absent.
    missingId: {
      id = R.id.advantage_text;
      TextView advantageText = ViewBindings.findChildViewById(rootView, id);
      if (advantageText == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after the lookup succeeds, so a root of any other class
      // throws ClassCastException here.
      return new ItemAgentInvoiceTypeBinding((FrameLayout) rootView, advantageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
