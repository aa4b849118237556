/*
 * Binds the item_faq_category layout: a FrameLayout root exposed both as getRoot() and as the faq
 * field, plus a required HighlightTextView title. bind searches only for title and throws with its
 * resource name if it is missing.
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

public final class ItemFaqCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout faq;

  @NonNull
  public final HighlightTextView title;

  private ItemFaqCategoryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout faq,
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
  public static ItemFaqCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_faq_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // faq is the root itself, cast rather than searched for, so faq and getRoot() return the
      // same FrameLayout. The cast throws ClassCastException for any other root type.
      FrameLayout faq = (FrameLayout) rootView;

      // title is the only lookup, so when the block is left by break, id always names title.
      id = R.id.title;
      HighlightTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemFaqCategoryBinding((FrameLayout) rootView, faq, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
