/*
 * Wraps the views of the fragment_agent_kpi_packages layout: a LinearLayout root holding a
 * ListView and three TextViews. Both inflate overloads end in bind, which looks up each child by
 * id and builds the binding only when all four are found, so every public field of an instance is
 * non-null.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class FragmentAgentKpiPackagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView nextMonth;

  @NonNull
  public final TextView prevMonth;

  private FragmentAgentKpiPackagesBinding(@NonNull LinearLayout rootView, @NonNull ListView list,
      @NonNull TextView month, @NonNull TextView nextMonth, @NonNull TextView prevMonth) {
    this.rootView = rootView;
    this.list = list;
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
  public static FragmentAgentKpiPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentKpiPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so inflate returns the layout root itself and the parent only
    // supplies layout params; the addView below attaches it when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_agent_kpi_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentKpiPackagesBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id just looked up, so a break leaves it on the first missing view and
    // the lines after the block report that one.
    missingId: {
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new FragmentAgentKpiPackagesBinding((LinearLayout) rootView, list, month, nextMonth,
          prevMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
