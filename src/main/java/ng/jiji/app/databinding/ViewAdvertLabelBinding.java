/*
 * Binds the view_advert_label layout, a ClipCornersLayout root with one text view, to typed
 * fields. inflate creates the tree and calls bind. bind finds tvLabel below the root and throws a
 * NullPointerException naming the ID if it is not there.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.ClipCornersLayout;

public final class ViewAdvertLabelBinding implements ViewBinding {
  @NonNull
  private final ClipCornersLayout rootView;

  @NonNull
  public final TextView tvLabel;

  private ViewAdvertLabelBinding(@NonNull ClipCornersLayout rootView, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ClipCornersLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdvertLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdvertLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. When attachToParent is true the root is added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_advert_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdvertLabelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the only lookup, so after a break it holds tvLabel's ID for the error
    // message.
    missingId: {
      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root is cast only after tvLabel is found, so a root of the wrong type throws
      // ClassCastException only for an otherwise complete layout.
      return new ViewAdvertLabelBinding((ClipCornersLayout) rootView, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
