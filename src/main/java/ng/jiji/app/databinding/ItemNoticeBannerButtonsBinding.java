/*
 * Binds the item_notice_banner_buttons layout, with a LinearLayout root, to its two
 * MaterialButtons. inflate creates the view tree and hands it to bind, which looks up bLink and
 * then bSubmit. bind either returns a binding holding all three views or throws naming the first
 * button it could not find.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemNoticeBannerButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bLink;

  @NonNull
  public final MaterialButton bSubmit;

  private ItemNoticeBannerButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bLink, @NonNull MaterialButton bSubmit) {
    this.rootView = rootView;
    this.bLink = bLink;
    this.bSubmit = bSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeBannerButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBannerButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout parameters. The view is added to the
    // parent below only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_notice_banner_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBannerButtonsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out of the block leaves it pointing at the
    // missing button. If bLink is absent, bSubmit is never searched for.
    missingId: {
      id = R.id.bLink;
      MaterialButton bLink = ViewBindings.findChildViewById(rootView, id);
      if (bLink == null) {
        break missingId;
      }

      id = R.id.bSubmit;
      MaterialButton bSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemNoticeBannerButtonsBinding((LinearLayout) rootView, bLink, bSubmit);
    }
    // Resolves the failing id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
