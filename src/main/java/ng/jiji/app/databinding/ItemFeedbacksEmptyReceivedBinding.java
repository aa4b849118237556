/*
 * Holds typed references into the item_feedbacks_empty_received layout: a copy-link button, five
 * rating images and a count text, all under a FrameLayout root. The inflate overloads inflate that
 * layout and delegate to bind. bind resolves each child by id in field order and builds the
 * instance only if every one exists; otherwise it reports the first missing id. Callers then use
 * the public fields directly and place getRoot in their container.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemFeedbacksEmptyReceivedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton bCopyLink;

  /**
   * ivRate1 to ivRate5 are five separate fields rather than an array, so code that updates them
   * for a rating must address each one by name.
   */
  @NonNull
  public final AppCompatImageView ivRate1;

  @NonNull
  public final AppCompatImageView ivRate2;

  @NonNull
  public final AppCompatImageView ivRate3;

  @NonNull
  public final AppCompatImageView ivRate4;

  @NonNull
  public final AppCompatImageView ivRate5;

  @NonNull
  public final TextView tvCount;

  private ItemFeedbacksEmptyReceivedBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton bCopyLink, @NonNull AppCompatImageView ivRate1,
      @NonNull AppCompatImageView ivRate2, @NonNull AppCompatImageView ivRate3,
      @NonNull AppCompatImageView ivRate4, @NonNull AppCompatImageView ivRate5,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.bCopyLink = bCopyLink;
    this.ivRate1 = ivRate1;
    this.ivRate2 = ivRate2;
    this.ivRate3 = ivRate3;
    this.ivRate4 = ivRate4;
    this.ivRate5 = ivRate5;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbacksEmptyReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent layout params; the caller owns attaching
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbacksEmptyReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching happens below, so bind runs
    // on the inflated root either way. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_feedbacks_empty_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbacksEmptyReceivedBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bCopyLink;
      MaterialButton bCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (bCopyLink == null) {
        break missingId;
      }

      // The rating images are checked in order 1 to 5, so if several are missing the error names
      // the lowest-numbered one.
      id = R.id.ivRate1;
      AppCompatImageView ivRate1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate1 == null) {
        break missingId;
      }

      id = R.id.ivRate2;
      AppCompatImageView ivRate2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate2 == null) {
        break missingId;
      }

      id = R.id.ivRate3;
      AppCompatImageView ivRate3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate3 == null) {
        break missingId;
      }

      id = R.id.ivRate4;
      AppCompatImageView ivRate4 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate4 == null) {
        break missingId;
      }

      id = R.id.ivRate5;
      AppCompatImageView ivRate5 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate5 == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new ItemFeedbacksEmptyReceivedBinding((FrameLayout) rootView, bCopyLink, ivRate1,
          ivRate2, ivRate3, ivRate4, ivRate5, tvCount);
    }
    // id still holds the id whose lookup returned null. getResourceName turns it into its
    // package:type/entry form, so the exception names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
