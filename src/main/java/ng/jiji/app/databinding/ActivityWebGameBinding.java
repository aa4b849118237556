/*
 * Gives typed access to a layout with a CoordinatorLayout root, a StateView and a WebView. inflate
 * builds the tree and passes it to bind. bind finds the state view first, then the web view, and
 * throws an exception naming the first ID it cannot find. Callers use getRoot for the root and the
 * public fields for the two children.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class ActivityWebGameBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final WebView wvContent;

  private ActivityWebGameBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final StateView stateView, @NonNull final WebView wvContent) {
    this.rootView = rootView;
    this.stateView = stateView;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebGameBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebGameBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater does not attach, so the call returns the layout root; attachToParent is applied
    // afterwards by adding that root to parent.
    final View root = inflater.inflate(R.layout.activity_web_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebGameBinding bind(@NonNull final View rootView) {
    int id;
    // id holds the ID of the lookup in progress, so the code after the block knows which view was
    // missing.
    missingId: {
      id = R.id.state_view;
      final StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // Reached only after stateView was found. With both views absent, the message names
      // state_view, because that lookup fails first.
      id = R.id.wvContent;
      final WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // The root is cast without a check, so any root type other than CoordinatorLayout throws
      // ClassCastException instead of the missing-view exception.
      return new ActivityWebGameBinding((CoordinatorLayout) rootView, stateView, wvContent);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
