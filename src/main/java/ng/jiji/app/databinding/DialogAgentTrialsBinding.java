/*
 * Binds the dialog_agent_trials layout: a LinearLayout root with a cancel TextView, two trial
 * Buttons and an HtmlTextView, all required. Both inflate overloads end in bind, which resolves
 * the four views by ID in a fixed order and throws naming the first one it cannot find, so a
 * returned binding never has a null field.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.labels.HtmlTextView;

public final class DialogAgentTrialsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView butCancel;

  public final Button trialBoost;

  public final Button trialTop;

  public final HtmlTextView trialsLeft;

  private DialogAgentTrialsBinding(LinearLayout rootView, TextView butCancel, Button trialBoost,
      Button trialTop, HtmlTextView trialsLeft) {
    this.rootView = rootView;
    this.butCancel = butCancel;
    this.trialBoost = trialBoost;
    this.trialTop = trialTop;
    this.trialsLeft = trialsLeft;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogAgentTrialsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAgentTrialsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; attaching happens by hand
    // afterwards and then needs a non-null parent.
    View view = inflater.inflate(R.layout.dialog_agent_trials, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static DialogAgentTrialsBinding bind(View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so after a break id names the failed view;
    // for example, if trial_top is missing, but_cancel and trial_boost were found and the message
    // names trial_top.
    missingId: {
      id = R.id.but_cancel;
      TextView butCancel = ViewBindings.findChildViewById(rootView, id);
      if (butCancel == null) {
        break missingId;
      }

      id = R.id.trial_boost;
      Button trialBoost = ViewBindings.findChildViewById(rootView, id);
      if (trialBoost == null) {
        break missingId;
      }

      id = R.id.trial_top;
      Button trialTop = ViewBindings.findChildViewById(rootView, id);
      if (trialTop == null) {
        break missingId;
      }

      id = R.id.trials_left;
      HtmlTextView trialsLeft = ViewBindings.findChildViewById(rootView, id);
      if (trialsLeft == null) {
        break missingId;
      }

      return new DialogAgentTrialsBinding((LinearLayout) rootView, butCancel, trialBoost, trialTop,
          trialsLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
