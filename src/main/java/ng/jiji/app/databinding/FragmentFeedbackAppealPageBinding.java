/*
 * Binds the feedback appeal page layout, whose root is a NestedScrollView, to typed fields: three
 * LinearLayout containers, hint and subtitle texts, and two controls. The inflate methods inflate
 * the layout unattached and call bind. bind looks up seven children in order and throws on the
 * first one missing. All fields are final and are set once in the private constructor.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class FragmentFeedbackAppealPageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout fieldsLayout;

  @NonNull
  public final LinearLayout formHeader;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView hint;

  /**
   * Held as a plain TextView, unlike submit, which must be a Button. Any TextView subclass may sit
   * under this id.
   */
  @NonNull
  public final TextView sendButton;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView subtitle;

  private FragmentFeedbackAppealPageBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout fieldsLayout, @NonNull LinearLayout formHeader,
      @NonNull LinearLayout headerLayout, @NonNull TextView hint, @NonNull TextView sendButton,
      @NonNull Button submit, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.fieldsLayout = fieldsLayout;
    this.formHeader = formHeader;
    this.headerLayout = headerLayout;
    this.hint = hint;
    this.sendButton = sendButton;
    this.submit = submit;
    this.subtitle = subtitle;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, so callers can use its scroll
   * methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackAppealPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackAppealPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback_appeal_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackAppealPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.fieldsLayout;
      LinearLayout fieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldsLayout == null) {
        break missingId;
      }

      // The id here is form_header while the field is formHeader; the other ids in this layout
      // match their field names exactly.
      id = R.id.form_header;
      LinearLayout formHeader = ViewBindings.findChildViewById(rootView, id);
      if (formHeader == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.sendButton;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.submit;
      // A Button is required under this id. A view of an unrelated type fails with
      // ClassCastException at this assignment instead of reaching the missing-view error.
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Every lookup above succeeded, so all seven arguments are non-null. The root must be a
      // NestedScrollView, or the cast throws.
      return new FragmentFeedbackAppealPageBinding((NestedScrollView) rootView, fieldsLayout,
          formHeader, headerLayout, hint, sendButton, submit, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
