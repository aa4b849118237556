/*
 * Binds a layout made of a TextView label and three AgentProgressStatsView blocks (first,
 * recurrent and accumulative). inflate attaches the layout's views to a caller-supplied parent and
 * then binds that parent, so the binding's root is the caller's container. bind resolves the four
 * ids beneath whatever view it is given and fails with the first missing id's resource name.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.pages.agent.reports.views.AgentProgressStatsView;

public final class BlockAgentProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AgentProgressStatsView accumulativeBlock;

  @NonNull
  public final AgentProgressStatsView firstBlock;

  @NonNull
  public final TextView label;

  @NonNull
  public final AgentProgressStatsView recurrentBlock;

  private BlockAgentProgressBinding(@NonNull View rootView,
      @NonNull AgentProgressStatsView accumulativeBlock,
      @NonNull AgentProgressStatsView firstBlock, @NonNull TextView label,
      @NonNull AgentProgressStatsView recurrentBlock) {
    this.rootView = rootView;
    this.accumulativeBlock = accumulativeBlock;
    this.firstBlock = firstBlock;
    this.label = label;
    this.recurrentBlock = recurrentBlock;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAgentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This guards the annotated parameter at runtime: without a parent, the views would have no
    // container to join and bind would have no root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent when parent is non-null. That placement is what
    // lets the next line find the blocks under parent.
    inflater.inflate(R.layout.block_agent_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockAgentProgressBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup order is accumulative, first, label, recurrent, matching the field order rather
      // than any on-screen order. The first of these ids that is absent is the one named in the
      // exception.
      id = R.id.accumulative_block;
      AgentProgressStatsView accumulativeBlock = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeBlock == null) {
        break missingId;
      }

      id = R.id.first_block;
      AgentProgressStatsView firstBlock = ViewBindings.findChildViewById(rootView, id);
      if (firstBlock == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.recurrent_block;
      AgentProgressStatsView recurrentBlock = ViewBindings.findChildViewById(rootView, id);
      if (recurrentBlock == null) {
        break missingId;
      }

      // The AgentProgressStatsView references are handed over as they were found; this binding
      // does not configure them.
      return new BlockAgentProgressBinding(rootView, accumulativeBlock, firstBlock, label,
          recurrentBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
