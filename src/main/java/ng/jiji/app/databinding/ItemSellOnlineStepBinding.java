/*
 * Holds direct references to the views of the item_sell_online_step layout so callers do not
 * repeat view lookups. Both inflate overloads build the view tree and pass it to bind. bind finds
 * the seven required children under the root and passes them to the private constructor, with the
 * root cast to LinearLayout. A binding exists only when every child was found, so its public
 * fields are never null afterwards.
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

public final class ItemSellOnlineStepBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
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

  private ItemSellOnlineStepBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmoji,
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
  public static ItemSellOnlineStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no layout params from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSellOnlineStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step. If attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_sell_online_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSellOnlineStepBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search. When a lookup returns null, the break leaves the block with id
    // holding the first missing view in this order, and the code after the block resolves its
    // resource name for the exception message.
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

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ItemSellOnlineStepBinding((LinearLayout) rootView, tvEmoji, tvSubtitle, tvTitle,
          vCircleNextStep, vCircleStep, vLineNextStep, vLinePreviousStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
