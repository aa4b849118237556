/*
 * Binds the deny-bid-reason bottom dialog layout to its three option buttons (agent, regular and
 * stop) and its close icon. inflate creates the layout and hands the root to bind. bind looks up
 * the four children in turn and builds the instance only if each one is found. Otherwise it throws
 * with the name of the first missing view, so callers never receive a binding with absent fields.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

/**
 * These layouts can be shown:
 * dialog_bottom_my_ads_deny_bid_reason
 */
public final class DialogBottomMyAdsDenyBidReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton myAdsDenyBidReasonBAgent;

  @NonNull
  public final MaterialButton myAdsDenyBidReasonBRegular;

  @NonNull
  public final MaterialButton myAdsDenyBidReasonBStop;

  @NonNull
  public final AppCompatImageView myAdsDenyBidReasonIvClose;

  private DialogBottomMyAdsDenyBidReasonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton myAdsDenyBidReasonBAgent,
      @NonNull MaterialButton myAdsDenyBidReasonBRegular,
      @NonNull MaterialButton myAdsDenyBidReasonBStop,
      @NonNull AppCompatImageView myAdsDenyBidReasonIvClose) {
    this.rootView = rootView;
    this.myAdsDenyBidReasonBAgent = myAdsDenyBidReasonBAgent;
    this.myAdsDenyBidReasonBRegular = myAdsDenyBidReasonBRegular;
    this.myAdsDenyBidReasonBStop = myAdsDenyBidReasonBStop;
    this.myAdsDenyBidReasonIvClose = myAdsDenyBidReasonIvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomMyAdsDenyBidReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomMyAdsDenyBidReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false leaves the root unattached. The inflated LinearLayout, not the parent, is
    // what reaches bind.
    View root = inflater.inflate(R.layout.dialog_bottom_my_ads_deny_bid_reason, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomMyAdsDenyBidReasonBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order: agent, regular, stop, then close. For example, if the stop button
    // is missing, the first two succeed and id holds my_ads_deny_bid_reason_b_stop at the break,
    // so the exception names that view. The close icon is never searched in that case.
    missingId: {
      id = R.id.my_ads_deny_bid_reason_b_agent;
      MaterialButton myAdsDenyBidReasonBAgent = ViewBindings.findChildViewById(rootView, id);
      if (myAdsDenyBidReasonBAgent == null) {
        break missingId;
      }

      id = R.id.my_ads_deny_bid_reason_b_regular;
      MaterialButton myAdsDenyBidReasonBRegular = ViewBindings.findChildViewById(rootView, id);
      if (myAdsDenyBidReasonBRegular == null) {
        break missingId;
      }

      id = R.id.my_ads_deny_bid_reason_b_stop;
      MaterialButton myAdsDenyBidReasonBStop = ViewBindings.findChildViewById(rootView, id);
      if (myAdsDenyBidReasonBStop == null) {
        break missingId;
      }

      id = R.id.my_ads_deny_bid_reason_iv_close;
      AppCompatImageView myAdsDenyBidReasonIvClose = ViewBindings.findChildViewById(rootView, id);
      if (myAdsDenyBidReasonIvClose == null) {
        break missingId;
      }

      // All four children were found when execution gets here. The cast to LinearLayout fails with
      // ClassCastException if the root has any other type.
      return new DialogBottomMyAdsDenyBidReasonBinding((LinearLayout) rootView,
          myAdsDenyBidReasonBAgent, myAdsDenyBidReasonBRegular, myAdsDenyBidReasonBStop,
          myAdsDenyBidReasonIvClose);
    }
    // id still holds the failed lookup, and getResourceName turns it into the readable name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
