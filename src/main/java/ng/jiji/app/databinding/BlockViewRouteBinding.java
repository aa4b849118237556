/*
 * Wraps the block_view_route layout, whose root is a RouteView that is also exposed as the route
 * field.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;
import ng.jiji.app.views.route.RouteView;

public final class BlockViewRouteBinding implements ViewBinding {
  private final RouteView rootView;

  public final RouteView route;

  private BlockViewRouteBinding(RouteView rootView, RouteView route) {
    this.rootView = rootView;
    this.route = route;
  }

  @Override
  public RouteView getRoot() {
    return rootView;
  }

  public static BlockViewRouteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockViewRouteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.block_view_route, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // bind is the single place that checks and casts the root, for both inflate overloads and for
    // direct callers.
    return bind(view);
  }

  public static BlockViewRouteBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a RouteView; route and rootView end up as the same
    // instance.
    RouteView route = (RouteView) rootView;

    return new BlockViewRouteBinding((RouteView) rootView, route);
  }
}
