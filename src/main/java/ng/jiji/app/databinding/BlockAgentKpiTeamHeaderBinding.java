/*
 * Binds a month header whose root is a LinearLayout containing three TextViews: month, next_month
 * and prev_month. The inflate overloads create the layout and hand its root to bind, which
 * resolves the three views, casts the root and returns the holder. Callers read the TextViews and
 * getRoot from that holder.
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

public final class BlockAgentKpiTeamHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView nextMonth;

  @NonNull
  public final TextView prevMonth;

  private BlockAgentKpiTeamHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView month,
      @NonNull TextView nextMonth, @NonNull TextView prevMonth) {
    this.rootView = rootView;
    this.month = month;
    this.nextMonth = nextMonth;
    this.prevMonth = prevMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAgentKpiTeamHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate with a null parent and no attaching; the caller is responsible for
    // adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAgentKpiTeamHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching stays manual, so attachToParent
    // true with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.block_agent_kpi_team_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAgentKpiTeamHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Ids are looked up in the order month, next_month, prev_month, and the first one missing is
      // the one reported.
      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.next_month;
      TextView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.prev_month;
      TextView prevMonth = ViewBindings.findChildViewById(rootView, id);
      if (prevMonth == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type makes bind throw
      // ClassCastException.
      return new BlockAgentKpiTeamHeaderBinding((LinearLayout) rootView, month, nextMonth,
          prevMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
