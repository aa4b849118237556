/*
 * Binds the views of block_footer_retry_transparent to typed fields: the LinearLayout root, two
 * TextView buttons, a LoadingCircle and a CardView retry panel. inflate creates the root from the
 * layout and hands it to bind. bind resolves the children in a fixed order and either returns a
 * binding holding all of them or throws a NullPointerException naming the first id not found.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.loaders.LoadingCircle;

public final class BlockFooterRetryTransparentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView butDiagnostics;

  @NonNull
  public final TextView butRetry;

  @NonNull
  public final LoadingCircle loadingPanel;

  /**
   * Same retry_panel id as in the plain and white footers, but bound here as a CardView, so code
   * shared across the three cannot assume one panel type.
   */
  @NonNull
  public final CardView retryPanel;

  private BlockFooterRetryTransparentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView butDiagnostics, @NonNull TextView butRetry,
      @NonNull LoadingCircle loadingPanel, @NonNull CardView retryPanel) {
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
  public static BlockFooterRetryTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFooterRetryTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; adding the view to it is left to the
    // attachToParent check below.
    View root = inflater.inflate(R.layout.block_footer_retry_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockFooterRetryTransparentBinding bind(@NonNull View rootView) {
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
      // findChildViewById is generic, so this assignment sets the expected type; a view of another
      // type under this id fails with ClassCastException.
      CardView retryPanel = ViewBindings.findChildViewById(rootView, id);
      if (retryPanel == null) {
        break missingId;
      }

      return new BlockFooterRetryTransparentBinding((LinearLayout) rootView, butDiagnostics, butRetry,
          loadingPanel, retryPanel);
    }
    // The break leaves id at the lookup that failed, so the message gives the full resource name
    // of that one view even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
