/*
 * Gives typed access to the views of the item_kyc_failure layout: a retry MaterialButton and two
 * TextViews under a LinearLayout root. Both inflate overloads end in bind, which finds each child
 * by id and builds one immutable holder, or throws a NullPointerException naming the first id it
 * cannot find. The root is exposed twice, through getRoot and through llDeclined.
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

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemKycFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bTryAgain;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child, so
   * changing llDeclined also changes getRoot().
   */
  @NonNull
  public final LinearLayout llDeclined;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  private ItemKycFailureBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton bTryAgain,
      @NonNull LinearLayout llDeclined, @NonNull TextView tvError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bTryAgain = bTryAgain;
    this.llDeclined = llDeclined;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKycFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKycFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without adding
    // the view. The view is added just below only when attachToParent is true, and parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.item_kyc_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKycFailureBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bTryAgain;
      MaterialButton bTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (bTryAgain == null) {
        break missingId;
      }

      // This is taken from the root rather than looked up, so it can never be missing. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llDeclined = (LinearLayout) rootView;

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemKycFailureBinding((LinearLayout) rootView, bTryAgain, llDeclined, tvError,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
