/*
 * Binds a FrameLayout holding the state views: a background, a circles loading indicator, a
 * horizontal loading frame, a no-connection block, a bad-request block and three buttons. Both
 * inflate overloads inflate R.layout.view_state detached and pass it to bind. bind looks up eight
 * children in a fixed order and throws at the first missing one. The binding holds final
 * references, so callers read the views through its fields instead of repeating findViewById
 * calls.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.views.loaders.CirclesLoadingView;

public final class ViewStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton viewStateBRetry;

  @NonNull
  public final MaterialButton viewStateBRunDiagnostics;

  @NonNull
  public final MaterialButton viewStateBTryAgain;

  @NonNull
  public final LinearLayout viewStateLlBadRequest;

  @NonNull
  public final LinearLayout viewStateLlNoConnection;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewStateVBackground;

  @NonNull
  public final CirclesLoadingView viewStateVLoading;

  @NonNull
  public final FrameLayout viewStateVLoadingHorisontal;

  private ViewStateBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton viewStateBRetry,
      @NonNull MaterialButton viewStateBRunDiagnostics,
      @NonNull MaterialButton viewStateBTryAgain,
      @NonNull LinearLayout viewStateLlBadRequest,
      @NonNull LinearLayout viewStateLlNoConnection, @NonNull View viewStateVBackground,
      @NonNull CirclesLoadingView viewStateVLoading,
      @NonNull FrameLayout viewStateVLoadingHorisontal) {
    this.rootView = rootView;
    this.viewStateBRetry = viewStateBRetry;
    this.viewStateBRunDiagnostics = viewStateBRunDiagnostics;
    this.viewStateBTryAgain = viewStateBTryAgain;
    this.viewStateLlBadRequest = viewStateLlBadRequest;
    this.viewStateLlNoConnection = viewStateLlNoConnection;
    this.viewStateVBackground = viewStateVBackground;
    this.viewStateVLoading = viewStateVLoading;
    this.viewStateVLoadingHorisontal = viewStateVLoadingHorisontal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the returned root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ViewStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means parent only supplies layout params. The view is added by addView
    // only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The eight lookups run in field order. If both view_state_v_loading and view_state_b_retry
    // are absent, the exception names view_state_b_retry, since it is checked first.
    missingId: {
      id = R.id.view_state_b_retry;
      MaterialButton viewStateBRetry = ViewBindings.findChildViewById(rootView, id);
      if (viewStateBRetry == null) {
        break missingId;
      }

      id = R.id.view_state_b_run_diagnostics;
      MaterialButton viewStateBRunDiagnostics = ViewBindings.findChildViewById(rootView, id);
      if (viewStateBRunDiagnostics == null) {
        break missingId;
      }

      id = R.id.view_state_b_try_again;
      MaterialButton viewStateBTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (viewStateBTryAgain == null) {
        break missingId;
      }

      id = R.id.view_state_ll_bad_request;
      LinearLayout viewStateLlBadRequest = ViewBindings.findChildViewById(rootView, id);
      if (viewStateLlBadRequest == null) {
        break missingId;
      }

      id = R.id.view_state_ll_no_connection;
      LinearLayout viewStateLlNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (viewStateLlNoConnection == null) {
        break missingId;
      }

      id = R.id.view_state_v_background;
      // viewStateVBackground is fetched as a plain View, so any view type with this id satisfies
      // the lookup. For the other fields, a view of the wrong type throws ClassCastException at
      // the assignment.
      View viewStateVBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewStateVBackground == null) {
        break missingId;
      }

      id = R.id.view_state_v_loading;
      CirclesLoadingView viewStateVLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewStateVLoading == null) {
        break missingId;
      }

      id = R.id.view_state_v_loading_horisontal;
      FrameLayout viewStateVLoadingHorisontal = ViewBindings.findChildViewById(rootView, id);
      if (viewStateVLoadingHorisontal == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of another type throws
      // ClassCastException after all eight lookups succeed.
      return new ViewStateBinding((FrameLayout) rootView, viewStateBRetry, viewStateBRunDiagnostics,
          viewStateBTryAgain, viewStateLlBadRequest, viewStateLlNoConnection, viewStateVBackground,
          viewStateVLoading, viewStateVLoadingHorisontal);
    }
    // Only reached through a break, so id always holds a value assigned inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
