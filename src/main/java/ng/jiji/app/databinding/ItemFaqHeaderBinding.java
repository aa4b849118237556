/*
 * Binds the item_faq_header layout with the same shape as the category binding: a FrameLayout root
 * doubling as the faq field, and a required HighlightTextView title found by id. Inflation goes
 * through bind, which fails with the missing view's resource name.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.labels.HighlightTextView;

public final class ItemFaqHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout faq;

  @NonNull
  public final HighlightTextView title;

  private ItemFaqHeaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout faq,
      @NonNull HighlightTextView title) {
    this.rootView = rootView;
    this.faq = faq;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent only shapes the layout params. A null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_faq_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as faq, so both references point at one view.
      FrameLayout faq = (FrameLayout) rootView;

      id = R.id.title;
      HighlightTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when title was found; the root is cast a second time here for the private
      // field.
      return new ItemFaqHeaderBinding((FrameLayout) rootView, faq, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
