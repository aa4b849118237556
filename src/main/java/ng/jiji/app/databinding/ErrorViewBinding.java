/*
 * Binds the error_view layout to public final fields: a FrameLayout root holding two TextViews, a
 * MaterialCardView and a CirclesLoadingView. inflate hands the new tree to bind, which requires
 * all four children and passes them to the private constructor. The first missing id ends binding
 * with a NullPointerException.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.loaders.CirclesLoadingView;

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView butDiagnostics;

  @NonNull
  public final TextView butRetry;

  @NonNull
  public final MaterialCardView vLayoutNoInternet;

  @NonNull
  public final CirclesLoadingView vLoading;

  private ErrorViewBinding(@NonNull FrameLayout rootView, @NonNull TextView butDiagnostics,
      @NonNull TextView butRetry, @NonNull MaterialCardView vLayoutNoInternet,
      @NonNull CirclesLoadingView vLoading) {
    this.rootView = rootView;
    this.butDiagnostics = butDiagnostics;
    this.butRetry = butRetry;
    this.vLayoutNoInternet = vLayoutNoInternet;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for detached inflation without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams only. Attaching is a separate step, taken when
    // attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so on a break it identifies the absent
    // view. For instance, a layout missing vLoading gets through the other three lookups and
    // reports R.id.vLoading.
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

      id = R.id.vLayoutNoInternet;
      MaterialCardView vLayoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (vLayoutNoInternet == null) {
        break missingId;
      }

      id = R.id.vLoading;
      CirclesLoadingView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      return new ErrorViewBinding((FrameLayout) rootView, butDiagnostics, butRetry,
          vLayoutNoInternet, vLoading);
    }
    // Only a break reaches here; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
