/*
 * Binds the feedback report bottom dialog, a LinearLayout root holding two further LinearLayouts
 * and two TextViews. inflate creates dialog_bottom_feedback_report and passes the root to bind.
 * bind looks the four views up by id, in the order the constructor takes them, and throws on the
 * first one missing.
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

import ng.jiji.app.R;

public final class DialogBottomFeedbackReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHideAllUserFeedbacks;

  @NonNull
  public final LinearLayout llHideThisFeedback;

  @NonNull
  public final TextView tvHideAllUserFeedbacks;

  @NonNull
  public final TextView tvHideThisFeedback;

  private DialogBottomFeedbackReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHideAllUserFeedbacks, @NonNull LinearLayout llHideThisFeedback,
      @NonNull TextView tvHideAllUserFeedbacks, @NonNull TextView tvHideThisFeedback) {
    this.rootView = rootView;
    this.llHideAllUserFeedbacks = llHideAllUserFeedbacks;
    this.llHideThisFeedback = llHideThisFeedback;
    this.tvHideAllUserFeedbacks = tvHideAllUserFeedbacks;
    this.tvHideThisFeedback = tvHideThisFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomFeedbackReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; after this returns, the caller reaches the detached root
    // through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomFeedbackReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater returning the new root, which bind needs; the parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_bottom_feedback_report, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomFeedbackReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // The two LinearLayouts are checked before the two TextViews, which fixes which id the error
      // reports when several are absent.
      id = R.id.llHideAllUserFeedbacks;
      LinearLayout llHideAllUserFeedbacks = ViewBindings.findChildViewById(rootView, id);
      if (llHideAllUserFeedbacks == null) {
        break missingId;
      }

      id = R.id.llHideThisFeedback;
      LinearLayout llHideThisFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llHideThisFeedback == null) {
        break missingId;
      }

      id = R.id.tvHideAllUserFeedbacks;
      TextView tvHideAllUserFeedbacks = ViewBindings.findChildViewById(rootView, id);
      if (tvHideAllUserFeedbacks == null) {
        break missingId;
      }

      id = R.id.tvHideThisFeedback;
      TextView tvHideThisFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvHideThisFeedback == null) {
        break missingId;
      }

      // The root cast to LinearLayout succeeds only when the layout's top element is a
      // LinearLayout. Otherwise ClassCastException is thrown instead of the missing-view error.
      return new DialogBottomFeedbackReportBinding((LinearLayout) rootView,
          llHideAllUserFeedbacks, llHideThisFeedback, tvHideAllUserFeedbacks, tvHideThisFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
