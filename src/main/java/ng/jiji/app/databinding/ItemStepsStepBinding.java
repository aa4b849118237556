/*
 * Binds one step row of the steps layout: a LinearLayout root with three text views and four plain
 * views. Both inflate overloads funnel into bind, which resolves all seven children in a fixed
 * order. It builds the binding only when every child is present; otherwise it throws, naming the
 * first absent id.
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

public final class ItemStepsStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCircleNextStep;

  @NonNull
  public final View vCircleStep;

  @NonNull
  public final View vLineNextStep;

  @NonNull
  public final View vLinePreviousStep;

  private ItemStepsStepBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmoji,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View vCircleNextStep,
      @NonNull View vCircleStep, @NonNull View vLineNextStep, @NonNull View vLinePreviousStep) {
    this.rootView = rootView;
    this.tvEmoji = tvEmoji;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vCircleNextStep = vCircleNextStep;
    this.vCircleStep = vCircleStep;
    this.vLineNextStep = vLineNextStep;
    this.vLinePreviousStep = vLinePreviousStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStepsStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStepsStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for its layout params but left detached. When
    // attachToParent is true, addView attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_steps_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStepsStepBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order of the checks below. With a layout missing both vCircleStep and
    // vLinePreviousStep, the break happens at vCircleStep, so only that id is reported and the two
    // lookups after it are skipped.
    missingId: {
      id = R.id.tvEmoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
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

      id = R.id.vCircleNextStep;
      View vCircleNextStep = ViewBindings.findChildViewById(rootView, id);
      if (vCircleNextStep == null) {
        break missingId;
      }

      id = R.id.vCircleStep;
      View vCircleStep = ViewBindings.findChildViewById(rootView, id);
      if (vCircleStep == null) {
        break missingId;
      }

      id = R.id.vLineNextStep;
      View vLineNextStep = ViewBindings.findChildViewById(rootView, id);
      if (vLineNextStep == null) {
        break missingId;
      }

      id = R.id.vLinePreviousStep;
      View vLinePreviousStep = ViewBindings.findChildViewById(rootView, id);
      if (vLinePreviousStep == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found. A wrong root type
      // therefore surfaces as ClassCastException, not as a missing-view error.
      return new ItemStepsStepBinding((LinearLayout) rootView, tvEmoji, tvSubtitle, tvTitle,
          vCircleNextStep, vCircleStep, vLineNextStep, vLinePreviousStep);
    }
    // This is reached only by a break, and the message names the resource held in id at that
    // moment.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
