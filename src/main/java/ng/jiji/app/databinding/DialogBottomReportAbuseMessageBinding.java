/*
 * Inflates or wraps the dialog_bottom_report_abuse_message layout and holds typed references to
 * its scroll-view root and six other fields. These are a next button, a message field with its
 * input layout, two text views and the scroll view. Inflation funnels into bind, which looks up
 * five children by id and throws on the first one not found. bind takes the sixth reference from
 * the root itself.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;

public final class DialogBottomReportAbuseMessageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton bNext;

  @NonNull
  public final TextInputEditText etMessage;

  @NonNull
  public final TextInputLayout tilMessage;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Refers to the same object as rootView, since bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final NestedScrollView vScrollView;

  private DialogBottomReportAbuseMessageBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton bNext, @NonNull TextInputEditText etMessage,
      @NonNull TextInputLayout tilMessage, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull NestedScrollView vScrollView) {
    this.rootView = rootView;
    this.bNext = bNext;
    this.etMessage = etMessage;
    this.tilMessage = tilMessage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vScrollView = vScrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomReportAbuseMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomReportAbuseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The addView below does the
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_report_abuse_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomReportAbuseMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bNext;
      MaterialButton bNext = ViewBindings.findChildViewById(rootView, id);
      if (bNext == null) {
        break missingId;
      }

      // etMessage and tilMessage are looked up separately by their own ids, so both must be
      // present for bind to succeed.
      id = R.id.etMessage;
      TextInputEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.tilMessage;
      TextInputLayout tilMessage = ViewBindings.findChildViewById(rootView, id);
      if (tilMessage == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast. A root that is not a NestedScrollView throws
      // ClassCastException before the constructor runs, and vScrollView is the same object
      // getRoot() returns.
      NestedScrollView vScrollView = (NestedScrollView) rootView;

      return new DialogBottomReportAbuseMessageBinding((NestedScrollView) rootView, bNext,
          etMessage, tilMessage, tvSubtitle, tvTitle, vScrollView);
    }
    // Reached only through a break, so id names the first missing view. For example, it is
    // R.id.tilMessage when bNext and etMessage were found but tilMessage was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
