/*
 * Binds the page_agent_kpi_pace layout, a ScrollView root holding a LinearLayout called
 * pace_kpi_block, to typed fields. inflate builds the tree and delegates to bind. bind finds that
 * single block by id and throws NullPointerException naming it if it is missing.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class PageAgentKpiPaceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout paceKpiBlock;

  private PageAgentKpiPaceBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout paceKpiBlock) {
    this.rootView = rootView;
    this.paceKpiBlock = paceKpiBlock;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAgentKpiPaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAgentKpiPaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation, but attaching is done separately via addView
    // and requires a non-null parent when requested.
    View root = inflater.inflate(R.layout.page_agent_kpi_pace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAgentKpiPaceBinding bind(@NonNull View rootView) {
    // A single required child means no labeled block is needed; the null check throws right away
    // with the resource name.
    int id = R.id.pace_kpi_block;
    LinearLayout paceKpiBlock = ViewBindings.findChildViewById(rootView, id);
    if (paceKpiBlock == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The ScrollView cast throws ClassCastException if bind gets a root of another type.
    return new PageAgentKpiPaceBinding((ScrollView) rootView, paceKpiBlock);
  }
}
