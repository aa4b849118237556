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

/**
 * Binds a LinearLayout-rooted layout that must contain two TextViews (but_diagnostics and
 * but_retry), a LoadingCircle (loading_panel) and a CardView (retry_panel). inflate creates the
 * view and passes it to bind. bind looks up the four children in that order and throws a
 * NullPointerException naming the first id it cannot find. When all four are found, it returns a
 * binding holding them and the root.
 */
public final class BlockFooterRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView butDiagnostics;

  @NonNull
  public final TextView butRetry;

  @NonNull
  public final LoadingCircle loadingPanel;

  @NonNull
  public final CardView retryPanel;

  private BlockFooterRetryBinding(@NonNull LinearLayout rootView,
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
  public static BlockFooterRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFooterRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, using parent only for layout params. The explicit
    // addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.block_footer_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockFooterRetryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw after the block. Only a block that finishes all
    // four lookups returns.
    missingId: {
      // id is reassigned before each search, so at a break it names the view that was not found.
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
      // The result is assigned straight to a LoadingCircle variable. A view with this id of some
      // other type would fail with ClassCastException rather than reach the missing-id path.
      LoadingCircle loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      // If only retry_panel is absent, id equals R.id.retry_panel at the break, and the exception
      // names it.
      id = R.id.retry_panel;
      CardView retryPanel = ViewBindings.findChildViewById(rootView, id);
      if (retryPanel == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout root has another type.
      return new BlockFooterRetryBinding((LinearLayout) rootView, butDiagnostics, butRetry,
          loadingPanel, retryPanel);
    }
    // getResourceName converts id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
