/*
 * Binds the item_ad_footer layout, whose root is a LinearLayout holding one required
 * MaterialButton. inflate builds the tree and passes its root to bind. bind finds footer_button
 * below the root and returns a binding, or throws with the id's resource name when the button is
 * missing.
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

/**
 * A view binding for the layout R.layout.item_ad_footer.
 */
@SuppressWarnings("unused")
public final class ItemAdFooterBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot exposes LinearLayout methods without a cast. bind's cast
   * requires the layout's root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton footerButton;

  private ItemAdFooterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton footerButton) {
    this.rootView = rootView;
    this.footerButton = footerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching builds the root's layout params from parent but
    // still returns the root, which bind needs. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ad_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdFooterBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.footer_button;
      MaterialButton footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      // Only reached when footer_button was found. A root of any other class than LinearLayout
      // throws ClassCastException here.
      return new ItemAdFooterBinding((LinearLayout) rootView, footerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
