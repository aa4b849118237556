/*
 * Gives typed access to the views of the block_footer_retry_plain layout: a LinearLayout root
 * holding two TextView buttons, a LoadingCircle and a FrameLayout panel. Both inflate overloads
 * end in bind, which looks up each child by id under the root. It builds the binding only when all
 * four are found, and otherwise throws a NullPointerException that names the missing id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.loaders.LoadingCircle;

public final class BlockFooterRetryPlainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView butDiagnostics;

  @NonNull
  public final TextView butRetry;

  @NonNull
  public final LoadingCircle loadingPanel;

  @NonNull
  public final FrameLayout retryPanel;

  private BlockFooterRetryPlainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView butDiagnostics, @NonNull TextView butRetry,
      @NonNull LoadingCircle loadingPanel, @NonNull FrameLayout retryPanel) {
    this.rootView = rootView;
    this.butDiagnostics = butDiagnostics;
    this.butRetry = butRetry;
    this.loadingPanel = loadingPanel;
    this.retryPanel = retryPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockFooterRetryPlainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and stays detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFooterRetryPlainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so parent only supplies layout params; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.block_footer_retry_plain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockFooterRetryPlainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.but_diagnostics;
      TextView butDiagnostics = ViewBindings.findChildViewById(rootView, id);
      if (butDiagnostics == null) {
        break missingId;
      }

      id = R.id.but_retry;
      TextView butRetry = ViewBindings.findChildViewById(rootView, id);
      if (butRetry == null) {
        break missingId;
      }

      id = R.id.loading_panel;
      LoadingCircle loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.retry_panel;
      FrameLayout retryPanel = ViewBindings.findChildViewById(rootView, id);
      if (retryPanel == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child is found, so a wrong root type shows up
      // as ClassCastException, not as the missing-id error.
      return new BlockFooterRetryPlainBinding((LinearLayout) rootView, butDiagnostics, butRetry,
          loadingPanel, retryPanel);
    }
    // Only reached by a break; if but_retry is absent, id still holds R.id.but_retry and the later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
