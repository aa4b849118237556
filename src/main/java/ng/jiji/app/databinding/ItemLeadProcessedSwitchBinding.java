/*
 * Binds the item_lead_processed_switch layout: a LinearLayout root with three required TextViews.
 * The fields headerText, newLeads and processedLeads map to the snake_case ids header_text,
 * new_leads and processed_leads. inflate creates the tree and delegates to bind, which verifies
 * every child before constructing the immutable holder.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemLeadProcessedSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView newLeads;

  @NonNull
  public final TextView processedLeads;

  private ItemLeadProcessedSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerText, @NonNull TextView newLeads, @NonNull TextView processedLeads) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.newLeads = newLeads;
    this.processedLeads = processedLeads;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeadProcessedSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeadProcessedSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The view joins parent below just when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lead_processed_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeadProcessedSwitchBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Lookups go header_text, new_leads, processed_leads, stopping at the first null. For example,
    // with new_leads missing, id is R.id.new_leads when the block is left, so processed_leads is
    // never checked.
    missingId: {
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.new_leads;
      TextView newLeads = ViewBindings.findChildViewById(rootView, id);
      if (newLeads == null) {
        break missingId;
      }

      id = R.id.processed_leads;
      TextView processedLeads = ViewBindings.findChildViewById(rootView, id);
      if (processedLeads == null) {
        break missingId;
      }

      // Cast to LinearLayout after all three children are found. A root of another type throws
      // ClassCastException rather than the missing-view exception.
      return new ItemLeadProcessedSwitchBinding((LinearLayout) rootView, headerText, newLeads,
          processedLeads);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
